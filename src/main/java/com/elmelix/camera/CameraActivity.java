/*
 * Screen with no layout of its own: it launches the camera app, waits for its result, then
 * finishes. The photo's file is chosen before launch and handed over as a content URI, and it
 * survives recreation through the saved state. The result Intent carries the path only when the
 * camera app reports success and the file exists.
 */
package com.elmelix.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;

/**
 * Takes one photo with the device camera and returns its file path as the result extra "path", a JSON array of
 * paths. Cancelled or failed: RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    private static final int TAKE_PHOTO = 1;
    private static final String KEY_PHOTO = "photo";
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the screen is recreated while the camera app is open, photo is restored and nothing
        // is launched again, so there is one capture and onActivityResult can still find the file.
        if (savedInstanceState != null) {
            photo = (File) savedInstanceState.getSerializable(KEY_PHOTO);
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // directory; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.elmelix.next.cameraprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            // Reached for example when no app handles ACTION_IMAGE_CAPTURE; the caller gets a
            // cancel instead of a crash.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PHOTO, photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With EXTRA_OUTPUT, the camera app may return no data Intent, so success is judged by the
        // file existing; RESULT_OK without a file still cancels.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && photo != null && photo.exists()) {
            Intent result = new Intent();
            // The value is a one-element JSON array, such as ["<pictures dir>/IMG_<millis>.jpg"].
            result.putExtra("path", new Gson().toJson(Collections.singletonList(photo.getAbsolutePath())));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
