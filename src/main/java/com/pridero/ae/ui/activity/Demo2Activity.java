/*
 * Shows a vertical list of generated text rows with ad rows mixed in, and appends another page of
 * rows each time the load-more gesture fires. onCreate binds the views, creates the ad loader,
 * builds the first page in mCacheList and copies it into mBaseData. MyAdapter holds mBaseData by
 * reference, so later pages need only addAll plus notifyDataSetChanged. Ad rows are AdType markers
 * whose type picks the view type; binding such a row starts a fresh ad request, and the request's
 * callback fills that row's container. mCacheList is reused as per-page scratch space, and mPage
 * carries the row numbering across pages.
 */
package com.pridero.ae.ui.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.pridero.ae.ad.entity.AdType;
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
 * Acts as its own refresh and load-more listener; both are registered on refreshLayout in
 * onCreate.
 */
public class Demo2Activity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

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
     * Rows generated per page before ads are inserted, and also the numbering stride across pages:
     * the page loaded while mPage is p starts at LIST_ITEM_COUNT * p.
     */
    private int LIST_ITEM_COUNT = 50;
    //广告数据的起始位置
    public static int FIRST_AD_POSITION = 1;

    /**
     * Spacing of the insertion indices: ads go to FIRST_AD_POSITION + ITEMS_PER_AD * i, giving 1,
     * 6 and 11 with the current values. Each insert shifts the later rows, so four data rows end
     * up between consecutive ads.
     */
    public static int ITEMS_PER_AD = 5;

    private MyAdapter myAdapter ;

    private TTAdNative mTTAdNative;

    //模板广告宽度，单位为dp
    private int mJrttAdWidth;

    //模板广告高度，单位为dp
    private int mJrttAdHeight;

    /**
     * Backing list shared with MyAdapter by reference; it only grows, with each page appended to
     * its end.
     */
    private ArrayList<Object> mBaseData = new ArrayList<>();
    /**
     * Scratch list for building one page. It is cleared at the start of each next-page load, which
     * leaves mBaseData intact because addAll copied the references.
     */
    private ArrayList<Object> mCacheList = new ArrayList<>() ;

    /**
     * Type for the next ad in the alternating case. It flips between 1 and 2 after every insertion
     * and, being a field, keeps its value across calls.
     */
    private int adFlg = 1;

    //已加载的页数
    private int mPage = 1;

    private String TAG  = Demo2Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo2);
        // Must run after setContentView so the @BindView fields can be found; every later use of
        // recycler or refreshLayout depends on it.
        ButterKnife.bind(this);

        //创建TTAdNative对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Created before initListView, because bound JRTT ad rows request their ads through this
        // loader.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        //申请部分权限
        ttAdManager.requestPermissionIfNecessary(this);

        // Ad width is the full screen width converted from pixels to dp, since the ad slot takes
        // its size in dp.
        mJrttAdWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
        mJrttAdHeight = 0;

        // INVISIBLE rather than GONE, so the hint keeps its layout space while hidden.
        llDataHint.setVisibility(View.INVISIBLE);

        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);

        // Both listeners are this activity: refresh just ends the animation, and load-more appends
        // a page with Tencent ads.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // mBaseData is filled before the adapter is created, so the first layout pass already sees
        // the first page without a notify call.
        initBaseData();

        initListView();

    }

    /**
     * 基本数据和广告数据混合排布
     */
    private void initBaseData() {

        // Builds 50 plain rows named with their index, 0 to 49 for the first page.
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean temp = new CompostionList.DataBean.ListBean();
            temp.setName("基础数据 "+i);
            mCacheList.add(temp);
        }

        int position = 0;

        // The selector is the literal 2, so the Tencent insertion case is the one that runs.
        switch (2){
            case 1:

                //情况1：插入今日头条广告
                AdType typeJrtt = new AdType();
                // Type 1 marks rows that MyAdapter renders through the JRTT loader.
                typeJrtt.setType(1);

                // size is captured before any insertion, so the loop runs 50 times even though the
                // list grows; only i = 0, 1 and 2 insert, at 1, 6 and 11.
                for (int i = 0, size = mCacheList.size(); i < size; i++) {
                    //防止越界控制循环范围常量
                    if (i < 3) {
                        position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < size) {
                            Logger.outPut("debug", "position = " + position);
                            mCacheList.add(position, typeJrtt);
                        }
                    }
                }

                mBaseData.addAll(mCacheList);

                break;
            case 2:

                //情况2：插入腾讯广告

                AdType typeTencent = new AdType();
                typeTencent.setType(2);

                for (int i = 0, size = mCacheList.size(); i < size; i++) {
                    //防止越界控制循环范围常量
                    if (i < 3) {
                        // Trace with 50 rows: i = 0 gives 1, i = 1 gives 6 and i = 2 gives 11, all
                        // under size. Three ads go in and the page ends with 53 entries: row 0,
                        // ad, rows 1 to 4, ad, rows 5 to 8, ad, then rows 9 onward.
                        position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < size) {
                            Logger.outPut("debug", "position = " + position);
                            // The same AdType instance is inserted each time; getItemViewType only
                            // reads its type, so one shared instance marks all three rows.
                            mCacheList.add(position, typeTencent);
                        }
                    }
                }

                // Appends the mixed page; mBaseData was empty, so it now holds exactly this page.
                mBaseData.addAll(mCacheList);

                break;
            case 3:

                //情况3：两种广告交替插入
                for (int i = 0, size = mCacheList.size(); i < size; i++) {
                    //防止越界控制循环范围常量
                    if (i < 6) {
                        // Allows up to six ads, at 1, 6, 11, 16, 21 and 26, all below 50.
                        position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < size) {
                            Logger.outPut("debug", "position = " + position);

                            // A new AdType is made for each insertion here because the alternating
                            // types must differ between rows. Starting from adFlg = 1, the ads are
                            // type 1, then 2, then 1, and so on.
                            AdType type = new AdType();
                            type.setType(adFlg);

                            if(adFlg == 1){
                                adFlg = 2;
                            }else {
                                adFlg = 1;
                            }

                            mCacheList.add(position, type);
                        }
                    }
                }

                mBaseData.addAll(mCacheList);

                break;
            default:
                break;

        }

    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Vertical and not reversed, so rows appear top to bottom in mBaseData order.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter keeps this same list object, which is why the load-more methods can append
        // to mBaseData and then notify.
        myAdapter = new MyAdapter(this, mBaseData);
        recycler.setAdapter(myAdapter);
    }

    /**
     * Maps each entry of the shared list to one of three row kinds: a ListBean becomes a text row,
     * an AdType of type 1 becomes a JRTT ad row, and any other AdType becomes a Tencent ad row.
     */
    class MyAdapter extends RecyclerView.Adapter{

        //精选列表的数据
        static final int TYPE_DATA = 0 ;
        //今日头条的广告数据
        static final int TYPE_AD_JRTT = 1 ;
        //腾讯的广告数据
        static final int TYPE_AD_TENCENT = 2 ;
        //Footer item个数
        private static final int FOOTER_VIEW_COUNT = 1;

        /**
         * Same list object as mBaseData, not a copy.
         */
        private ArrayList<Object> mData;
        private Context context ;

        public MyAdapter(Context context,ArrayList<Object> mData) {
            this.context = context;
            this.mData = mData;
        }


        @Override
        public int getItemViewType(int position) {
            Object o = mData.get(position);

            if(o instanceof AdType){
                // Only type 1 is JRTT; any other AdType value, not just 2, falls to the Tencent
                // view type.
                if(((AdType) o).getType() == 1 ){
                    return TYPE_AD_JRTT ;
                }else {
                    return TYPE_AD_TENCENT ;
                }
            }else {
                // Anything that is not an AdType is treated as a data row, and onBindViewHolder
                // then casts it to ListBean.
                return TYPE_DATA ;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both ad kinds inflate the same container layout, and the holder class alone tells
            // onBindViewHolder which loader to use. The null default is never reached, because
            // getItemViewType yields only 0, 1 or 2.
            switch (viewType) {

                case TYPE_DATA:
                    return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compostion, parent, false));
                case TYPE_AD_JRTT:
                    return new AdJRTTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false));
                case TYPE_AD_TENCENT:
                    return new AdTencentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false));
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Ad rows start a new ad request on every bind, so a recycled or re-scrolled ad row
            // requests again and replaces its container contents when the ad arrives.
            if (holder instanceof AdJRTTViewHolder) {

                AdJRTTViewHolder adJRTTViewHolder = (AdJRTTViewHolder) holder ;

                loadJRTTListAd(adJRTTViewHolder);

            }

            if(holder instanceof NormalViewHolder){

                NormalViewHolder normalViewHolder = (NormalViewHolder) holder ;

                // The cast holds because NormalViewHolder is created only for TYPE_DATA, which
                // getItemViewType returns for entries that are not AdType.
                CompostionList.DataBean.ListBean temp = (CompostionList.DataBean.ListBean) mData.get(position);
                normalViewHolder.mTvName.setText(temp.getName());

            }

            if(holder instanceof AdTencentViewHolder){

                loadTencentListAd((AdTencentViewHolder)holder);

            }
        }

        /**
         * Requests one full-width, auto-height Tencent express ad and swaps it into the holder's
         * container once it loads. The callback runs later, so the listener captures the holder
         * passed in here.
         */
        private void loadTencentListAd(AdTencentViewHolder adViewHolder){
            NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_APP_ID", "YOUR_POS_ID", new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.e(TAG,"tencent NoAD : code "+ adError.getErrorCode()+" message = "+adError.getErrorMsg());
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    Log.e(TAG,"tencent onADLoaded = "+list.size());

                    if(null == list || list.size() <= 0){
                        return;
                    }

                    // The container is made visible before the view is added, and only the first
                    // returned ad is used, since loadAD asked for one.
                    adViewHolder.mAdLayout.setVisibility(View.VISIBLE);

                    NativeExpressADView nativeExpressADView = list.get(0);

                    // Destroys the previously shown ad view before removing it, so a rebind
                    // destroys the old ad view rather than just detaching it. The cast holds
                    // because only this listener adds views to a Tencent holder's container.
                    if (adViewHolder.mAdLayout.getChildCount() > 0) {
                        ((NativeExpressADView) adViewHolder.mAdLayout.getChildAt(0)).destroy();
                    }
                    adViewHolder.mAdLayout.removeAllViews();

                    // render runs before the view is attached; its outcome reaches onRenderSuccess
                    // or onRenderFail, and both only log.
                    nativeExpressADView.render();

                    adViewHolder.mAdLayout.addView(nativeExpressADView);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onRenderFail");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onRenderSuccess");
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onADExposure");
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onADClicked");
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onADClosed");
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onADLeftApplication");

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onADOpenOverlay");
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                    Log.e(TAG,"tencent onADCloseOverlay");
                }
            });
            //视频自动播放策略 1，静音播放
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).build());

            // Asks for a single ad, which matches the use of list.get(0) in onADLoaded.
            nativeExpressAD.loadAD(1);
        }

        /**
         * 正文布局的ViewHolder
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder{

            private TextView mTvName ;

            public NormalViewHolder(View view) {
                super(view);

                mTvName = view.findViewById(R.id.tv_name);
            }
        }

        /**
         * 今日头条广告布局的ViewHolder
         */
        private class AdJRTTViewHolder extends RecyclerView.ViewHolder{

            private FrameLayout mAdLayout ;

            public AdJRTTViewHolder(View view) {
                super(view);

                // Both ad holders look up the same container id, matching the shared
                // item_express_ad layout.
                mAdLayout = view.findViewById(R.id.express_ad_container);
            }
        }

        /**
         * A separate class from AdJRTTViewHolder even though the two are identical, because
         * onBindViewHolder chooses the ad loader by holder class.
         */
        private class AdTencentViewHolder extends RecyclerView.ViewHolder {

            private FrameLayout mAdLayout;

            public AdTencentViewHolder(View view) {
                super(view);

                mAdLayout = view.findViewById(R.id.express_ad_container);
            }
        }

        @Override
        public int getItemCount() {

            // Returns 0 for a null list; otherwise there is one row per entry, ads included, for
            // example 53 after the first page.
            if (mData == null) {
                return 0;
            }

            return mData.size() ;
        }


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        initNextDataTencent();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Refresh ends at once with success and leaves the list unchanged.
        refreshLayout.finishRefresh(true);
    }

    /**
     * 加载下一页数据（腾讯广告）
     */
    private void initNextDataTencent() {

        // Clearing the scratch list does not affect rows already in mBaseData, which holds its own
        // references.
        mCacheList.clear();

        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean temp = new CompostionList.DataBean.ListBean();
            // Continues the numbering: with mPage = 1 this page is rows 50 to 99, and mPage then
            // becomes 2, so the next page starts at 100.
            temp.setName("基础数据 "+(i+LIST_ITEM_COUNT*mPage));
            mCacheList.add(temp);
        }
        mPage++;

        int position = 0;

        //插入腾讯广告
        AdType typeTencent = new AdType();
        typeTencent.setType(2);

        // Same insertion as the first page, so within each page the ads sit at page-local indices
        // 1, 6 and 11. For the second page, after the first page's 53 entries, these are absolute
        // positions 54, 59 and 64.
        for (int i = 0, size = mCacheList.size(); i < size; i++) {
            //防止越界控制循环范围常量
            if (i < 3) {
                position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                if (position < size) {
                    Logger.outPut("debug", "position = " + position);
                    mCacheList.add(position, typeTencent);
                }
            }
        }

        // Appends after the existing entries. The full notifyDataSetChanged rebinds the visible
        // rows, including ad rows, which then request new ads.
        mBaseData.addAll(mCacheList);

        myAdapter.notifyDataSetChanged();

        // Ends the load-more animation only after the data is appended and the adapter is
        // notified.
        refreshLayout.finishLoadMore(true);
    }

    /**
     * 加载下一页数据（今日头条广告）
     */
    private void initNextDataJrtt() {

        // Builds the page the same way as initNextDataTencent and shares mPage with it, but marks
        // ads with type 1 so they load through loadJRTTListAd.
        mCacheList.clear();

        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean temp = new CompostionList.DataBean.ListBean();
            temp.setName("基础数据 "+(i+LIST_ITEM_COUNT*mPage));
            mCacheList.add(temp);
        }
        mPage++;

        int position = 0;

        //插入今日头条广告
        AdType typeJrtt = new AdType();
        typeJrtt.setType(1);

        for (int i = 0, size = mCacheList.size(); i < size; i++) {
            //防止越界控制循环范围常量
            if (i < 3) {
                position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                if (position < size) {
                    Logger.outPut("debug", "position = " + position);
                    mCacheList.add(position, typeJrtt);
                }
            }
        }

        mBaseData.addAll(mCacheList);

        myAdapter.notifyDataSetChanged();

        refreshLayout.finishLoadMore(true);
    }

    /**
     * Requests one JRTT express ad sized to the screen width and shows it in the holder's
     * container once rendering succeeds; an error or an empty result leaves the container
     * unchanged.
     */
    private void loadJRTTListAd(MyAdapter.AdJRTTViewHolder adViewHolder){
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(mJrttAdWidth, mJrttAdHeight) //期望模板广告view的size,单位dp
                .build();
        //请求模板信息流广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {

                Logger.outPut(TAG, "onError code = "+code +"message = "+message);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                Logger.outPut(TAG, "onNativeExpressAdLoad list = " + ads.size());

                if (ads == null || ads.isEmpty()) {
                    Logger.outPut(TAG, "onNativeExpressAdLoad ad list is empty");
                    return;
                }
                //设置广告的交互监听
                TTNativeExpressAd ttExpressAd = ads.get(0);
                // The listener is set before render() is called at the end of this callback, so
                // the render outcome reaches it.
                ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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

                        Log.e(TAG, " pangolin onRenderFail : code = "+code +" message = "+msg);

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        Log.e(TAG, " pangolin onRenderSuccess");

                        // The view is attached only here, after a successful render;
                        // removeAllViews runs first so a rebind shows one ad rather than stacking
                        // them.
                        adViewHolder.mAdLayout.removeAllViews();

                        adViewHolder.mAdLayout.addView(view);

                        adViewHolder.mAdLayout.setVisibility(View.VISIBLE);
                    }
                });

                //可选，下载类广告（交互类型 4）设置下载监听
                if(ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    // A download listener is attached only for download-type ads, and its
                    // callbacks are empty.
                    ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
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
                // Starts rendering after both listeners are attached; the outcome arrives in
                // onRenderSuccess or onRenderFail.
                ttExpressAd.render();
            }
        });
    }

}
