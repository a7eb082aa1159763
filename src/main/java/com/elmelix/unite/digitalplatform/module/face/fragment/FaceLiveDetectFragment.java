/*
 * Runs interactive face liveness detection on front-camera frames and uploads the captured images
 * when it passes. initData sets up the SDK through FaceSdkManager and builds the camera. Resume,
 * pause and hide changes then drive startCameraPreview and stopCameraPreview. Each frame reaches
 * onPreviewFrame, which feeds the SDK only while startInputData is true. The livenessListener
 * callbacks set and clear that flag and update the prompt in faceVerifyModel; on failure they stop
 * the camera and show a retry dialog. On success the view model uploads the images, and its
 * loading and toast events are relayed to the host activity.
 */
package com.elmelix.unite.digitalplatform.module.face.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceOcclusion;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceLiveDetectBinding;
import com.elmelix.unite.digitalplatform.module.face.FaceRegisterActivity;
import com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel;
import com.elmelix.unite.digitalplatform.module.face.utils.FaceSdkManager;
import com.elmelix.unite.digitalplatform.module.face.utils.SenseCamera;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLiveDetectVM;
import com.elmelix.unite.digitalplatform.module.face.widget.SenseCameraPreview;

import java.util.List;

public class FaceLiveDetectFragment extends BaseFragment<FragmentFaceLiveDetectBinding> implements Camera.PreviewCallback {
    public static final String UPLOAD_ERROR = "uploadError";


    protected SenseCameraPreview cameraPreviewView;
    protected SenseCamera senseCamera;

    /**
     * The same value goes to FaceSdkManager.initFaceFile and to InteractiveLivenessApi.start, so
     * changing it here changes both.
     */
    protected int difficulty = 2;

    /**
     * Motion sequence handed to InteractiveLivenessApi.start once the face is aligned; it holds
     * one entry.
     */
    protected int[] sequences = {0};

    /**
     * Gate for onPreviewFrame: frames reach the SDK only while this is true. onInitialized and the
     * delayed runnable in onAligned set it; stopping, errors and the end of detection clear it.
     */
    protected boolean startInputData;

    /**
     * Bound to the main looper, so the runnable posted in onAligned runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when onPause cancels the SDK, so onResume initialises it again.
     */
    private boolean sdkCancelledOnPause;
    /**
     * Built once in initErrorDialog; showErrorDialog dereferences it, so initData must have run
     * before any SDK failure callback.
     */
    private AlertDialog dialog;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceLiveDetectVM viewModel;

    private FaceVerifyModel faceVerifyModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_face_live_detect;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Null bundles are dropped; others go unchanged to a BaseActivity host, which decides what
        // the action means.
        if (bundle == null)
            return;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    protected void initView() {
        cameraPreviewView = binding.cameraPreview;
    }

