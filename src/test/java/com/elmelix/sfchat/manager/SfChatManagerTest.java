/*
 * Walks SfChatManager through one session: init1 and init2 on the application, login, a text send,
 * a recent-contacts query, then logout and a second send. Every listener appends one string per
 * callback. Each step runs idle() before reading events, because the callbacks are only seen after
 * the main looper is drained. The index checked after each step equals the number of callbacks
 * expected so far.
 */
package com.elmelix.sfchat.manager;

import android.app.Application;
import android.os.Looper;

import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.SendMessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat facade logs in, sends a text and lists the recent contacts over the IM SDK. */
@RunWith(RobolectricTestRunner.class)
public class SfChatManagerTest {
    private final List<String> events = new ArrayList<>();

    private final ChatLoginListener login = new ChatLoginListener() {
        @Override
        public void onSuccess(String account) {
            // The account argument arrives as JSON text, so the check looks for an opening brace
            // and the quoted account name rather than for equality.
            events.add("login " + account);
        }

        @Override
        public void onFailed(int code) {
            events.add("login failed " + code);
        }

        @Override
        public void onException(Throwable exception) {
            events.add("login " + exception);
        }
    };

    private final SendMessageListener send = new SendMessageListener() {
        @Override
        public void onSuccess(String ts) {
            events.add("sent");
        }

        @Override
        public void onFailed(String ts, int code) {
            events.add("send failed " + code);
        }

        @Override
        public void onException(String ts, Throwable exception) {
            events.add("send " + exception);
        }
    };

    private final QueryRecentContactsListener recents = new QueryRecentContactsListener() {
        @Override
        public void onQueryRecentContacts(String contacts) {
            events.add(contacts);
        }
    };

    /**
     * Runs everything posted to the main looper, where the SDK callbacks are observed.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSendAndRecentContacts() {
        Application app = RuntimeEnvironment.getApplication();
        SfChatManager chat = SfChatManager.getInstance();
        chat.init1(app);
        chat.init2(app);
        chat.login("courier1", "token1", login);
        idle();
        assertTrue(events.get(0), events.get(0).startsWith("login {") && events.get(0).contains("\"courier1\""));

        chat.sendMessage("Customer9", "{\"text\":\"到了\"}", send);
        idle();
        assertEquals("sent", events.get(1));
        chat.queryRecentContacts(recents);
        idle();
        // The message went to "Customer9", but the contact list is searched for "customer9", so
        // the recent-contact entry carries the account in lower case.
        assertTrue(events.get(2), events.get(2).contains("customer9") && events.get(2).contains("到了"));

        // After logout nothing is sent: the SDK refuses and the send fails with its code.
        chat.logout();
        chat.sendMessage("customer9", "again", send);
        idle();
        // Index 3 is the fourth callback, so logout must not emit anything through these
        // listeners.
        assertTrue(events.get(3), events.get(3).startsWith("send failed"));
    }
}
