/*
 * Lists the compositions saved in the local database and opens the detail screen for a tapped one.
 * initWidget styles the toolbar and hides its back icon. initData loads every saved Collection
 * through DbController and hides the empty-state hint only when at least one exists. It then wires
 * the adapter's click listener to start CompositionDetailActivity with the entry's id, name,
 * writer and date as extras.
 */
package com.pridero.ae.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridero.ae.R;
import com.pridero.ae.db.DbController;
import com.pridero.ae.entity.db.Collection;
import com.pridero.ae.ui.adapter.CollectionAdapter;
import com.pridero.ae.ui.base.BaseActivity;

import java.util.List;

/**
 * 我的收藏页面
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    //ToolBar
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    private CollectionAdapter collectionAdapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        //Tool Bar 设置
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.collection);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The result may be null or empty; the hint then keeps its layout visibility, and the
        // adapter still receives the list as it is.
        List<Collection> list = DbController.getInstance(this).searchAll();
        if (list != null && list.size() > 0) {
            tvHint.setVisibility(View.INVISIBLE);
        }
        collectionAdapter = new CollectionAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(collectionAdapter);
        collectionAdapter.setListener(collection -> {
            int id = collection.getCid();
            Log.e("debug", "id = " + id);
            Intent intent = new Intent(CollectionActivity.this, CompositionDetailActivity.class);
            // These four extra keys must match the ones CompositionDetailActivity reads in
            // initData, where a missing id falls back to 0.
            intent.putExtra("id", id);
            intent.putExtra("name", collection.getName());
            intent.putExtra("writer", collection.getWriter());
            intent.putExtra("date", collection.getDate());
            startActivity(intent);
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_collection;
    }
}
