/*
 * Feeds a RecyclerView whose list mixes composition entries with AdType markers, giving each
 * position one of three row types. getItemViewType turns an AdType with getType() == 1 into a JRTT
 * ad row, any other AdType into a Tencent ad row, and everything else into a data row.
 * onCreateViewHolder builds a matching holder, and onBindViewHolder either fills a data row from
 * its ListBean or starts an ad request for an ad row. Ad requests are asynchronous: their
 * callbacks later put the rendered ad view into the holder's container, so the holder captured by
 * a callback may have been rebound by then. The TTAdNative instance and the dp width are built
 * once in the constructor and shared by every JRTT request.
 */
package com.pridero.ae.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pridero.ae.ui.util.Util;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class CompostionListAdapter extends RecyclerView.Adapter {
    /**
     * Log tag used by every SDK callback below.
     */
    private String TAG = CompostionListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Keeps the caller's list reference rather than a copy; every entry that is not an AdType is
     * cast to ListBean on bind, so any other class there throws ClassCastException.
     */
    private ArrayList<Object> mData;
    /**
     * Created once from the shared TTAdManager in the constructor and reused for every JRTT load.
     */
    private final TTAdNative mTTAdNative;

    //广告宽度为屏幕宽度（dp），高度为0表示自适应
    private final int mJrttAdWidth;
    private final int mJrttAdHeight;

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so the two
     * methods must change together.
     */
    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1;
    static final int TYPE_AD_TENCENT = 2;

    /**
     * The context is used for layout inflation and for both ad SDKs; a null data list is allowed
     * and shows zero rows.
     */
    public CompostionListAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.mData = data;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(this.context);
        ttAdManager.requestPermissionIfNecessary(this.context);
        // Converts the screen width from pixels to dp because the accepted-size call takes dp; if
        // px2dip divides by a density of 3, a 1080-pixel screen gives 360.
        mJrttAdWidth = Tool.px2dip(context, Tool.getScreenWidth(context));
        mJrttAdHeight = 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mData.get(position);
        if (object instanceof AdType) {
            AdType adType = (AdType) object;
            if (adType.getType() == 1) {
                return TYPE_AD_JRTT;
            }
            return TYPE_AD_TENCENT;
        }
        return TYPE_DATA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both ad types inflate the same container layout and differ only in the holder class,
        // which decides which SDK fills it.
        switch (viewType) {
            case TYPE_DATA: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_compostion, parent, false);
                return new NormalViewHolder(view);
            }
            case TYPE_AD_JRTT: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false);
                return new AdJRTTViewHolder(view);
            }
            case TYPE_AD_TENCENT: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false);
                return new AdTencentViewHolder(view);
            }

        }
        // Reached only for a view type outside the three constants, which getItemViewType never
        // returns.
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdJRTTViewHolder) {
            AdJRTTViewHolder adViewHolder = (AdJRTTViewHolder) holder;
            // JRTT loading runs only while Constants.AD_JRTT_OFF is true; otherwise the row keeps
            // its freshly inflated, empty container.
            if (Constants.AD_JRTT_OFF) {
                loadJRTTListAd(adViewHolder);
            }
        }
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            CompostionList.DataBean.ListBean listBean = (CompostionList.DataBean.ListBean) mData.get(position);
            viewHolder.tvName.setText(listBean.getName());
            viewHolder.tvAuthor.setText(listBean.getWriter());
            // Grade, word count and category are stored as ids and turned into display text by the
            // Util lookups.
            viewHolder.tvGradle.setText(Util.getGradle(listBean.getGradeId()));
            viewHolder.tvWords.setText(Util.getWords(listBean.getWordId()));
            viewHolder.tvCategory.setText(Util.getType(listBean.getTypeId()));
            // The look and collection counts come from Util.getNum(1000, 9999) on every bind, not
            // from the bean.
            viewHolder.tvLook.setText(Util.getNum(1000, 9999) + "");
            // Resetting the icon on each bind stops a recycled row from showing the icon of the
            // item it held before.
            viewHolder.ivCollection.setImageResource(R.drawable.icon_no_check);
            viewHolder.tvCollection.setText(Util.getNum(1000, 9999) + "");
            // A new listener replaces the old one on each bind and captures this row's bean; the
            // outer listener field is read at click time, so setting it after binding still works.
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(listBean);
                    }
                }
            });
        }
        if (holder instanceof AdTencentViewHolder) {
            AdTencentViewHolder adViewHolder = (AdTencentViewHolder) holder;
            loadTencentListAd(adViewHolder);
        }
    }

    /**
     * Requests one full-width, auto-height Tencent express ad and, once it loads, swaps the first
     * returned view into this holder's container.
     */
    private void loadTencentListAd(AdTencentViewHolder adViewHolder) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_PLACEMENT_ID",
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        Log.e(TAG, "tencent onADLoaded = " + adList.size());
                        // A null or empty result leaves the container exactly as it was.
                        if (adList == null || adList.size() <= 0) {
                            return;
                        }
                        adViewHolder.mAdLayout.setVisibility(View.VISIBLE);
                        NativeExpressADView adView = adList.get(0);
                        // 展示广告
                        if (adViewHolder.mAdLayout.getChildCount() > 0) {
                            ((NativeExpressADView) adViewHolder.mAdLayout.getChildAt(0)).destroy();
                        }
                        // The earlier child was destroyed above, and clearing before adding leaves
                        // at most one ad view in the container, which the cast above relies on.
                        adViewHolder.mAdLayout.removeAllViews();
                        adView.render();
                        adViewHolder.mAdLayout.addView(adView);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADCloseOverlay");
                    }
                });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests a single ad, matching the callback's use of adList.get(0) only.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public int getItemCount() {
        // A null data list yields zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAuthor, tvGradle, tvWords, tvCategory, tvCollection, tvLook;
        View view;
        LinearLayout ll;
        ImageView ivCollection;
        ViewGroup container;

        /**
         * Looks up each child once when the holder is created, so binding never searches the view
         * tree.
         */
        public NormalViewHolder(View view) {
            super(view);
            this.view = view;
            tvName = this.view.findViewById(R.id.tv_name);
            ll = this.view.findViewById(R.id.ll);
            tvLook = this.view.findViewById(R.id.tv_look);
            ivCollection = this.view.findViewById(R.id.iv_collection);
            tvCollection = this.view.findViewById(R.id.tv_collection);
            tvAuthor = this.view.findViewById(R.id.tv_author);
            tvGradle = this.view.findViewById(R.id.tv_gradle);
            tvWords = this.view.findViewById(R.id.tv_words);
            tvCategory = this.view.findViewById(R.id.tv_category);

        }
    }

    private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mAdLayout;
        /**
         * Remembers the last JRTT ad loaded for this holder, so the next load can destroy it
         * before taking its place.
         */
        private TTNativeExpressAd mAd;

        public AdJRTTViewHolder(@NonNull View itemView) {
            super(itemView);
            mAdLayout = itemView.findViewById(R.id.express_ad_container);
        }
    }

    private class AdTencentViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mAdLayout;

        public AdTencentViewHolder(@NonNull View itemView) {
            super(itemView);
            mAdLayout = itemView.findViewById(R.id.express_ad_container);
        }
    }


    /**
     * 加载列表广告
     */
    private void loadJRTTListAd(AdJRTTViewHolder adViewHolder) {
        // One ad under Constants.JRTT_INFO_FLOW_ID, sized by the constructor's dp width and a
        // height of 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //setExpressViewAcceptedSize，单位为dp，即像素除以dpi，单位为dp
                .setExpressViewAcceptedSize(mJrttAdWidth, mJrttAdHeight)
                .build();
        //加载列表广告，一次拉一个
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError code = " + code + "message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG, "onNativeExpressAdLoad list = " + ads.size());
                if (ads == null || ads.isEmpty()) {
                    Logger.outPut(TAG, "onNativeExpressAdLoad ad list is empty");
                    return;
                }
                // Only the first ad is used, which matches the count of 1 in the request.
                TTNativeExpressAd adData = ads.get(0);
                // Destroys the ad this holder showed before, so a rebound row swaps its ad object
                // instead of holding two.
                if (adViewHolder.mAd != null) {
                    adViewHolder.mAd.destroy();
                }
                adViewHolder.mAd = adData;
                // The view is attached only in onRenderSuccess, so the row shows nothing new until
                // render() below succeeds; a render failure is only logged and leaves the
                // container untouched.
                adData.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        // Clearing first means a rebound row shows only the newest ad.
                        adViewHolder.mAdLayout.removeAllViews();
                        adViewHolder.mAdLayout.addView(view);
                        adViewHolder.mAdLayout.setVisibility(View.VISIBLE);
                    }
                });
                //如果是下载类型的广告，可以注册下载监听器,根据实际情况选择是否注册监听器
                if (adData.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    adData.setDownloadListener(new TTAppDownloadListener() {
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
                // Rendering starts after the listeners are set, and its outcome arrives through
                // onRenderSuccess or onRenderFail above.
                adData.render();//调用render开始渲染广告
            }
        });

    }


    /**
     * Passing null makes taps on data rows do nothing, because the click handler checks for null.
     */
    public void setListener(CompostionAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    private CompostionAdapter.OnClickListener listener;

    public interface OnClickListener {
        void onClick(CompostionList.DataBean.ListBean data);
    }
}
