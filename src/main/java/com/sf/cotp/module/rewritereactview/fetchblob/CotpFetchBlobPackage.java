package com.sf.cotp.module.rewritereactview.fetchblob;

import com.RNFetchBlob.RNFetchBlobPackage;

/**
 * The file transfer package of the app's React Native host lists: rn-fetch-blob's "RNFetchBlob"
 * (downloads and uploads to files, file system access).
 */
public class CotpFetchBlobPackage extends RNFetchBlobPackage {
}
