package com.elmelix.matisse.engine;

/**
 * Loads the picker's thumbnails.
 */
public interface ImageEngine {
}
