package com.sf.appupdater.appupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.module.Screens;
import com.sf.appupdater.IPatchInterface;
import com.sf.appupdater.common.OkHttpDownloader;
import com.sf.appupdater.enums.ExceptionEnum;
import com.sf.appupdater.exception.UpdateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

/**
 * The updater's download and patch steps: a prompted update downloads the package from the stand-in backend,
 * checks its hash and opens the installer; the patch service rebuilds a package from the old one and a diff.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void promptedUpdateDownloadsVerifiesAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Mounted storage with registered stats (100000 blocks in total, 50000 free and 50000
        // available) lets the download's storage checks pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        new UpdateManager.Builder(app)
                .setUrl(System.getProperty("host.http") + "/amp-core/appService/checkVersion")
                .setBody("{\"appId\":\"com.elmelix.next\",\"versionCode\":1}")
                .setDownloader(new OkHttpDownloader.Builder().build())
                .setUpdatePrompter(new UpdatePrompter() {
                    @Override
                    public void prompt(UpdateAgent agent) {
                        // Accepting inside the prompt starts the download and hash check with no
                        // user step.
                        agent.update();
                    }
                })
                .build().checkVersion();
        Intent install = null;
        long end = System.currentTimeMillis() + 20000;
        // Download and verification run off the main thread, so each pass drains the main looper
        // and takes the next started activity. getNextStartedActivity consumes it, so activities
        // that are not the installer are skipped for good.
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                install = started;
            }
            Thread.sleep(20);
        }
        assertNotNull("the installer was not opened", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void withoutStorageTheUpdateFailsUnprompted() throws Exception {
        final UpdateException[] failure = new UpdateException[1];
        final boolean[] prompted = new boolean[1];
        // Unmounted storage must make the check fail before the prompter is reached.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        new UpdateManager.Builder(RuntimeEnvironment.getApplication())
                .setUrl(System.getProperty("host.http") + "/amp-core/appService/checkVersion")
                .setBody("{\"appId\":\"com.elmelix.next\",\"versionCode\":1}")
                .setUpdatePrompter(agent -> prompted[0] = true)
                .setOnFailureListener(e -> failure[0] = e)
                .build().checkVersion();
        // Waits until the failure listener has fired.
        Screens.waitFor("the failure", () -> failure[0] != null);
        // Draining the main looper runs any posted work before prompted is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExceptionEnum.SDCARD_INVALID_DIRECTORY, failure[0].getExceptionMessage());
        assertFalse(prompted[0]);
    }

    /**
     * close finishes the gzip stream, writing its trailer, before the bytes are taken.
     */
    private static byte[] gzip(byte[] data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }

    @Test
    public void patchServiceRebuildsThePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] oldBytes = "version one of the package".getBytes("UTF-8");
        byte[] newBytes = "version two of the package, with more".getBytes("UTF-8");
        // Each diff byte is new minus old at the same index, wrapping within a byte. Where the
        // texts match, as in "version ", it is 0. At index 8, 't' (116) minus 'o' (111) gives 5.
        byte[] diff = new byte[oldBytes.length];
        for (int i = 0; i < oldBytes.length; i++) {
            diff[i] = (byte) (newBytes[i] - oldBytes[i]);
        }
        // The new text is 37 bytes and the old 26, so the 11 bytes past the old length go out
        // unchanged as extra data.
        byte[] extra = new byte[newBytes.length - oldBytes.length];
        System.arraycopy(newBytes, oldBytes.length, extra, 0, extra.length);
        byte[] gzDiff = gzip(diff);
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(patch);
        // The header holds a fixed magic value, the control length, the compressed diff length and
        // the new file size, each as 8 bytes.
        out.writeLong(0x4253444946463430L);
        // 12 is the byte length of the three ints that follow, 4 bytes each: the count rebuilt
        // from old plus diff (26), the count of extra bytes (11), and a third value of 0.
        out.writeLong(12);
        out.writeLong(gzDiff.length);
        out.writeLong(newBytes.length);
        out.writeInt(oldBytes.length);
        out.writeInt(extra.length);
        out.writeInt(0);
        // The gzipped diff block comes first, then the gzipped extra block; the diff's compressed
        // length in the header marks where the extra block begins.
        out.write(gzDiff);
        out.write(gzip(extra));
        File dir = app.getCacheDir();
        File oldFile = new File(dir, "old.apk");
        File newFile = new File(dir, "new.apk");
        File diffFile = new File(dir, "update.patch");
        Files.write(oldFile.toPath(), oldBytes);
        Files.write(diffFile.toPath(), patch.toByteArray());

        // The created service's onBind returns its binder, and asInterface wraps it so patch can
        // be called directly.
        IPatchInterface service = IPatchInterface.Stub.asInterface(
                Robolectric.buildService(PatchService.class).create().get().onBind(null));
        service.patch(oldFile.getPath(), newFile.getPath(), diffFile.getPath());
        Intent done = null;
        long end = System.currentTimeMillis() + 10000;
        // Broadcasts accumulate on the application, so each pass rescans them all for
        // PATCH_COMPLETE, for up to 10 seconds.
        while (done == null && System.currentTimeMillis() < end) {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.sf.appupdater.intent.action.PATCH_COMPLETE".equals(sent.getAction())) {
                    done = sent;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(done);
        assertTrue(done.getBooleanExtra("isSuccessful", false));
        // The rebuilt file must equal the new text exactly: 26 bytes from old plus diff, followed
        // by 11 extra bytes.
        assertArrayEquals(newBytes, Files.readAllBytes(newFile.toPath()));
    }
}
