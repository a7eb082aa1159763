package com.sf.utils.niva.compression;

/**
 * A string compressor whose output is printable text.
 */
public interface ICompression {
    String compressString2String(String content) throws Exception;

    String decompressString2String(String content) throws Exception;
}
