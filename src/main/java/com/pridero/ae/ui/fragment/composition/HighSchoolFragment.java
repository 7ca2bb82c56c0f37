/*
 * Shows a filterable, paged list of compositions for the grades at Urls.Grade indexes 7 to 10,
 * with ad markers mixed into the rows. initData picks the default grade and sends the first
 * request. request passes the current page and the grade, word, type and level ids to
 * RequestManager, which answers through onCompositionListSuccess or onCompositionListFail with the
 * same refresh type, so each reply knows whether to replace or append. The hint grid changes one
 * filter at a time, pull-to-refresh resets to page 1, and load-more advances the page until
 * totalPage. A LookEvent with position 2 arriving through EventBus triggers a reload.
 */
package com.pridero.ae.ui.fragment.composition;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridero.ae.R;
import com.pridero.ae.ad.entity.AdType;
import com.pridero.ae.ad.helper.RewardVideoHelper;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.entity.CompositionKind;
import com.pridero.ae.entity.CompostionList;
import com.pridero.ae.event.LookEvent;
import com.pridero.ae.https.RequestManager;
import com.pridero.ae.https.Urls;
import com.pridero.ae.https.listener.OnCompositionListListener;
import com.pridero.ae.ui.activity.CompositionDetailActivity;
import com.pridero.ae.ui.adapter.CompostionAdapter;
import com.pridero.ae.ui.adapter.CompostionListAdapter;
import com.pridero.ae.ui.adapter.GradleSchoolAdapter;
import com.pridero.ae.ui.base.BaseFragment;
import com.pridero.ae.ui.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighSchoolFragment extends BaseFragment implements OnCompositionListListener,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_gradle)
    TextView tvGradle;

    @BindView(R.id.tv_words)
    TextView tvWords;

    @BindView(R.id.tv_genre)
    TextView tvGenre;

    @BindView(R.id.recycleView_hint)
    RecyclerView mRecycleViewHint;

    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_control)
    TextView tvControl;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;

    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Filled in initData with the Urls.Grade entries at indexes 7 to 10, so it holds at most four
     * grades; the hint grid indexes into it by click position.
     */
    List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>(); //年级

    private GradleSchoolAdapter schoolAdapter;//年级筛选


    /**
     * Filter ids sent with every request; gradeBeanId starts as the id at Urls.Grade index 7, and
     * any filter not yet picked stays 0.
     */
    int gradeBeanId = 0;
    int wordBeanId = 0;
    int typeBeanId = 0;
    private int levelId = 0;
    /**
     * One-based page number; every filter change, refresh and LookEvent resets it to 1, and a
     * failed load-more steps it back.
     */
    int page = 1;
    /**
     * Refresh type codes passed through request and echoed back in the callbacks: 0 replaces the
     * list, 1 is a pull refresh, 2 is a load-more that appends.
     */
    int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    private CompostionListAdapter mCompostionAdapter;
    /**
     * Backs mCompostionAdapter and mixes ListBean items with AdType markers, so the adapter has to
     * handle both kinds.
     */
    private ArrayList<Object> mBaseData = new ArrayList<>();
    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;
    /**
     * Scratch list rebuilt on each success from the returned page plus ad markers, then copied
     * into mBaseData.
     */
    private ArrayList<Object> mCacheList = new ArrayList<>();
    private static final String TAG = HighSchoolFragment.class.getSimpleName();
    /**
     * True from request until either callback runs; the hint grid ignores clicks while it is set,
     * so a second filter change cannot start overlapping requests.
     */
    boolean isDataLoad = false;

    /**
     * Page count from the last successful reply; while it is still 0, the first load-more sees
     * page 2 > 0 and reports no more data.
     */
    private int totalPage = 0; //sum 作文的总页数

    @Override
    protected int getContentId() {
        return R.layout.fragment_high_school;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 需要至少 8 个年级才能取下标 7
        if (Urls.Grade == null || Urls.Grade.size() < 8) {

        } else {
            // The first grade in this fragment's range becomes the default filter before the first
            // request.
            gradeBeanId = Urls.Grade.get(7).getId();
            //初中请求标题
            request(REFRESH_NO);

            // Keeps only indexes 7 to 10; with 9 grades, for example, just indexes 7 and 8 are
            // added.
            for (int i = 0; i < Urls.Grade.size(); i++) {
                if (i > 6 && i < 11) {
                    CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                    gradeList.add(gradeBean);//初中
                }
            }

            // Registration happens only when enough grades exist; without it onLook never receives
            // a LookEvent.
            registerEventBus();
        }
        // Collapse animation turns the arrow from 0 to 180 degrees about its centre;
        // rotateAnimationRight continues from 180 to 360 for expand, so alternating them keeps the
        // arrow turning one way.
        rotateAnimationLeft = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true);//设置动画是否停留在动画结束时的状态
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationRight.setFillAfter(true);//设置动画是否停留在动画结束时的状态
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * @param refreshType     刷新类型
     *                        <p>
     *                        条件判断 请求 作文列表
     */
    final void request(int refreshType) {
        // Set before sending, so hint-grid clicks are ignored until a callback clears it.
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId,
                levelId, refreshType, HighSchoolFragment.this);
    }

    @Override
    public void onCompositionListSuccess(int refreshType, CompostionList compositionList) {
        isDataLoad = false;
        // Stored before the list is touched, so onLoadMore can stop once page passes it.
        totalPage = compositionList.getData().getPages();

        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);

        List<CompostionList.DataBean.ListBean> listBeans = compositionList.getData().getList();
        /**
         *  插入了广告
         */
        mCacheList.clear();
        mCacheList.addAll(listBeans);
        // The constant 2 always selects the second case, so every marker gets type 2. Case 1
        // differs only in the marker type, and case 3 allows up to six markers whose type
        // alternates through adFlg.
        switch (2) {
            case 1:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
            case 2:
                // Inserts up to three markers at FIRST_AD_POSITION + ITEMS_PER_AD * i, checked
                // against the list as it grows. With 10 items the size goes 10, 11, 12, 13 and
                // markers land at 1, 6 and 11; with 2 items only position 1 fits; an empty page
                // gets none.
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
        }


        // Pull refresh: drop the old rows, then show only this page.
        if (refreshType == REFRESH_ON_REFRESH) {
            mBaseData.clear();
            refreshLayout.finishRefresh(true);
            mBaseData.addAll(mCacheList);
        }

        // Load-more: append this page after the rows already shown.
        if (refreshType == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);
            mBaseData.addAll(mCacheList);
        }

        // Filter change or first load: replace the list without touching the refresh header.
        if (refreshType == REFRESH_NO) {
            mBaseData.clear();
            mBaseData.addAll(mCacheList);

            Logger.outPut(TAG, "mBaseData.size = " + mBaseData.size());

        }
        // One redraw covers all three refresh types.
        mCompostionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompositionListFail(int status, String msg, int refreshType) {
        Logger.outPut("debug", "onCompositionListFail " + msg);
        // Cleared first, so the hint grid accepts clicks again whatever the failure.
        isDataLoad = false;
        if (refreshType == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);
        }

        // A failed load-more rolls page back so the next attempt asks for the same page. It
        // returns before the empty-state hint, so the rows already loaded stay visible.
        if (refreshType == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;
            return;
        }

        if (refreshType == REFRESH_NO) {
            mBaseData.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }

        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);


        // Status 0 is treated as an empty result and shows the no-data hint; any other status
        // shows the no-network hint.
        if (status == 0) {
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        } else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }


    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //初中
        initRV();
        // The adapter is built on mBaseData itself, so later changes to that list need only
        // notifyDataSetChanged.
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mCompostionAdapter);
        //作文item
        mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
            @Override
            public void onClick(CompostionList.DataBean.ListBean bean) {
                int id = bean.getId();
                Log.e("debug", "id = " + id);
                Intent intent = new Intent(getContext(), CompositionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", bean.getName());
                intent.putExtra("writer", bean.getWriter());
                intent.putExtra("date", bean.getTime());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Content is blocked while refreshing or loading, so the list cannot be tapped while
        // mBaseData is being cleared or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRV() {
        // A four-column grid serves all three filter kinds; grades, adapter type 1, are the
        // starting content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(gridLayoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);

        // type matches the adapter type set in onViewClicked (1 grade, 2 word count, 3 genre), and
        // position indexes gradeList, Urls.Word or Urls.Type to match.
        schoolAdapter.setOnLockListener((int position, int type) -> {//1年级 2题材 3类型
            //请求就返回
            if (isDataLoad) {
                return;
            }
            if (type == 1) {
                CompositionKind.DataBean.GradeBean gradeBean = gradeList.get(position);
                tvGradle.setText(gradeBean.getName());
                gradeBeanId = gradeBean.getId();
                page = 1;


                //请求数据
                request(REFRESH_NO);
                // request has already sent a REFRESH_NO call; autoRefresh then starts the layout's
                // refresh, which runs onRefresh and sends a second request with
                // REFRESH_ON_REFRESH.
                refreshLayout.autoRefresh();

            }
            if (type == 2) {
                CompositionKind.DataBean.WordBean wordBean = Urls.Word.get(position);
                tvWords.setText(wordBean.getName());
                wordBeanId = wordBean.getId();
                page = 1;

                //请求数据
                request(REFRESH_NO);
                refreshLayout.autoRefresh();
            }
            // Genres past index 3 open a dialog first. On confirm the genre is selected and a
            // reward video is shown, but no request is sent here, so the list reloads only when
            // onLook later gets a LookEvent with position 2.
            if (type == 3 && position > 3) {
                new CommonDialog(getContext(), getActivity(), "看视频解锁更多作文", () -> {
                    CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(position);
                    tvGenre.setText(typeBean.getName());
                    typeBeanId = typeBean.getId();
                    page = 1;
                    RewardVideoHelper.create(getContext()).showVideo(getActivity(), 2);
                }).show();

            } else if (type == 3) {
                CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(position);
                tvGenre.setText(typeBean.getName());
                typeBeanId = typeBean.getId();
                page = 1;

                //请求数据
                request(REFRESH_NO);
                refreshLayout.autoRefresh();
            }
        });
    }

    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout, R.id.ll_point_layout,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each header row swaps the grid to its own data set and opens the grid if it is
            // closed; a header click never closes it.
            case R.id.ll_iv_gradle_layout:
                schoolAdapter.setType(1);
                schoolAdapter.setGradeBeans(gradeList);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_words_layout:
                schoolAdapter.setType(2);
                schoolAdapter.setWordBeans(Urls.Word);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_genre_layout:
                schoolAdapter.setType(3);
                schoolAdapter.setTypeBeans(Urls.Type);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_point_layout:
                // The arrow row toggles the grid, collapsing with the left animation and expanding
                // with the right one.
                if (mRecycleViewHint.getVisibility() == View.VISIBLE) {
                    tvControl.setText("展开");
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint.startAnimation(rotateAnimationLeft);
                } else {
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Re-enables auto load-more, which onLoadMore turns off after the last page.
        refreshlayout.setEnableAutoLoadMore(true);
        page = 1;
        // Because the list is cleared before the request, a failed refresh leaves an empty list
        // behind the hint.
        mBaseData.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Example: with totalPage 3, the load-more after page 3 sets page to 4, which ends loading
        // without a request; each further load-more raises it again until a refresh or filter
        // change resets it.
        page++;
        if (page > totalPage) {
            refreshlayout.finishLoadMoreWithNoMoreData();
            refreshlayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        // Position 2 refers to this fragment: reload from page 1 with the current filters, along
        // the same double-request path as a filter click.
        if (event.getPos() == 2) {//更新 作文初中
            Logger.outPut(TAG, "请求初中作文");
            page = 1;
            request(REFRESH_NO);
            refreshLayout.autoRefresh();

        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();


    }


    /**
     * With the defaults 1 and 5, markers land at indexes 1, 6, 11 and so on.
     */
    public static int FIRST_AD_POSITION = 1;   //第一个广告从第几开始展示
    public static int ITEMS_PER_AD = 5;        //每投放广告间隔

    /**
     * Next marker type for case 3 of the insertion switch; it flips between 1 and 2 and carries
     * over between replies.
     */
    private int adFlg = 1;
}
