/*
 * Shows a fixed array of titles as tappable rows, one row per element, and reports the tapped
 * row's index to a registered listener. The array is kept by reference, so its length fixes the
 * row count, and changes to its entries appear only after the caller notifies the adapter.
 */
package com.pridero.ae.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridero.ae.R;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> {
    private final Context ctx;
    private String[] mTitleList;
    private OnClickListener listener;

    public SortAdapter(Context ctx, String[] mTitleList) {
        this.ctx = ctx;
        this.mTitleList = mTitleList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_sort, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The row text is the array entry at the same index, so position must stay below the array
        // length.
        holder.mTextView.setText(mTitleList[position]);
        // Each bind replaces the handler and captures this bind's position, so a recycled row
        // reports its current index.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array would throw here, so the constructor needs a real array, though an empty
        // one gives zero rows.
        return mTitleList.length;
    }

    /**
     * The listener is read at tap time, so it can be set after binding; null makes taps do
     * nothing.
     */
    public void setOnLockListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv);
        }
    }
}
