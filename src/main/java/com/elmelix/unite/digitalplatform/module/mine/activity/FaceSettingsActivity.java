/*
 * Shows the face-login settings and binds FaceSettingsVM to the layout. Commands come in through
 * eventOccur as bundles keyed by keyAction: back closes the screen, and faceRegisterFragment opens
 * face registration with that same action as an extra. onResume refreshes the face-login switch,
 * so a registration made on the opened screen shows on return.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityFaceSettingsBinding;
import com.elmelix.unite.digitalplatform.module.face.FaceRegisterActivity;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.FaceSettingsVM;

/**
 * 人脸登录设置
 */
public class FaceSettingsActivity extends BaseActivity<ActivityFaceSettingsBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceSettingsVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_face_settings;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle or a missing keyAction is ignored.
        if (bundle == null) {
            return;
        }
        final String action = bundle.getString("keyAction");
        if (action == null) {
            return;
        }
        // Any other action falls through with no effect.
        switch (action) {
            case "actionBack":
                finish();
                break;
            case "faceRegisterFragment": {
                Intent intent = new Intent(this, FaceRegisterActivity.class);
                intent.putExtra("keyAction", "faceRegisterFragment");
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.refreshFaceLoginSwitchStatus();
    }
}
