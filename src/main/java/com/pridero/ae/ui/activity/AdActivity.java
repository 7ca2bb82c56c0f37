/*
 * Shows a RecyclerView of 50 placeholder text items and splices up to 10 native express ads into
 * it. onCreate binds views and calls initDate, which fills the list, attaches a CustomAdapter that
 * shares mAdViewPositionMap, and only then requests ads, because the load callback writes into
 * that adapter. onADLoaded computes each ad's slot, records it in the map and inserts it.
 * onADClosed looks the slot up in the same map to remove the ad, and onDestroy destroys every
 * loaded ad view.
 */
package com.pridero.ae.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridero.ae.R;
import com.pridero.ae.ui.adapter.CustomAdapter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdActivity extends AppCompatActivity {

    private static final String TAG = AdActivity.class.getSimpleName();

    /**
     * Number of ads asked for in one loadAD call; with the spacing below, all ten slots fall
     * inside the 50 items.
     */
    public static final int AD_COUNT = 10; // 请求广告条数

    // 1. 设置第一条广告在列表中的位置
    public static int FIRST_AD_POSITION = 1;

    // 2. 设置广告的间距，这里设置每间隔4个item为一条广告
    public static int ITEMS_PER_AD = 4;

    /**
     * Count of placeholder items created; an ad slot at or past the list size is skipped in
     * onADLoaded.
     */
    public static final int MAX_ITEMS = 50;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    // 3. 列表数据
    private List<NormalItem> mNormalDataList = new ArrayList<>();
    /**
     * Holds the views from the latest onADLoaded; it is null until then, which onDestroy checks
     * before destroying them.
     */
    private List<NativeExpressADView> mAdViewList;
    private CustomAdapter mAdapter;

    // 4. 这里使用一个HashMap将广告和位置联系在一起，广告关闭时据此从列表中移除
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        initDate();
    }


    private void initDate() {
        for (int i = 0; i < MAX_ITEMS; i++) {
            mNormalDataList.add(new NormalItem("第一条" + i + " 数据"));
        }

        // 5. 实例化数据，并初始化Adapter
        mAdapter = new CustomAdapter(mNormalDataList, mAdViewPositionMap);

        recyclerView.setAdapter(mAdapter);
        // 6. 加载广告
        initNativeExpressAD();
    }

    /**
     * 拉取广告
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_APP_ID",
                "YOUR_POS_ID", new
                NativeExpressAD.NativeExpressADListener() {

                    // 广告加载成功的回调，用来接收广告
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {

                        mAdViewList = list;
                        for (int i = 0; i < mAdViewList.size(); i++) {
                            // Slot for ad i is 1 + 4 * i: ad 0 goes to index 1, ad 1 to 5, and ad
                            // 9 to 37.
                            int position = FIRST_AD_POSITION
                                + ITEMS_PER_AD * i;

                            // An ad whose slot would fall at or beyond the item count is left
                            // unplaced but stays in mAdViewList, so onDestroy still destroys it.
                            if (position < mNormalDataList.size()) {
                                NativeExpressADView adView = mAdViewList.get(i);
                                adView.getBoundData().getAdPatternType();
                                mAdViewPositionMap.put(adView, position); // 把每个广告和位置信息放入Map以方便查询
                                mAdapter.addADViewToPosition(position, mAdViewList.get(i));
                                Log.d(TAG, i + ": eCPM = " + adView.getBoundData().getECPM() +
                                        " , eCPMLevel = " + adView.getBoundData().getECPMLevel() +
                                        " , videoDuration = " + adView.getBoundData().getVideoDuration()  );
                            }
                        }
                        // A single full refresh after all inserts, instead of one notification per
                        // ad.
                        mAdapter.notifyDataSetChanged(); // 刷新数据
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

                    // 广告关闭后的回调
                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        Log.i(TAG, "onADClosed: " + adView.toString());
                        if (mAdapter != null) {
                            // Only ads placed by onADLoaded have an entry; for any other ad the
                            // map returns null, and unboxing that into int would throw.
                            int removedPosition = mAdViewPositionMap.get(adView); // 获取广告的位置
                            mAdapter.removeADView(removedPosition, adView); // 调用Adapter的方法删除广告
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                        Log.i(TAG, "onADLeftApplication: " + adView.toString());
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                        Log.i(TAG, "onADOpenOverlay: " + adView.toString());
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                        Log.i(TAG, "onADCloseOverlay");
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
                    }

                });
        // The auto-play policy is passed as the raw value 1, and video ads start muted.
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true) .build(); // 自动播放时默认静音
        nativeExpressAD.setVideoOption(videoOption);
        // The result arrives later through onADLoaded, or through onNoAD when nothing is served.
        nativeExpressAD.loadAD(AD_COUNT); // 加载广告
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed before any ads have loaded.
        if (mAdViewList != null) {
            for (NativeExpressADView adView : mAdViewList) {
                adView.destroy();
            }
        }
    }

    /**
     * 可以根据自己的实际需求设置数据bean的实现方式
     */
    public class NormalItem {
        /**
         * Title text of a placeholder row; initDate builds it with the item's index in it.
         */
        private String title;

        public NormalItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
