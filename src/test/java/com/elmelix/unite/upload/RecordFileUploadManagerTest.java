package com.elmelix.unite.upload;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.user.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** A call recording is zipped and uploaded once, then listed by the backend; a too-short one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class RecordFileUploadManagerTest {

    @Test
    public void recordingIsUploadedAndListed() throws Exception {
        TokenManager.setToken(StandIns.signIn("01369001"));
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File recording = new File(dir, "20240101120000_13800000000.amr");
        // Only the size matters for the upload decision here, so the content is all zero bytes.
        Files.write(recording.toPath(), new byte[200]);
        File tooShort = new File(dir, "20240101120500_13800000001.amr");
        Files.write(tooShort.toPath(), new byte[6]);

        RecordFileUploadManager.getInstance().upload(tooShort.getPath());
        RecordFileUploadManager.getInstance().upload(recording.getPath());
        // Polls at most 100 times, 100 ms apart, about ten seconds in all.
        for (int i = 0; i < 100 && StandIns.store().where("recordings", "container", "01369001").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Blocks for the first emitted list string, failing after 10 seconds.
        String list = RecordFileUploadManager.getInstance().getRecordList("").timeout(10, TimeUnit.SECONDS)
                .toBlocking().first();

        // The list is passed as the failure message so a failing run shows what the backend
        // returned.
        assertTrue(list, list.contains(recording.getName()));
        assertTrue(list, !list.contains(tooShort.getName()));
    }
}
