/*
 * Holds a shared logger and a callback interface that receives an error description.
 */
package com.sf.cotp.utils;

import com.sf.cotp.utils.log.Logger;

public class CheckServerUtils {
    protected static final Logger SFLog = Logger.getLogger();


    public interface IcheckSerVerCallBack {
        public void result(String errDesc);
    }

}
