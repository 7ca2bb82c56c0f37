/*
 * Feeds a RecyclerView from one mixed list holding both composition entries and native express ad
 * views. getItemViewType tells them apart by checking for NativeExpressADView, and that type
 * decides both which layout is inflated and which holder fields are looked up, so an item must be
 * bound with a holder of the same type. Ads are put in with addADViewToPosition and taken out with
 * removeADView, and each bound ad's latest position is written into a map shared with the caller.
 * Taps on data rows go to the listener as the ListBean.
 */
package com.pridero.ae.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridero.ae.R;
import com.pridero.ae.entity.CompostionList;
import com.pridero.ae.ui.util.Util;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

public class CompostionAdapter extends RecyclerView.Adapter<CompostionAdapter.OurHolder> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    private final Context context;
    private List<Object> mData;
    private OnClickListener listener;
    /**
     * Owned by the caller and updated here: maps each bound ad view to the adapter position it was
     * last bound at.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewTencentMap;


    public CompostionAdapter(Context context, List WordsList, HashMap<NativeExpressADView, Integer> mAdViewTencentMap) {
        this.context = context;
        mData = WordsList;
        this.mAdViewTencentMap = mAdViewTencentMap;
    }

    /**
     * Inserts the ad before the item at position, shifting later items down; position must be in 0
     * to size minus 1, so with 10 items position 10 is ignored and an ad cannot be appended at the
     * end. No notify call is made here.
     */
    public void addADViewToPosition(int position, NativeExpressADView adView) {
        if (position >= 0 && position < mData.size()) {
            if (adView != null) {
                Log.e("debug", "addADViewToPosition");
                mData.add(position, adView);
            }
        }
    }
    /**
     * The adView argument is not consulted; removal goes purely by position, followed by
     * notifications so the list redraws.
     */
    public void removeADView(int position, NativeExpressADView adView) {
        mData.remove(position);
        notifyItemRemoved(position); // position为删除的广告位置
        notifyItemRangeChanged(0, mData.size());
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = 0;
        switch (viewType) {
            case TYPE_DATA:
                layout = R.layout.item_compostion;
                break;
            case TYPE_AD:
                layout = R.layout.item_express_ad;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        return new OurHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an ad view is treated as a data row and later cast to ListBean.
        if (mData.get(position) instanceof NativeExpressADView) {
            return TYPE_AD;
        } else {
            return TYPE_DATA;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
        if (TYPE_AD == getItemViewType(position)) {
            NativeExpressADView adView = (NativeExpressADView) mData.get(position);
            // 缓存广告数据
            mAdViewTencentMap.put(adView, position);
            // 前面已经添加过数据了
            if (holder.container.getChildCount() > 0 && holder.container.getChildAt(0) == adView) {
                return;
            }
            // 有数据
            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }
            // 父View如果不为空，那么会出现问题
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // 添加新的
            holder.container.addView(adView);
            // 渲染广告View
            adView.render();
        } else {
            // The row's counters come from Util.getNum(1000, 9999) on every bind rather than from
            // listBean, and the collection icon is always reset to the unchecked drawable.
            final CompostionList.DataBean.ListBean listBean = (CompostionList.DataBean.ListBean) mData.get(position);
            holder.tvName.setText(listBean.getName());
            holder.tvAuthor.setText(listBean.getWriter());
            Log.e("debug", "listBean.getTime() = " + listBean.getTime());
            // Grade, word and type ids are turned into display text by the Util helpers.
            holder.tvGradle.setText(Util.getGradle(listBean.getGradeId()));
            holder.tvWords.setText(Util.getWords(listBean.getWordId()));
            holder.tvCategory.setText(Util.getType(listBean.getTypeId()));
            holder.tvLook.setText("" + Util.getNum(1000, 9999));
            holder.ivCollection.setImageResource(R.drawable.icon_no_check);
            holder.tvCollection.setText("" + Util.getNum(1000, 9999));
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(listBean);
                    }
                }
            });
        }
    }


    /**
     * Holds either the ad container or the data-row views, depending on the view type it was built
     * for; the fields for the other type stay null.
     */
    public class OurHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        TextView tvName, tvAuthor, tvGradle, tvWords, tvCategory;
        TextView tvLook, tvCollection;
        LinearLayout ll;
        ImageView ivCollection;
        View view;

        public OurHolder(View itemView, int viewType) {
            super(itemView);
            view = itemView;
            switch (viewType) {
                case TYPE_DATA:
                    tvName = view.findViewById(R.id.tv_name);
                    ll = view.findViewById(R.id.ll);
                    tvLook = view.findViewById(R.id.tv_look);
                    ivCollection = view.findViewById(R.id.iv_collection);
                    tvCollection = view.findViewById(R.id.tv_collection);
                    tvAuthor = view.findViewById(R.id.tv_author);
                    tvGradle = view.findViewById(R.id.tv_gradle);
                    tvWords = view.findViewById(R.id.tv_words);
                    tvCategory = view.findViewById(R.id.tv_category);
                    break;
                case TYPE_AD:
                    // Ad rows only need the container that the ad view is added into.
                    container = view.findViewById(R.id.express_ad_container);
                    break;
            }

        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback receiving the tapped composition entry; ad rows never call it.
     */
    public interface OnClickListener {
        void onClick(CompostionList.DataBean.ListBean data);
    }


}
