/*
 * Methods notified of patch download, load, merge and failure events.
 */
package com.sf.appupdater.tinkerpatch;

import com.sf.appupdater.tinkerpatch.bean.PatchEntity;

public interface IHotFixCallBack {

	void onDownLoadSuccess(PatchEntity patchEntity);

	void onLoadSuccess(PatchEntity patchEntity);

	void onComposeSuccess(PatchEntity patchEntity);

	void onError(String eroInfo);
}
