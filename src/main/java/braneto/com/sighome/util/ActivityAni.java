/*
 * Starts and finishes activities with a slide animation. The transition is applied right after
 * each start or finish call, which Android requires for overridePendingTransition to take effect.
 */
package braneto.com.sighome.util;

import android.app.Activity;
import android.content.Intent;

import braneto.com.sighome.R;

public class ActivityAni {
    /*切换输入动画*/
    public static void PendingTransitionIn(Activity activity){
        // An activity embedded in a parent activity has its transition applied through the parent;
        // a top-level activity has no parent and uses itself.
        Activity act=activity.getParent();
        if(null==act){
            act=activity;
        }
        act.overridePendingTransition(R.anim.push_left_in,
                R.anim.nothing);
    }

    /*切换输出动画*/
    public static void PendingTransitionOut(Activity activity){
        Activity act=activity.getParent();
        if(null==act){
            act=activity;
        }
        act.overridePendingTransition(R.anim.nothing,
                R.anim.push_left_out);
    }

    public static void startActivity(Activity currentActivity, Intent intent){
        currentActivity.startActivity(intent);
        PendingTransitionIn(currentActivity);
    }

    public static void startActivityForResult(Activity currentActivity, Intent intent, int requestCode){
        currentActivity.startActivityForResult(intent,requestCode);
        PendingTransitionIn(currentActivity);
    }

    public static void finishActivity(Activity activity){
        activity.finish();
        PendingTransitionOut(activity);
    }
}
