/*
 * Pulls configuration from the backend and hands it to the update managers. startGetAppInfo wraps
 * a GET of the application list in an Observable. It merges the returned plugin, HTML5 and RN
 * lists into their managers and emits either "success" or the "null" marker. checkAllAppInfo fires
 * the advert and banner requests, which need the caller's h5Token and report only through
 * callbacks. Every request header carries the current courier's username, department code and
 * derived city code, read from UserInfoManager at the moment each request is built.
 */
package com.elmelix.unite.updatemodule.newupdate;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.service.AdvertisementUpdateService;
import com.elmelix.unite.updatemodule.announcement.AnnouncementUpdate;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.unite.updatemodule.bean.ThirdAppInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取后台数据
 */

public class ThirdAppInfoUpdate {

    /**
     * Start-page advert list, sent by advertContentUpdate to the H5 third-party host instead of
     * the config's default host.
     */
    public static final String URL_GETSTARTPAGE = "/gsp/applicationServer/startupList";

    public static final String URL_DISPOSITION = "/gsp/applicationServer/dispositionList";

    /**
     * Banner list path, also sent to the H5 third-party host, by startLoadBannerImgs.
     */
    public static final String PLATFORM_GET_MESSAGE_BANNER_LIST = "/gsp/applicationServer/bannerList";

    /**
     * Application list used by startGetAppInfo; unlike the advert and banner requests, no host is
     * set on its config.
     */
    public static final String MIRCO_SERVICE_NEW = "/sgs-gateway-sync/routeService/get/gsp/applicationList";
    public static final String MIRCO_SERVICE = "/gsp/applicationServer/applicationList";

    /**
     * The literal text "null" a reply may carry for no data; startGetAppInfo also emits it as its
     * failure marker, so subscribers compare against this string rather than testing for a null
     * value.
     */
    public static final String BACK_NULL = "null";

    /**
     * One AnnouncementUpdate per instance; annoucetmentUpdate only delegates to its pullData.
     */
    private AnnouncementUpdate announcementUpdate = new AnnouncementUpdate();

    public ThirdAppInfoUpdate() {
    }

    /**
     * Only adverts and banners are fetched here; the application list and announcements need their
     * own calls.
     */
    public void checkAllAppInfo(String h5Token) {

        //获取广告素材
        advertContentUpdate(h5Token);
        //banner
        startLoadBannerImgs(h5Token);

    }

    /**
     * The Observable is cold, so the request is sent only on subscribe, and again for each
     * subscriber. On any server reply it emits exactly one value and then completes. On a
     * transport failure it emits no value and ends with onError carrying the error message.
     */
    public Observable<String> startGetAppInfo() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Headers are built at subscribe time, so they reflect the user logged in when the
                // subscription starts, not when the Observable was created.
                HashMap<String, String> params = generateBaseParams();
                UpdateModuleLogUtils.d("startGetAppInfo get header : " + params.toString());

                ComRequestManager.sendGetHttpRequest(new ComRequestConfig()
                        .setUrl(MIRCO_SERVICE_NEW)
                        .setHeaders(params), new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        UpdateModuleLogUtils.d("startGetAppInfo onSuccess : taskId = " + taskId + " result = " + result);

                        // A null body or the literal "null" counts as no data rather than an
                        // error, so the stream still completes normally after emitting the marker.
                        if (result == null || result.equals(BACK_NULL)) {
                            emitter.onNext(BACK_NULL);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getBoolean and getString throw when a key is missing, which
                                // lands in the catch below and yields the "null" marker.
                                boolean success = jsonObject.getBoolean("success");
                                String responseVale = jsonObject.getString("obj");
                                // Example: {"success":true,"obj":""} fails the empty check and
                                // emits "null"; only a true flag with a non-empty obj reaches the
                                // merges.
                                if (success && !StringUtil.isEmpty(responseVale)) {
                                    // The obj value is taken as text and parsed a second time, by
                                    // Gson, into the bean holding the three lists.
                                    ThirdAppInfoBean thirdAppInfoBean = GsonUtils.json2Bean(responseVale, ThirdAppInfoBean.class);
                                    // 处理外部插件的更新
                                    PluginExtraManager.getInstance().mergeNewPluginInfo(thirdAppInfoBean.getPluginList(), PluginExtraInfo.PublishChannal.THIRD_PLATFORM_PUBLISH);
                                    // 处理微服务的更新
                                    MicroServiceManager.getInstance().mergeMicroService(thirdAppInfoBean.getHtml5List(), 1);
                                    // 处理RN的更新
                                    ReactNativeManager.getInstance().mergeRnZipInfo(thirdAppInfoBean.getRnZipList());

                                    UpdateModuleLogUtils.d("startGetAppInfo onSuccess");
                                    // 开启扩增插件下载
                                    PluginExtraManager.getInstance().enableExtraPlugin();
                                    // Extra plugins are enabled only after all three merges.
                                    // onFailed enables them as well, but an empty reply or a parse
                                    // failure does not.
                                    emitter.onNext("success");
                                } else {
                                    emitter.onNext(BACK_NULL);
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or merging is logged and reported
                                // downstream as the "null" marker, not as an error.
                                UpdateModuleLogUtils.e(e);
                                emitter.onNext(BACK_NULL);
                            }
                        }
                        // Every onSuccess branch reaches this line, so subscribers see one onNext
                        // followed by onComplete.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String resultCode, String errorMsg, List<String> headers) {
                        UpdateModuleLogUtils.d("startGetAppInfo onFailed");
                        // 开启扩增插件下载
                        PluginExtraManager.getInstance().enableExtraPlugin();
                        ErrorUtil.error(new BaseException(errorMsg));
                        // onError ends the stream; no onNext or onComplete follows it on this
                        // path.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });
    }

