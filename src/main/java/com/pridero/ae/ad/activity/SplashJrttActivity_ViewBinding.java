/*
 * Binds SplashJrttActivity's three ad containers from the given view tree and clears them again in
 * unbind. Each lookup goes through findRequiredViewAsType, which checks both that the id is
 * present and the view's type, and whose description string names the field it fills. The template
 * layout and the standard FrameLayout are both bound here, whichever one loadJrtt later uses.
 */
package com.pridero.ae.ad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridero.ae.R;

public class SplashJrttActivity_ViewBinding implements Unbinder {
  private SplashJrttActivity target;

  @UiThread
  public SplashJrttActivity_ViewBinding(SplashJrttActivity target) {
    // With no source view given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashJrttActivity_ViewBinding(SplashJrttActivity target, View source) {
    // Kept so unbind can clear the same activity's fields.
    this.target = target;

    // The FrameLayout that loadJrtt uses for the standard, non-template splash.
    target.mJrttLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mJrttLayout'", FrameLayout.class);
    // The RelativeLayout that receives the template splash view, centered and sized in
    // onSplashAdLoad.
    target.mJrttBoardLayout = Utils.findRequiredViewAsType(source, R.id.splash_container_board, "field 'mJrttBoardLayout'", RelativeLayout.class);
    // The LinearLayout that loadJrtt makes visible in template mode.
    target.mLLJrttBoardLayout = Utils.findRequiredViewAsType(source, R.id.ll_splash_container_board, "field 'mLLJrttBoardLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashJrttActivity target = this.target;
    // Guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJrttLayout = null;
    target.mJrttBoardLayout = null;
    target.mLLJrttBoardLayout = null;
  }
}
