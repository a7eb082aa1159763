/*
 * Holds a card lookup response whose yes/no attributes are packed into one int bit mask, next to
 * the paying customer's fields and a list of UseCust entries. Each constant is a distinct single
 * bit from 1 up to 1<<15, and the is-methods test one bit by masking flag with its constant.
 * UseCust is a non-static inner class, so each instance belongs to an enclosing QueryCusCardRes
 * and carries its own flag.
 */
package com.elmelix.unite.query.ui.customercard.model;

import java.util.ArrayList;
import java.util.List;

public class QueryCusCardRes {
    /**
     * 第三方支付标志
     */
    public static final int THIRD_PART_PAY_FLAG = 1;
    /**
     * 是否经过分拨的第三方支付标志
     */
    public static final int IS_DIST_THIRD_PAY = 1 << 1;
    /**
     * cod 标志
     */
    public static final int COD_CUSTOMER = 1 << 2;
    /**
     * 月结流程
     */
    public static final int BILL_CUSTOMER = 1<< 3;
    /**
     * 电子面单品牌
     */
    public static final int IS_ELECT_PREFERENTIAL = 1 << 4;
    /**
     * VIP客户标志
     */
    public static final int LAYER_NAME = 1 << 5;
    /**
     * 超重非索赔区域否
     */
    public static final int IS_OVERWEIGHT_DISCLAIM = 1 << 6;
    /**
     * 是否使用小盒子
     */
    public static final int IS_SFBOX = 1<<7;
    /**
     * 小盒子包装服务
     */
    public static final int IS_SFBOXPACK = 1<<8;
    /**
     * 关税第三方支付
     */
    public static final int TAX_THIRD_PART_PAY_FLAG = 1<<9;
    /**
     * 没有固定使用客户
     */
    public static final int NO_FIX_USER = 1<<10;
    /**
     * 禁运目的地是否转发
     */
    public static final int FORWARD_TREATY = 1<<11;
    /**
     * DDP限制
     */
    public static final int IS_DDP = 1<<12;
    /**
     * 是否是美国
     */
    public static final int IS_USA_PAY_BY_CONSIGNEE = 1<<13;
    /**
     * 中国 香港产cod
     */
    public static final int IS_CHINA_HK_COD = 1<<14;
    /**
     * 是否是beta4大客户
     */
    public static final int IS_SIGN_KC = 1<<15;
    /**
     * Bit mask of the constants above. For example, flag 9 is binary 1001, so isThirdPartPay and
     * isMonthPay are true and isDistThirdPay is false.
     */
    private int flag;
    private String destZoneCode;// cod禁运目的地编码
    private String payCard;
    private String payDeptId;
    private String payComp;
    private String payDeclareValue;
    private String riskTip;
    /**
     * Starts as an empty list so the getter returns non-null unless setUseCusts(null) is called.
     */
    private List<UseCust> useCusts = new ArrayList<>();

    public List<UseCust> getUseCusts() {
        return useCusts;
    }

    public void setUseCusts(List<UseCust> useCusts) {
        this.useCusts = useCusts;
    }

    public String getPayCard() {
        return payCard;
    }

    public void setPayCard(String payCard) {
        this.payCard = payCard;
    }

    public String getPayDeptId() {
        return payDeptId;
    }

    public void setPayDeptId(String payDeptId) {
        this.payDeptId = payDeptId;
    }

    public String getPayComp() {
        return payComp;
    }

    public void setPayComp(String payComp) {
        this.payComp = payComp;
    }

    public String getPayDeclareValue() {
        return payDeclareValue;
    }

    public void setPayDeclareValue(String payDeclareValue) {
        this.payDeclareValue = payDeclareValue;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isMonthPay() {
        // For a single-bit constant, (flag & X) == X equals testing (flag & X) != 0; other bits in
        // flag do not affect the result.
        return (flag&BILL_CUSTOMER) == BILL_CUSTOMER;
    }

    public boolean isDistThirdPay() {
        return (flag&IS_DIST_THIRD_PAY) == IS_DIST_THIRD_PAY;
    }

    public boolean isThirdPartPay() {
        return ( flag&THIRD_PART_PAY_FLAG) == THIRD_PART_PAY_FLAG;
    }

    /**
     * IS_DDP is bit 12, value 4096; a flag of 4096 or more tests true only if that bit is set.
     */
    public boolean isDDP(){
        return ((flag&IS_DDP) == IS_DDP);
    }

    public String getDestZoneCode() {
        return destZoneCode;
    }

    /**
     * Non-static, so creating one requires an instance of the enclosing QueryCusCardRes.
     */
    public class UseCust {
        private String useCard;
        private String useDeptId;
        private String useComp;
        private String useAddr;
        private String useDeclareValue;
        private String riskTip;
        private String destZoneCode;// cod禁运目的地编码
        /**
         * Separate from the outer flag; this class offers no helper methods that test its bits.
         */
        private int flag;

        public String getUseCard() {
            return useCard;
        }

        public void setUseCard(String useCard) {
            this.useCard = useCard;
        }

        public String getUseDeptId() {
            return useDeptId;
        }

        public void setUseDeptId(String useDeptId) {
            this.useDeptId = useDeptId;
        }

        public String getUseComp() {
            return useComp;
        }

        public void setUseComp(String useComp) {
            this.useComp = useComp;
        }

        public String getUseAddr() {
            return useAddr;
        }

        public void setUseAddr(String useAddr) {
            this.useAddr = useAddr;
        }

        public String getUseDeclareValue() {
            return useDeclareValue;
        }

        public void setUseDeclareValue(String useDeclareValue) {
            this.useDeclareValue = useDeclareValue;
        }

        public String getRiskTip() {
            return riskTip;
        }

        public void setRiskTip(String riskTip) {
            this.riskTip = riskTip;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getDestZoneCode() {
            return destZoneCode;
        }

    }
}
