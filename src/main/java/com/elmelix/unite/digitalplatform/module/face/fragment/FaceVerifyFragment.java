/*
 * Runs a face-liveness login screen. The front camera's preview frames go into
 * InteractiveLivenessApi, and the listener turns each detection callback into prompt text on
 * FaceVerifyModel. After a successful detection, the first captured image is compressed,
 * Base64-encoded and passed to the view model's loginByFace. The startInputData flag decides
 * whether frames reach the SDK: onInitialized sets it, onAligned clears it briefly, and every stop
 * of the preview clears it. initData must run before the preview starts; pause, resume and
 * hide/show tear down or re-create the SDK session, and any failure opens a dialog offering a
 * retry or another login page.
 */
package com.elmelix.unite.digitalplatform.module.face.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceOcclusion;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.comuser.utils.FileUtils;
import com.elmelix.unite.comuser.utils.LoginStatistics;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceVerifyBinding;
import com.elmelix.unite.digitalplatform.module.face.model.FaceVerifyModel;
import com.elmelix.unite.digitalplatform.module.face.utils.FaceSdkManager;
import com.elmelix.unite.digitalplatform.module.face.utils.SenseCamera;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceVerifyVM;
import com.elmelix.unite.digitalplatform.module.face.widget.SenseCameraPreview;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.module.login.fragment.BaseLoginFragment;

import java.util.List;

public class FaceVerifyFragment extends BaseLoginFragment<FragmentFaceVerifyBinding> implements Camera.PreviewCallback {

    /**
     * Injected by annotation. bindingViewModel binds it to the layout, initViewObservable observes
     * it, and initData or onHiddenChanged fill its userId before loginByFace is called.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceVerifyVM viewModel;

    /**
     * 摄像头工具类
     */
    protected SenseCamera senseCamera;
    /**
     * 照片预览View
     */
    protected SenseCameraPreview cameraPreviewView;
    /**
     * 动作数量难度
     */
    protected int difficulty = 2;
    /**
     * 动作序列
     */
    protected int[] sequences = new int[]{
            0
    };

    /**
     * Built once in initErrorDialog from initData; showErrorDialog dereferences it with no null
     * check, so initData has to run before any failure callback.
     */
    private AlertDialog dialog;
    /**
     * Bound to the main looper, so the delayed re-enable posted in onAligned runs on the UI
     * thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in initData; the listener callbacks and startCameraPreview both dereference it.
     */
    private FaceVerifyModel faceVerifyModel;

    /**
     * 是否开始输入图片数据
     */
    protected boolean startInputData;

    /**
     * onPause 取消了SDK，onResume 时需要重新初始化
     */
    private boolean sdkCancelledOnPause;


