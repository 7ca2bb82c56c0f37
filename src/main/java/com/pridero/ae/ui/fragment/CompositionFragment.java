/*
 * Shows three child fragments in a ViewPager under a TabLayout whose tabs use a custom text view
 * with a dot indicator. initData fills the fragment list and initWidget adds the tabs;
 * processLogic relies on both when it sets the adapter and styles tab 0, so those two must run
 * first. After that, a tab listener moves the pager and restyles tabs, and a page listener selects
 * the matching tab, keeping both in step. ButterKnife binds the views in onCreateView and unbinds
 * them in onDestroyView.
 */
package com.pridero.ae.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridero.ae.R;
import com.pridero.ae.application.App;
import com.pridero.ae.ui.adapter.SchoolAdapter;
import com.pridero.ae.ui.base.BaseFragment;
import com.pridero.ae.ui.fragment.composition.CollegeFragment;
import com.pridero.ae.ui.fragment.composition.GradeSchoolFragment;
import com.pridero.ae.ui.fragment.composition.HighSchoolFragment;

import java.util.ArrayList;

public class CompositionFragment extends BaseFragment {

    /**
     * These are the tab labels by index. Their order must match mFragmentList, since tab i selects
     * page i.
     */
    private String[] names = new String[]{"小学", "初中", "高中"};


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    Unbinder unbinder;

    /**
     * 旋转动画，向左转
     */
    private Animation rotateLeftAnimation;
    /**
     * 旋转动画，向右转
     */
    private Animation rotateRightAnimation;

    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A limit of 2 keeps every other page alive: from page 0 it covers pages 1 and 2, and from
        // page 1 it covers 0 and 2. So none of the three fragments is destroyed on a swipe.
        mViewPager.setOffscreenPageLimit(2);

        mFragmentList.add(new GradeSchoolFragment());
        mFragmentList.add(new HighSchoolFragment());
        mFragmentList.add(new CollegeFragment());


    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The icon is hidden on this screen, so the iv_search click never reaches onViewClicked
        // while it stays gone.
        ivSearch.setVisibility(View.GONE);
        super.initWidget(savedInstanceState);
        for (int i = 0; i < names.length; i++) {

            TabLayout.Tab tab = mTabLayout.newTab();
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = view.findViewById(R.id.text1);
            textView.setText(names[i]);
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initVP();
        initTabListener();
        initViewPagerListener();
    }

    private void initVP() {
        SchoolAdapter mSchoolAdapter = new SchoolAdapter(getChildFragmentManager());
        mSchoolAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(mSchoolAdapter);
        // The tab listener is not registered yet, and TabLayout has already selected the first tab
        // added. So tab 0's text size and dot are set by hand here instead of in onTabSelected.
        selectTab(0);

    }


    private void selectTab(int pos) {
        // getTabAt returns null for a position outside 0..2, so pos must be a valid tab index.
        mTabLayout.getTabAt(pos).select();
        //在选中的时候viewpage也定位到pos选中的界面
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());
        //改变选中状态的字体大小
        TabLayout.Tab tabAt = mTabLayout.getTabAt(pos);
        View customView = tabAt.getCustomView();
        TextView textView = tabAt.getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);
        textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        //小圆点要显示出来
        indicator.setVisibility(View.VISIBLE);

    }


    private void initTabListener() {
        // Tabs are restyled only through this listener. The selected tab gets TabLayoutTextSize
        // and a visible dot; the tab left gets TabLayoutTextSizeDefault and an invisible dot,
        // which keeps its space.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                //选中了tab的逻辑
                mViewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }

                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);

                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);

                //小圆点要显示出来
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }

                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);


                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);

                //小圆点要隐藏去
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step after a swipe. The resulting onTabSelected calls
                // setCurrentItem on the page already shown, which fires no second onPageSelected,
                // so the two listeners do not loop.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields on the view the base class returns. The Unbinder is kept so
        // onDestroyView can release those views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the search click listener; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_composition;
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
    }
}
