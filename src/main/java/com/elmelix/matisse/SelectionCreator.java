/*
 * Collects options from the chain begun in Matisse.choose, and forResult turns the type set and
 * the count into one ACTION_GET_CONTENT request started from the held activity. The answer returns
 * to that activity's onActivityResult under the given request code. Every setter returns the same
 * instance, so calls can be chained.
 */
package com.elmelix.matisse;

import android.app.Activity;
import android.content.Intent;

import com.elmelix.matisse.engine.ImageEngine;
import com.elmelix.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * The picker's options; forResult opens it. Only the types and the count reach the system picker, the
 * display options (columns, thumbnails, toolbar, the camera's storage) are its own.
 */
public class SelectionCreator {
    private final Activity mActivity;
    private final Set<MimeType> mMimeTypes;
    /**
     * The default of 1 makes forResult ask for a single item.
     */
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = activity;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        // Types are copied in the set's iteration order, which for an EnumSet is declaration
        // order.
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.getMimeTypeName();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
