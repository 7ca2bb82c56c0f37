/*
 * Shows a list of news items in a RecyclerView, one R.layout.item_news row each, with a title, an
 * author name and three thumbnails, and starts WebNewsActivity with the item's url when a row is
 * tapped. Each bind at an even position also asks InformationFlowHelper to show an info ad inside
 * that row's ad frame. onBindViewHolder fills in the texts and then calls setGlide, which loads
 * the thumbnails with Glide. When all three URLs exist, setGlide first gives each image a fixed
 * size. The list is held by reference, so getItemCount and each bind read its current contents.
 */
package com.pridero.ae.ui.fragment.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pridero.ae.R;
import com.pridero.ae.ad.config.TTAdManagerHolder;
import com.pridero.ae.ad.helper.InformationFlowHelper;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.ui.fragment.news.activity.WebNewsActivity;
import com.pridero.ae.ui.fragment.news.entity.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and every bind read this list directly; it
     * must not shrink unless the adapter is notified.
     */
    private List<News.ResultBean.Data> mNewsList;
    private TTAdNative mTTAdNative;
    /**
     * Holder and position from the latest bind; onBindViewHolder passes both to setGlide.
     */
    private ViewHolder currentHolder;
    private Activity activity;
    private int type;


    /**
     * Each new adapter gets its own TTAdNative from TTAdManagerHolder and runs the permission
     * request again, so a fragment that rebuilds its adapter repeats both steps.
     */
    public NewsAdapter(Context context, List<News.ResultBean.Data> mNewsList) {
        this.context = context;
        this.mNewsList = mNewsList;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        currentHolder = holder;
        type = position;
        // An ad is requested at every even position: 0 takes the first branch and 2, 4, 6 take the
        // second, while 1, 3 and 5 get none. The width argument is the screen width passed through
        // Tool.px2dip.
        if (position == 0) {
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout,
                    Tool.px2dip(context, Tool.getScreenWidth(context)), 0, activity);
        } else if (position % 2 == 0) {
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout,
                    Tool.px2dip(context, Tool.getScreenWidth(context)), 0, activity);
        }
        Logger.outPut("debug", "onBindViewHolder!!!!!!!!!");
        // Both text fields are overwritten on every bind, so a recycled row never keeps the
        // previous item's title or author.
        holder.mNews_title.setText(this.mNewsList.get(position).getTitle());
        holder.mNews_author_name.setText(this.mNewsList.get(position).getAuthor_name());
        // String concatenation turns a missing URL into the text null in the log instead of
        // throwing.
        Logger.outPut("debug", "" + this.mNewsList.get(position).getThumbnail_pic_s());
        Logger.outPut("debug", "" + this.mNewsList.get(position).getThumbnail_pic_s02());
        Logger.outPut("debug", "" + this.mNewsList.get(position).getThumbnail_pic_s03());
        setGlide(currentHolder, type);
        // Each bind replaces the old listener with a new one. The new listener keeps the position
        // from this bind and looks up the url only when the row is tapped.
        holder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebNewsActivity.class);
                intent.putExtra("url", mNewsList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

    }


    /**
     * position must be a valid index into mNewsList. Both branches load the same three URLs; the
     * branch only decides whether the image views get fixed sizes first.
     */
    public void setGlide(@NonNull ViewHolder holder, int position) {
        // When all three thumbnails are present, each view gets its own 350 by 350 pixel
        // LayoutParams, which replaces the size from the item layout.
        if (this.mNewsList.get(position).getThumbnail_pic_s() != null
                && this.mNewsList.get(position).getThumbnail_pic_s02() != null
                && this.mNewsList.get(position).getThumbnail_pic_s03() != null) {
            //imageview设置手动宽度
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(350, 350);
            // Margins are left, top, right, bottom in pixels: 1 px at the top, bottom and left,
            // and 2 px on the right.
            layoutParams1.setMargins(1, 1, 2, 1);
            holder.mNews_iv1.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(350, 350);
            layoutParams2.setMargins(1, 1, 2, 1);
            holder.mNews_iv2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(350, 350);
            layoutParams3.setMargins(1, 1, 2, 1);
            holder.mNews_iv3.setLayoutParams(layoutParams3);
            //imageview填充数据
            Glide.with(context).load(this.mNewsList.get(position).getThumbnail_pic_s())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv1);
            // DiskCacheStrategy.NONE together with skipMemoryCache(true) keeps no copy on disk or
            // in memory, so every bind downloads the image again, including a rebind after
            // scrolling.
            Glide.with(context).load(this.mNewsList.get(position).getThumbnail_pic_s02())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv2);
            Glide.with(context).load(this.mNewsList.get(position).getThumbnail_pic_s03())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv3);
        } else {
            // If any thumbnail is missing, the image views keep the layout params they already
            // have, from the item layout or an earlier bind of this holder, and the same three
            // loads are still issued.
            Glide.with(context).load(this.mNewsList.get(position).getThumbnail_pic_s())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv1);
            Glide.with(context).load(this.mNewsList.get(position).getThumbnail_pic_s02())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv2);
            Glide.with(context).load(this.mNewsList.get(position).getThumbnail_pic_s03())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.mNews_iv3);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call; an empty list gives no rows and no
        // binds.
        return this.mNewsList.size();
    }

    /**
     * Looks up each child view once, when the row is inflated, so binds reuse these references
     * instead of searching the view hierarchy.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNews_title, mNews_author_name;
        private ImageView mNews_iv1, mNews_iv2, mNews_iv3;
        private LinearLayout mLl_news;
        private FrameLayout mADLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            mNews_title = view.findViewById(R.id.tv_news_title);
            mNews_author_name = view.findViewById(R.id.tv_author_name);
            mNews_iv1 = view.findViewById(R.id.iv_news_1);
            mNews_iv2 = view.findViewById(R.id.iv_news_2);
            mNews_iv3 = view.findViewById(R.id.iv_news_3);
            // Row container that receives the tap listener.
            mLl_news = view.findViewById(R.id.ll_news);
            // Frame that holds the info ad on even positions.
            mADLayout = view.findViewById(R.id.frame_ad);
        }
    }
}
