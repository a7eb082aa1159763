package com.elmelix.unite.digitalplatform.module.sfchat;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Chat stays closed until the ops config enables it; once enabled the courier's chat account logs in,
 * a message sent from the RN page makes a recent contact, and the contact list screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatContactListActivityTest {

    private final List<String> settled = new ArrayList<>();

    /** A promise that records how the RN page would see it settle (the real one needs React Native's native library). */
    private Promise promise() {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> settled.add(method.getName().equals("resolve")
                        ? String.valueOf(args[0]) : "rejected " + args[args.length - 1]));
    }

    @After
    public void closeChat() {
        FyChatBiz.setChatEnable(false);
    }

    @Test
    public void enabledChatListsTheContactMessagedFromTheRnPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        H5TokenManager.setToken("h5-token");
        SoLoader.setInTestMode();
        ZhongTaiChatModule chat = new ZhongTaiChatModule(new ReactApplicationContext(app));

        FyChatBiz.setChatEnable(false);
        chat.isLogin(promise());
        assertEquals("rejected 聊天功能暂未开放", settled.remove(0));

        DispositionMsgDto config = new DispositionMsgDto();
        config.dispositionTitle = "enableOnlineChat";
        config.dispositionContent = "TRUE";
        assertTrue(FyChatBiz.dispatchChatConfig(config));
        ShadowLooper.idleMainLooper();
        chat.isLogin(promise());
        assertEquals("true", settled.remove(0));
        // The login's RN event emitters build native maps, which need React Native's Android library: off here.
        FyChatBiz.addObserveRecentContactListener(FyChatBiz.recentContactListener, false);
        FyChatBiz.addReceiveMessageListener(FyChatBiz.receiveMessageListener, false);

        chat.fetchUserInfo("", promise());
        assertEquals("rejected accounts is null", settled.remove(0));

        chat.sendMessage("customer9", "{\"text\":\"到了\"}", promise());
        ShadowLooper.idleMainLooper();
        assertEquals(1, settled.size());
        assertTrue(settled.get(0), !settled.get(0).startsWith("rejected"));

        ChatContactListActivity screen = Screens.open(new Intent(app, ChatContactListActivity.class));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView name = list.getChildAt(0).findViewById(R.id.tvFromName);
        assertEquals("customer9", name.getText().toString());
    }

    /** A login that fails reopens the dialog, and the RN page's promise reports the retry that succeeds. */
    @Test
    public void loginDialogReportsTheRetryThatSucceeds() {
        Application app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        H5TokenManager.setToken("");
        SoLoader.setInTestMode();
        FyChatBiz.setChatEnable(true);
        Screens.open(new Intent(app, ChatContactListActivity.class));
        new ZhongTaiChatModule(new ReactApplicationContext(app)).showLoginDialog(promise());
        ((TipsDialog) ShadowDialog.getLatestDialog()).findViewById(R.ViewIds.right_click_orange).performClick();
        H5TokenManager.setToken("h5-token");
        ((TipsDialog) ShadowDialog.getLatestDialog()).findViewById(R.ViewIds.right_click_orange).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("true"), settled);
    }

    /** A failed chat token fetch is reported to the login listener, so its caller stops waiting. */
    @Test
    public void failedTokenFetchReachesTheLoginListener() {
        List<Throwable> failures = new ArrayList<>();
        Observable.<String>error(new ConnectException("failed to connect"))
                .subscribe(new TokenObserver("01369001", new ChatLoginListener() {
                    @Override
                    public void onSuccess(String loginInfoJson) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                        failures.add(exception);
                    }
                }));
        assertEquals(1, failures.size());
        assertEquals("failed to connect", ((AppDataException) failures.get(0)).getErrMsg());
    }
}
