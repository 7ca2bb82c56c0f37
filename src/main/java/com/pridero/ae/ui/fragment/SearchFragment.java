/*
 * Shows a grid of topic labels, a camera button, an ad container and a floating GIF icon. Tapping
 * any label or the camera takes a photo and then opens SearchResultActivity with the photo's path.
 * Capture runs through a TakePhoto object created lazily in getTakePhoto, with this fragment as
 * its InvokeListener. invoke therefore reports the permission state, and a waiting InvokeParam is
 * stored until onRequestPermissionsResult continues it. onActivityResult passes the camera result
 * back to TakePhoto, which reports through takeSuccess, takeFail or takeCancel. processLogic shows
 * the ad, and onDestroy releases it through the helper.
 */
package com.pridero.ae.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridero.ae.R;
import com.pridero.ae.ad.activity.TuiaActivity;
import com.pridero.ae.ad.helper.InformationFlowHelper;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.ui.activity.SearchResultActivity;
import com.pridero.ae.ui.adapter.SortAdapter;
import com.pridero.ae.ui.base.BaseFragment;
import com.pridero.ae.ui.util.FileConstant;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

/**
 * 搜题，拍题
 */
public class SearchFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * 信息流广告容器
     */
    @BindView(R.id.fl_ad)
    FrameLayout mAdLayout;

    /**
     * Shown or hidden by Tool.isDatePass in initData; tapping it opens TuiaActivity.
     */
    @BindView(R.id.iv_xuanfu)
    GifImageView ivXuanfu;

    /**
     * 列表
     */
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * 分类标签
     */
    private String[] mSorts = new String[]{"定义域", "勾股定理", "三角函数", "立体几何", "祈使句",
            "感叹句", "定语从句", "文言文"};

    @Override
    protected int getContentId() {
        return R.layout.fragment_search;
    }

    /**
     * 初始化悬浮图标
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        boolean datePass = Tool.isDatePass();
        if (datePass){
            ivXuanfu.setVisibility(View.VISIBLE);
        }else {
            ivXuanfu.setVisibility(View.GONE);
        }
        ivXuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TuiaActivity.class));
            }
        });
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState 保存实例
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRV();
    }

    /**
     * 初始化列表
     */
    private void initRV() {
        // Four columns, so the eight labels fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecycleView.setLayoutManager(manager);
        SortAdapter adapter = new SortAdapter(getContext(), mSorts);
        mRecycleView.setAdapter(adapter);

        adapter.setOnLockListener(new SortAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                takePhoto();
            }
        });
    }

    /**
     * 逻辑流程处理
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        // The ad width is given in dp, converted from the screen width in pixels by Tool.px2dip,
        // and the height is passed as 0.
        int screenWidth = Tool.getScreenWidth(getContext());
        int width = Tool.px2dip(getContext(), screenWidth);
        InformationFlowHelper.create(getContext()).showInfoAd(mAdLayout, width, 0, getActivity());
    }

    /**
     * 开启事件
     */
    @OnClick(R.id.iv_camera)
    public void onViewClicked() {
        takePhoto();
    }

    /**
     * 开启拍照
     */
    private void takePhoto() {
        try {
            // Current milliseconds name the file, which gives each capture a new path of the form
            // composition/<millis>.jpg under the "data" cache directory.
            File file = new File(FileConstant.getCacheDir("data").getAbsolutePath(), "/composition/" + System.currentTimeMillis()
                    + ".jpg");
            // The folder is created before capture because the camera writes straight to this
            // path.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            // getTakePhoto must run before the next line, which reads the takePhoto field directly
            // and would meet null on the first capture otherwise.
            configCompress(getTakePhoto());
            takePhoto.onPickFromCapture(imageUri);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getContext(), "拍照失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InformationFlowHelper.create(getContext()).destroy();
    }

    /**
     * 获取TakePhoto对象
     *
     * @return TakePhoto对象
     */
    public TakePhoto getTakePhoto() {
        // Created once per fragment instance and reused for later captures and for
        // onActivityResult.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 设置图片压缩大小
     *
     * @param takePhoto TakePhoto对象
     */
    private void configCompress(TakePhoto takePhoto) {
        // Caps the compressed image at 400 * 1024 = 409600 bytes and 2000 pixels, and keeps the
        // uncompressed file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(400 * 1024)
                .setMaxPixel(2000)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used. An empty list does nothing, so no result screen opens.
        if (result.getImages().size() > 0) {
            String originalPath = result.getImages().get(0).getOriginalPath();
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            intent.putExtra("path", originalPath);
            startActivity(intent);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancels are only logged, and the user sees nothing.
        Log.e("debug", "takeFail = " + msg);
    }

    @Override
    public void takeCancel() {
        Log.e("debug", "takeCancel");
    }

    /**
     * Set only by getTakePhoto; read directly in takePhoto after getTakePhoto has run.
     */
    private TakePhoto takePhoto;
    /**
     * Stored when invoke reports WAIT, and handed to handlePermissionsResult so that the
     * interrupted call can continue once the user answers.
     */
    private InvokeParam invokeParam;
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method being invoked; WAIT means a
        // request is now pending.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant arrays into a permission type, then lets PermissionManager
        // continue or report the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Goes through getTakePhoto rather than the field, so an instance exists even when this is
        // the first TakePhoto use after the fragment was recreated.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the bound views and the camera listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An Unbinder throws on a second unbind, so this holds only while each onCreateView binds
        // once.
        unbinder.unbind();
    }
}
