/*
 * Connects DictionaryFragment's view fields to the views found by id under a source view, and
 * routes clicks on the search view to target.onViewClicked. The constructor fills the fields on
 * the target. It also keeps the clicked view in tvSearchView so that unbind can detach its
 * listener later. unbind nulls the same fields, so both lists must change together when a field is
 * added or removed. A binding can be cleared only once, because the second call finds target null
 * and throws.
 */
package com.pridero.ae.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridero.ae.R;

public class DictionaryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled here; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private DictionaryFragment target;

    /**
     * The only view given a listener here, kept so that unbind can remove the listener without
     * looking the view up again.
     */
    private View tvSearchView;

    @UiThread
    public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, and its error message uses the quoted description.
        target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'etBookName'", EditText.class);
        // The view is looked up untyped once, because it serves both as the tvSearch field and as
        // the click source; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap starts one search, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.recyclerHint = Utils.findRequiredViewAsType(source, R.id.recycler_hint, "field 'recyclerHint'",
                RecyclerView.class);
        target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
        target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
        target.tvJieshi = Utils.findRequiredViewAsType(source, R.id.tv_jieshi, "field 'tvJieshi'", TextView.class);
        target.tvBushou = Utils.findRequiredViewAsType(source, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
        target.tvKaitou = Utils.findRequiredViewAsType(source, R.id.tv_kaitou, "field 'tvKaitou'", TextView.class);
        target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
        target.tvChuchu = Utils.findRequiredViewAsType(source, R.id.tv_chuchu, "field 'tvChuchu'", TextView.class);
        target.tvYinzheng = Utils.findRequiredViewAsType(source, R.id.tv_yinzheng, "field 'tvYinzheng'", TextView.class);
        target.tvTongyi = Utils.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tvTongyi'", TextView.class);
        target.tvFanyi = Utils.findRequiredViewAsType(source, R.id.tv_fanyi, "field 'tvFanyi'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'",
                LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvYufa = Utils.findRequiredViewAsType(source, R.id.tv_yufa, "field 'tvYufa'", TextView.class);
        target.flInfo = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'flInfo'", LinearLayout.class);
        target.flInfo1 = Utils.findRequiredViewAsType(source, R.id.fl_info1, "field 'flInfo1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first, so any later unbind call reaches the throw
        // above.
        DictionaryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etBookName = null;
        target.tvSearch = null;
        target.recyclerHint = null;
        target.tvPhrase = null;
        target.tvPinyin = null;
        target.tvJieshi = null;
        target.tvBushou = null;
        target.tvKaitou = null;
        target.tvJuli = null;
        target.tvChuchu = null;
        target.tvYinzheng = null;
        target.tvTongyi = null;
        target.tvFanyi = null;
        target.llContainer = null;
        target.tvHint = null;
        target.tvYufa = null;
        target.flInfo = null;
        target.flInfo1 = null;

        // The anonymous listener captures target, so leaving it attached would keep the fragment
        // reachable from the view after unbinding.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
