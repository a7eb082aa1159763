/*
 * Static checks of an NsTypeBo's type code against one enum constant, a list of code strings, a
 * list of enum constants, or a code prefix; none keeps state.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

import java.util.List;

/**
 * Ns 类型判断类
 *
 */
public class NsTypeBiz {

    private NsTypeBiz() {
    }

    /**
     * nsTypeCode 和 NsTypeEnum 中的 code 是否一致
     */
    public static boolean equalsNsType(NsTypeBo ntb, NsTypeEnum nte) {
        // A null nsTypeCode gives false here; a null ntb or nte throws.
        return nte.getCode().equals(ntb.getNsTypeCode());
    }

    /**
     * nsTypeCode 是否在 List 集合中
     */
    public static boolean equalsNsType(NsTypeBo ntb, List<String> list) {
        // A null or empty list gives false before contains is reached.
        return list != null && !list.isEmpty() && list.contains(ntb.getNsTypeCode());
    }

    /**
     * nsTypeCode 是否以 NsTypePrefixEnum 的 code 开头
     */
    public static boolean startsWithNsType(NsTypeBo ntb, NsTypePrefixEnum ntpe) {
        return ntb.getNsTypeCode().startsWith(ntpe.getCode());
    }

    /**
     * nsTypeCode 是否在 NsTypeEnum 的集合中
     */
    public static boolean matchNsType(NsTypeBo ntb, List<NsTypeEnum> list) {
        for (NsTypeEnum nte : list) {
            // Null entries are skipped; a null list throws.
            if (nte != null && nte.getCode().equals(ntb.getNsTypeCode())) {
                return true;
            }
        }
        return false;
    }

}
