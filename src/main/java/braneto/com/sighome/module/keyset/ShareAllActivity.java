/*
 * Shows authorization records for one lock as swipeable tabs, one record fragment per credential
 * kind. The product id and the isWSLock extra choose which pages the FragmentPagerItemAdapter
 * gets. A third-party lock gets a single page with the tab strip hidden. SmartTabLayout builds
 * each tab as a TextView labelled from titles by position and stores it in textViews. On a page
 * change those stored views are recoloured so only the selected tab is highlighted.
 */
package braneto.com.sighome.module.keyset;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityShareAllBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.keyset.fragment.BlueRecordFragment;
import braneto.com.sighome.module.keyset.fragment.FingerRecordFragment;
import braneto.com.sighome.module.keyset.fragment.ICCardRecordFragment;
import braneto.com.sighome.module.keyset.fragment.LimitRecordFragment;
import braneto.com.sighome.module.keyset.fragment.OnceRecordFragment;

/**
 * [授权记录]
 */

public class ShareAllActivity extends BaseActivity {

    private ActivityShareAllBinding binding;
    /**
     * Device from "extra_gateban"; its productid decides which pages are shown.
     */
    public DevicesListResult.DevicesBean mCurrentDevice;
    private String[] titles = new String[]{"蓝牙钥匙", "时效密码", "单次密码", "指纹", "IC卡"};//默认五个，PurpleLight门锁三个，第三方锁不显示标签
    /**
     * Tab views stored by position when SmartTabLayout creates them; a slot stays null until its
     * tab exists, and onPageSelected recolours from this array.
     */
    private TextView[] textViews = new TextView[titles.length];
    /**
     * Read from the intent and false when absent; it only matters for locks that are neither
     * PurpleLight nor third-party.
     */
    public boolean isWSLock = false;//是否WS锁，带单次密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_all);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        isWSLock = getIntent().getBooleanExtra("isWSLock", false);
        binding.setTitle("授权记录");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentPagerItemAdapter adapter;
        // PurpleLight locks get three pages, and textViews is resized to the new titles so
        // positions line up.
        if (DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())){
            titles = new String[]{"时效密码", "指纹", "IC卡"};
            textViews = new TextView[titles.length];
            adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(titles[0], LimitRecordFragment.class)
                    .add(titles[1], FingerRecordFragment.class)
                    .add(titles[2], ICCardRecordFragment.class)
                    .create());
        }else if (DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())){
            // A third-party lock has only the timed-password page, so the tab strip is hidden.
            adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add("时效密码", LimitRecordFragment.class)
                    .create());
            binding.viewpagertab.setVisibility(View.GONE);
        }else {
            if (isWSLock){
                // WS locks show four pages without the Bluetooth key tab; the labels are listed in
                // the same order as the pages.
                titles = new String[]{"时效密码", "单次密码","指纹", "IC卡"};
                adapter = new FragmentPagerItemAdapter(
                        getSupportFragmentManager(), FragmentPagerItems.with(this)
                        .add("时效密码", LimitRecordFragment.class)
                        .add("单次密码", OnceRecordFragment.class)
                        .add(titles[2], FingerRecordFragment.class)
                        .add(titles[3], ICCardRecordFragment.class)
                        .create());
            }else {
                // Default case with all five pages, in the same order as the default titles array.
                adapter = new FragmentPagerItemAdapter(
                        getSupportFragmentManager(), FragmentPagerItems.with(this)
                        .add("蓝牙钥匙", BlueRecordFragment.class)
                        .add("时效密码", LimitRecordFragment.class)
                        .add("单次密码", OnceRecordFragment.class)
                        .add(titles[3], FingerRecordFragment.class)
                        .add(titles[4], ICCardRecordFragment.class)
                        .create());
            }
        }

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Custom tabs let the code pick each tab's text, size, colour and width and keep a
        // reference to it for recolouring.
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView view = new TextView(ShareAllActivity.this);
                view.setGravity(Gravity.CENTER);
                view.setText(titles[position]);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // The pager opens on page 0, so that tab starts highlighted.
                if (position == 0) {
                    view.setTypeface(Typeface.DEFAULT);
                    view.setTextColor(getResources().getColor(R.color.color_btn));
                } else {
                    view.setTypeface(Typeface.DEFAULT);
                    view.setTextColor(getResources().getColor(R.color.color_text_black));
                }
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                DisplayMetrics dm = getResources().getDisplayMetrics();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Base width is the screen width divided by 3.5; for example, 1080 px gives 308
                // px, so about three and a half tabs are visible at once.
                params.width = (int) (dm.widthPixels / 3.5);
                // Labels stay on one line: a tab is widened to its label, and the strip scrolls.
                view.setSingleLine();
                // Widens a tab when its label plus 40 px (the 20 px padding on each side) is
                // larger; for example, a label measuring 300 px gives max(308, 340) = 340.
                params.width = Math.max(params.width, (int) view.getPaint().measureText(titles[position]) + 40);
                view.setLayoutParams(params);
                if (Build.VERSION.SDK_INT >= 11) {
                    TypedValue outValue = new TypedValue();
                    // Resolves the theme's selectableItemBackground to give the tab the standard
                    // press feedback.
                    getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    view.setBackgroundResource(outValue.resourceId);
                }
                view.setPadding(20, 0, 20, 0);
                textViews[position] = view;
                return view;
            }

        });
        // The tabs are built when the pager is attached, using the provider set above.
        viewPagerTab.setViewPager(pager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected tab with color_btn and sets the rest to the normal text
                // colour; the null check skips tabs that have not been created yet.
                for (int i = 0; i < textViews.length; i++) {
                    if (i == position) {
                        textViews[i].setTypeface(Typeface.DEFAULT);
                        textViews[i].setTextColor(getResources().getColor(R.color.color_btn));
                    } else {
                        if (textViews[i] != null) {
                            textViews[i].setTypeface(Typeface.DEFAULT);
                            textViews[i].setTextColor(getResources().getColor(R.color.color_text_black));
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


}
