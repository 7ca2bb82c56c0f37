/*
 * When its view is created, requests the "keji" news list from RequestManager and acts as that
 * request's OnNewsListener. On success it shows the items in a vertical RecyclerView through a new
 * NewsAdapter.
 */
package com.pridero.ae.ui.fragment.news.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridero.ae.R;
import com.pridero.ae.https.RequestManager;
import com.pridero.ae.ui.base.BaseFragment;
import com.pridero.ae.ui.fragment.news.adapter.NewsAdapter;
import com.pridero.ae.ui.fragment.news.entity.News;
import com.pridero.ae.ui.fragment.news.listener.OnNewsListener;

import java.util.List;

public class KejiFragment extends BaseFragment implements OnNewsListener {
    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class provides the root view, which must include R.id.recyclerView because
        // onNewsSuccess calls mRecyclerView without a null check.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Sent after mRecyclerView is assigned, so the callback can use it even if it runs at
        // once.
        RequestManager.getInstance().requestNews("keji", this);
        return view;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_childer;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> lists) {
        // A null list is ignored. Each success sets a new layout manager and a new adapter in
        // place of the old ones.
        if (lists != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            newsAdapter = new NewsAdapter(getContext(), lists);
            mRecyclerView.setAdapter(newsAdapter);

            // Caches one off-screen row per item, e.g. 12 for a 12-item list, so rows scrolled
            // back into view skip the rebind and do not request their ad and images again.
            mRecyclerView.setItemViewCacheSize(lists.size());
        }
    }

    /**
     * The error is dropped, and the list stays empty if no load has succeeded.
     */
    @Override
    public void onNewsFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onDestroy() {
        // Only defers to the base class.
        super.onDestroy();
    }

}
