package com.sf.lbs.api.geocoding;

import static org.junit.Assert.assertEquals;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Geocoding queries go to the app's backend (host.http) with the scheme that setting gives.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocodeTest {

    @Test
    public void queryToAnHttpsBackendKeepsTheScheme() {
        String backend = System.getProperty("host.http");
        Object tasks = ReflectionHelpers.callStaticMethod(TaskManager.class, "getInstance");
        ThreadPoolExecutor pool = ReflectionHelpers.getField(tasks, "mThreadPool");
        final List<Runnable> handed = new ArrayList<Runnable>();
        ReflectionHelpers.setField(tasks, "mThreadPool", new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()) {
            @Override
            public void execute(Runnable request) {
                handed.add(request); // the request the query hands over to be sent
            }
        });
        try {
            System.setProperty("host.http", backend.replaceFirst("^http:", "https:"));
            ReflectionHelpers.setStaticField(Config.class, "instance", null); // Config reads host.http once
            new Geocode(RuntimeEnvironment.getApplication()).geocodeQuery(new GeoCodeQuery("科技园南区", "深圳"));
            assertEquals(System.getProperty("host.http") + "/geo?", ReflectionHelpers.getField(handed.get(0), "mUrl"));
        } finally {
            ReflectionHelpers.setField(tasks, "mThreadPool", pool);
            System.setProperty("host.http", backend);
            ReflectionHelpers.setStaticField(Config.class, "instance", null);
        }
    }
}
