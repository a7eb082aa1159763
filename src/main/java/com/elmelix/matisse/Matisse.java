/*
 * Binds an activity to a request builder and reads the picker's answer back. choose hands the
 * activity and the types to a SelectionCreator, whose forResult sends the request. The caller then
 * passes the intent from onActivityResult to obtainResult or obtainPathResult, which are static
 * and need no instance.
 */
package com.elmelix.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Media picker: Matisse.from(activity).choose(types)...forResult(code) opens the system's document picker
 * for those types; obtainResult/obtainPathResult read the picked items from the result.
 */
public class Matisse {
    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Several picks arrive as ClipData and a single pick only in getData, so the clip is
        // checked first. A null intent, or one with neither, gives an empty list.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked items as paths: a file's path, or the content address of a provider's item. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }
}
