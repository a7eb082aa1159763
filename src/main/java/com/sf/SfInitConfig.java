/*
 * Configuration built by its Builder, whose constructor also applies settings to shared static
 * state: encryption and Wi-Fi auto-close flags on the TCP and receiver classes, and TCP retry and
 * timeout defaults in TcpConstants. These writes happen when build() runs, not when the config is
 * later passed to SfSdkManager.init, so building a config changes global TCP behaviour on its own.
 * The constructor also hands the host string to HostsParser.
 */
package com.sf;

import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.receiver.NetworkConnectChangedReceiver;
import com.sf.utils.HostsParser;

public final class SfInitConfig {
    /**
     * Not final, unlike the other flags, so it can be changed after construction.
     */
    public boolean isShowLog;
    /**
     * 是否保存logx到文件中
     */
    public final boolean isLog2File;

    /**
     * 是否将传输的数据加密
     */
    public final boolean isEncrypt;

    public final HostsParser hostsParser;


    /**
     * 初始化，主要初始化配置文件后，日志加密等信息
     *
     * @param builder
     */
    public SfInitConfig(Builder builder) {
        hostsParser = new HostsParser();
        // 是否将日志数据保存到文件
        isLog2File = builder.log2File;
        isShowLog = builder.showLog;
        // 初始化HOST 并验证HOST的合法性
        hostsParser.initAndCheckHost(builder.hosts);

        // 通知消息是否加密
        TcpUtil.isEncrypt = builder.isEncrypt;
        isEncrypt = builder.isEncrypt;
        // 断开网络，是否自动沉睡wifi
        NetworkConnectChangedReceiver.isWifiAutoClose = builder.autoColseWifi;
        // tcp 超时配置
        TcpConstants.TCP_DEFAULT_MAX_RETRIES = builder.tcpTimeoutMaxRetries == 0 ? TcpConstants.TCP_DEFAULT_MAX_RETRIES
                : builder.tcpTimeoutMaxRetries;
        TcpConstants.TCP_DEFAULT_WIFI_TIMEOUT = builder.tcpWifiTimeout == 0 ? TcpConstants.TCP_DEFAULT_WIFI_TIMEOUT
                : builder.tcpWifiTimeout;
        TcpConstants.TCP_DEFAULT_2G_TIMEOUT = builder.tcp2gTimeout == 0 ? TcpConstants.TCP_DEFAULT_2G_TIMEOUT
                : builder.tcp2gTimeout;
        TcpConstants.TCP_DEFAULT_3G_TIMEOUT = builder.tcp3gTimeout == 0 ? TcpConstants.TCP_DEFAULT_3G_TIMEOUT
                : builder.tcp3gTimeout;
        TcpConstants.TCP_DEFAULT_4G_TIMEOUT = builder.tcp4gTimeout == 0 ? TcpConstants.TCP_DEFAULT_4G_TIMEOUT
                : builder.tcp4gTimeout;
        TcpConstants.TCP_DEFAULT_OTHER_TIMEOUT = builder.tcpOtherTimeout == 0 ? TcpConstants.TCP_DEFAULT_OTHER_TIMEOUT
                : builder.tcpOtherTimeout;
    }

    /**
     * Collects options with these defaults: no encryption, every TCP value 0 (keep the defaults),
     * no Wi-Fi auto-close, logging to file on, log display off and no hosts.
     */
    public static class Builder {
        private boolean isEncrypt;
        private int tcpTimeoutMaxRetries;
        private int tcpWifiTimeout;
        private int tcp2gTimeout;
        private int tcp3gTimeout;
        private int tcp4gTimeout;
        private int tcpOtherTimeout;
        private boolean autoColseWifi;
        private boolean log2File;
        private boolean showLog;
        private String hosts;

        public Builder() {
            isEncrypt = false;
            tcpTimeoutMaxRetries = 0;
            tcpWifiTimeout = 0;
            tcp2gTimeout = 0;
            tcp3gTimeout = 0;
            tcp4gTimeout = 0;
            tcpOtherTimeout = 0;
            autoColseWifi = false;
            log2File = true;
            showLog = false;
        }

        /**
         * 是否加密传输数据
         *
         * @return Builder
         */
        public Builder builderIsEncypt(boolean isEncrypt) {
            this.isEncrypt = isEncrypt;
            return this;
        }

        /**
         * tcp连接最大重试次数
         *
         * @return Builder
         */
        public Builder builderTcpTimeoutMaxRetries(int tcpTimeoutMaxRetries) {
            this.tcpTimeoutMaxRetries = tcpTimeoutMaxRetries;
            return this;
        }

        /**
         * wifi下，tcp超时时间
         */
        public Builder builderTcpWifiTimeout(int tcpWifiTimeout) {
            this.tcpWifiTimeout = tcpWifiTimeout;
            return this;
        }

        /**
         * 2G网络下，tcp超时时间
         */
        public Builder builderTcp2gTimeout(int tcp2gTimeout) {
            this.tcp2gTimeout = tcp2gTimeout;
            return this;
        }

        /**
         * 3G网络下，tcp超时时间
         */
        public Builder builderTcp3gTimeout(int tcp3gTimeout) {
            this.tcp3gTimeout = tcp3gTimeout;
            return this;
        }

        /**
         * 4G网络下，tcp超时时间
         */
        public Builder builderTcp4gTimeout(int tcp4gTimeout) {
            this.tcp4gTimeout = tcp4gTimeout;
            return this;
        }

        /**
         * 其他网络网络下，tcp超时时间
         */
        public Builder builderTcpOtherTimeout(int tcpOtherTimeout) {
            this.tcpOtherTimeout = tcpOtherTimeout;
            return this;
        }

        /**
         * 断开网络，是否沉睡wifi
         */
        public Builder builderAutoColseWifi(boolean autoColseWifi) {
            this.autoColseWifi = autoColseWifi;
            return this;
        }

        /**
         * 是否将日志保存到文件
         */
        public Builder builderlog2File(boolean log2File) {
            this.log2File = log2File;
            return this;
        }

        /**
         * 创建初始化配置
         *
         * @return 初始化配置
         */
        public SfInitConfig build() {
            // Each call creates a new config and reapplies its values to the shared TCP state.
            return new SfInitConfig(this);
        }

        /**
         * 是否显示log
         */
        public Builder buiderShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /**
         * Without this call the hosts value stays null when it is passed to HostsParser.
         */
        public Builder builderHosts(String hosts) {
            this.hosts = hosts;
            return this;
        }
    }
}
