/*
 * Callback that receives the UpdateException behind a failure.
 */
package com.sf.appupdater.common;

import com.sf.appupdater.exception.UpdateException;

public interface OnFailureListener {

    void onFailure(UpdateException e);

}
