/*
 * Declares binding and unbinding a user by username, each answered by an Observable of the server
 * reply.
 */
package com.elmelix.unite.comuser.model;

import rx.Observable;

public interface BindUserModel {
    public Observable<String> bind(String username);

    public Observable<String> unBind(String username);
}
