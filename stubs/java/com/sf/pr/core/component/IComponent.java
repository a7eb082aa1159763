package com.sf.pr.core.component;

/**
 * Stand-in for the component router's component type (the router library is not served): a
 * component has a name and handles calls. onCall returns true when it will send its result later
 * through SFPR.sendPRResult, false when it has sent it already.
 */
public interface IComponent {
    String getName();

    boolean onCall(SFPR sfpr);
}
