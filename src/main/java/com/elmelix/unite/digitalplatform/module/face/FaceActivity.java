/*
 * Hosts the face login screen: the activity uses the face_activity layout, and its data step
 * places a new FaceLoginFragment into the faceContainer view through FragmentUtils, while the
 * parameter, observer, event and event-occur hooks are left empty.
 */
package com.elmelix.unite.digitalplatform.module.face;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FaceActivityBinding;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLoginFragment;
import com.elmelix.unite.digitalplatform.utils.FragmentUtils;

public class FaceActivity extends BaseActivity<FaceActivityBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.face_activity;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        FragmentUtils.showTargetFragment(getSupportFragmentManager(), new FaceLoginFragment(), R.id.faceContainer);
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void eventOccur(Bundle data) {
    }


}
