/*
 * Shows the user's registered face details, binding FaceRegisterVM to the layout and asking it
 * once for face info in initData. Observers on the view model update the page: toast text, and the
 * top margin of the first tip, which depends on whether a face image is shown. They also set the
 * header image from a file path and a progress prompt that only a FaceRegisterActivity host can
 * show. Bundles raised by the page go unchanged to the host activity.
 */
package com.elmelix.unite.digitalplatform.module.face.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceRegisterBinding;
import com.elmelix.unite.digitalplatform.module.face.FaceRegisterActivity;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceRegisterVM;

public class FaceRegisterFragment extends BaseFragment<FragmentFaceRegisterBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceRegisterVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_face_register;
    }

    @Override
    public void initData() {
        // Called once when data is set up; the observers registered in initViewObservable render
        // whatever the view model then publishes.
        viewModel.getFaceInfo();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Null bundles are dropped; others are forwarded only to a BaseActivity host.
        if (bundle == null) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    public void initViewObservable() {

        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                showToast(message);
            }
        });

        viewModel.showFaceImgEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                // A null value leaves the layout unchanged.
                if (isShow != null) {
                    View view = binding.tvFaceTip0;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // The left, right and bottom margins are kept; only the top margin changes.
                    int marginStart = layoutParams.leftMargin;
                    // The top margin is y30 when the image is shown and y74 otherwise, with the
                    // dimension's pixel size rounded to an int.
                    layoutParams.setMargins(marginStart, Math.round(getResources().getDimension(isShow ? R.dimen.y30 : R.dimen.y74)),
                            layoutParams.rightMargin, layoutParams.bottomMargin);
                    // Setting the params again makes the view lay out with the new margin.
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String message) {
                // A non-empty message shows the host's progress prompt, and null or empty
                // dismisses it; any host that is not a FaceRegisterActivity ignores both.
                if (!TextUtils.isEmpty(message)) {
                    if (getActivity() instanceof FaceRegisterActivity) {
                        ((FaceRegisterActivity) getActivity()).showProgress(message);
                    }
                } else {
                    if (getActivity() instanceof FaceRegisterActivity) {
                        ((FaceRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });

        viewModel.faceImgUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String filePath) {
                // A non-empty path is decoded from file into the header; null or empty falls back
                // to the default header icon.
                if (!TextUtils.isEmpty(filePath)) {
                    binding.faceRegisterIvHeader.setImageBitmap(BitmapFactory.decodeFile(filePath));
                } else {
                    binding.faceRegisterIvHeader.setImageResource(R.drawable.icon_digital_header);
                }
            }
        });
    }

    private void showToast(String msg) {
        ToastUtils.showShort(getActivity(), msg);
    }

}
