/*
 * Checks how a micro app gets login data through MicroPluginLogin. As a visitor, the TGC request
 * answers code 300. Once the courier holds a CAS TGC and the user manager records a courier login
 * with name and password, the same request answers 200 with the username and a TGT- ticket. A
 * ticket request for a plugin URL then answers 200 with an ST- ticket. Replies come back as JSON
 * strings through a Callback; the helper waits for either one and parses it.
 */
package com.elmelix.unite.updatemodule.microserver.update;

import android.os.Looper;

import com.elmelix.platform.Callback;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A micro app (plugin) gets the courier's TGC and a service ticket of its own system through the CAS login. */
@RunWith(RobolectricTestRunner.class)
public class MicroPluginLoginTest {

    @Before
    public void setUp() {
        // Each test starts as a visitor, so the first request is made before any courier login.
        UserInfoManager.getInstance().setVisitorLogin();
    }

    @Test
    public void pluginGetsTheTgcOnlyAfterLoginAndATicketForItsSystem() {
        assertEquals("300", answer(true, null).get("code").getAsString());

        UserInfoManager users = UserInfoManager.getInstance();
        // Fetches the courier's CAS TGC first; an error here ends the test.
        AppBoot.await(new LoginBizImpl().getCasTgc("01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp"))
                .assertNoErrors();
        // The user manager must report a courier login with this name and password before the
        // plugin asks again.
        users.setCourierLogin();
        users.setLastLoginUserName("01369001");
        users.setPassword("01369001", "Pass1234");

        JsonObject tgc = answer(true, null);
        assertEquals("200", tgc.get("code").getAsString());
        // The content field is itself a JSON string, so it is parsed a second time to read
        // username and tgc.
        JsonObject content = new JsonParser().parse(tgc.get("content").getAsString()).getAsJsonObject();
        assertEquals("01369001", content.get("username").getAsString());
        assertTrue(content.get("tgc").getAsString().startsWith("TGT-"));

        JsonObject ticket = answer(false, "{'url':'http://plugin.example/login'}");
        assertEquals("200", ticket.get("code").getAsString());
        // The ticket content is checked as text for a ticket field starting with ST-.
        assertTrue(ticket.get("content").getAsString().contains("\"ticket\":\"ST-"));
    }

    private static JsonObject answer(boolean tgc, String params) {
        AtomicReference<String> reply = new AtomicReference<>();
        // Success and failure both store the reply, since the code field inside it tells them
        // apart.
        Callback callback = new Callback.Stub() {
            @Override
            public void onResponse(String json) {
                reply.set(json);
            }

            @Override
            public void onFailure(String json) {
                reply.set(json);
            }
        };
        if (tgc) {
            new MicroPluginLogin().getPluginTGC(callback);
        } else {
            new MicroPluginLogin().getPluginTicket(params, callback);
        }
        long end = System.currentTimeMillis() + 20000;
        while (reply.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // If nothing arrived within 20 seconds, reply.get() is null and parsing fails, which fails
        // the test.
        return new JsonParser().parse(reply.get()).getAsJsonObject();
    }
}
