/*
 * Callback that reports an address lookup as a list of names or as a failure message.
 */
package com.elmelix.unite.query.ui.specialstored.repos;

import java.util.List;

public interface AddrCallback {
    void onSuccess(List<String> addrs);

    void onFail(String msg);
}
