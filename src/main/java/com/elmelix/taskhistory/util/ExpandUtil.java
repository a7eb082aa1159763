/*
 * Static helpers for pick-up task display. getChannelName turns a payment channel code into a
 * localized label. getFreightFee picks the freight amount out of a fee list. getPhone chooses the
 * sender's contact number, preferring mobile over telephone.
 */
package com.elmelix.taskhistory.util;

import com.elmelix.taskhistory.R;
import com.elmelix.taskhistory.bean.pickup.PickupTaskResp;
import com.elmelix.taskhistory.bean.pickup.PickupWaybillFee;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandUtil {
    /**
     * Keys are upper-case channel codes and values are string resources resolved once, when the
     * class is first loaded.
     */
    private static Map<String, String> sChannelMap = new HashMap<>();

    static {
        sChannelMap.put("SFPAY", ResUtil.getString(R.string.pay_channel_sfpay));
        sChannelMap.put("WXPAY", ResUtil.getString(R.string.pay_channel_wxpay));
        sChannelMap.put("ALIPAY", ResUtil.getString(R.string.pay_channel_alipay));
        sChannelMap.put("UNIONPAY", ResUtil.getString(R.string.pay_channel_unionpay));
        sChannelMap.put("CCBPAY", ResUtil.getString(R.string.pay_channel_ccbpay));
        sChannelMap.put("MPBPAY", ResUtil.getString(R.string.pay_channel_mpbpay));
        sChannelMap.put("JSAPI", ResUtil.getString(R.string.pay_channel_jsapipay));
        // Two-digit numeric codes share the map with the named channels; "02" and "03" resolve to
        // the same label.
        sChannelMap.put("01", ResUtil.getString(R.string.pay_channel_shunshoushua_bank));
        sChannelMap.put("02", ResUtil.getString(R.string.pay_channel_shunshoushua_deposit_card));
        sChannelMap.put("03", ResUtil.getString(R.string.pay_channel_shunshoushua_deposit_card));
        sChannelMap.put("04", ResUtil.getString(R.string.pay_channel_shunshoushua_sfpay));
        sChannelMap.put("05", ResUtil.getString(R.string.pay_channel_shunshoushua_alipay));
        sChannelMap.put("06", ResUtil.getString(R.string.pay_channel_shunshoushua_wxpay));
    }

    public static String getChannelName(String channelName) {
        if (sChannelMap != null && !StringUtils.isEmpty(channelName)) {
            // The argument is upper-cased before lookup, so "wxpay" matches "WXPAY". A code with
            // no entry returns null, not an empty string.
            return sChannelMap.get(channelName.toUpperCase());
        } else {
            // Null or empty input returns "" rather than null.
            return "";
        }

    }

    /**
     * 获取运费（费用类型编码为 "1" 的第一项）
     */
    public static double getFreightFee(List<PickupWaybillFee> data) {
        // Stays 0 when the list is null, empty or has no fee with type code "1".
        double money = 0;
        if (data != null && !data.isEmpty()) {
            for (PickupWaybillFee waybillFee : data) {
                // Putting the literal first means a fee with a null type code is skipped instead
                // of throwing. The break keeps the first match, so for fees [type "2" at 5.0, type
                // "1" at 12.0, type "1" at 3.0] the result is 12.0.
                if ("1".equals(waybillFee.getFeeTypeCode())) {
                    money = waybillFee.getFeeAmt();
                    break;
                }
            }
        }
        return money;
    }

    public static String getPhone(PickupTaskResp resp) {
        // resp, its order and the sender customer must all be non-null. The telephone is returned
        // only when the mobile is empty.
        String phone = resp.getOrder().getSenderCustomer().getMobile();
        if (StringUtils.isNotEmpty(phone)) {
            return phone;
        } else {
            return resp.getOrder().getSenderCustomer().getTelephone();
        }
    }
}
