/*
 * Feeds a RecyclerView from one list that mixes plain items with NativeExpressADView ad views,
 * where each entry's class decides its row type. Ad rows put the ad view object itself into the
 * holder's container and render it, and every bind records that ad's current position in a map
 * that the caller supplied. addADViewToPosition and removeADView change the same list, but only
 * removal notifies the adapter, so after an insert the caller has to notify.
 */
package com.pridero.ae.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridero.ae.R;
import com.pridero.ae.ui.activity.AdActivity;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

    /**
     * The initial map is replaced by the constructor's argument, so positions written during bind
     * land in the caller's own map.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    // 有两类数据Object，一类是AdActivity.NormalItem(普通数据)，另一类则是NativeExpressADView(广点通广告返回的广告View)
    private List<Object> mData;

    /**
     * One holder class serves both layouts; both lookups run for every row, and which one finds a
     * view depends on the layout that was inflated.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ViewGroup container;

        public CustomViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            container = itemView.findViewById(R.id.express_ad_container);
        }
    }

    // data是包含了普通数据对象和ADView对象的数组，而adViewPositionMap则是存放了ADView以及其在data中对应位置的数据键值对
    public CustomAdapter(List data, HashMap<NativeExpressADView, Integer> adViewPositionMap) {
        mData = data;
        mAdViewPositionMap = adViewPositionMap;
    }

    // 添加一个广点通广告在数据中
    public void addADViewToPosition(int index, NativeExpressADView nativeExpressADView) {
        // Inserts only inside the current range: with 5 entries, index 5 (an append), a negative
        // index or a null view is silently ignored.
        if (index >= 0 && index < mData.size() && nativeExpressADView != null) {
            mData.add(index, nativeExpressADView);
        }
    }

    // 在数据中移除一个广点通广告
    public void removeADView(int index, NativeExpressADView nativeExpressADView) {
        // Removes by index alone; rebinding the whole remaining range afterwards makes
        // onBindViewHolder rewrite the stored position of every later ad, which moved down by one.
        mData.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(0, mData.size());
    }


    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof NativeExpressADView) {
            return TYPE_AD;
        }
        return TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        int resource = 0;
        switch (viewType) {
            case TYPE_AD:
                resource = R.layout.item_express_ad;
                break;
            case TYPE_DATA:
                resource = R.layout.item_data;
                break;
            default:
                break;
        }
        // Inflated with no parent, so the layout's root gets no parent to resolve its layout
        // attributes against.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(resource, null);
        CustomViewHolder holder = new CustomViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        if (TYPE_AD == getItemViewType(position)) {
            NativeExpressADView adView = (NativeExpressADView) mData.get(position);
            // The map is refreshed on every bind, so it holds the position from the most recent
            // bind of each ad.
            mAdViewPositionMap.put(adView, position); // 把每个广告在列表中位置记录下来
            // The holder already shows this ad view, so the early return skips detaching it and
            // rendering it again.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == adView) {
                return;
            }
            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }
            // A view can have only one parent, and addView throws if it already has one, so the ad
            // is first detached from any container that showed it before.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.container.addView(adView);
            adView.render();
        } else {
            // Every non-ad entry must be an AdActivity.NormalItem, or this cast throws.
            holder.title.setText(((AdActivity.NormalItem) mData.get(position)).getTitle());//普通item的渲染
        }
    }
}
