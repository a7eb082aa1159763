package com.sf.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/**
 * C7: the downloader writes a file from the stand-in backend with progress, and answers at once for a file
 * already there.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadFileWrapperTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static Object[] download(String url, String dir, String name) throws Exception {
        final Object[] box = new Object[2];
        Application app = RuntimeEnvironment.getApplication();
        DownLoadFileWrapper.getInstance(app).downLoadFile(url, dir, name, new NdListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                box[0] = "done";
            }

            @Override
            public void onError(NdError error) {
                box[0] = "error " + error.getMessage();
            }

            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {
                box[1] = downloadedSize;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box;
    }

    @Test
    public void downloadsTheFileAndAnswersAtOnceWhenItIsThere() throws Exception {
        String url = System.getProperty("host.http") + "/download/apk/c7-app.apk";
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/c7/";
        Object[] first = download(url, dir, "app.apk");
        assertEquals("done", first[0]);
        byte[] expected = new URL(url).openStream().readAllBytes();
        File file = new File(dir, "app.apk");
        assertEquals(expected.length, Files.readAllBytes(file.toPath()).length);
        assertEquals((long) expected.length, first[1]);
        assertTrue(!new File(dir, "app.apk.tmp").exists());

        int asked = StandIns.store().requests().size();
        Object[] again = download(url, dir, "app.apk");
        assertEquals("done", again[0]);
        assertNull(again[1]);
        assertEquals(asked, StandIns.store().requests().size());
    }
}
