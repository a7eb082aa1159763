/*
 * Base activity for barcode scanning. It binds a camera preview SurfaceView and a torch CheckBox
 * to a DdScanLifyCycle and forwards onResume, onPause and onDestroy to it. Successful scans and
 * confirmed manual input both end in handleResult, which subclasses implement. The layout must
 * contain R.id.surfaceView and R.id.btnLight. initViewAndListener runs during onCreate, so the
 * scanner exists before the other lifecycle methods use it.
 */
package com.elmelix.unite.baseplugin.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.caldalor.scan.b.DdScanLifyCycle;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.baseplugin.R;
import com.elmelix.unite.baseplugin.mvp.MvpPresenter;
import com.elmelix.unite.baseplugin.util.BaseLogUtils;
import com.elmelix.unite.baseplugin.widget.check.ICheck;
import com.elmelix.unite.baseplugin.widget.dialog.CustomInputDialogNew;

/**
 * 条码扫描基类
 */
public abstract class ScanBaseActivity<T extends MvpPresenter> extends BaseActivity<T> {

    /**
     * Replaced by a new dialog on each call to showWaybillNoInputDialog.
     */
    protected CustomInputDialogNew mInputDialog;
    private SurfaceView mSurfaceView;
    private CheckBox mBtnLight;
    private DdScanLifyCycle mDdScanLifeCycle;

    @Override
    protected void initViewAndListener(Bundle savedInstanceState) {
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mBtnLight = (CheckBox) findViewById(R.id.btnLight);
        // The listener reads mDdScanLifeCycle only when the box is toggled, so it uses the
        // instance assigned below.
        mBtnLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDdScanLifeCycle.openLight();
                } else {
                    mDdScanLifeCycle.offLight();
                }
            }
        });

        mDdScanLifeCycle = new DdScanLifyCycle(this, new IScanResult() {
            @Override
            public void onSuccess(String applyNo) {
                handleResult(applyNo);
            }

            @Override
            public void surfaceCreated() {

            }

            // Decode failures and camera errors are only logged; handleResult is not called for
            // them.
            @Override
            public void onFailed() {
                BaseLogUtils.e("ScanActivity DdScanLifyCycle->onFailed()");
            }

            @Override
            public void cameraFailed(Throwable throwable) {
                BaseLogUtils.e(throwable);
            }
        });

        // Starts the scanner's own lifecycle here, inside the activity's onCreate, before onResume
        // hands it the preview surface.
        mDdScanLifeCycle.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the scanner cannot open, a short toast is shown and the activity stays open without a
        // working preview.
        try {
            mDdScanLifeCycle.onResume(mSurfaceView);
        } catch (OpenDdScanException e) {
            Toast.makeText(this, R.string.identity_init_scan_sdk_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDdScanLifeCycle.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which has already detached the presenter.
        mDdScanLifeCycle.onDestory();
    }


    /**
     * 扫码或手工输入的结果，子类实现
     */
    public abstract void handleResult(String waybillNo);


    /**
     * 提供手工输入框
     *
     * @param ICheck 验证函数
     */
    protected void showWaybillNoInputDialog(ICheck ICheck) {
        // The cancel button only closes the dialog; the ICheck is passed on to the dialog builder
        // unchanged.
        mInputDialog = new CustomInputDialogNew.Builder(this)
                .setTitle(R.string.base_input_manual)
                .setHintMessage(R.string.base_input_waybill_no_manual)
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String context) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String context) {
                        // The dialog is closed first, then the entered text follows the same path
                        // as a scanned code.
                        dialog.dismiss();
                        handleResult(context);
                    }
                })
                .setICheck(ICheck)
                .create();
        mInputDialog.show();
    }

}
