/*
 * Callbacks reporting success or failure with a group id and message.
 */
package com.sf.network.tcp;

public interface IAckHandler {

    void success(int immediateGroupId,String msg);

    void fail(int immediateGroupId, String msg);

}
