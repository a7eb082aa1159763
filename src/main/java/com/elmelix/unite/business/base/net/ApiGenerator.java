/*
 * Turns an annotated interface into a dynamic proxy whose calls each become one HTTP request.
 * create builds the proxy, invoke picks the config and the annotation, and request merges the
 * annotation into the config and wraps the send in a cold Observable.
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 接口生成: 为带 {@link ApiSubscribe} 注解的接口生成实现. 每个方法取第一个参数 ComRequestConfig,
 * 按注解补上 url、host, 以 GET 或 POST 经 ComRequestManager 发出, 结果作为 Observable&lt;String&gt; 返回;
 * runOnUiThread 为 true 时结果在主线程回调. 空结果只有 allowResNull 时才交给 onNext, 否则作为错误.
 */
public class ApiGenerator {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> api) {
        // invoke returns an Observable<String> for every non-Object method, so each interface
        // method must declare a return type that accepts it.
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // toString, equals and hashCode run on the handler object itself and never send a
                // request.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                ApiSubscribe subscribe = method.getAnnotation(ApiSubscribe.class);
                // With no arguments, or a first argument of another type, a fresh config is used
                // and carries only what the annotation supplies.
                ComRequestConfig config = args != null && args.length > 0 && args[0] instanceof ComRequestConfig
                        ? (ComRequestConfig) args[0] : new ComRequestConfig();
                return request(subscribe, config);
            }
        });
    }

    private static Observable<String> request(final ApiSubscribe subscribe, final ComRequestConfig config) {
        if (subscribe != null) {
            // Fills in the caller's own config object; a url or host already set there takes
            // precedence over the annotation.
            if (TextUtils.isEmpty(config.getUrl())) {
                config.setUrl(subscribe.url());
            }
            if (TextUtils.isEmpty(config.getHost()) && !TextUtils.isEmpty(subscribe.host())) {
                config.setHost(subscribe.host());
            }
        }
        // Without the annotation, or with anything other than "GET" in any letter case, the
        // request is a POST: "get" gives GET, "PUT" gives POST.
        final boolean get = subscribe != null && "GET".equalsIgnoreCase(subscribe.method());
        final boolean allowResNull = subscribe != null && subscribe.allowResNull();
        // Nothing is sent until subscription, and each new subscription sends the request again.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                ICallBack callBack = new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // With allowResNull, a null result reaches onNext as ""; without it, the
                        // subscriber gets an AppDataException with code "-101".
                        if (result == null && !allowResNull) {
                            emitter.onError(new AppDataException("-101", "result is null"));
                            return;
                        }
                        emitter.onNext(result == null ? "" : result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        emitter.onError(new AppDataException(errorCode, errorMsg));
                    }
                };
                if (get) {
                    ComRequestManager.sendGetHttpRequest(config, callBack);
                } else {
                    ComRequestManager.sendPostHttpRequest(config, callBack);
                }
            }
        });
        // observeOn moves only the downstream callbacks; the send itself starts on the subscribing
        // thread.
        if (subscribe != null && subscribe.runOnUiThread()) {
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        }
        return observable;
    }
}
