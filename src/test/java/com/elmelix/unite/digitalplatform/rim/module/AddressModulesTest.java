/*
 * Checks the two address modules the React side calls, using the service-city database that setUp
 * copies into place with CopyAddressTask before it builds the ReactApplicationContext. Each call
 * gets a PromiseImpl from promise() whose resolve and reject callbacks push into one bounded
 * queue: resolve pushes its value, reject pushes the error's message. result() takes the next
 * entry, so every module call is followed by exactly one result() before the next call.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Application;

import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.repo.Login.CopyAddressTask;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The address modules: CopyAddressTask copies the service-city database from raw,
 * then AddressModule splits free addresses and ZhongTaiCityInfoQueryModule answers code queries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class AddressModulesTest {

    private ReactApplicationContext context;
    // Capacity 4: add() throws IllegalStateException when the queue is full, so results must be
    // taken as they arrive.
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode();
        // The copy runs inside setUp with a listener that does nothing; the queries below expect
        // the database to be in place once it returns.
        new CopyAddressTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String msg) {
            }
        });
        context = new ReactApplicationContext(app);
    }

    private PromiseImpl promise() {
        return new PromiseImpl(new Callback() {
            @Override
            public void invoke(Object... args) {
                results.add(args[0]);
            }
        }, new Callback() {
            @Override
            public void invoke(Object... args) {
                // Only the message string of the reject map is queued, so a rejection reads as
                // plain text such as "error address".
                results.add(((ReadableMap) args[0]).getString("message"));
            }
        });
    }

    private Object result() throws InterruptedException {
        // Waits up to five seconds; null means neither callback ran.
        Object value = results.poll(5, TimeUnit.SECONDS);
        assertTrue("promise settled", value != null);
        return value;
    }

    @Test
    public void smartFillSplitsAddressAndFillsUpperLevels() throws Exception {
        // With true the missing upper levels are filled: the district alone yields province, city
        // and district, followed by the rest of the text.
        new AddressModule(context).smartFillGetAddress("南山区科技园1号", true, promise());
        ReadableArray parts = (ReadableArray) result();
        assertEquals("广东省", parts.getString(0));
        assertEquals("深圳市", parts.getString(1));
        assertEquals("南山区", parts.getString(2));
        assertEquals("科技园1号", parts.getString(3));

        // With false the upper levels stay empty strings, while the district is still split out at
        // index 2.
        new AddressModule(context).smartFillGetAddress("南山区科技园1号", false, promise());
        parts = (ReadableArray) result();
        assertEquals("", parts.getString(0));
        assertEquals("南山区", parts.getString(2));
    }

    @Test
    public void cityInfoQueries() throws Exception {
        ZhongTaiCityInfoQueryModule module = new ZhongTaiCityInfoQueryModule(context);

        // An empty AREA gives no third-level code, so the answer is "error address".
        JavaOnlyMap twoLevels = JavaOnlyMap.of("PROVINCE", "广东", "CITY", "深圳市", "AREA", "");
        module.questAddressCodeForThirdlevel(twoLevels, promise());
        assertEquals("error address", result());
        // The short names, without the endings of the full names above, still resolve to code 755.
        module.questAddressCodeForThirdlevel(JavaOnlyMap.of("PROVINCE", "广东", "CITY", "深圳", "AREA", "南山"), promise());
        assertEquals("755", result());

        // areas: numeric codes only for the three regions; "CN" itself is left out
        module.questAddressCodeForCityOrCode("8", promise());
        String areas = (String) result();
        assertTrue(areas, areas.contains("\"cityCode\":\"852\"") && !areas.contains("\"cityCode\":\"CN\""));

        // Lookup by city code returns JSON that includes the CN country record; an unknown code
        // answers an empty string.
        module.questCountryCodeByCityCodeFromCity("755", promise());
        assertTrue(((String) result()).contains("\"cityCode\":\"CN\""));
        module.questCountryCodeByCityCodeFromCity("999", promise());
        assertEquals("", result());
    }
}
