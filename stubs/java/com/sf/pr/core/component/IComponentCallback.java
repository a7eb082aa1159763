package com.sf.pr.core.component;

/**
 * Stand-in for the component router's callback type: gets an asynchronous call's result.
 */
public interface IComponentCallback {
    void onResult(SFPR sfpr, PRResult result);
}
