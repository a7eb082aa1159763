/*
 * Maps a numeric printer state code to a Chinese message for the user, returning a default for any
 * code without its own case.
 */
package com.elmelix.bluetooth;

public class PrintStateCons {


    public static String getErrorMessage(int state) {
        // The default is set before the switch, so codes with no case, such as 3 or 10 through 20,
        // return it unchanged.
        String message = "未知异常";
        switch (state) {
        case 0:
            message = "不支持蓝牙";
            break;
        case 1:
            message = "启动蓝牙失败";
            break;
        case 2:
            message = "打开蓝牙端口失败";
            break;
        case 4:
            message = "写入数据异常";
            break;
        case 5:
            message = "无效蓝牙地址";
            break;
        case 6:
            message = "建立连接失败";
            break;
        case 7:
            message = "获取写操作异常";
            break;
        case 8:
            message = "获取读操作异常";
            break;
        case 9:
            message = "请检查打印机是否开启,并重新连接";
            break;
        case 21:
            message = "电池电量低";
            break;
        case 22:
            message = "纸仓缺纸";
            break;
        case 23:
            message = "纸仓开盖";
            break;
        case 24:
            message = "机芯过热";
            break;
        case 25:
            message = "处于打印状态";
            break;
        case 26:
            message = "纸仓库类型不匹配,请切换纸仓";
            break;
        }

        return message;
    }

}
