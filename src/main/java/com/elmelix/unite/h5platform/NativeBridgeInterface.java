package com.elmelix.unite.h5platform;

/**
 * android 实现原生提供给 H5调用的方法
 */
public interface NativeBridgeInterface {

    /**
     * 获取系统信息
     */
    String sgsApp_system();

    /**
     * 设置 webView 的 title
     * @param title 标题
     */
    void sgsApp_setTitle(String title);

    /**
     * 扫码条码 common扫描页面
     *
     * @param regular
     * 校验规则
     * @param title
     * 标题
     */
    String sgsApp_scanCode(String regular, String title);

    /**
     * 扫码条码  common扫描页面
     */
    String sgsApp_scanCode(boolean checkCode);

    /**
     * 启动新页面
     * @param componentName 组件名
     */
    void sgsApp_startAct(String componentName);

    /**
     * 退出当前页面
     */
    void sgsApp_finishCurrentAct();

    /**
     * 具体页面针对H5端加载完成状态的处理方法
     */
    void isLoadSuccess();

    /**
     * 获取员工信息
     */
    String sgsApp_getUserInfo();

    /**
     * 获取 H5平台的 TOKEN
     */
    String sgsApp_getToken();

    /**
     * 原生客户端提供安卓系统的 IMEI
     */
    String sgsApp_getImei();

    /**
     * 当前默认使用打印机名称和mac地址
     */
    String sgsApp_getCurrentPrinterMacAddr();

    /**
     * 获取平台token
     */
    String sgsApp_getSGSToken();

    /**
     * 获取平台ticket
     *
     * @param ticket
     */
    void sgsApp_getTicket(String ticket);

    /**
     * h5 调用原生进行打点
     * @param eventname         事件名称
     * @param eventtype         事件类型
     * @param isSuccess         操作是否成功
     * @param operateVersion    系统版本
     * @param otherProperties   其他属性（json）
     */
    void sgsApp_burialPointEventWithProperties(String eventname, String eventtype, String isSuccess, String operateVersion, String otherProperties);

    /**
     * 获取设备名称
     *
     * @param mac 蓝牙mac地址
     */
     String sgsApp_getDeviceName(String mac);
}
