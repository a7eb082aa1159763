/*
 * Turns an integer error code into a message for the user. Only ERROR_KEY_4 has its own fixed
 * text. Every other code, including zero and negative values, gets the network-failure string
 * resource.
 */
package com.elmelix.unite.comuser.utils;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.constans.ErrorConfig;

/**
 * 错误码转换值工具类
 */
public class ErrorCodeUtils {

    /**
     * 将错误码转换为具体值
     * @Title: getErrorDescByErrorCode
     * @Param:@param iErrorCode
     * @Param:@return
     * @Return:String
     */
    public static String getErrorDescByErrorCode(int iErrorCode){
        String errorDesc = "";

        switch (iErrorCode){
            case ErrorConfig.ErrorCode.ERROR_KEY_4:
                errorDesc="账号不存在或网络异常";

                break;
            default:
                errorDesc=ResUtil.getString(R.string.text_network_fail);
                break;
        }
        return errorDesc;
    }
}
