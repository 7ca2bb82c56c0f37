/*
 * Subclasses supply only a layout id and override whichever hooks they need. The base class holds
 * the ButterKnife binding and releases it in onDestroy.
 */
package com.pridero.ae.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置 getContentId 给出的布局并绑定控件，再依次调用 initData、initWidget、initClick、processLogic
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding right after setContentView means the bound fields are set before any hook reads
        // them.
        mUnbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound fields to null, so code that runs after onDestroy must not read
        // them.
        mUnbinder.unbind();
    }
}
