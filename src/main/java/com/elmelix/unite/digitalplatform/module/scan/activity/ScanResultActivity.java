/*
 * Screen that shows a scanned or typed code, checks it, and returns it to the calling activity.
 * initData reads the title, the pattern and the check flag from the launching intent into
 * ScanResultVM. FastScan decodes are written into the view model's qrCode. The view model reports
 * back and confirm as Bundle events, which eventOccur turns into setResult plus finish. The
 * scanner is created in initView, attached in onResume, released in onPause and freed in
 * onDestroy.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityMineScanResultBinding;

/**
 * 公共扫描结果页面
 */
public class ScanResultActivity extends BaseActivity<ActivityMineScanResultBinding> {

    @VMInject(registerCommonEvent = CommonEventEnum.all, lifecycle = true)
    public ScanResultVM viewModel;

    private FastScan fastScan;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_scan_result;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored, and so is any keyAction other than the two handled below.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            Intent intent = new Intent();
            // Going back still reports the check flag, so the caller learns which mode the screen
            // ran in even on RESULT_CANCELED.
            intent.putExtra("scan_new_interface", viewModel.isCheckLegit);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if ("actionConfirm".equals(keyAction)) {
            Intent intent = new Intent();
            // The JSON string built by ScanResultVM.regular is passed through unchanged to the
            // caller.
            intent.putExtra("scan_regular_result", bundle.getString("scan_regular_result"));
            intent.putExtra("scan_new_interface", viewModel.isCheckLegit);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initView() {
        // fastScan is assigned only here. onResume, onPause, onDestroy and the torch listener all
        // use it without a null check.
        fastScan = new FastScan(this, new IScanResult() {
            @Override
            public void cameraFailed(Throwable throwable) {

            }

            @Override
            public void onSuccess(String result) {
                // Each decode replaces the current qrCode. Validation waits until the user
                // confirms.
                viewModel.setCode(result);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void surfaceCreated() {

            }
        });
        fastScan.onCreate();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, only the title is set. The view model keeps its defaults: an empty
        // pattern and checking off.
        if (intent == null) {
            viewModel.title.set("扫描");
            return;
        }
        if (TextUtils.isEmpty(intent.getStringExtra("scan_title"))) {
            viewModel.title.set("扫描");
        } else {
            viewModel.title.set(intent.getStringExtra("scan_title"));
        }
        viewModel.regularStr = intent.getStringExtra("scan_regular");
        // When an intent is present, checking defaults to on. If the caller also omits
        // scan_regular, regularStr is null, and every confirm is rejected by strRegular's
        // empty-pattern test.
        viewModel.isCheckLegit = intent.getBooleanExtra("scan_new_interface", true);
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Null or empty messages produce no toast.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                ToastUtils.showShort(ScanResultActivity.this, s);
            }
        });
    }

    @Override
    public void initEvent() {
        //电筒按钮
        binding.scanBox.btnLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fastScan.openLight();
                } else {
                    fastScan.offLight();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An open failure shows a toast and is logged, and the screen stays usable.
            fastScan.onResume(binding.surfaceView);
        } catch (OpenDdScanException e) {
            ToastUtils.showShort(this, "初始化东大扫描失败");
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause and attached again in the next onResume.
        fastScan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fastScan.onDestory();
    }

    @Override
    public void onBackPressed() {
        // System back returns RESULT_CANCELED with an empty intent. The in-screen back button also
        // adds scan_new_interface.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