    /**
     * OnLivenessListener:用于接收活体检测 的结果。
     */
    private OnLivenessListener livenessListener = new OnLivenessListener() {

        @Override
        public void onInitialized() {
            // 初始化成功，在此开始输入视频数据
            startInputData = true;
        }

        // Starts at zero, so the first status update always passes the throttle below.
        private long mLastStatusUpdateTime;

        /**
         * 根据不同的status，提示相应的遮挡物
         *
         * @param status            检测状态
         * @param faceOcclusion     遮挡物信息
         * @param errorDistanceCode 非0表示不在检测的距离范围
         */
        @Override
        public void onStatusUpdate(int status, FaceOcclusion faceOcclusion, int errorDistanceCode) {

            // Throttle example: after a shown update at 1000 ms, a status 3 update at 1200 ms is
            // dropped (200 < 300), but a status 0 update passes whatever its timing.
            long current = SystemClock.elapsedRealtime();
            // 0.3s 刷新一次UI
            if (current - mLastStatusUpdateTime < 300 && status != 0) {
                return;
            }
            // Status 3 lists the covered parts, taking each part whose occlusion state equals 2;
            // with nose and mouth covered, the text is the nose string, "、", then the mouth
            // string.
            if (status == 3) {
                StringBuffer msg = new StringBuffer();
                boolean isCov = false;

                if (faceOcclusion.getBrowOcclusionState() == 2) {
                    isCov = true;
                    msg.append(getString(R.string.login_face_covered_brow));
                }
                if (faceOcclusion.getEyeOcclusionState() == 2) {
                    isCov = true;
                    msg.append(getString(R.string.login_face_covered_eye));
                }
                if (faceOcclusion.getNoseOcclusionState() == 2) {
                    msg.append(isCov ? "、" : "")
                            .append(getString(R.string.login_face_covered_nose));
                    isCov = true;
                }
                if (faceOcclusion.getMouthOcclusionState() == 2) {
                    msg.append(isCov ? "、" : "")
                            .append(getString(R.string.login_face_covered_mouth));
                }

                // The joined part names fill the common_face_covered format string.
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_face_covered, msg.toString()));
            } else if (errorDistanceCode == -1) {
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_face_too_close));
            } else if (errorDistanceCode == 1) {
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_face_too_far));
            } else if (status == 0) {
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_detecting));
            } else {
                faceVerifyModel.setFaceVerifyNote(getString(R.string.common_tracking_missed));
            }
            // Stamped only after a prompt has actually been set, so dropped updates do not push
            // the next window back.
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onError(ResultCode errorCode) {
            // 检测出错
            stopCameraPreview();
            startInputData = false;
            showErrorDialog();
        }

        @Override
        public void onDetectOver(ResultCode resultCode,
                                 byte[] iamge,
                                 List detectList) {
            // Input stops first, so no further frames reach the SDK while the result is handled.
            startInputData = false;
            // 处理检测结果
            if (resultCode == ResultCode.OK) {
                LoginStatistics.logStart("compressImg");
                faceVerifyModel.setFaceVerifyNoteVisible(false);
                // Only the first element of detectList is decoded, cast from the raw List to a
                // byte array.
                Bitmap faceBitmap = BitmapFactory.decodeByteArray((byte[]) detectList.get(0), 0, ((byte[]) detectList.get(0)).length);

                // The compressed Base64 image goes to loginByFace, and only then is the preview
                // torn down.
                viewModel.loginByFace(FileUtils.getCompressAndBase64(faceBitmap));
                stopCameraPreview();
            } else {
                // 检测失败
                stopCameraPreview();
                startInputData = false;
                showErrorDialog();
            }
        }

        @Override
        public void onAligned() {
            // Frame input pauses for 500 ms while start(sequences, difficulty) begins the motion
            // sequence; the posted runnable turns it back on.
            startInputData = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startInputData = true;
                }
            }, 500);
            // sequences holds a single action code, 0, and difficulty is the same value passed to
            // initFaceFile.
            InteractiveLivenessApi.start(sequences, difficulty);

            faceVerifyModel.setFaceVerifyNoteVisible(false);
        }

        @Override
        public void onMotionSet(int index, int action) {
            Log.v("AndroidTest", "index:" + index + ", motion:" + action);
            // Maps action codes 0 to 3 to prompts; any other code leaves the previous step text in
            // place.
            switch (action) {
                case 0:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_blink));
                    break;
                case 1:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_mouth));
                    break;
                case 3:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_nod));
                    break;
                case 2:
                    faceVerifyModel.setFaceVerifyStep(getString(R.string.common_yaw));
                    break;
            }
        }
    };

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_face_verify;
    }

    @Override
    public void initParam() {

    }

    /**
     * Null bundles are ignored; others are forwarded only when the host activity is a
     * BaseActivity.
     */
    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    protected void initView() {
        //预览View
        cameraPreviewView = binding.cameraPreview;
    }

    @Override
    public void initData() {
        // A "keyUserId" account that passes checkPhone makes userId the courier's employee number
        // from UserInfoManager; otherwise the account itself is used. The static isAccountPhone
        // flag is also set here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String userAccount = bundle.getString("keyUserId");
            LoginBizImpl.isAccountPhone = LoginUtil.checkPhone(userAccount);

            viewModel.userId = LoginBizImpl.isAccountPhone ? UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() : userAccount;
        }
        faceVerifyModel = new FaceVerifyModel();
        binding.setFaceVerifyModel(faceVerifyModel);
        faceVerifyModel.setFaceVerifyNoteVisible(true);
        faceVerifyModel.setFaceVerifyNote(getString(R.string.common_detecting));

        // The SDK is initialised before the camera exists; onInitialized later sets
        // startInputData.
        FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);

        // Only builds the front camera at 640x480; onResume opens it through startCameraPreview.
        senseCamera = new SenseCamera.Builder(getActivity())
                .setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setRequestedPreviewSize(640, 480) // 请求预览尺寸为640x480
                .build();
        // Frames are dropped until the SDK reports onInitialized.
        startInputData = false;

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
                // Applies only when the host is LoginRegisterActivity; a null or empty message
                // dismisses the progress instead of showing it.
                if (getActivity() != null && getActivity() instanceof LoginRegisterActivity) {
                    if (!TextUtils.isEmpty(message)) {
                        ((LoginRegisterActivity) getActivity()).showProgress(message);
                    } else {
                        ((LoginRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });

        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(getActivity(), s);
            }
        });

        //消息弹框
        viewModel.showDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Message dialogs are handled by dialogDispatch from the base fragment.
                dialogDispatch(viewModel, s);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is initialised again when it is shown (onHiddenChanged).
        if (sdkCancelledOnPause && !isHidden()) {
            sdkCancelledOnPause = false;
            FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
        }
        // Runs on every resume, whether or not the SDK was re-initialised.
        startCameraPreview();
    }

    @Override
    public void onPause() {
        stopCameraPreview();
        // Set after the stop so that the next onResume knows a new SDK session is needed.
        sdkCancelledOnPause = true;
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopCameraPreview();
        } else {


            // Repeats initData's account resolution, then re-initialises the SDK and restarts the
            // preview for the shown fragment.
            Bundle bundle = getArguments();
            if (bundle != null) {
                String userAccount = bundle.getString("keyUserId");
                LoginBizImpl.isAccountPhone = LoginUtil.checkPhone(userAccount);

                viewModel.userId = LoginBizImpl.isAccountPhone ? UserInfoManager.getInstance().getCourierUserInfo().getEmpNum() : userAccount;
            }
            FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
            startCameraPreview();

        }
    }

    /**
     * 停止摄像头预览
     */
    private void stopCameraPreview() {
        // Cleared before cancelling, so frames that arrive during teardown are not passed to a
        // cancelled SDK.
        startInputData = false;
        FaceSdkManager.cancel();
        cameraPreviewView.stop();
        // Released after stopping; startCameraPreview reopens it with start(senseCamera).
        cameraPreviewView.release();
    }


    /**
     * 当页面可视时启动摄像头预览
     */
    private void startCameraPreview() {
        try {
            // Each start resets the prompt to detecting and makes it visible again, undoing the
            // hide done in onAligned or onDetectOver.
            faceVerifyModel.setFaceVerifyNoteVisible(true);
            faceVerifyModel.setFaceVerifyNote(getString(R.string.common_detecting));
            cameraPreviewView.start(senseCamera);
            // 设置回调，处理预览帧数据
            senseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception e) {
        }
    }

    private void initErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getLayoutInflater().inflate(R.layout.view_dialog_face_error, null, false);

        TextView tvAgain = view.findViewById(R.id.tv_again);
        TextView tvOtherLogin = view.findViewById(R.id.tv_other_login);

        // Retry closes the dialog, initialises the SDK again and restarts the preview, because
        // every failure path has already cancelled both.
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                FaceSdkManager.initFaceFile(getActivity(), livenessListener, difficulty);
                startCameraPreview();
            }
        });

        // Sends a bundle with page set to pageLogin to the host's eventOccur, but only when the
        // dialog reference is set.
        tvOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    if (getActivity() instanceof BaseActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page", "pageLogin");
                        ((BaseActivity) getActivity()).eventOccur(bundle);
                    }
                }
            }
        });

        builder.setView(view);

        dialog = builder.create();

    }

    private void showErrorDialog() {
        // Several failure callbacks can reach here, and the check keeps an already-open dialog
        // from being shown again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onPreviewFrame(byte[] imageData, Camera camera) {
        // When a parent view exists, its size replaces the preview view's own size for the region
        // maths.
        int viewWidth = cameraPreviewView.getWidth();
        int viewHeight = cameraPreviewView.getHeight();
        View parent = (View) cameraPreviewView.getParent();
        if (parent != null) {
            viewWidth = parent.getWidth();
            viewHeight = parent.getHeight();
        }
        // Example: a 1080x1440 parent gives a full-frame region and a circle centred at (540, 720)
        // with radius 360 (a third of the width), both converted into preview-picture coordinates.
        if (startInputData) {
            // 计算检测区域在原图（相机预览图）中的位置，此处选择了整个画面作为检测区域
            Rect region = cameraPreviewView.convertViewRectToPicture(new Rect(0, 0, viewWidth, viewHeight));

            // 将预览画面中的圆形区域（圆心坐标和半径）转换到原图中
            BoundInfo circleRegion = cameraPreviewView.convertBoundInfoToPicture(new BoundInfo(viewWidth / 2, viewHeight / 2, viewWidth / 3));

            // 调用inputData方法输入数据和区域参数进行活体检测
            InteractiveLivenessApi.inputData(imageData, PixelFormat.NV21, senseCamera.getPreviewSize(), region, true, senseCamera.getRotationDegrees(), circleRegion);
        }

    }

}
