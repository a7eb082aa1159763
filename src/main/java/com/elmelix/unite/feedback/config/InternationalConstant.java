/*
 * Overseas-shipment constants: three express kinds as ints 1 to 3 written in hex, plus Chinese
 * display labels for payment types and currency units.
 */
package com.elmelix.unite.feedback.config;

public class InternationalConstant {

    /**
     * 专门针对海外件
     */
    public interface ExpressType{

        /// 文件
        int File_TYPE = 0x1;
        ///非文件
        int PACKAGE_TYPE = 0x2;
        ///D件
        int D_TYPE = 0x3;
    }
    public interface PayType{
        String MONTHLY_ACCOUNT = "月结账户";
        String CASH_CLIENT =    "现金客户";
    }
    public interface MonetaryUnit{
        String USA_UNIT = "美元";
        String AUSTRALIAN_UNIT = "澳元";
        String EURO_UNIT = "欧元";
    }
}
