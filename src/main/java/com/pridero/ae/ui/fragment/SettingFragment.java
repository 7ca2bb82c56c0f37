/*
 * A settings screen that styles the shared toolbar, shows a version string from
 * Tool.getVersionCode and loads an information-flow ad into mFrameAdLayout. initData requests the
 * ad, and initWidget sets the toolbar and the version text. Each of the four rows opens its own
 * screen from onViewClicked. Two rows open WebActivity with different title and flg extras, and
 * the others open IssueHelpActivity and CollectionActivity.
 */
package com.pridero.ae.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridero.ae.R;
import com.pridero.ae.ad.helper.InformationFlowHelper;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.ui.activity.CollectionActivity;
import com.pridero.ae.ui.activity.IssueHelpActivity;
import com.pridero.ae.ui.activity.WebActivity;
import com.pridero.ae.ui.base.BaseFragment;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

    /**
     * 版本号
     */
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    /**
     * 信息流广告容器
     */
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;

    private InformationFlowHelper mHelper;
    /**
     * 替换Toolbar
     */
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }

    /**
     * 显示信息流广告
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Same sizing as in SearchFragment: the screen width in pixels is converted to dp by
        // Tool.px2dip, and the height is passed as 0.
        int screenWidth = Tool.getScreenWidth(getContext());
        int width = Tool.px2dip(getContext(), screenWidth);
        InformationFlowHelper.create(getContext()).showInfoAd(mFrameAdLayout, width, 0, getActivity());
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
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        // INVISIBLE keeps the button's space, so the title stays where the layout places it.
        mToolbarBack.setVisibility(View.INVISIBLE);

        mTvVersionCode.setText(Tool.getVersionCode(getContext()));
    }

    /**
     * One handler serves all four rows; the clicked view's id chooses the screen.
     */
    @OnClick({R.id.ll_user, R.id.ll_yinsi, R.id.ll_issue, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                // The two WebActivity rows differ only in their title and flg extras, 2 here and 1
                // for ll_yinsi. These keys must match the ones WebActivity reads.
                intent.putExtra("flg", 2);
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                Intent intent1 = new Intent(getContext(), WebActivity.class);
                intent1.putExtra("title", "隐私声明");
                intent1.putExtra("flg", 1);
                startActivity(intent1);
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                break;
            case R.id.ll_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            // Only the four ids above are bound to this method, so the default branch has nothing
            // to handle.
            default:
                break;
        }
    }
}
