/*
 * Builds a dialog that lists device names through ListAdapter and has a button that opens
 * AddConditionActivity. builder() must be called first, since it inflates the layout and creates
 * the Dialog that every other method uses; listeners are attached after that. Each show call
 * rebuilds the adapter from the stored name list. showInCenter then opens the dialog with its
 * style's placement, while show centres it, lifts it and sizes it to its content.
 */
package braneto.com.sighome.module.aircondition.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.module.aircondition.AddConditionActivity;

public class ListDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout view_dialog;
    private TextView titleText;
    private ListView deviceList;
    private ListAdapter listAdapter;
    private TextView btnResearch;
    private DisplayMetrics displayMetrics;
    private List<String> deviceName = new ArrayList<>();

    public ListDialog(Context context, List<String> deviceName) {
        this.deviceName = deviceName;
        this.context = context;
        WindowManager windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics=new DisplayMetrics();
        // Screen metrics are read once here, and builder() sizes the dialog body from their width.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public ListDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_list, null);

        // 获取自定义Dialog布局中的控件
        view_dialog = (LinearLayout) view.findViewById(R.id.view_dialog_list);
        titleText = (TextView) view.findViewById(R.id.title);
        deviceList = (ListView) view.findViewById(R.id.list_search_device);
        btnResearch = (TextView) view.findViewById(R.id.tv_research);
        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);

        // The body width is 75% of the screen width, cut to an int: a 1080-pixel-wide screen gives
        // 810 pixels.
        view_dialog.setLayoutParams(new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    private void setLayout(){
        // A new adapter is made on every show, so the current contents of deviceName are
        // displayed.
        listAdapter=new ListAdapter(context,deviceName);
        deviceList.setAdapter(listAdapter);
        btnResearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddConditionActivity.class);
                context.startActivity(intent);
            }
        });

    }
    /**
     * Only valid after builder(), which finds deviceList.
     */
    public void setOnItemListener(AdapterView.OnItemClickListener listener){
        deviceList.setOnItemClickListener(listener);
    }

    public void showInCenter(){
        setLayout();
        // Any open instance is dismissed before the dialog is shown again.
        dismiss();
        // 显示Dialog
        if (dialog != null) {
            dialog.show();
        }
    }
    public void setOndismissListener(DialogInterface.OnDismissListener onDismissListener){
        dialog.setOnDismissListener(onDismissListener);
    }

    public void show() {
        setLayout();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // With centre gravity, y is an offset from the centre, so -100 moves the window 100 pixels
        // up.
        lp.y = -100;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialogWindow.setAttributes(lp);
        // 显示Dialog
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Requires builder() to have run, as dialog is null until then.
     */
    public boolean isShowing(){
        return dialog.isShowing();
    }



}
