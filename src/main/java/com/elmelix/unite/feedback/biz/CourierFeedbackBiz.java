/*
 * Contract for sending a courier's feedback as one stream that yields the service's answer once
 * the photos and the feedback are sent.
 */
package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.feedback.model.PhotoPathBean;

import java.util.List;

import rx.Observable;

/**
 * Sends a courier's feedback: its photos first, then the feedback itself.
 */
public interface CourierFeedbackBiz {
    Observable<String> sendFeedbackRequest(String sourceCaseId, String content, String title, List<String> imgIds,
                                           String waybillNo, List<PhotoPathBean> imgFiles);
}
