/*
 * Builds a ServiceResponseBody preset with code "200", the success counterpart to the negative
 * failure codes that ServiceDispatcher sends.
 */
package com.elmelix.unite.platform.utils;

import com.elmelix.unite.platform.bean.ServiceResponseBody;

public class ResponseUtils {
    public static ServiceResponseBody createSuccessResponse(){
        ServiceResponseBody result = new ServiceResponseBody();
        result.setCode("200");
        return result;
    }
}
