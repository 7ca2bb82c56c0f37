/*
 * Shows one composition fetched by id and lets the user save it to the local collection. initData
 * reads the id, name, writer and date from the launching intent, starts the detail request with
 * this activity as listener, and checks whether the id is already saved. initWidget then fills the
 * header, shows a banner and picks the saved or unsaved icon. The success callback renders the
 * HTML content. After a confirm dialog, the collect button writes a Collection row and refreshes
 * the icon.
 */
package com.pridero.ae.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridero.ae.R;
import com.pridero.ae.ad.helper.BannerHelper;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.db.DbController;
import com.pridero.ae.entity.CompositionDetail;
import com.pridero.ae.entity.db.Collection;
import com.pridero.ae.https.RequestManager;
import com.pridero.ae.https.listener.OnCompositionDetailListener;
import com.pridero.ae.ui.base.BaseActivity;
import com.pridero.ae.ui.dialog.CommonDialog;

public class CompositionDetailActivity extends BaseActivity implements OnCompositionDetailListener {
    /**
     * tool bar back icon
     */
    @BindView(R.id.tool_back)
    ImageView toolBack;
    /**
     * tool bar title
     */
    @BindView(R.id.tool_title)
    TextView toolTitle;
    /**
     * tool bar background
     */
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    /**
     * composition name
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * composition writer
     */
    @BindView(R.id.tv_writer)
    TextView tvWriter;
    /**
     * display composition detail content
     */
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * banner layout
     */
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    /**
     * composition entry date
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * display hint message
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * collection icon
     */
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * collection label
     */
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * collection button
     */
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    /**
     * composition id
     */
    private int mCompositionId;
    /**
     * composition name
     */
    private String mName;
    /**
     * composition writer
     */
    private String mWriter;
    /**
     * composition entry date
     */
    private String mDate;
    /* composition id is exist mark */
    private boolean isExist;

    @Override
    protected int getContentId() {
        return R.layout.activity_composition_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the intent has no id, and that 0 is then both requested and looked up
        // in the database.
        mCompositionId = intent.getIntExtra("id", 0);
        Logger.outPut("debug", "mCompositionId = " + mCompositionId);
        mName = intent.getStringExtra("name");
        mWriter = intent.getStringExtra("writer");
        mDate = intent.getStringExtra("date");
        // The response arrives later via onCompositionDetailSuccess or onCompositionDetailFail;
        // until then tvHint stays showing.
        RequestManager.getInstance().compositionDetail(mCompositionId, this);
        isExist = DbController.getInstance(this).isExist(mCompositionId);
    }

    @Override
    protected void initWidget() {
        // Reads mName, mWriter, mDate and isExist, so initData must have set them before this
        // runs; a missing writer or date extra shows as the text null after its label.
        super.initWidget();
        toolBack.setImageResource(R.drawable.icon_back_white);
        toolLayout.setBackgroundResource(R.color.color_tab);
        toolTitle.setText("优秀作文");
        toolTitle.setTextColor(Color.WHITE);
        tvWriter.setText("作者：" + mWriter);
        tvName.setText(mName);
        tvDate.setText("日期：" + mDate);
        BannerHelper.create(this).showBanner(bannerLayout, this);
        if (isExist) {
            ivCollection.setImageResource(R.drawable.icon_check);
            tvCollection.setText("已收藏");
        } else {
            ivCollection.setImageResource(R.drawable.icon_no_check);
            tvCollection.setText("请收藏");
        }
    }

    @OnClick({R.id.tool_back, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.ll_collection:
                // Once the composition is saved, the click does nothing; there is no path here
                // that removes a collection.
                if (!isExist) {
                    new CommonDialog(this, this, "确定要收藏吗？", () -> collection()).show();
                }
                break;
        }
    }

    /**
     * 收藏
     */
    private void collection() {
        Collection collection = new Collection();
        collection.setCid(mCompositionId);
        collection.setName(mName);
        collection.setWriter(mWriter);
        collection.setDate(mDate);
        DbController.getInstance(this).insertOrReplace(collection);
        // isExist is re-read from the database rather than set to true, so the icon changes only
        // if the row is actually found.
        isExist = DbController.getInstance(this).isExist(mCompositionId);
        if (isExist) {
            ivCollection.setImageResource(R.drawable.icon_check);
            tvCollection.setText("已收藏");
        }
    }

    @Override
    public void onCompositionDetailSuccess(CompositionDetail compositionDetail) {
        tvHint.setVisibility(View.INVISIBLE);
        // The content is HTML, so Html.fromHtml turns its markup into styled text instead of
        // showing raw tags.
        String content = compositionDetail.getData().getContent();
        tvContent.setText(Html.fromHtml(content));
    }

    @Override
    public void onCompositionDetailFail(int code, String message) {
        // The hint stays visible and its text is replaced with a retry message; the code and
        // message are not shown.
        tvHint.setText("数据加载失败,请重试");
    }
}
