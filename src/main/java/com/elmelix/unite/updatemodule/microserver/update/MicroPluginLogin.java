/*
 * Fetches login credentials for plugins through LoginBizImpl and reports each result as a JSON
 * string to a callback supplied by the caller. Each method subscribes to an observable on the IO
 * scheduler and returns at once, so the callback is called later from the observer. Failures and
 * empty values both produce a body holding only code "300". A value produces a body with code
 * "200" whose content is itself a JSON string of a map holding the credential and the last login
 * username. getPluginTGC fetches the cached CAS TGC, while getPluginTicket and getJsTicket request
 * a ticket for a URL, read from request JSON or passed in directly.
 */
package com.elmelix.unite.updatemodule.microserver.update;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.sf.utils.GsonUtils;
import com.sf.utils.StringUtils;
import com.elmelix.platform.Callback;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.utils.ResponseUtils;
import com.elmelix.unite.updatemodule.bean.MicroRequestParam;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MicroPluginLogin {

    /**
     * One LoginBizImpl per instance, built in the constructor and reused by all three requests.
     */
    private LoginBizImpl mLoginBiz = null;

    public MicroPluginLogin() {
        mLoginBiz = new LoginBizImpl();
    }

    // 插件登录，获取TGC
    public void getPluginTGC(final Callback callback) {
        // Read before subscribing and captured as final, so the reply names the user who was last
        // logged in when the call started, not when the value arrives.
        final String userName = UserInfoManager.getInstance().getLastLoginUserName();
        UpdateModuleLogUtils.e("getPluginTGC Ticket");
        // subscribeOn moves the subscription onto the IO scheduler, and no observeOn is applied,
        // so the callback runs on whatever thread the observable emits on rather than the
        // caller's.
        mLoginBiz.getCasTgcForCache()
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                        UpdateModuleLogUtils.e("getPluginTGC onCompleted");
                    }

                    // The Disposable is not kept, so a request started here cannot be cancelled
                    // from this class.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UpdateModuleLogUtils.e("getPluginTGC onError");
                        // The error reply carries only the code. onResponse can throw
                        // RemoteException, which is caught and printed here so it does not escape
                        // the observer.
                        try {
                            ServiceResponseBody body = new ServiceResponseBody();
                            body.setCode("300");
                            callback.onResponse(GsonUtils.bean2Json(body));
                        } catch (RemoteException e1) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(String tgc) {
                        // An empty TGC is answered exactly like an error, so the caller only has
                        // to check the code.
                        if (StringUtil.isEmpty(tgc)) {
                            UpdateModuleLogUtils.e("getPluginTGC is empty");
                            try {
                                ServiceResponseBody body = new ServiceResponseBody();
                                body.setCode("300");
                                callback.onResponse(GsonUtils.bean2Json(body));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UpdateModuleLogUtils.e("getPluginTGC tgc received");

                            // The body is started from createSuccessResponse, then given code
                            // "200" and a content string holding the map serialized as JSON. The
                            // whole body is then serialized again, so content arrives as a nested
                            // JSON string with the tgc and username keys in HashMap order.
                            ServiceResponseBody body = ResponseUtils.createSuccessResponse();
                            Map<String, String> map = new HashMap<>();
                            map.put("tgc", tgc);
                            map.put("username", userName);
                            body.setCode("200");
                            Gson gson = new Gson();
                            body.setContent(gson.toJson(map));
                            String json = gson.toJson(body);

                            try {
                                callback.onResponse(json);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 插件获取ticket
    public void getPluginTicket(String jsonObject,final Callback callback) {
        // Both the name and its stored password are looked up before the request and sent with the
        // URL to pluginTicketOther.
        final String userName = UserInfoManager.getInstance().getLastLoginUserName();
        final String pwd = UserInfoManager.getInstance().getPassword(userName);
        UpdateModuleLogUtils.e("getPluginTicket Ticket");
        UpdateModuleLogUtils.d("getTicket Ticket");

        // The target URL comes from the request JSON. An empty URL is only logged, and the request
        // is still sent with it.
        MicroRequestParam request = GsonUtils.json2Bean(jsonObject,MicroRequestParam.class);
        String systemUrl = request.getUrl();
        if (StringUtils.isEmpty(systemUrl)) {
            UpdateModuleLogUtils.d("request url is empty");
        }else {
            UpdateModuleLogUtils.d("systemUrl= "+systemUrl);
        }
        // Same flow as getPluginTGC, except that the observable yields a ticket for systemUrl.
        mLoginBiz.pluginTicketOther(userName, pwd, 4, systemUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                        UpdateModuleLogUtils.e("getPluginTicket onCompleted");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UpdateModuleLogUtils.e("getPluginTicket onError");
                        try {
                            ServiceResponseBody body = new ServiceResponseBody();
                            body.setCode("300");
                            callback.onResponse(GsonUtils.bean2Json(body));
                        } catch (RemoteException e1) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(String ticket) {
                        // An empty ticket gets the same "300" reply as an error.
                        if (StringUtil.isEmpty(ticket)) {
                            UpdateModuleLogUtils.e("getPluginTicket is empty");
                            try {
                                ServiceResponseBody body = new ServiceResponseBody();
                                body.setCode("300");
                                callback.onResponse(GsonUtils.bean2Json(body));
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UpdateModuleLogUtils.e("getPluginTGC ticket received");

                            // Same reply shape as the TGC success, with the map key "ticket" in
                            // place of "tgc".
                            ServiceResponseBody body = ResponseUtils.createSuccessResponse();
                            Map<String, String> map = new HashMap<>();
                            map.put("ticket", ticket);
                            map.put("username", userName);
                            body.setCode("200");
                            Gson gson = new Gson();
                            body.setContent(gson.toJson(map));
                            String json = gson.toJson(body);
                            UpdateModuleLogUtils.e("getPluginticket response ready");
                            try {
                                callback.onResponse(json);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 获取js tiket
    public void getJsTicket(String url,final IJsTicketCallBack jsTicketCallBack) {
        // Same request as getPluginTicket, but the URL is passed in directly and the result goes
        // to an IJsTicketCallBack instead of a Callback.
        final String userName = UserInfoManager.getInstance().getLastLoginUserName();
        final String pwd = UserInfoManager.getInstance().getPassword(userName);
        UpdateModuleLogUtils.e("getPluginTicket Ticket");
        UpdateModuleLogUtils.d("getTicket Ticket");

        mLoginBiz.pluginTicketOther(userName, pwd, 4, url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onComplete() {
                        UpdateModuleLogUtils.e("getPluginTicket onCompleted");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UpdateModuleLogUtils.e("getPluginTicket onError");
                        // backJsTicket declares no checked exception, so any Exception is caught
                        // instead of RemoteException, which keeps a throwing callback from
                        // reaching the observer.
                        try {
                            ServiceResponseBody body = new ServiceResponseBody();
                            body.setCode("300");
                            jsTicketCallBack.backJsTicket(GsonUtils.bean2Json(body));
                        } catch (Exception e1) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(String ticket) {
                        // An empty ticket is answered with "300", the same as an error.
                        if (StringUtil.isEmpty(ticket)) {
                            UpdateModuleLogUtils.e("getPluginTicket is empty");
                            try {
                                ServiceResponseBody body = new ServiceResponseBody();
                                body.setCode("300");
                                jsTicketCallBack.backJsTicket(GsonUtils.bean2Json(body));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            UpdateModuleLogUtils.e("getPluginTGC ticket received");

                            // Builds the same "200" body as getPluginTicket, with ticket and
                            // username in the content map.
                            ServiceResponseBody body = ResponseUtils.createSuccessResponse();
                            Map<String, String> map = new HashMap<>();
                            map.put("ticket", ticket);
                            map.put("username", userName);
                            body.setCode("200");
                            Gson gson = new Gson();
                            body.setContent(gson.toJson(map));
                            String json = gson.toJson(body);
                            UpdateModuleLogUtils.e("getPluginticket response ready");
                            try {
                                jsTicketCallBack.backJsTicket(json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
