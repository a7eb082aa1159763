package com.elmelix.unite.comuser;

import android.app.Application;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.module.point.SfGatherImpl;
import com.sf.utils.GsonUtils;
import com.sf.network.http.fallback.FallbackInitConfig;
import com.sf.network.http.fallback.FallbackManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.robolectric.Shadows.shadowOf;

/** Test helper of part E's tests: the bootstrap steps they need, and waiting for an answer of the stand-ins. */
public final class AppBoot {

    private AppBoot() {
    }

    /**
     * The stand-in servers, and two start-up steps that nothing in the app does yet: the backend host as the HTTP
     * SDK's default host (its init stops at the refused key check before it sets one up) and the analytics source of
     * the request records.
     */
    public static Application boot() {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        FallbackManager.getInstance().init(app, new FallbackInitConfig.Builder()
                .buildDefaultHosts(Collections.singletonList(HostManagerUtil.getHostHttpHost())).build());
        NetworkTimeRecord.setSfGather(new SfGatherImpl());
        return app;
    }

    /** A courier of the stand-ins' seed, logged in as a CAS login leaves them (without running it). */
    public static void signedIn(String username, String netCode) {
        UserInfoManager users = UserInfoManager.getInstance();
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        users.setLastLoginUserName(username);
        UserBean bean = new UserBean();
        bean.setRes(GsonUtils.json2Bean("{'username':'" + username + "','empNum':'" + username + "','netCode':'" + netCode
                + "','areaCode':'" + netCode.substring(0, 3) + "Y'}", CourierUserInfoBean.class));
        users.setUserBean(bean);
        TokenManager.setToken(StandIns.signIn(username));
    }

    /** Runs the main looper until the observable gives a value or an error (20 s at most). */
    public static <T> TestObserver<T> await(Observable<T> observable) {
        return await(observable.test());
    }

    /** Runs the main looper until the observer has a value, an error or the end (20 s at most). */
    public static <T> TestObserver<T> await(TestObserver<T> observer) {
        long end = System.currentTimeMillis() + 20000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && observer.completions() == 0
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return observer;
    }
}
