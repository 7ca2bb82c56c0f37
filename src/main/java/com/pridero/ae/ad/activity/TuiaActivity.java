/*
 * Opens the page at Urls.BASE_URL plus Urls.TUIA in the WebNewsActivity screen, which it reuses by
 * supplying only the URL.
 */
package com.pridero.ae.ad.activity;

import com.pridero.ae.https.Urls;
import com.pridero.ae.ui.fragment.news.activity.WebNewsActivity;

/**
 * 悬浮图标打开的推广页
 */
public class TuiaActivity extends WebNewsActivity {

    @Override
    protected String getUrl() {
        return Urls.BASE_URL + Urls.TUIA;
    }
}
