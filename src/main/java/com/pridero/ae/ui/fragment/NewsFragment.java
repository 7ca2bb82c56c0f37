/*
 * Shows a news screen with a tab row and a ViewPager of seven pages, one page per entry in titles,
 * and keeps the tab row and the pager in step in both directions. initWidget styles the toolbar,
 * fills mFragmentList and adds one tab per title, each with a custom view holding text1 and an
 * indicator. processLogic then attaches the adapter, selects tab 0 and installs the tab and page
 * listeners, so it depends on what initWidget built. A selected tab shows its indicator view in
 * the TabLayoutTextSize style. An unselected tab hides the indicator and returns to the default
 * style.
 */
package com.pridero.ae.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridero.ae.R;
import com.pridero.ae.application.App;
import com.pridero.ae.ui.adapter.ViewPagerAdapter;
import com.pridero.ae.ui.base.BaseFragment;
import com.pridero.ae.ui.fragment.news.fragment.CaijingFragment;
import com.pridero.ae.ui.fragment.news.fragment.KejiFragment;
import com.pridero.ae.ui.fragment.news.fragment.ShehuiFragment;
import com.pridero.ae.ui.fragment.news.fragment.ShishangFragment;
import com.pridero.ae.ui.fragment.news.fragment.TiyuFragment;
import com.pridero.ae.ui.fragment.news.fragment.ToutiaoFragment;
import com.pridero.ae.ui.fragment.news.fragment.YuleFragment;

import java.util.ArrayList;

/**
 * 新闻
 */
public class NewsFragment extends BaseFragment {

    /**
     * 替换Toolbar
     */
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    /**
     * Tab标题
     */
    private String[] titles = new String[]{"头条", "时尚", "娱乐", "财经", "科技", "社会", "体育"};
    /**
     * Tab分页数据源
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_news;
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState 保存实例
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.news);
        mToolbarTitle.setTextColor(Color.WHITE);
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift in the
        // shared toolbar layout.
        mToolbarBack.setVisibility(View.INVISIBLE);

        mViewPager.setOffscreenPageLimit(1);
        mFragmentList.add(new ToutiaoFragment());
        mFragmentList.add(new ShishangFragment());
        mFragmentList.add(new YuleFragment());
        mFragmentList.add(new CaijingFragment());
        mFragmentList.add(new KejiFragment());
        mFragmentList.add(new ShehuiFragment());
        mFragmentList.add(new TiyuFragment());

        // With seven pages, a limit of 7 covers every other page, so no page fragment is torn down
        // while swiping between tabs.
        mViewPager.setOffscreenPageLimit(7);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();

            // The view is inflated without a parent, and the tab sizes it. Its text1 and indicator
            // children are what selectTab and onTabUnselected look up later.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);

            TextView text1 = view.findViewById(R.id.text1);
            text1.setText(titles[i]);

            tab.setCustomView(view);

            mTabLayout.addTab(tab);
        }
    }

    /**
     * 逻辑流程处理
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        initAdapter();
        initTabListener();
        initViewPagerListener();
    }

    /**
     * 选中Tab
     *
     * @param index Tab位置
     */
    private void selectTab(int index) {
        // Styles the tab itself instead of relying on onTabSelected, because the first call, from
        // initAdapter, happens before initTabListener has added any listener.
        mTabLayout.getTabAt(index).select();

        // A height of 0 hides the TabLayout's own underline, so only the custom indicator view
        // inside the tab marks the selection.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);

        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        View view = tab.getCustomView();
        TextView text1 = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = view.findViewById(R.id.indicator);

        text1.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Tab监听
     */
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selectTab then selects this same tab again. A tab that is already selected goes
                // to onTabReselected, which is empty, so the call does not loop back here.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the tab to the default text style and hides its indicator, which undoes
                // what selectTab applied.
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }

                TextView text1 = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = view.findViewById(R.id.indicator);

                text1.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 适配Adapter
     */
    private void initAdapter() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mAdapter);

        // Runs before initTabListener, so tab 0 is styled by this direct call rather than through
        // a listener.
        selectTab(0);
    }

    /**
     * ViewPager页面联动
     */
    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to page 3 selects tab 3, which fires onTabSelected; that calls
                // setCurrentItem(3) on a pager already at 3, and the chain stops there.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
