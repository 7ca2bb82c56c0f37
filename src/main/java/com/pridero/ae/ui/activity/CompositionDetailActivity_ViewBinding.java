/*
 * Binds CompositionDetailActivity's twelve view fields by id and routes clicks on the back icon
 * and the collect button to its onViewClicked. Both clickable views are also kept in fields of
 * their own, so unbind can detach their listeners after nulling every bound field. The
 * one-argument constructor binds against the window's decor view.
 */
package com.pridero.ae.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridero.ae.R;

public class CompositionDetailActivity_ViewBinding implements Unbinder {
  private CompositionDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View viewToolBack;

  private View viewLlCollection;

  @UiThread
  public CompositionDetailActivity_ViewBinding(CompositionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompositionDetailActivity_ViewBinding(final CompositionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view is both a field, cast below, and a click
    // source; the description names both for the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tool_back, "field 'toolBack' and method 'onViewClicked'");
    target.toolBack = Utils.castView(view, R.id.tool_back, "field 'toolBack'", ImageView.class);
    viewToolBack = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling is
    // re-enabled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'toolTitle'", TextView.class);
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionDetailActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBack = null;
    target.toolTitle = null;
    target.toolLayout = null;
    target.tvName = null;
    target.tvWriter = null;
    target.tvContent = null;
    target.bannerLayout = null;
    target.tvDate = null;
    target.tvHint = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;

    // The anonymous click listeners capture target, so removing them keeps the views from holding
    // the activity after unbind.
    viewToolBack.setOnClickListener(null);
    viewToolBack = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
  }
}
