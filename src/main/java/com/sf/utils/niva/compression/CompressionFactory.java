package com.sf.utils.niva.compression;

/**
 * The compressor for a compression level (CommonConstans.GZIP_LEVEL = 1: GZip).
 */
public enum CompressionFactory {
    INSTANCE;

    public ICompression getCompressionInstance(int level) {
        if (level == 1) {
            return GZip.getInstance();
        }
        throw new IllegalArgumentException("no compression level " + level);
    }
}
