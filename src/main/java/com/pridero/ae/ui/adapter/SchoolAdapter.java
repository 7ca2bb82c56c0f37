/*
 * Adds no behavior to ViewPagerAdapter and only passes the manager to its constructor.
 */
package com.pridero.ae.ui.adapter;

import android.support.v4.app.FragmentManager;

/**
 * 作文学段页的 ViewPagerAdapter
 */
public class SchoolAdapter extends ViewPagerAdapter {

    public SchoolAdapter(FragmentManager fm) {
        super(fm);
    }
}
