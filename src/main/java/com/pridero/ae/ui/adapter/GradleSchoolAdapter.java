/*
 * Shows a list of names taken from one of three bean lists, picked by the type field: 1 for
 * grades, 2 for word counts, 3 for types, and any other value gives an empty list. Callers set the
 * bean lists and the type, then notify the adapter themselves, because none of the setters
 * notifies. getItemCount and onBindViewHolder both read the list chosen by type, so that list must
 * be non-null before the RecyclerView asks for the count. A tap sends the row position and the
 * type to the listener, so it knows which list the position belongs to.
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
import com.pridero.ae.entity.CompositionKind;

import java.util.List;

public class GradleSchoolAdapter extends RecyclerView.Adapter<GradleSchoolAdapter.Holder> {
    private final Context ctx;
    private OnClickListener listener;

    public GradleSchoolAdapter(Context ctx) {
        this.ctx = ctx;
    }

    private List<CompositionKind.DataBean.GradeBean> gradeBeans;
    private List<CompositionKind.DataBean.WordBean> wordBeans;
    private List<CompositionKind.DataBean.TypeBean> typeBeans;
    /**
     * Starts at 1, so gradeBeans must be set before the first layout unless setType picks another
     * list.
     */
    private int type = 1;

    public void setGradeBeans(List<CompositionKind.DataBean.GradeBean> gradeBeans) {
        this.gradeBeans = gradeBeans;
    }

    public void setWordBeans(List<CompositionKind.DataBean.WordBean> wordBeans) {
        this.wordBeans = wordBeans;
    }

    public void setTypeBeans(List<CompositionKind.DataBean.TypeBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

    /**
     * The rows switch to the new list only after the caller notifies the adapter.
     */
    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_sort, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each branch reads the list chosen by type, which must match the list getItemCount sized
        // the rows from, or get(position) can go out of bounds.
        switch (type) {
            case 1:
                holder.mTextView.setText(gradeBeans.get(position).getName());
                // The listener reports this bind's position, but reads type from the field when
                // tapped, so a type change without a rebind reports the new type with the old
                // position.
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, type);
                        }
                    }
                });
                break;
            case 2:
                holder.mTextView.setText(wordBeans.get(position).getName());
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, type);
                        }
                    }
                });
                break;
            case 3:
                holder.mTextView.setText(typeBeans.get(position).getName());
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, type);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Uses the same type-to-list mapping as onBindViewHolder; for example, type 2 with 4 word
        // beans gives 4 rows.
        if (type == 1) {
            return gradeBeans.size();
        } else if (type == 2) {
            return wordBeans.size();
        } else if (type == 3) {
            return typeBeans.size();
        } else {
            return 0;
        }

    }

    /**
     * The listener is read at tap time, so it can be set before or after binding; null makes taps
     * do nothing.
     */
    public void setOnLockListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(int position, int type);
    }

    /**
     * The holder finds its one TextView when created, and every bind sets both its text and its
     * tap handler.
     */
    class Holder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv);
        }
    }
}
