/*
 * Shows a filterable, paged list of compositions with ad markers mixed in, loaded through
 * RequestManager.compositionList. Grade, word-count and genre filters are picked from one shared
 * grid whose adapter type (1, 2 or 3) decides which list it shows and which filter id a tap
 * changes; each pick resets page to 1 and requests again. Every request carries a refresh flag
 * that comes back in onCompositionListSuccess or onCompositionListFail and decides whether the new
 * page replaces mBaseData or is appended to it. isDataLoad is true while a request is out and
 * makes the grid ignore taps. Genres past the fourth go through a reward-video dialog, and a
 * LookEvent with pos 3 from EventBus triggers the reload.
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

public class CollegeFragment extends BaseFragment implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Index in the merged list of the first ad marker; it is public, static and not final, so a
     * change here affects the next page of every instance.
     */
    public static int FIRST_AD_POSITION = 1;
    /**
     * Step between ad marker indices; with the values 1 and 5, markers land at indices 1, 6 and 11
     * of a page.
     */
    public static int ITEMS_PER_AD = 5;
    private final static String TAG = "CollegeFragment";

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
    /**
     * Grades offered in the grade grid: the entries of Urls.Grade from index 11 on, filled once in
     * initData.
     */
    List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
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

    private GradleSchoolAdapter schoolAdapter;
    private CompostionListAdapter mCompostionAdapter;
    /**
     * Filter ids sent with every request; 0 is passed until the user picks a value, except
     * gradeBeanId, which gets a default in initData.
     */
    int gradeBeanId = 0;
    int wordBeanId = 0;
    int typeBeanId = 0;
    private int levelId = 0;
    /**
     * 1-based page number; onLoadMore raises it before requesting, and a failed load-more lowers
     * it again so the same page is asked for next time.
     */
    int page = 1;
    /**
     * Refresh flags passed through request to the callbacks: REFRESH_NO replaces the list
     * silently, REFRESH_ON_REFRESH replaces it and closes the pull-down header, and
     * REFRESH_ON_FINISH appends to it and closes the load-more footer.
     */
    int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    /**
     * mBaseData is handed to the adapter in initWidget and is what the callbacks edit before
     * notifyDataSetChanged; mCacheList holds only the latest page plus its ad markers.
     */
    private ArrayList<Object> mBaseData = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();
    private Animation rotateAnimationRight, rotateAnimationLeft;
    /**
     * True from request until either callback runs; the filter grid ignores taps while it is set.
     */
    boolean isDataLoad = false;
    /**
     * Page count from the last successful response; onLoadMore stops requesting once page passes
     * it.
     */
    private int totalPage = 0;
    private int adFlg = 1;

    @Override
    protected int getContentId() {
        return R.layout.fragment_college;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request and the EventBus registration run only when Urls.Grade has at least 12
        // entries, since index 11 supplies the default grade.
        if (Urls.Grade != null && Urls.Grade.size() > 11) {
            gradeBeanId = Urls.Grade.get(11).getId();
            request(REFRESH_NO);
            for (int i = 0; i < Urls.Grade.size(); i++) {

                // Keeps indices 11 and up, the same range whose first entry became gradeBeanId
                // above, so position 0 of gradeList matches the default grade.
                if (i > 10) {
                    CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                    gradeList.add(gradeBean);
                }
            }

            registerEventBus();

        }
        // The arrow turns from 0 to 180 degrees when the grid collapses and from 180 to 360 when
        // it opens; setFillAfter keeps the end angle after the 200 ms animation.
        rotateAnimationLeft = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());


    }

    /**
     * The current page and filter ids are read at call time, so callers set them first; refreshFlg
     * is handed back unchanged to the callback.
     */
    final void request(final int refreshFlg) {

        isDataLoad = true;
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, refreshFlg, this);
    }

    @Override
    public void onCompositionListSuccess(int refreshFlg, CompostionList bean) {
        isDataLoad = false;
        // Any successful response shows the list and hides the empty-state hint, even when the
        // page has no items.
        totalPage = bean.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> dataBeans = bean.getData().getList();
        // Cleared first so that it holds only this page; the ad markers below are inserted here,
        // not into mBaseData.
        mCacheList.clear();
        mCacheList.addAll(dataBeans);
        // ad placement pattern: 1 and 2 insert one ad type, 3 alternates between them
        switch (2) {
            case 1:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int pos = FIRST_AD_POSITION + i * ITEMS_PER_AD;
                        if (pos < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(pos, adType);
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        // The loop bound reads the growing size, so indices 1, 6 and 11 already
                        // count earlier markers. A 10-item page becomes 13 entries with markers at
                        // 1, 6 and 11. A 5-item page gets only the marker at 1, because 6 is not
                        // below the new size 6. An empty page gets none, and i < 3 caps the count
                        // at three.
                        int pos = FIRST_AD_POSITION + i * ITEMS_PER_AD;
                        if (pos < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(pos, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        int pos = FIRST_AD_POSITION + i * ITEMS_PER_AD;
                        if (pos < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            mCacheList.add(pos, adType);
                        }
                    }
                }
        }


        // Pull-to-refresh: replace the whole list with this page and close the header as
        // successful.
        if (refreshFlg == REFRESH_ON_REFRESH) {
            mBaseData.clear();
            refreshLayout.finishRefresh(true);

            mBaseData.addAll(mCacheList);


        }
        // Load-more: append this page, markers included, after the pages already shown and close
        // the footer.
        if (refreshFlg == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);

            mBaseData.addAll(mCacheList);


        }
        // Silent reload after a filter change or unlock: replace the list without touching the
        // refresh header.
        if (refreshFlg == REFRESH_NO) {
            mBaseData.clear();
            mBaseData.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseData.size = " + mBaseData.size());
        }

        mCompostionAdapter.notifyDataSetChanged();


    }

    @Override
    public void onCompositionListFail(int errCode, String err, int refreshFlg) {
        Logger.outPut("debug", "onCompositionListFail " + err);
        isDataLoad = false;
        if (refreshFlg == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);

        }
        // A failed load-more keeps the loaded list visible. page is stepped back so the next pull
        // asks for the same page, and the method returns before the empty-state view is shown.
        if (refreshFlg == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;
            return;
        }
        // Only a silent reload clears the list here; a failed pull-to-refresh already had
        // mBaseData cleared in onRefresh.
        if (refreshFlg == REFRESH_NO) {
            mBaseData.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // errCode 0 selects the no-data image and message; any other code selects the no-network
        // ones.
        if (errCode == 0) {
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
        initRV();
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mCompostionAdapter);

        // Tapping an entry opens CompositionDetailActivity, passing the entry's id, name, writer
        // and time as the extras "id", "name", "writer" and "date".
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
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Content touches are blocked while the header or footer is active, so the list cannot be
        // scrolled or tapped while mBaseData is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55f);
        refreshLayout.setFooterHeight(55f);
        // This fragment handles both gestures: the pull-down calls onRefresh and reaching the
        // bottom calls onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    private void initRV() {
        // Four-column grid shared by all three filters; onViewClicked switches its adapter between
        // types 1, 2 and 3, and the tap handler below branches on the same values.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(manager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);

        schoolAdapter.setOnLockListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, int type) {
                // Taps are ignored while a request is in flight, so the filter ids and page cannot
                // change under a pending response.
                if (isDataLoad) {
                    return;
                }
                if (type == 1) {
                    // For grades, pos indexes gradeList; for the other two filters it indexes
                    // Urls.Word and Urls.Type directly, the same lists handed to the adapter in
                    // onViewClicked.
                    CompositionKind.DataBean.GradeBean bean = gradeList.get(pos);
                    tvGradle.setText(bean.getName());
                    gradeBeanId = bean.getId();
                    page = 1;
                    // autoRefresh plays the pull-down header and, through the listener set in
                    // initClick, calls onRefresh, which resets page and requests with
                    // REFRESH_ON_REFRESH.
                    request(REFRESH_NO);

                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    CompositionKind.DataBean.WordBean bean = Urls.Word.get(pos);
                    tvWords.setText(bean.getName());
                    wordBeanId = bean.getId();
                    page = 1;
                    request(REFRESH_NO);

                    refreshLayout.autoRefresh();
                }
                if (type == 3) {
                    // Genres at positions 0 to 3 apply at once. Later genres first show a dialog,
                    // and confirming it stores the genre and resets page, then starts a reward
                    // video with 3 instead of requesting; the reload happens in onLook.
                    if (pos > 3) {
                        CommonDialog dialog = new CommonDialog(getContext(), getActivity(), "看视频解锁更多作文", () -> {
                            CompositionKind.DataBean.TypeBean bean = Urls.Type.get(pos);
                            tvGenre.setText(bean.getName());
                            typeBeanId = bean.getId();
                            page = 1;
                            RewardVideoHelper.create(getContext()).showVideo(getActivity(), 3);
                        });
                        dialog.show();
                    } else {
                        CompositionKind.DataBean.TypeBean bean = Urls.Type.get(pos);
                        tvGenre.setText(bean.getName());
                        typeBeanId = bean.getId();
                        page = 1;
                        request(REFRESH_NO);
                        refreshLayout.autoRefresh();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout, R.id.ll_point_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each filter row loads its list into the shared grid and opens the grid if it is
            // hidden; when the grid is already open, only its content changes and the arrow stays
            // as it is.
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
                // The arrow row toggles the grid; GONE rather than INVISIBLE frees the grid's
                // space in the layout.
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Re-enables auto load-more, which onLoadMore turns off after the last page.
        refreshLayout.setEnableAutoLoadMore(true);

        page = 1;
        // The list is emptied before the request is sent, so it stays empty until the response
        // arrives.
        mBaseData.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the check. With totalPage 3, page 3 becomes 4 and 4 > 3, so the
        // footer shows no more data and no request is sent; page stays at 4 until the next refresh
        // resets it.
        page++;
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }

    }

    /**
     * 解锁高中作文
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        // Only pos 3 reloads, using the genre id and page already set by the dialog confirm in
        // initRV; ThreadMode.MAIN delivers the event on the main thread, so the views can be
        // touched here.
        if (event.getPos() == 3) {
            Logger.outPut(TAG, "请求高中作文");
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

    /**
     * Unregistering stops EventBus from holding this fragment and delivering LookEvents to it
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
