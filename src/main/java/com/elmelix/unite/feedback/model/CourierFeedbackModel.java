/*
 * Contract for submitting a feedback case, uploading one photo, and storing feedback or a feedback
 * item locally; both network methods return Observables of server response strings.
 */
package com.elmelix.unite.feedback.model;

import java.util.List;

import rx.Observable;

/**
 * <p>用于从网络请求/或读取本地数据</p>
 *
 */
public interface CourierFeedbackModel {
    Observable<String> sendFeedbackRequest(String sourceCaseId, String taskType, String taskContent, List<String> attachments, String exptno,
                                                List<String> imgUrls);

    Observable<String> uploadImg(PhotoPathBean photoPathBean);

    void saveFeedback2DB(String caseId,String desc, String title, List<PhotoPathBean> photoPathBeans);
    void saveFeedbackItem2DB(String caseId,String desc, String title);
}
