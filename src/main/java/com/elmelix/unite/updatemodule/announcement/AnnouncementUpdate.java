/*
 * Pulls announcements from the server over HTTP and merges them into the local Room store.
 * pullData uses the msgTime of the first stored row as the start of the time window and the
 * current time as the end, then subscribes on the io scheduler. Its observer ignores every event,
 * so the storing done inside getDataFromService is the only effect. getDataFromService posts one
 * JSON request, decodes the reply, drops two service message titles and merges the rest through
 * AnnouncementRepo.
 */
package com.elmelix.unite.updatemodule.announcement;

import com.google.gson.GsonBuilder;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnnouncementUpdate {
    /**
     * Endpoint path that getDataFromService posts to, resolved through URLUtil.getTSUrl.
     */
    public final static String ANNOUNCEMENT_URL_NEW = "/sgs-gateway-sync/routeService/gsp/pullAnnounceList";
    public final static String ANNOUNCEMENT_URL       = "/gsp/applicationServer/pullAnnounceList";
    /**
     * A reply body that is the literal text null is treated like no body.
     */
    public final static String BACK_NULL              = "null";

    /**
     * Titles of announcements that filterOpsData removes before merging.
     */
    public final static String OPS_MSG_SPECIAL_UPDATE_CONFIG = "opsMsgOfSpecialUpdateConfig";
    public final static String LOG_UPLOAD = "logUpload";

    public void pullData() {
        List<AnnounceDetailBean> dbLocalItems = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        // The start time is empty when no announcement is stored locally for the user.
        String startTime = dbLocalItems != null && !dbLocalItems.isEmpty()
                ? String.valueOf(dbLocalItems.get(0).msgTime)
                : "";
        String endTime = String.valueOf(System.currentTimeMillis());

        // Observable.create runs its body once per subscription, so each pullData call sends
        // exactly one request.
        getDataFromService(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<AnnounceDetailBean>>() {

                    @Override public void onComplete() {}

                    @Override public void onError(Throwable e) {}

                    @Override public void onNext(List<AnnounceDetailBean> items) {}

                    @Override public void onSubscribe(Disposable disposable) {}
                });
    }

    public Observable<List<AnnounceDetailBean>> getDataFromService(final String startTime, final String endTime) {
        return Observable.create(new ObservableOnSubscribe<List<AnnounceDetailBean>>() {

            @Override public void subscribe(final ObservableEmitter<List<AnnounceDetailBean>> emitter) throws Exception {
                // The headers map stays empty, so the log line below prints {}.
                HashMap headers = new HashMap();
                UpdateModuleLogUtils.d("announcementPull get header : " + headers.toString());
                String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

                Map paramsMap = new HashMap();
                // Only the first page of up to 50 items is requested.
                paramsMap.put("index", 0);
                paramsMap.put("pageSize", 50);
                paramsMap.put("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                paramsMap.put("deptCode", netCode);
                paramsMap.put("cityCode", ComUserStringUtls.getCityCodeString(netCode));
                paramsMap.put("startTime", startTime);
                paramsMap.put("endTime", endTime);

                // HTML escaping is disabled, so characters such as < or = in values are sent as
                // they are rather than as unicode escapes.
                String sParams = new GsonBuilder().disableHtmlEscaping().create().toJson(paramsMap);
                UpdateModuleLogUtils.d("announcementPull sParams" + sParams);

                ComRequestConfig requestConfig = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(ANNOUNCEMENT_URL_NEW))
                        .setHeaders(headers)
                        .setBodyParam(sParams.getBytes());

                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack2() {

                    @Override public void onSuccess(int code, String back) {
                        // onComplete follows every successful HTTP reply, even when the body is
                        // null or parsing fails. onNext is emitted only when success is true and
                        // obj is non-empty, and it carries an empty list when datas is null or
                        // empty.
                        if (back != null && !back.equals(BACK_NULL)) {
                            UpdateModuleLogUtils.d("annountment onSuccess : " + back);

                            try {
                                JSONObject obj = new JSONObject(back);
                                boolean success = obj.getBoolean("success");
                                // obj holds a JSON string that is decoded a second time into
                                // AnnouncementResponse; a missing success or obj key throws
                                // JSONException, which the catch below logs.
                                String resultMsg = obj.getString("obj");
                                if (success && !StringUtil.isEmpty(resultMsg)) {
                                    AnnouncementResponse announcementResponse = GsonUtils.json2Bean(resultMsg, AnnouncementResponse.class);
                                    List<AnnounceDetailBean> needInsertOrUpdateBean = new ArrayList<>();
                                    List<AnnounceDetailBean> result = announcementResponse.datas;
                                    if (result != null && !result.isEmpty()) {
                                        needInsertOrUpdateBean = filterOpsData(announcementResponse.datas);
                                        // The merge happens here, inside the network callback,
                                        // before the list is emitted.
                                        AnnouncementRepo.mergeAnnoucementList(needInsertOrUpdateBean);
                                    }
                                    emitter.onNext(needInsertOrUpdateBean);
                                }
                            } catch (Exception e) {
                                UpdateModuleLogUtils.e(e);
                            }
                        }
                        emitter.onComplete();
                    }

                    @Override public void onFailed(int code, String json, String errorMsg, List<String> requestInsertIds) {
                        // An HTTP failure reaches subscribers as onError carrying only errorMsg.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }

    /**
     * Returns a new list without the two service titles, and returns a null or empty input as it
     * is. Example: titles [logUpload, notice] give [notice].
     */
    private List<AnnounceDetailBean> filterOpsData(List<AnnounceDetailBean> sourceData){
        if (sourceData != null && !sourceData.isEmpty()){
            List<AnnounceDetailBean> result = new ArrayList<>();
            for (AnnounceDetailBean bean : sourceData){
                if (!OPS_MSG_SPECIAL_UPDATE_CONFIG.equals(bean.title)
                        && !LOG_UPLOAD.equals(bean.title)){
                    result.add(bean);
                }
            }
            return result;
        }
        return sourceData;
    }
}
