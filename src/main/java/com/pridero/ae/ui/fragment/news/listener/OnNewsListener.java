/*
 * Callback for a news request: an item list on success, or a code and message on failure.
 */
package com.pridero.ae.ui.fragment.news.listener;

import com.pridero.ae.ui.fragment.news.entity.News;

import java.util.List;

public interface OnNewsListener {

    void onNewsSuccess(List<News.ResultBean.Data> newsList);

    void onNewsFail(int code, String message);
}