    /**
     * 公告更新
     */
    public void annoucetmentUpdate() {
        announcementUpdate.pullData();
    }


    /**
     * 广告更新
     */
    public void advertContentUpdate(String h5Token) {

        // Upload of recorded advert events is started before the request; its outcome is not
        // checked here.
        AdvertManager.uploadAdvertisementBuriedEvent();

        HashMap<String, String> params = generateBaseParams();
        // Unlike startGetAppInfo, the advert request also sends the caller's h5Token as a header.
        params.put("token", h5Token);
        UpdateModuleLogUtils.d("advertContentUpdate get header : " + params.toString());
        //发送请求
        ComRequestManager.sendGetHttpRequest(
                new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostH5ThirdPartHost())
                        .setUrl(URL_GETSTARTPAGE)
                        .setHeaders(params), new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        boolean success = true;
                        // An empty or "null" reply still reaches advertUpdateOp, with success
                        // false, so the service is called on every outcome.
                        if (result == null || result.equals(BACK_NULL)) {
                            success = false;
                        } else {
                            UpdateModuleLogUtils.d("advertContentUpdate onSuccess : " + result);
                        }

                        advertUpdateOp(success, result);
                    }

                    @Override
                    public void onFailed(int taskId, String resultCode, String errorMsg, List<String> headers) {
                        UpdateModuleLogUtils.d("advertContentUpdate onFailed");
                        ErrorUtil.error(new BaseException(errorMsg));

                        // Failures pass an empty string rather than null as the result.
                        advertUpdateOp(false, "");
                    }
                });
    }

    /**
     * banner更新
     */
    public void startLoadBannerImgs(String h5Token) {
        // Builds its own map rather than using generateBaseParams, so it carries no buildHeader
        // entries and no gsp-appScope: only user, department, city and token.
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String courierCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        header.put("gsp-deptCode", courierCode);
        header.put("gsp-cityCode", ComUserStringUtls.getCityCodeString(courierCode));
        header.put("token", h5Token);

        ComRequestConfig config = new ComRequestConfig()
                .setHost(HostManagerUtil.getHostH5ThirdPartHost())
                .setUrl(PLATFORM_GET_MESSAGE_BANNER_LIST)
                .setHeaders(header);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String response) {
                // The body is read as a bare JSON array of banner entries and handed whole to
                // BannerPushManager.
                List<BannerRequestBean> bannerRequestBeenList = GsonUtils.json2Array(response, BannerRequestBean.class);
                UpdateModuleLogUtils.d("拉取获得的banner 集合 %s", bannerRequestBeenList.toString());
                //下载banner
                BannerPushManager.getInstance().handleRequest(bannerRequestBeenList);
            }

            @Override
            public void onFailed(int taskId, String resultCode, String errorMsg, List<String> headers) {
                // Failure is only logged; nothing is retried.
                UpdateModuleLogUtils.d("拉取banner数据失败 %s %s", resultCode, errorMsg);
            }
        });
    }


    /**
     * Header set shared by the app-list and advert requests. It starts from buildHeader's entries
     * for "1.0", then adds user name, department code, the city code derived from that department
     * code, and the app package name as gsp-appScope. advertContentUpdate adds token to the
     * returned map.
     */
    private HashMap<String, String> generateBaseParams() {

        HashMap<String, String> header = ComRequestManager.buildHeader("1.0");
        header.put("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String courierCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        header.put("gsp-deptCode", courierCode);
        header.put("gsp-cityCode", ComUserStringUtls.getCityCodeString(courierCode));

        header.put("gsp-appScope", AppContext.getAppContext().getPackageName());

        return header;
    }

    /**
     * A new AdvertisementUpdateService is created on each call, so this class keeps no advert
     * state between updates.
     */
    private void advertUpdateOp(final boolean isSuccess, final String result) {
        new AdvertisementUpdateService()
                .startUpdate(isSuccess, result);
    }
}
