/*
 * Hosts the face registration flow and switches the faceContainer view between a register fragment
 * and a liveness fragment. Child fragments send Bundles to eventOccur. Its "keyAction" string
 * either finishes the activity or names the fragment to show, and initData does the same for the
 * launching Intent's extra. curFragment records which fragment is shown, so each switch hands both
 * the old and the new fragment to FragmentUtils. showProgress and dismissProgress share one
 * dialogPrompt, so only one progress prompt is held at a time.
 */
package com.elmelix.unite.digitalplatform.module.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityFaceRegisterBinding;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLiveDetectFragment;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceRegisterFragment;
import com.elmelix.unite.digitalplatform.utils.FragmentUtils;

public class FaceRegisterActivity extends BaseActivity<ActivityFaceRegisterBinding> {

    /**
     * Both tags double as "keyAction" values, which eventOccur and initData compare against.
     */
    public static final String FACE_FRAGMENT_FACE_REGISTER = "faceRegisterFragment";
    public static final String FACE_FRAGMENT_FACE_LIVE_DETECT = "faceLiveDetectFragment";

    protected CommDialogPrompt dialogPrompt;

    private Fragment curFragment; //当前显示的Fragment

    /**
     * Both fragments are created once with the activity and reused on every switch; curFragment
     * stays null until the first switch.
     */
    private Fragment faceRegisterFragment = new FaceRegisterFragment();
    private Fragment faceLiveDetectFragment = new FaceLiveDetectFragment();

    @Override
    public void initParam() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_face_register;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) return;
        // Any action other than back or the two fragment tags, including a missing one, is
        // ignored.
        String action = bundle.getString("keyAction");

        if ("actionBack".equals(action)) {
            finish();
        } else if (FACE_FRAGMENT_FACE_LIVE_DETECT.equals(action)) {
            FragmentUtils.showTargetFragment(getSupportFragmentManager(), curFragment, faceLiveDetectFragment, R.ViewIds.faceContainer);
            // curFragment must be updated after each switch, so the next switch passes this
            // fragment as the one being left.
            curFragment = faceLiveDetectFragment;
        } else if (FACE_FRAGMENT_FACE_REGISTER.equals(action)) {
            FragmentUtils.showTargetFragment(getSupportFragmentManager(), curFragment, faceRegisterFragment, R.ViewIds.faceContainer);
            curFragment = faceRegisterFragment;
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        String action = intent.getStringExtra("keyAction");
        // Only the register action is acted on here; any other or missing extra shows no fragment
        // until an event arrives.
        if (FACE_FRAGMENT_FACE_REGISTER.equals(action)) {
            FragmentUtils.showTargetFragment(getSupportFragmentManager(), curFragment, faceRegisterFragment, R.ViewIds.faceContainer);
            curFragment = faceRegisterFragment;
        }
    }

    @Override
    public void initEvent() {

    }

    public void showProgress(String msg) {
        if (!this.isFinishing()) {
            // Dismissing first means a second call replaces the prompt instead of holding two.
            dismissProgress();
            dialogPrompt = new CommDialogPrompt(this);
            dialogPrompt.showProgress(msg);
        }
    }

    public void dismissProgress() {
        // The reference is cleared only when the prompt was showing.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }
}
