/*
 * Immutable holder for the camera's storage settings: the constructor sets the three public final
 * fields once, and they are read directly, with no getters.
 */
package com.elmelix.matisse.internal.entity;

/**
 * Where the picker's camera puts a photo: public or app storage, the file provider's authority and the folder.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
