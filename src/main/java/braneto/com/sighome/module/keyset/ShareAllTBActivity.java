/*
 * Shows three swipeable record lists (IC card, ID card, face recognition) under a toolbar, for the
 * device passed in the "extra_gateban" intent extra. The pager adapter creates the three fragment
 * classes in a fixed order. SmartTabLayout builds one custom TextView tab per page from titles and
 * stores each tab in textViews. The page-change listener uses textViews to recolor the tabs: the
 * selected tab gets color_btn and the others color_text_black. onDestroy clears a static field on
 * FaceRecordFragment.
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
import braneto.com.sighome.module.keyset.fragment.FaceRecordFragment;
import braneto.com.sighome.module.keyset.fragment.ICRecordFragment;
import braneto.com.sighome.module.keyset.fragment.IDRecordFragment;

/**
 * 授权管理
 */
public class ShareAllTBActivity extends BaseActivity {

    /**
     * The order here must match the order of the fragments added to the adapter, because
     * createTabView reads titles[position] for each page position.
     */
    private String[] titles = new String[]{"IC卡", "身份证", "人脸识别"};  // 此处设置TAB名称
    private ActivityShareAllBinding binding;
    /**
     * Sized from titles so that indexes match page positions. Each entry is filled by
     * createTabView when its tab is built, and it stays null until then.
     */
    private TextView[] textViews = new TextView[titles.length];
    ViewPager pager;
    /**
     * Read from the "extra_gateban" intent extra in onCreate; it is null if the extra is absent.
     */
    public DevicesListResult.DevicesBean mCurrentDevice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_all);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.setTitle("授权记录");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pages get positions in the order they are added: 0 is the IC card list, 1 the ID card
        // list, 2 the face list.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("IC卡", ICRecordFragment.class)                   // 此处设置fragment，tab名称一样顺序一致就好。
                        .add("身份证", IDRecordFragment.class)
                        .add("人脸识别", FaceRecordFragment.class)
                        .create());

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // For three pages the limit is 2, so every page stays alive off screen and swiping never
        // destroys and recreates a fragment.
        pager.setOffscreenPageLimit(adapter.getCount() - 1);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView text = new TextView(ShareAllTBActivity.this);
                text.setGravity(Gravity.CENTER);
                text.setText(titles[position]);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // The first tab starts highlighted because the pager opens on page 0 before any
                // onPageSelected call has run.
                if (position == 0) {
                    text.setTypeface(Typeface.DEFAULT);
                    text.setTextColor(getResources().getColor(R.color.color_btn));
                } else {
                    text.setTypeface(Typeface.DEFAULT);
                    text.setTextColor(getResources().getColor(R.color.color_text_black));
                }
                text.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int mScreenHeight = dm.heightPixels;
                int mScreenWidth = dm.widthPixels;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
                // Replaces the WRAP_CONTENT width set above with an equal share of the screen. For
                // example, 1080 px / 3 titles gives 360 px per tab.
                params.width = mScreenWidth / titles.length;
                text.setLayoutParams(params);
                if (Build.VERSION.SDK_INT >= 11) {
                    TypedValue outValue = new TypedValue();
                    // Resolves the theme's selectableItemBackground so the tab shows touch
                    // feedback.
                    getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    text.setBackgroundResource(outValue.resourceId);

                }
                text.setPadding(20, 0, 20, 0);
                textViews[position] = text;
                return text;

            }
        });
        // Must come after setCustomTabView so the tabs are built by the provider above.
        viewPagerTab.setViewPager(pager);

        // Page events reach this listener through the tab layout, which is now bound to the pager.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position gets the highlight color and every other tab gets the
                // normal color. Entries not yet created are skipped in the else branch.
                for (int i = 0; i < textViews.length; i++) {
                    if (i == position) {
                        textViews[i].setTypeface(Typeface.DEFAULT);
                        textViews[i].setTextColor(getResources().getColor(R.color.color_btn));
                    } else {
                        if (textViews[i] == null)
                            continue;
                        textViews[i].setTypeface(Typeface.DEFAULT);
                        textViews[i].setTextColor(getResources().getColor(R.color.color_text_black));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static value is cleared, so the next time this screen opens it starts from null
        // unless it is set again.
        FaceRecordFragment.cardNumsBean = null;
    }
}