    @Override
    public void initData() {
        faceVerifyModel = new FaceVerifyModel();
        binding.setFaceVerifyModel(faceVerifyModel);
        // The note shows the detecting text until the SDK starts reporting status.
        faceVerifyModel.setFaceVerifyNoteVisible(true);
        faceVerifyModel.setFaceVerifyNote(getString(R.string.common_detecting));
        // The listener passed here receives every SDK callback; its onInitialized opens the input
        // gate.
        FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
        // A 640x480 preview is requested.
        senseCamera = new SenseCamera.Builder(getActivity())
                .setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setRequestedPreviewSize(640, 480)
                .build();

        // Frames are ignored until the SDK reports it is initialised.
        startInputData = false;
        // The dialog is created up front so any later failure callback can show it.
        initErrorDialog();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                // Progress calls need a FaceRegisterActivity host; under any other host the event
                // is dropped. A non-empty message shows the prompt, and null or empty dismisses
                // it.
                if (getActivity() == null || !(getActivity() instanceof FaceRegisterActivity)) return;
                if (!TextUtils.isEmpty(message)) {
                    ((FaceRegisterActivity) getActivity()).showProgress(message);
                } else {
                    ((FaceRegisterActivity) getActivity()).dismissProgress();
                }
            }
        });
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                ToastUtils.showShort(getActivity(), message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is initialised again when it is shown (onHiddenChanged).
        if (sdkCancelledOnPause && !isHidden()) {
            // The flag starts false, so the first resume relies on the initialisation done in
            // initData. Clearing it here means only a resume that follows onPause initialises
            // again.
            sdkCancelledOnPause = false;
            FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
        }
        // The preview restarts on each resume, after any SDK initialisation above.
        startCameraPreview();
    }

    @Override
    public void onPause() {
        // Stopping clears startInputData and cancels the SDK, then the flag records that onResume
        // must initialise again.
        stopCameraPreview();
        sdkCancelledOnPause = true;
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding only stops the preview and leaves the flag alone, because showing again
            // re-initialises below.
            stopCameraPreview();
        } else {
            //初始化活体检测数据
            FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
            //开启摄像头预览
            startCameraPreview();
        }
    }

    private void stopCameraPreview() {
        // Cleared before the SDK is cancelled, so onPreviewFrame stops feeding frames into a
        // cancelled session.
        startInputData = false;
        FaceSdkManager.cancel();
        // The view is both stopped and released, so startCameraPreview must start it again with
        // senseCamera.
        cameraPreviewView.stop();
        cameraPreviewView.release();
    }

    private void startCameraPreview() {
        try {
            // Each restart resets the prompt to the detecting text.
            faceVerifyModel.setFaceVerifyNoteVisible(true);
            faceVerifyModel.setFaceVerifyNote(getString(R.string.common_detecting));
            cameraPreviewView.start(senseCamera);
            // The frame callback is attached only after start; if start throws, the exception is
            // swallowed and no callback is attached.
            senseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception ignored) {

        }
    }

    private void initErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because the dialog takes the view through setView.
        View view = inflater.inflate(R.layout.view_dialog_face_live_detect_error, null, false);
        TextView tvAgain = view.findViewById(R.ViewIds.faceLiveDetect_tvAgain);
        TextView tvCancel = view.findViewById(R.ViewIds.faceLiveDetect_tvCancel);
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry dismisses the dialog, re-initialises the SDK and then restarts the
                // preview, the same order used when the fragment is shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
                //初始化活体检测数据
                FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
                //开启摄像头预览
                startCameraPreview();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Cancel asks the host to switch back to the register fragment through its
                // eventOccur, the same path a child event takes.
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", FaceRegisterActivity.FACE_FRAGMENT_FACE_REGISTER);
                ((BaseActivity) getActivity()).eventOccur(bundle);
            }
        });
        builder.setView(view);
        dialog = builder.create();
    }

    private void showErrorDialog() {
        // The isShowing check keeps back-to-back failures from calling show on an open dialog.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    private OnLivenessListener livenessListener = new OnLivenessListener() {
        // Time of the last prompt change, kept across onStatusUpdate calls; it starts at 0, so the
        // first update passes the throttle.
        private long mLastStatusUpdateTime;

        @Override
        public void onInitialized() {
            startInputData = true;
        }

        /**
         * 限制状态提示的更新频率
         */
        @Override
        public void onStatusUpdate(int progress, FaceOcclusion faceOcclusion, int distance) {
            // Updates within 300 ms of the last change are dropped unless progress is 0. Example:
            // last change at 10000 ms and a call at 10200 ms with progress 1 is skipped; the same
            // call with progress 0 goes through.
            if (SystemClock.elapsedRealtime() - mLastStatusUpdateTime < 300 && progress != 0) {
                return;
            }

            // With progress 3 the note lists each face part whose occlusion state is 2, and this
            // branch wins over the distance checks below.
            if (progress == 3) {
                boolean coveredFaceElement = false;
                StringBuffer strHit = new StringBuffer();
                if (faceOcclusion.getBrowOcclusionState() == 2) {
                    strHit.append(getString(R.string.login_face_covered_brow));
                    coveredFaceElement = true;
                }
                if (faceOcclusion.getEyeOcclusionState() == 2) {
                    strHit.append(getString(R.string.login_face_covered_eye));
                    coveredFaceElement = true;
                }
                if (faceOcclusion.getNoseOcclusionState() == 2) {
                    // Nose and mouth get a "、" before them when an earlier part is already listed.
                    // Example: eye and mouth covered gives the eye text, "、", then the mouth text.
                    strHit.append((coveredFaceElement) ? "、" : "");
                    strHit.append(getString(R.string.login_face_covered_nose));
                    coveredFaceElement = true;
                }
                if (faceOcclusion.getMouthOcclusionState() == 2) {
                    strHit.append((coveredFaceElement) ? "、" : "");
                    strHit.append(getString(R.string.login_face_covered_mouth));
                }
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_face_covered, strHit.toString()));
            } else if (distance == -1) {
                // Distance -1 picks the too-close text and 1 the too-far text; they are checked
                // only when progress is not 3.
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_face_too_close));
            } else if (distance == 1) {
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_face_too_far));
            } else if (progress == 0) {
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_detecting));
            } else {
                // Any other non-zero progress with distance outside -1 and 1 falls through to the
                // tracking-missed text.
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_tracking_missed));
            }

            // The timestamp is stored only after a prompt change, so dropped calls don't extend
            // the wait.
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onError(ResultCode resultCode) {
            // Any SDK error stops the camera and the SDK, then offers retry or cancel through the
            // dialog.
            stopCameraPreview();
            startInputData = false;
            showErrorDialog();
        }

        @Override
        public void onDetectOver(ResultCode resultCode, byte[] bytes, List list) {
            // Input stops as soon as detection ends, whatever the result.
            startInputData = false;
            if (resultCode == ResultCode.OK) {
                faceVerifyModel.setFaceVerifyNoteVisible(false);
                // LoginManager saves the images in list, and the view model uploads the result
                // before the camera is stopped.
                viewModel.uploadFaceInfo(LoginManager.saveImageFromLiveDetect(list));
                stopCameraPreview();
            } else {
                stopCameraPreview();
                startInputData = false;
                showErrorDialog();
            }
        }

        @Override
        public void onAligned() {
            // Input pauses on alignment and the handler resumes it 500 ms later, while the SDK is
            // started with the motion sequence.
            startInputData = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startInputData = true;
                }
            }, 500);
            InteractiveLivenessApi.start(sequences, difficulty);
            // The detecting note is hidden once motions begin; onMotionSet supplies the step text
            // instead.
            faceVerifyModel.setFaceVerifyNoteVisible(false);
        }

        @Override
        public void onMotionSet(int index, int motion) {
            // The prompt is picked by motion, not index. Motions above 3 leave the step text
            // unchanged.
            switch (motion) {
                case 0:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_blink));
                    break;
                case 1:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_mouth));
                    break;
                case 2:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_yaw));
                    break;
                case 3:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_nod));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPreviewFrame(final byte[] nv21, Camera camera) {
        // Frame bounds default to the preview view's size but use its parent's size when it has a
        // parent.
        int previewWidth = cameraPreviewView.getWidth();
        int previewHeight = cameraPreviewView.getHeight();
        ViewParent viewParent = cameraPreviewView.getParent();
        if (viewParent != null) {
            View containerView = (View) viewParent;
            previewWidth = containerView.getWidth();
            previewHeight = containerView.getHeight();
        }
        if (startInputData) {
            // The whole view area is mapped into picture coordinates as the detection region.
            Rect faceModelViewRect = cameraPreviewView.convertViewRectToPicture(new Rect(0, 0, previewWidth, previewHeight));
            // The bound is centred in the view with previewWidth/3 as its third value. Example: a
            // 720x1280 container gives BoundInfo(360, 640, 240) before conversion to picture
            // coordinates.
            BoundInfo boundInfo = cameraPreviewView.convertBoundInfoToPicture(new BoundInfo(previewWidth/2,previewHeight/2, previewWidth/3));
            // Frames go in as NV21 together with the camera's preview size and rotation.
            InteractiveLivenessApi.inputData(nv21, PixelFormat.NV21, senseCamera.getPreviewSize(), faceModelViewRect, true, senseCamera.getRotationDegrees(), boundInfo);
        }
    }
}
