/*
 * Fetches the current courier's reports for one tab and date range, and emits them as one list.
 * The request starts on subscription. A successful answer is merged into the local feedback table
 * before the list is emitted, so anything reading the table afterwards sees the same rows. Errors
 * from the service or from parsing end the stream without touching the table. No scheduler is set
 * here.
 */
package com.elmelix.unite.feedback.biz;

import com.google.gson.reflect.TypeToken;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.biz.repo.FeedbackRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The courier's feedback of one tab (in progress or completed) between two dates, from the service; what comes back
 * is merged into the local feedback table.
 */
public class FeedbackListBiz {

    /**
     * Each subscription makes a new request; type chooses the tab, and the dates are sent as
     * given, without checks.
     */
    public Observable<List<FeedbackItemBean>> getDataFromService(final String token, final String type,
                                                                 final String startDate, final String endDate) {
        return Observable.create(new ObservableOnSubscribe<List<FeedbackItemBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<FeedbackItemBean>> emitter) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", token);
                // The owner is read when the stream is subscribed, so the courier logged in at
                // that moment is the one queried.
                params.put("owner", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                params.put("type", type);
                params.put("startDate", startDate);
                params.put("endDate", endDate);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/queryIncidents"))
                        .setBodyParam(params), new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // Starts empty, so a reply that parses to null still gives an empty list,
                        // not null.
                        List<FeedbackItemBean> list = new ArrayList<>();
                        try {
                            List<FeedbackItemBean> items = GsonUtils.json2Array(result, new TypeToken<List<FeedbackItemBean>>() {
                            });
                            // Only a non-null parse replaces the empty default; an empty JSON
                            // array and a null result both end up as an empty list.
                            if (items != null) {
                                list = items;
                            }
                        } catch (Exception e) {
                            emitter.onError(e);
                            return;
                        }
                        // Runs even for an empty list, and before onNext, so the local table is
                        // already updated when subscribers get the rows.
                        FeedbackRepo.mergeFeedbackList(list);
                        emitter.onNext(list);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        // A failed request emits nothing and leaves the local table as it was.
                        emitter.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        });
    }
}
