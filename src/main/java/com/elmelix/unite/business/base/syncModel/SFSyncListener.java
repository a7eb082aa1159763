/*
 * Declares three callbacks, each of which receives an SFAsyncInfo record.
 */
package com.elmelix.unite.business.base.syncModel;

import com.elmelix.basestore.tables.SFAsyncInfo;

public interface SFSyncListener {
    void onSuccess(SFAsyncInfo syncInfo);

    void onError(SFAsyncInfo syncInfo);

    void onStart(SFAsyncInfo syncInfo);
}
