/*
 * Reads a code with the FastScan camera scanner and returns it to BindUserFragment. The scanner
 * follows the activity lifecycle: it is created in initView, resumed onto binding.surfaceView in
 * onResume, and paused and destroyed in the matching callbacks, so mFastScan must be assigned
 * before those callbacks run. Each successful scan is passed to the view model, and a confirm
 * event returns viewModel.empNum as "scanContent" with result code RESULT_SCAN. Toast messages
 * from the view model are shown through showToast.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.OpenDdScanException;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserScanBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;
import com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel.BindUserScanVM;

public class BindUserScanActivity extends BaseActivity<ActivityBindUserScanBinding> {
    /**
     * The keyAction value that makes eventOccur return the scan result to the caller.
     */
    public static final String ACTION_CONFIRM = "actionConfirm";
    @VMInject(lifecycle = true,registerCommonEvent = CommonEventEnum.all)
    public BindUserScanVM viewModel;
    private FastScan mFastScan;


    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the scanner cannot open, a toast is shown and the activity stays open without
        // scanning.
        try {
            mFastScan.onResume(binding.surfaceView);
        } catch (OpenDdScanException e) {
            ToastUtils.showShort(this, "初始化东大扫描失败");
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFastScan.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFastScan.onDestory();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_user_scan;
    }

    @Override
    protected void initView() {
        // A successful scan passes the decoded text to viewModel.setEmpNumContent; the failure,
        // surface and camera callbacks take no action here.
        mFastScan = new FastScan(this, new IScanResult() {
            @Override
            public void onSuccess(String qrCodeText) {
                viewModel.setEmpNumContent(qrCodeText);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void surfaceCreated() {

            }

            @Override
            public void cameraFailed(Throwable throwable) {
            }
        });
        // onCreate runs immediately after construction so that the scanner is ready before
        // onResume attaches it to the surface view.
        mFastScan.onCreate();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle data) {
        // A null bundle is ignored; keyAction values other than "actionBack" and ACTION_CONFIRM
        // are ignored as well.
        if (data == null) {
            return;
        }
        String keyAction = data.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        } else if (ACTION_CONFIRM.equals(keyAction)) {
            Intent intent = new Intent();
            // The returned value is read from viewModel.empNum at the moment the confirm event
            // arrives.
            intent.putExtra("scanContent", viewModel.empNum.get());
            // Uses BindUserFragment.RESULT_SCAN as the result code so the fragment can tell this
            // result apart from its other results.
            setResult(BindUserFragment.RESULT_SCAN, intent);
            finish();
        }
    }

    @Override
    public void initViewObservable() {
        // The observer is bound to this activity as lifecycle owner; each string the view model
        // posts is shown as a short toast.
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(BindUserScanActivity.this, s);
            }
        });
    }
}
