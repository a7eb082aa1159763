/*
 * Asks the app package updater for the newest version and hands the result to the screen through
 * the appInfo event, showing failures as a short toast.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AboutSfViewModel extends BaseViewModel {

    public SingleLiveEvent<UploadSdkBean> appInfo = new SingleLiveEvent<>();

    public void checkNewVersion() {

        // The request runs on the IO scheduler and its callbacks on the main thread, so posting to
        // appInfo and showing the toast happen on the UI thread.
        AppPackageUpdater.getInstance().getNewVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadSdkBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadSdkBean sdkBean) {
                // A null result posts nothing, so observers of appInfo only receive real version
                // info.
                if (sdkBean != null){
                    appInfo.postValue(sdkBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is read as a BaseException to get the message text shown in the toast.
                BaseException baseEx = (BaseException) e;
                ToastUtils.showShort(getContext(), baseEx.getErrMsg());

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
