/*
 * Checks the file log and its upload helper. FileLogFactory hands out a FileLog per tag. The tests
 * flush with finalWriteAll and then read back every file under the log's parent path. The level
 * test shows that lines below the minimum are dropped and that a failed format keeps its raw text
 * with the arguments appended in brackets. The upload test asks the helper to upload one tag's
 * logs, waits for the listener, and finds exactly one upload for that tag.
 */
package com.sf.andlib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.google.gson.JsonObject;
import com.sf.andlib.log.upload.LogFileUploadHelper;
import com.sf.andlib.log.upload.LogFileUploadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A log line reaches its file, and the log files of a day are zipped and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class FileLogFactoryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Concatenates every regular file in the log's folder as UTF-8; a missing folder gives an
     * empty string rather than a NullPointerException.
     */
    private static String written(FileLog log) throws Exception {
        StringBuilder sb = new StringBuilder();
        File[] files = new File(log.getParentPath()).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile()) {
                sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    @Test
    public void lineReachesItsFile() throws Exception {
        // Each test uses its own tag, so lines from other tests do not mix into what written()
        // returns.
        FileLog log = FileLogFactory.get("c1-file");
        log.d("picked up %s", "SF1234567890");
        // The factory-wide flush writes all logs; the later tests flush only their own log.
        FileLogFactory.finalWriteAll();
        assertTrue(written(log).contains("D/c1-file"));
        assertTrue(written(log).contains("picked up SF1234567890"));
    }

    @Test
    public void levelsBelowTheMinimumAreDroppedAndBadFormatsKeepTheirText() throws Exception {
        FileLog log = FileLogFactory.get("c1-level");
        // With WARN as the minimum, d is below it and dropped, while e passes.
        log.setMinLevel(FileLog.WARN);
        log.d("quiet");
        // %d with a string argument cannot be formatted, so the expected text is the format kept
        // as is, followed by the argument in brackets: "count %d [not a number]".
        log.e("count %d", "not a number");
        log.finalWriteAll();
        String text = written(log);
        assertFalse(text.contains("quiet"));
        assertTrue(text.contains("count %d [not a number]"));
    }

    @Test
    public void logsOfTheDayAreZippedAndUploaded() throws Exception {
        FileLog log = FileLogFactory.get("c1-upload");
        log.i("to upload");
        log.finalWriteAll();
        // One-element arrays let the anonymous listener hand results back to the test thread.
        final String[] ended = new String[1];
        final boolean[] ok = new boolean[1];
        LogFileUploadHelper helper = LogFileUploadHelper.getHelper(app);
        helper.setLogFileUploadListener(new LogFileUploadListener() {
            @Override
            public void onLogUploadRequestEnd(String tag, boolean isFinish) {
                // isFinish records whether the upload succeeded; setting the tag ends the wait
                // below.
                ok[0] = isFinish;
                ended[0] = tag;
            }

            @Override
            public void onLogUploadInitFail() {
                // Failure labels also end the wait early; with ok still false, the assertion
                // prints the label.
                ended[0] = "init fail";
            }

            @Override
            public void onLogUploadDuplicate(String tag) {
            }

            @Override
            public void onLogUploadNetworkUnable() {
                ended[0] = "no network";
            }
        });
        long now = System.currentTimeMillis();
        helper.handRequest(new String[]{"c1-upload"}, "01369001", System.getProperty("host.http") + "/text/unite/log",
                "secret", now - 60000, now);
        long end = now + 20000;
        while (ended[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ended[0], ok[0]);
        // the stand-in store lives across tests: this log's uploads
        List<JsonObject> uploads = new ArrayList<>();
        for (JsonObject upload : StandIns.store().table("logUploads")) {
            // Uploads of other tags and earlier runs share the table, so only those whose
            // fileValue starts with this courier's number and tag are counted.
            if (upload.get("fileValue").getAsString().startsWith("01369001/c1-upload/")) {
                uploads.add(upload);
            }
        }
        assertEquals(1, uploads.size());
        // The secret passed to handRequest must reach the backend unchanged.
        assertEquals("secret", uploads.get(0).get("appsecret").getAsString());
    }
}
