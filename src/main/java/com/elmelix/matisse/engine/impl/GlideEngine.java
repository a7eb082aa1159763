package com.elmelix.matisse.engine.impl;

import com.elmelix.matisse.engine.ImageEngine;

/**
 * Thumbnails loaded with Glide.
 */
public class GlideEngine implements ImageEngine {
}
