/*
 * Submits feedback and stores it locally, using the app's HTTP request manager and Room database.
 * Each network method wraps a callback-style POST in a cold Observable, so nothing is sent until
 * subscription. Each subscription sends its own request, then either emits the response string
 * once and completes or fails with AppDataException. Photo upload builds an envelope header from
 * the photo's id and capture time, reads the file bytes (decrypting them when the manifest flag
 * says files are encrypted) and posts them raw. The save methods insert rows on the calling
 * thread, and the per-item save also broadcasts the new row within the process.
 */
package com.elmelix.unite.feedback.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.crypto.fileEncrypt.FileEncryptionManager;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.business.utils.Utils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.utils.FeedbackLogUtils;
import com.elmelix.unite.feedback.utils.UploadFileUtil;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * <p>用于从网络请求/或读取本地数据</p>
 *
 */
public class CourierFeedbackModelImpl implements CourierFeedbackModel {

    /**
     * The second argument is sent as CONTENT and the third as TITLE. The courier user info must be
     * available, because its username and mobile are read while the body is built.
     */
    @Override
    public Observable<String> sendFeedbackRequest(String sourceCaseId, String desc, String title,
                                                  List<String> attachments, String waybillNo,
                                                  List<String> imgUrls) {




        // No scheduler is set here, so the body is built on whichever thread subscribes unless the
        // caller adds subscribeOn.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                LogUtils.d("uploadImg FeedBack->  sendFeedbackRequest:");

                HashMap<String, Object> params = new HashMap<>();
                // Fixed source and channel values are sent with every submission.
                params.put("SOURCEID", "2");
                params.put("CHANNELID", "248");
                params.put("SOURCECASEID", sourceCaseId);
                params.put("OWNER", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("TITLE", title);
                params.put("CONTENT", desc);

                // The custom entries add a fixed classification, the installed app version, this
                // module's name, and the courier's account and mobile.
                params.put("customClassication", "故障类");
                params.put("customVersion", AppUtils.getVersionName(AppContext.getAppContext()));
                params.put("customModule", ResUtil.getString(R.string.text_module_name));
                params.put("customAccount", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("customMobile", UserInfoManager.getInstance().getCourierUserInfo().getDigitalMobile());
                // A null or empty list is left out of the body rather than sent as an empty array;
                // for example, no photos means no imgUrls key.
                if (attachments != null && !attachments.isEmpty()) {
                    params.put("attachments", attachments);
                }
                if (imgUrls != null && !imgUrls.isEmpty()) {
                    params.put("imgUrls", imgUrls);
                }

                // The waybill key is added only when StringUtils reports the number as non-empty.
                if (!StringUtils.isEmpty(waybillNo)) {
                    params.put("customvalueWaybillNo", waybillNo);
                }

                ComRequestConfig requestConfig = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/addIncidents"))
                        .setBodyParam(params);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {

                    @Override
                    public void onSuccess(int taskId, String result) {
                        FeedbackLogUtils.d("addFeedback onSuccess : " + result);
                        // Emits exactly one value, the server's raw response text, followed by
                        // completion.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        FeedbackLogUtils.d("addFeedback onFailed : " + msg);
                        // Both the error code and the message travel in the exception, so
                        // subscribers can branch on the code.
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });

            }
        });
    }

    /**
     * The bean must supply a photo path, file id and capture time; the courier's net code becomes
     * the zone code of the upload record.
     */
    @Override
    public Observable<String> uploadImg(final PhotoPathBean photoPathBean) {
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Log.d("FEEDBACK", "图片ID"+photoPathBean.getImgFileId()+"图片路径"+photoPathBean.getPhotoPath());
                String zoneCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

                ImageFileUploadBean imageFileUploadBean = new ImageFileUploadBean();
                imageFileUploadBean.setImageFileId(photoPathBean.getImgFileId());

                // Fixed image type code sent with every feedback photo.
                imageFileUploadBean.setImageType("106");
                imageFileUploadBean.setZoneCode(zoneCode);
                imageFileUploadBean.setScanTime(photoPathBean.getTakePhotoTime());

                // The header is nested JSON. The upload record is serialized, embedded in an EHead
                // envelope for piece 1 of 1, and the envelope is serialized again before
                // UploadFileUtil turns it into the header map.
                HashMap<String, String> params = UploadFileUtil.getHeaders(GsonUtils.bean2Json(
                        UploadFileUtil.getEHead(photoPathBean.getImgFileId(),
                                photoPathBean.getTakePhotoTime(),
                                GsonUtils.bean2Json(imageFileUploadBean),
                                null,
                                EHead.DEFAULT_PIECE,
                                EHead.DEFAULT_CURRENT_PIECE)));
                LogUtils.d("->params:" + params.toString());

                byte[] photoByteFile;

                // When the manifest marks files as encrypted, the file is decrypted first; a null
                // or empty result falls back to the raw bytes, so a file stored unencrypted can
                // still be uploaded.
                if (ManifestUtils.getInstance().isEncrypt(AppContext.getAppContext())) {
                    photoByteFile = FileEncryptionManager
                            .getInstance().getFileEncryption()
                            .fileDecryptBytes(photoPathBean.getPhotoPath());
                    if (photoByteFile == null || photoByteFile.length == 0) {
                        photoByteFile = Utils.getBytes(photoPathBean.getPhotoPath());
                    }
                } else {
                    photoByteFile = Utils.getBytes(photoPathBean.getPhotoPath());
                }

                // The body is the file's bytes themselves, not a form field.
                ComRequestConfig requestConfig = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/img/sgs-exp/upload"))
                        .setHeaders(params)
                        .setBodyParam(photoByteFile);

                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {

                    @Override
                    public void onSuccess(int taskId, String result) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                        LogUtils.d("uploadImg->onSuccess  result:" + result);
                    }

                    @Override
                    public void onFailed(int resultCode, String errorCode, String msg) {
                        // Only the message goes into the exception; the error code is logged but
                        // not passed on.
                        subscriber.onError(new AppDataException(msg));
                        LogUtils.d("uploadImg->onSuccess  errorCode:" + errorCode + "  msg:" + msg);

                    }
                });

            }
        });
    }

    /**
     * Stores the submitted case for the current courier user. Photo beans are kept as a JSON array
     * only when the list is non-null. The row starts unread and not deleted, stamped with both a
     * formatted date and the current epoch milliseconds.
     */
    @Override
    public void saveFeedback2DB(String sourceCaseId, String desc, String title, List<PhotoPathBean> photoPathBeans) {
        FeedBackBean bean = new FeedBackBean();
        bean.setUserId(UserInfoManager.getInstance().getCourierUserInfo().getId());
        bean.setSourceCaseId(sourceCaseId);
        bean.setTitle(title);
        bean.setTaskContent(desc);
        if(photoPathBeans != null){
            bean.setAttachements(GsonUtils.array2Json(photoPathBeans));
        }
        bean.setCreateDate(DateUtil.getDateTime());
        bean.setShowTimeStamp(System.currentTimeMillis());
        bean.setRead(false);
        bean.setDelete(false);
        // Runs on the caller's thread; nothing here moves it elsewhere.
        FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(bean);
    }

    /**
     * caseId must be a decimal integer string because it is parsed into the task id; text such as
     * A1 throws NumberFormatException before anything is saved.
     */
    @Override
    public void saveFeedbackItem2DB(String caseId,String desc, String title) {
        //单个消息保存至数据库

        FeedbackItemBean bean = new FeedbackItemBean();
        bean.setOwnerName(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        bean.setTaskId(Integer.valueOf(caseId));
        bean.setTitle(title);
        bean.setTaskContent(desc);
        bean.setCreateDate(DateUtil.getDateTime());
        // New items start with the in-progress status code and with fixed status and step-status
        // texts.
        bean.setTaskStatusCode("" + FeedbackItemBean.StatusType.PROGESSING);
        bean.setTaskStatus("进行中");
        bean.setTaskStepStatus("事件处理:未响应");
        FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().insertItem(bean);

        // Sent after the insert call returns, carrying the saved bean under the feedback key;
        // LocalBroadcastManager delivers it only to receivers registered in this process.
        Intent add_feedback_intent = new Intent("com.elmelix.next.action.addfeedback");
        Bundle bundle = new Bundle();
        bundle.putSerializable("feedback", bean);
        add_feedback_intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(add_feedback_intent);
    }
}
