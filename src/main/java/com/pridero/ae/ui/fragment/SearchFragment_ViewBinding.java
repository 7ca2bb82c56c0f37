/*
 * Fills the three view fields of SearchFragment from views found by id under a source view, and
 * routes clicks on the camera view to target.onViewClicked. The camera view has no field on the
 * target, so this class keeps it in cameraView to reach it at unbind time. unbind nulls the
 * fields, removes that listener and throws if called again, because target is already null by
 * then.
 */
package com.pridero.ae.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridero.ae.R;

import pl.droidsonroids.gif.GifImageView;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private SearchFragment target;

    /**
     * The camera view, kept only so that its listener can be removed in unbind.
     */
    private View cameraView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mAdLayout'", FrameLayout.class);
        target.ivXuanfu = Utils.findRequiredViewAsType(source, R.id.iv_xuanfu, "field 'ivXuanfu'", GifImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'",
                RecyclerView.class);
        // Looked up without a cast because only its click matters; the description names the
        // method for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
        cameraView = view;
        // The debouncing listener drops repeat taps in quick succession, so one burst of taps
        // starts one capture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAdLayout = null;
        target.ivXuanfu = null;
        target.mRecycleView = null;

        // The listener captures target, so it is detached to stop the view from keeping the
        // fragment reachable.
        cameraView.setOnClickListener(null);
        cameraView = null;
    }
}
