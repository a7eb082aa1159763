/*
 * Builds the sending stream. Photos are uploaded one after another; all the upload results are
 * gathered into one list. That list goes with the feedback text to the service, and on success the
 * feedback is saved locally. Nothing runs until the returned Observable is subscribed.
 */
package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.feedback.model.CourierFeedbackModel;
import com.elmelix.unite.feedback.model.CourierFeedbackModelImpl;
import com.elmelix.unite.feedback.model.PhotoPathBean;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Uploads each photo, then sends the feedback with their upload results, and keeps the sent feedback in the local
 * list. Work runs on the io scheduler; results arrive on the main thread.
 */
public class CourierFeedbackBizImpl implements CourierFeedbackBiz {

    /**
     * One model serves both the uploads and the send, and is shared by every call on this
     * instance.
     */
    private final CourierFeedbackModel mModel = new CourierFeedbackModelImpl();

    @Override
    public Observable<String> sendFeedbackRequest(final String sourceCaseId, final String content, final String title,
                                                  final List<String> imgIds, final String waybillNo,
                                                  final List<PhotoPathBean> imgFiles) {
        return Observable.from(imgFiles)
                .concatMap(new Func1<PhotoPathBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(PhotoPathBean photo) {
                        return mModel.uploadImg(photo);
                    }
                })
                .toList()
                .concatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> imgUrls) {
                        // imgIds goes through unchanged, next to the list of upload results.
                        return mModel.sendFeedbackRequest(sourceCaseId, content, title, imgIds, waybillNo, imgUrls);
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        mModel.saveFeedback2DB(sourceCaseId, content, title, imgFiles);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
