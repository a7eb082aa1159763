/*
 * Each constant carries the MIME string that SelectionCreator.forResult writes into the request.
 * ofImageNormal and ofVideo return new EnumSets, which iterate in declaration order, so JPEG comes
 * before PNG.
 */
package com.elmelix.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media types the picker offers.
 */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), MPEG("video/mpeg"), MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofImageNormal() {
        return EnumSet.of(JPEG, PNG);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4);
    }
}
