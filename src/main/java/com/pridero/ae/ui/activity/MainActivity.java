/*
 * Main screen that pairs a custom-view TabLayout with a NoScrollViewPager of four fragments, one
 * page per tab. initData fills the fragment list, initWidget builds the tabs and attaches the
 * adapter, and processLogic adds the listener that moves the pager and recolors tab labels on
 * selection, so tab position is the only link between a tab and its page. A user policy dialog is
 * shown when a stored flag, read with default false, is not set. Back presses go through a
 * two-step exit guard.
 */
package com.pridero.ae.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridero.ae.R;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.SharedPreUtils;
import com.pridero.ae.ui.adapter.ViewPagerAdapter;
import com.pridero.ae.ui.base.BaseActivity;
import com.pridero.ae.ui.dialog.CommonDialog;
import com.pridero.ae.ui.dialog.UserPolicyDialog;
import com.pridero.ae.ui.fragment.CompositionFragment;
import com.pridero.ae.ui.fragment.DictionaryFragment;
import com.pridero.ae.ui.fragment.SearchFragment;
import com.pridero.ae.ui.fragment.SettingFragment;
import com.pridero.ae.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_vp) NoScrollViewPager mTabVp;
    @BindView(R.id.tab_tl_indicator) TabLayout mTabTlIndicator;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Icon selectors indexed by tab position; their length sets how many tabs initTabLayout
     * creates, so mTabHints and mFragmentList must hold at least as many entries, in the same
     * order.
     */
    private int[] mSelectorBgs = new int[]{
            R.drawable.selector_search_bg,
            R.drawable.selector_composition_bg,
            R.drawable.selector_dictionary_bg,
            R.drawable.selector_setting_bg
    };
    private String[] mTabHints = new String[]{"拍照搜索", "作文练习", "汉字词典", "我的设置"};

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A limit of 4 covers every other page of the four, so switching tabs keeps the other
        // fragments' views alive.
        mTabVp.setOffscreenPageLimit(4);
        // initVP later hands this list to the adapter, so it must be filled before the pager is
        // set up.
        initFragmentList();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTabLayout();
        initVP();
        // The dialog appears on each start while the stored flag is absent or false.
        if(!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            // 弹出隐私弹窗
            new UserPolicyDialog(this, null).show();
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTabTlIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's position is used directly as the pager index, which relies on
                // fragments being added in tab order.
                int position = mTabTlIndicator.getSelectedTabPosition();
                mTabVp.setCurrentItem(position);
                TextView tvTabText = tab.getCustomView().findViewById(R.id.tv_tab_text);
                tvTabText.setTextColor(getResources().getColor(R.color.color_tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTabText = tab.getCustomView().findViewById(R.id.tv_tab_text);
                tvTabText.setTextColor(getResources().getColor(R.color.color_tab_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private long firstTime = 0L;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first press, or any press more than 2000 ms after the last recorded one, only shows
        // a toast and records its time. For example, with firstTime 0 a press at 10000 ms toasts;
        // a second press at 11500 ms (gap 1500) opens the confirmation whose action calls
        // System.exit(0). firstTime is not reset, so more presses within 2 s of that toast keep
        // opening the dialog. Both branches return true and consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                new CommonDialog(this, this, "确定要退出吗？", () -> System.exit(0)).show();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initFragmentList() {
        mFragmentList.add(new SearchFragment());
        mFragmentList.add(new CompositionFragment());
        mFragmentList.add(new DictionaryFragment());
        mFragmentList.add(new SettingFragment());
    }

    private void initTabLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mSelectorBgs.length; i++) {
            TabLayout.Tab tab = mTabTlIndicator.newTab();
            @SuppressLint("InflateParams") View itemView = inflater.inflate(R.layout.tab_item, null);
            ImageView ivTabItem = itemView.findViewById(R.id.iv_tab_item);
            ivTabItem.setBackgroundResource(mSelectorBgs[i]);
            TextView tvTabItem = itemView.findViewById(R.id.tv_tab_text);
            tvTabItem.setText(mTabHints[i]);
            tab.setCustomView(itemView);
            // The selection listener that recolors labels is only added in processLogic, so the
            // first tab's selected text color is set here directly.
            if (i == 0) {
                ivTabItem.setFocusable(true);
                tvTabItem.setTextColor(getResources().getColor(R.color.color_tab));
            }
            mTabTlIndicator.addTab(tab);
        }
    }

    private void initVP() {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragmentList(mFragmentList);
        mTabVp.setAdapter(mViewPagerAdapter);
        mTabTlIndicator.getTabAt(0).select();
        mTabVp.setCurrentItem(mTabTlIndicator.getSelectedTabPosition());
    }
}
