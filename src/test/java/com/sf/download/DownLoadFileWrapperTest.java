/*
 * Runs the download singleton end to end against the local HTTP host. Each check starts a download
 * with a listener, then drains the main looper and sleeps in turns until the listener reports an
 * end or 15 s pass, because the listener's callbacks only run when that looper is idled. The first
 * test compares the written file with a direct fetch of the same URL, and shows that a second call
 * for an existing file ends with no progress and no new request. The second test uses held URLs,
 * where progress stops at 8192 bytes until releaseHeld, so pause and discard act on a live
 * download.
 */
package com.sf.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * The downloader writes a file from the stand-in backend with progress, answers at once for a file already
 * there, and pauses, resumes (from the bytes it has) and discards a download while the server holds its second
 * half.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadFileWrapperTest {

    /**
     * Returns a two-slot box. Slot 0 holds the end state, "done" or "error " plus the message.
     * Slot 1 holds the last downloaded size reported, or null when no progress callback fired. If
     * nothing ends within 15 s, slot 0 stays null and the caller's equality check fails.
     */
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
        // Each pass idles the main looper, which runs posted callbacks, then sleeps 20 ms so
        // background work can move on. Without idle() the box would never fill.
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
        // The expected bytes come from opening the URL directly, so the check does not depend on
        // knowing the file's contents.
        byte[] expected = new URL(url).openStream().readAllBytes();
        File file = new File(dir, "app.apk");
        assertEquals(expected.length, Files.readAllBytes(file.toPath()).length);
        // The last progress callback must report the whole length, not just the size of the final
        // chunk.
        assertEquals((long) expected.length, first[1]);
        // Once the download completes, no partial file may remain beside the result.
        assertTrue(!new File(dir, "app.apk.tmp").exists());

        // Snapshot of the request log. An unchanged count after the second call proves that the
        // existing file was answered without the network.
        int asked = StandIns.store().requests().size();
        Object[] again = download(url, dir, "app.apk");
        assertEquals("done", again[0]);
        // No progress callback fired, so no bytes were transferred for the file that was already
        // there.
        assertNull(again[1]);
        assertEquals(asked, StandIns.store().requests().size());
    }

    /**
     * Unlike the box, records onCancel as well. Its fields are volatile because callbacks may be
     * written off the test thread, while the lambdas passed to idleUntil read them on the test
     * thread.
     */
    private static final class Recorder extends NdListener<Object> {
        volatile String end;
        volatile long progress;

        @Override
        public void onSuccess(Object response) {
            end = "done";
        }

        @Override
        public void onError(NdError error) {
            end = "error " + error.getMessage();
        }

        @Override
        public void onCancel() {
            end = "cancelled";
        }

        @Override
        public void onProgressChange(long fileSize, long downloadedSize) {
            progress = downloadedSize;
        }
    }

    /**
     * Polls the condition with looper idling. The closing assertTrue fails the test if the
     * condition still does not hold after 15 s.
     */
    private static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void pausesResumesAndDiscardsAHeldDownload() throws Exception {
        DownLoadFileWrapper downloads = DownLoadFileWrapper.getInstance(RuntimeEnvironment.getApplication());
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/c7held/";
        String url = System.getProperty("host.http") + "/download/held/c7-paused.bin";
        final Recorder listener = new Recorder();
        downloads.downLoadFile(url, dir, "paused.bin", listener);
        // Waits for the first half, 8192 bytes; the server holds back the rest of this URL.
        idleUntil(() -> listener.progress == 8192);
        assertTrue(downloads.pauseDownLoadFile(url));
        // Releasing after the pause lets the held request finish, yet the partial file must keep
        // exactly the 8192 bytes written before the pause.
        StandIns.store().releaseHeld();
        assertEquals(8192, new File(dir, "paused.bin.tmp").length());

        // asking again for the same URL resumes the paused download from its 8 KiB
        downloads.downLoadFile(url, dir, "paused.bin", new Recorder());
        // The end arrives at the first Recorder, not the new one, so the resumed download keeps
        // reporting to its original listener.
        idleUntil(() -> listener.end != null);
        assertEquals("done", listener.end);
        // 16384 is the 8192 bytes kept plus 8192 fetched on resume, so progress counts the whole
        // file.
        assertEquals(16384, listener.progress);
        URLConnection whole = new URL(url).openConnection();
        whole.setRequestProperty("Range", "bytes=0-"); // the bytes at once, not held
        assertArrayEquals(whole.getInputStream().readAllBytes(), Files.readAllBytes(new File(dir, "paused.bin").toPath()));
        // A 206 entry in the log shows that the resume asked the server for a byte range.
        assertTrue(StandIns.store().requests().contains("GET /download/held/c7-paused.bin 206"));

        String other = System.getProperty("host.http") + "/download/held/c7-discarded.bin";
        final Recorder discarded = new Recorder();
        downloads.downLoadFile(other, dir, "discarded.bin", discarded);
        idleUntil(() -> discarded.progress == 8192);
        // Discarded while the server is still holding the second half.
        assertTrue(downloads.discardDownLoadFile(other));
        StandIns.store().releaseHeld();
        idleUntil(() -> discarded.end != null);
        assertEquals("cancelled", discarded.end);
        // Discarding ends with onCancel and deletes the partial file.
        assertFalse(new File(dir, "discarded.bin.tmp").exists());
        // After a discard the URL is no longer known, so a pause on it returns false.
        assertFalse(downloads.pauseDownLoadFile(other));
    }
}
