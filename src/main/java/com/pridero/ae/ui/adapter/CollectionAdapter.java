/*
 * Lists collection records in a RecyclerView, one item_collection row per entry, showing name,
 * writer and date. The adapter keeps the caller's list itself, so changes the caller makes to it
 * appear once a notify call is made. Row taps are forwarded as the bound Collection to the
 * listener set through setListener; with no listener set, taps are ignored.
 */
package com.pridero.ae.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridero.ae.R;
import com.pridero.ae.entity.db.Collection;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.OurHolder> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    private final Context context;
    private List<Collection> mData;
    private OnClickListener listener;


    /**
     * The raw List is stored uncast; every element must be a Collection or the cast in
     * onBindViewHolder fails.
     */
    public CollectionAdapter(Context context, List WordsList) {
        this.context = context;
        mData = WordsList;
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = 0;
        // Every view type gets the same row layout.
        layout = R.layout.item_collection;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);
        return new OurHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull OurHolder holder, int position) {
            final Collection collection = mData.get(position);
            holder.tvName.setText(collection.getName());
            holder.tvAuthor.setText(collection.getWriter());
            holder.tvDate.setText(collection.getDate());
            // A fresh listener is set on each bind so a recycled row reports the item now shown at
            // this position, not the one it first displayed.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(collection);
                    }
                }
            });
    }


    /**
     * Caches the row's child views once per inflation so binding avoids repeated lookups.
     */
    public class OurHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        TextView tvName;
        TextView tvAuthor;
        TextView tvDate;
        private View view;
        private final LinearLayout ll;

        public OurHolder(View itemView) {
            super(itemView);
            view = itemView;
                tvName = view.findViewById(R.id.tv_title);
                ll = view.findViewById(R.id.ll);
                tvAuthor = view.findViewById(R.id.tv_writer);
                tvDate = view.findViewById(R.id.tv_date);

        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback receiving the tapped Collection entry.
     */
    public interface OnClickListener {
        void onClick(Collection data);
    }


}
