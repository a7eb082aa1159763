/*
 * Maps a system message category code, given as a string, to a display label and a list icon. Both
 * lookups recognise the codes 0 to 6 and 9, and every other code falls back to the label for other
 * and the default icon.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import android.support.annotation.DrawableRes;

import com.elmelix.unite.digitalplatform.R;

public class SystemMessageHolder {
    /**
     * 这是系统消息的分类标题
     */
    public static String getTitle(String title) {
        String value = "其他";
        switch (title) {
            case "0":
                value = "订单状态变更";
                break;
            case "1":
                value = "出仓消息";
                break;
            case "2":
                value = "客户声音";
                break;
            case "3":
                value = "其他";
                break;
            case "4":
                value = "非下call收件提醒";
                break;
            case "5":
                value = "预约自寄";
                break;
            case "6":
                value = "客户打赏";
                break;
            case "9":
                value = "问题反馈";
                break;
        }

        return value;
    }


    /**
     * 这是系统消息的分类icon
     */
    @DrawableRes
    public static int getIcon(String type) {
        int value = R.mipmap.msg_wangdianbiangeng;
        switch (type) {
            case "0":
                value = R.mipmap.msg_dingdanzhuangtaibiangeng;
                break;
            case "1":
                value = R.mipmap.msg_chucangtixing;
                break;
            case "2":
                value = R.mipmap.msg_kehushengyin;
                break;
            case "3":
                value = R.mipmap.msg_wangdianbiangeng;
                break;
            case "4":
                value = R.mipmap.msg_not_call_order;
                break;
            case "5":
                value = R.mipmap.msg_wangdianbiangeng;
                break;
            case "6":
                value = R.mipmap.msg_wangdianbiangeng;
                break;
            case "9":
                value = R.mipmap.msg_wentifankui;
                break;
        }

        return value;
    }
}
