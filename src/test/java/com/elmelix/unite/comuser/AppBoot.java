package com.elmelix.unite.comuser;

import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.sf.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a signed-in courier, and waiting for an answer of the stand-ins. The app's start
 * (the manifest's Application) does all the bootstrap; the HTTP SDK's refused key check leaves its FallbackManager
 * uninitialised, so a test whose job needs the backend through a relative path begins behind the check
 * (StandIns.behindKeyCheck).
 */
public final class AppBoot {

    private AppBoot() {
    }

    /**
     * A courier of the stand-ins' seed, working at netCode, logged in as a CAS login leaves them (the check-in's user
     * record and a token, without running it), with no H5 token yet (one left by an earlier test would make a later
     * logout fetch the login prompt, which a test ending first leaves marked as running).
     */
    public static void signedIn(String username, String netCode) {
        CourierUserInfoBean courier = GsonUtils.json2Bean(Store.publicUser(StandIns.store().user(username)).toString(),
                CourierUserInfoBean.class);
        // Overrides the seeded net code, so a caller such as SfGatherHelperTest can pick the zone
        // code that its events must carry.
        courier.setNetCode(netCode);
        UserBean bean = new UserBean();
        bean.setOpenId(courier.getOpenId());
        bean.setRes(courier);
        bean.setSource("4");
        UserInfoManager users = UserInfoManager.getInstance();
        // The login flags go in before the user bean, in the same order UserInfoManagerTest uses
        // to get isLogin() true.
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        users.setLastLoginUserName(username);
        users.setUserBean(bean);
        TokenManager.setToken(StandIns.signIn(username));
        H5TokenManager.clear();
    }

    /** Whether any request for this path has reached the stand-in backend. */
    public static boolean reached(String path) {
        // A plain substring test on the whole request log, so a short path also matches any longer
        // path that contains it.
        return StandIns.store().requests().toString().contains(path);
    }

    /** Runs the main looper until the observable gives a value or an error (20 s at most). */
    public static <T> TestObserver<T> await(Observable<T> observable) {
        return await(observable.test());
    }

    /** Runs the main looper until the observer has a value, an error or the end (20 s at most). */
    public static <T> TestObserver<T> await(TestObserver<T> observer) {
        // Deadline of now plus 20000 ms. On timeout the observer comes back untouched, so the
        // caller's assertNoErrors or values().get(0) fails at that point.
        long end = System.currentTimeMillis() + 20000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && observer.completions() == 0
                && System.currentTimeMillis() < end) {
            // Idling runs the callbacks posted to the main thread. Thread.yield gives background
            // workers a chance to post them between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return observer;
    }
}
