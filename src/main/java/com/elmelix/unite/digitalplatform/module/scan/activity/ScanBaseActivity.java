/*
 * Ties a FastScan camera scanner to the activity lifecycle and records each scan session in a
 * ContentBean. Subclasses supply the views: the surface view the camera draws on and the torch
 * checkbox. onCreate builds the bean and the scanner. Every resume attaches the camera and wires
 * the torch, and pause and destroy release the scanner. Each non-empty result is trimmed, passed
 * to handleResult from ScanResultCallback, and then added to the bean, which gets its exit time
 * and area code at destroy.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.dispatcher.ContentBean;
import com.elmelix.unite.business.utils.dispatcher.ScanInfo;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ScannerView;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.digitalplatform.module.scan.utils.ScanResultCallback;

public abstract class ScanBaseActivity extends Activity implements ScanResultCallback {

    private static final String TAG = "ScanBaseActivity";
    //记录当前扫描类型
    private int mScanType = 0;

    /**
     * Session record shared by the scan callbacks and onDestroy: it gets the scan type at
     * creation, one ScanInfo per accepted result, any registration error, and the exit time and
     * area code at the end.
     */
    private ContentBean mContentBean;
    private FastScan mFastScan;
    protected CustomInputDialogNew mInputDialog;
    /**
     * Only read in onDestroy, so a subclass must set it before the activity is destroyed for it to
     * reach the record.
     */
    protected String areaCode;
    /**
     * 提货扫描标记
     */
    protected boolean isPickUpScan = false;
    /**
     * When true, initView skips attaching the camera, but the torch listener is still installed.
     */
    private boolean isOpenRedScan = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置扫描页面状态码
        mContentBean = new ContentBean();
        // mScanType is still its initial 0 at this point, and the bean keeps that value.
        mContentBean.setScanType(mScanType);
        mFastScan = new FastScan(this, new IScanResult() {

            @Override
            public void cameraFailed(Throwable throwable) {

            }

            @Override
            public void onSuccess(String result) {
                // Null or empty results are dropped. The trimmed text goes to both handleResult
                // and the record, so both see the same string. Because addInfo runs after
                // handleResult, a result whose handler throws is not recorded.
                if (!StringUtils.isEmpty(result)) {
                    result = result.trim();
                    handleResult(result);
                    mContentBean.addInfo(new ScanInfo(result));
                }
            }

            @Override
            public void onFailed() {
                // A failed start is stored as an error on the session record rather than shown to
                // the user.
                mContentBean.setErrors("系统时间不同步,东大扫描注册失败");
            }

            @Override
            public void surfaceCreated() {

            }

        });
        //初始化相机、引擎
        mFastScan.onCreate();
        BusinessLogUtils.d("开启%d款扫描", mScanType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after each pause the camera is attached again and the torch
        // listener is replaced.
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //释放引擎
        mFastScan.onPause();
    }

    @Override
    public void onDestroy() {
        //释放相机
        mFastScan.onDestory();
        // The scanner is released before the superclass teardown, and the record is completed
        // afterwards.
        super.onDestroy();
        mContentBean.setExitTime(DateUtil.getDateTime());
        mContentBean.setAreaCode(areaCode);
    }


    private void initView() {
        // A failure to attach the camera is caught and logged so that initListener still runs and
        // the torch toggle keeps working.
        try {
            if (!isOpenRedScan) {
                //初始化摄像头
                mFastScan.onResume(getSurfaceView());
            }
        } catch (Exception e) {
            BusinessLogUtils.e("initView: %s", e.getLocalizedMessage());
        }
        initListener();
    }

    private void initListener() {
        getBtnLight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    mFastScan.openLight();
                } else {
                    mFastScan.offLight();
                }
            }
        });
    }

    public abstract CheckBox getBtnLight();

    public abstract SurfaceView getSurfaceView();

    /**
     * Every subclass must still implement this, although nothing in this class calls it.
     */
    @Deprecated
    public abstract ScannerView getScannerView();

    public abstract RelativeLayout getCaptureCropLayout();


}
