/*
 * Shows the news list for the "top" category in a vertical RecyclerView. onCreateView takes the
 * view built by the base class, finds the RecyclerView and starts a "top" news request with this
 * fragment as the callback. onNewsSuccess then attaches a layout manager and an adapter over the
 * returned items.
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

public class ToutiaoFragment extends BaseFragment implements OnNewsListener {


    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;

    @Override
    public int getContentId() {
        return R.layout.fragment_news_childer;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // The request is started only after mRecyclerView is assigned, because onNewsSuccess
        // dereferences it.
        RequestManager.getInstance().requestNews("top", this);
        return view;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> newsList) {
        // A null list leaves the RecyclerView with no adapter. onNewsFail is empty, so a failed
        // request also leaves the list blank.
        if (newsList != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            // Each successful callback builds a new adapter, which replaces any earlier one.
            newsAdapter = new NewsAdapter(getContext(), newsList);
            mRecyclerView.setAdapter(newsAdapter);
            // The cache size matches the item count. With 20 items, up to 20 off-screen views are
            // kept, so scrolling back needs no rebinding.
            mRecyclerView.setItemViewCacheSize(newsList.size());
        }
    }

    @Override
    public void onNewsFail(int code, String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
