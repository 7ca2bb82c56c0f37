/*
 * Shows a vertical list of placeholder items, fifty per page, with native express ads spliced in,
 * and loads further pages when the user pulls up to load more. Each page is first built in
 * mCacheList. After a 500 ms delay an ad request is made. Whichever ad callback fires (ads, empty
 * list or error) appends the whole cache to mBaseData and notifies the adapter, so a page appears
 * only when its request ends. mBaseData is the same list object the adapter reads, and the adapter
 * picks each row's layout from the element's runtime class; ad objects in mBaseData are destroyed
 * in onDestroy.
 */
package com.pridero.ae.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pridero.ae.R;
import com.pridero.ae.ad.config.TTAdManagerHolder;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.entity.CompostionList;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener: refresh only closes the header, while load more
 * builds and publishes the next page.
 */
public class DemoActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tied to the main looper, so the delayed ad requests run on the UI thread where the list and
     * adapter can be touched; onDestroy removes pending posts and nulls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String TAG = DemoActivity.class.getSimpleName();
    // 每次加载的数据条目数
    private static final int LIST_ITEM_COUNT = 50;
    // 第一个广告的位置
    public static int FIRST_AD_POSITION = 1;
    // 广告间隔为4条目, 则广告位置可以为1,5,9...
    public static int ITEMS_PER_AD = 4;
    /**
     * Created in onCreate after the first ad request is already posted; the posted request cannot
     * run until onCreate returns on the same thread, so this field and the ad size are set by
     * then.
     */
    private TTAdNative mTTAdNative;
    private MyAdapter myAdapter;
    /**
     * Size handed to setExpressViewAcceptedSize in loadJRTTListAd; both values are filled in
     * onCreate.
     */
    private int mJrttAdWidth;
    private int mJrttAdHeight;
    /**
     * The list the adapter displays; the adapter holds this very reference, so rows are only
     * appended here with addAll and then announced with notifyDataSetChanged.
     */
    private ArrayList<Object> mBaseData = new ArrayList<>();
    /**
     * Staging list for the page being built: fifty data beans plus any ads inserted at positions
     * 1, 5, 9 and so on; cleared at the start of each load more.
     */
    private ArrayList<Object> mCacheList = new ArrayList<>();
    private ArrayList<Object> mJrttAdList = new ArrayList<>();
    private ArrayList<Object> mTencentAdList = new ArrayList<>();
    // 已加载的页数
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
        // INVISIBLE hides the empty-data hint but keeps its layout space.
        llDataHint.setVisibility(View.INVISIBLE);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Seeds page zero and schedules its ad request before the adapter exists; this is fine
        // because the request only runs after onCreate has finished and set up the adapter.
        initBaseData();
        initListView();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        ttAdManager.requestPermissionIfNecessary(this);

        //此处为屏幕宽度
        mJrttAdWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
        //高度设置为0,则高度会自适应
        mJrttAdHeight = 0;
    }

    /**
     * Builds page zero, items named 0 to 49, into the cache; nothing is shown until an ad callback
     * moves the cache into mBaseData.
     */
    private void initBaseData() {
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean dataBean = new CompostionList.DataBean.ListBean();
            dataBean.setName("基础数据 " + i);
            mCacheList.add(dataBean);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListInfoAd();
            }
        }, 500);
    }

    private void initListView() {
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 使用我们自定义的广告数据填充适配器
        myAdapter = new MyAdapter(this, mBaseData);
        recycler.setAdapter(myAdapter);
    }

    /**
     * Picks the ad source with a fixed selector: 1 calls loadTencentListAd, while 2 and 3 both
     * call loadJRTTListAd; operation is set to 2 here.
     */
    private void loadListInfoAd() {
        int operation = 2;

        switch (operation) {
            case 1:
                loadTencentListAd();
                break;
            case 2:
                loadJRTTListAd();
                break;
            case 3:
                loadJRTTListAd();
                break;
            default:
                break;
        }
    }

    /**
     * Requests full-width, auto-height express ads and merges them into the current page; each
     * callback that reaches the list work ends the load-more footer and publishes mCacheList.
     */
    private void loadTencentListAd() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD mADManager = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.i(TAG, "onADLoaded: " + adList.size());
                        // Skips all list work once the activity is finishing, since its views are
                        // being torn down.
                        if (isFinishing()) {
                            return;
                        }
                        // With no ads the page is still published as plain data and the footer is
                        // released.
                        if (adList == null || adList.isEmpty()) {
                            Logger.outPut(TAG, "onNativeExpressAdLoad ad list is empty");
                            refreshLayout.finishLoadMore(true);
                            mBaseData.addAll(mCacheList);
                            myAdapter.notifyDataSetChanged();
                            return;
                        }

                        // Ads go in at ascending positions, and each insert shifts only later
                        // elements, so earlier ads keep their indexes. With 5 ads and 50 beans
                        // they land at 1, 5, 9, 13 and 17 of a 55-entry page.
                        for (int i = 0; i < adList.size(); i++) {
                            int position = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                            Logger.outPut(TAG, "position = " + position);
                            NativeExpressADView mAdView = adList.get(i);
                            // 将load回来的广告添加到缓存队列
                            mCacheList.add(position, mAdView);
                        }
                        // Appends the finished page after earlier pages, so each page's rows in
                        // mBaseData start where the previous page ended.
                        refreshLayout.finishLoadMore(true);
                        mBaseData.addAll(mCacheList);

                        Logger.outPut(TAG, "mBaseData " + mBaseData.size());
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        Log.i(TAG, "onRenderFail: " + adView.toString());
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        Log.i(TAG, "onRenderSuccess: " + adView.toString());
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                        Log.i(TAG, "onADExposure: " + adView.toString());
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        Log.i(TAG, "onADClicked: " + adView.toString());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        Log.i(TAG, "onADClosed: " + adView.toString());
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        Log.i(TAG, "onADLeftApplication: " + adView.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.i(TAG, "onADOpenOverlay: " + nativeExpressADView.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                        Log.i(TAG, "onADCloseOverlay");
                    }


                    // Same fallback as an empty list: the page is shown without ads.
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(
                                TAG,
                                String.format("onNoAD, error code: %d, error msg: %s",
                                        adError.getErrorCode(),
                                        adError.getErrorMsg()));
                        if (isFinishing()) {
                            return;
                        }

                        refreshLayout.finishLoadMore(true);
                        mBaseData.addAll(mCacheList);
                        myAdapter.notifyDataSetChanged();

                    }


                });
        // Sets the video auto-play policy and mutes auto-played video.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Asks for 5 ads; the results arrive in the listener above.
        mADManager.loadAD(5);
    }

    /**
     * Requests 3 express feed ads at the size set in onCreate and merges them into the current
     * page the same way loadTencentListAd does.
     */
    private void loadJRTTListAd() {
        //创建feed广告请求类型参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(mJrttAdWidth, mJrttAdHeight)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError code = " + code + "message = " + message);
                if (isFinishing()) {
                    return;
                }
                refreshLayout.finishLoadMore(true);
                mBaseData.addAll(mCacheList);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG, "onNativeExpressAdLoad list = " + ads.size());
                if (isFinishing()) {
                    return;
                }
                if (ads == null || ads.isEmpty()) {
                    Logger.outPut(TAG, "onNativeExpressAdLoad ad list is empty");
                    refreshLayout.finishLoadMore(true);
                    mBaseData.addAll(mCacheList);
                    myAdapter.notifyDataSetChanged();
                    return;
                }
                // Example: with 3 ads and 50 beans the ads end up at indexes 1, 5 and 9 of a
                // 53-entry page, because the inserts run in ascending order.
                for (int i = 0; i < ads.size(); i++) {
                    int position = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                    Logger.outPut(TAG, "position = " + position);
                    TTNativeExpressAd mAdView = ads.get(i);
                    // 将load回来的广告添加到缓存队列
                    mCacheList.add(position, mAdView);
                }
                refreshLayout.finishLoadMore(true);
                mBaseData.addAll(mCacheList);
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes pending delayed ad requests so none fires after destruction, then calls destroy on
     * each ad object found in mBaseData, whichever SDK it came from.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        for (Object item : mBaseData) {
            if (item instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) item).destroy();
            } else if (item instanceof NativeExpressADView) {
                ((NativeExpressADView) item).destroy();
            }
        }
    }

    /**
     * Refresh reloads nothing; it only closes the header at once.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        initNextData();
    }

    /**
     * Builds the next page. With mPage = 1 the names run from 50 to 99, then mPage becomes 2 so
     * the following page starts at 100. The ad request is delayed 500 ms, and its callback appends
     * the page.
     */
    private void initNextData() {
        // addAll already copied the previous page's references into mBaseData, so clearing the
        // cache does not remove rows that are on screen.
        mCacheList.clear();
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean dataBean = new CompostionList.DataBean.ListBean();
            dataBean.setName("基础数据 " + (i + LIST_ITEM_COUNT * mPage));
            mCacheList.add(dataBean);
        }
        mPage++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadListInfoAd();
            }
        }, 500);

    }

    /**
     * Displays a mixed list of data beans and two kinds of ad objects, choosing the row type from
     * each element's class.
     */
    class MyAdapter extends RecyclerView.Adapter {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        static final int TYPE_DATA = 0;
        static final int TYPE_AD_JRTT = 1;
        static final int TYPE_AD_TENCENT = 2;

        private ArrayList<Object> mData;
        private static final int FOOTER_VIEW_COUNT = 1;
        private Context context;

        public MyAdapter(Context context, ArrayList<Object> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not one of the two ad classes counts as data, and onBindViewHolder
            // then casts it to ListBean.
            Object object = mData.get(position);
            if (object instanceof TTNativeExpressAd) {
                Logger.outPut(TAG, "TYPE_AD_JRTT  " + position);
                return TYPE_AD_JRTT;
            } else if (object instanceof NativeExpressADView) {
                return TYPE_AD_TENCENT;
            } else {
                return TYPE_DATA;
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both ad types inflate the same container layout; only the holder class differs, and
            // that class decides the bind path.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_DATA:
                    holder = new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compostion, parent, false));
                    break;

                case TYPE_AD_JRTT:
                    holder = new AdJRTTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false));
                    break;
                case TYPE_AD_TENCENT:
                    holder = new AdTencentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false));
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // For TTNativeExpressAd the interaction listener is attached before render(), because
            // the rendered view only arrives in onRenderSuccess, where it is placed into the
            // container.
            if (holder instanceof AdJRTTViewHolder) {
                AdJRTTViewHolder viewHolder = (AdJRTTViewHolder) holder;
                TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) mData.get(position);
                bindData(viewHolder, ttNativeExpressAd);
                ttNativeExpressAd.render();
            }
            if (holder instanceof NormalViewHolder) {
                NormalViewHolder viewHolder = (NormalViewHolder) holder;
                CompostionList.DataBean.ListBean dataBean = (CompostionList.DataBean.ListBean) mData.get(position);
                viewHolder.mTvName.setText(dataBean.getName());
            }

            if (holder instanceof AdTencentViewHolder) {
                AdTencentViewHolder tencentViewHolder = (AdTencentViewHolder) holder;
                NativeExpressADView nativeExpressADView = (NativeExpressADView) mData.get(position);
                // A recycled holder may still hold another ad view, and an Android view can have
                // only one parent. Both are detached first because addView throws
                // IllegalStateException for a child that already has a parent.
                tencentViewHolder.mAdLayout.removeAllViews();
                if (nativeExpressADView.getParent() != null) {
                    ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                }
                tencentViewHolder.mAdLayout.addView(nativeExpressADView);
                // 需要调用该方法才会开始广告的演示和计费
                nativeExpressADView.render();
            }
        }

        /**
         * The interaction listener captures this holder, so when rendering succeeds the ad view
         * goes into this holder's container.
         */
        private void bindData(AdJRTTViewHolder viewHolder, TTNativeExpressAd ttNativeExpressAd) {
            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.e(TAG, " pangolin onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.e(TAG, " pangolin onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.e(TAG, " pangolin onRenderSuccess");
                    //返回view的宽高 单位 dp
                    viewHolder.mAdLayout.removeAllViews();
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    viewHolder.mAdLayout.addView(view);
                    viewHolder.mAdLayout.setVisibility(View.VISIBLE);
                }
            });
            // Download callbacks are registered only for ads whose interaction type is download;
            // other ads stop here with just the interaction listener.
            if (ttNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                return;
            }
            // Every download callback is empty, so download progress is not shown.
            ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Holder for TTNativeExpressAd rows; mAdLayout is the container that rendered ad views are
         * added to.
         */
        private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mAdLayout;

            public AdJRTTViewHolder(View itemView) {
                super(itemView);
                mAdLayout = itemView.findViewById(R.id.express_ad_container);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvName;

            public NormalViewHolder(View itemView) {
                super(itemView);
                mTvName = itemView.findViewById(R.id.tv_name);
            }
        }

        /**
         * Holder for NativeExpressADView rows, with the same container id as the other ad holder.
         */
        private class AdTencentViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mAdLayout;

            public AdTencentViewHolder(View itemView) {
                super(itemView);
                mAdLayout = itemView.findViewById(R.id.express_ad_container);
            }
        }
    }
}
