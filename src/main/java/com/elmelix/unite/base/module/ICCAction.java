/*
 * Handler that a module creates for one action name and calls to produce its router reply.
 */
package com.elmelix.unite.base.module;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

public interface ICCAction {
    PRResult call(String action, SFPR sfpr);
}
