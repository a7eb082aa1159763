/*
 * Collects global HTTP settings from its Builder: debug and certificate flags, engine type,
 * default timeouts, custom HTTPS verification objects, app credentials and fallback configuration.
 * The constructor validates while it copies. checkTimeOut throws when any default timeout is
 * outside 1 to 1000. checkVerifyRule throws when a custom HTTPS rule is requested without all
 * three verifier objects. initDefaultFallBackConfig builds a default FallbackInitConfig only when
 * embedded domains, the domain-list URL and the nearest-access URL are all set, while per-host
 * fallback configs are collected in a map by the Builder and passed on unchanged.
 */
package com.sf.network.http;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.fallback.FallbackInitConfig;
import com.sf.network.http.utils.FallbackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpConfig {

  /**
   * Only appKey, appCode and fallbackInitConfigMap are final; the other fields can still be
   * changed after construction.
   */
  public final String appKey;
  public final String appCode;
  public int engineType;//引擎类型
  public boolean isDebug;
  public boolean isIgnoreCert;
  public int defaultConnectTimeOut;
  public int defaultReadTimeOut;
  public int defaultWriteTimeOut;
  /**
   * Stays null unless the Builder supplied all three default fallback inputs.
   */
  public FallbackInitConfig fallbackInitConfig;
  /**
   * Null unless builderFallbackConfig was called with valid arguments. The Builder's map object is
   * reused, so later builderFallbackConfig calls on the same Builder also change this map.
   */
  public final  Map<String,FallbackInitConfig> fallbackInitConfigMap;
  /**
   * When true, sslSocketFactory, x509TrustManager and hostnameVerifier must all be non-null, or
   * checkVerifyRule throws.
   */
  boolean isCustomHttpsVerifyRule;//应用端是否自定义https 证书校验规则
  SSLSocketFactory sslSocketFactory;
  X509TrustManager x509TrustManager;
  HostnameVerifier hostnameVerifier;

  public HttpConfig(Builder builder) {
    isDebug = builder.debug;
    isIgnoreCert = builder.ignoreCert;
    engineType = builder.engineType;
    // Runs before the timeouts are copied; a value such as 0 or 1500 throws RuntimeException, and
    // no HttpConfig is produced.
    checkTimeOut(builder);
    defaultConnectTimeOut = builder.defaultConnectTimeOut;
    defaultReadTimeOut = builder.defaultReadTimeOut;
    defaultWriteTimeOut = builder.defaultWriteTimeOut;
    isCustomHttpsVerifyRule = builder.isCustomHttpsVerifyRule;
    sslSocketFactory = builder.sslSocketFactory;
    x509TrustManager = builder.x509TrustManager;
    hostnameVerifier = builder.hostnameVerifier;
    fallbackInitConfigMap = builder.fallbackInitConfigMap;

    appKey = builder.appKey;
    appCode = builder.appCode;  //初始化appCode、appKey
    // Called after the verifier fields are copied, because it checks the instance fields rather
    // than the builder.
    checkVerifyRule();
    initDefaultFallBackConfig(builder);
  }

  /**
   * 设置自定义的https证书校验策略
   */
  private void checkVerifyRule(){
    if(isCustomHttpsVerifyRule){
      if(sslSocketFactory == null || x509TrustManager == null || hostnameVerifier == null){
        throw new RuntimeException("if you want a custom https verify rule,you should create your SSLContext, X509TrustManager and HostnameVerifier!!!");
      }
    }
  }
  private void initDefaultFallBackConfig(Builder builder) {
    ArrayList<String> embeddedDomains = builder.embeddedDomains;
    String getDomainsUrl = builder.getDomainsUrl;
    String nearestAccessUrl = builder.nearestAccessUrl;
    // All three inputs must be non-null; an empty embedded-domain list still passes this check.
    if (embeddedDomains != null && getDomainsUrl != null && nearestAccessUrl != null) {
      fallbackInitConfig = new FallbackInitConfig
          .Builder()
          .buidHostsUrl(getDomainsUrl)
          .buildDefaultHosts(embeddedDomains)
          .buildNearestAccessUrl(nearestAccessUrl)
          .build();
    }
  }

  /**
   * Logs each entry that FallbackUtil.isAvailableUrl rejects, but neither throws nor removes it; a
   * null list is ignored.
   */
  private void checkDomains(ArrayList<String> domains) {
    if (domains == null) {
      return;
    }
    for (String str : domains) {
      if (!FallbackUtil.isAvailableUrl(str)) {
        Log.e("HttpConfig", str + " is invalid! example:https://www.domain.example:80/");
      }
    }
  }

  private void checkTimeOut(Builder builder) {
    // The accepted range is 1 to 1000 inclusive; for example, 1000 passes and 1001 throws.
    if (builder.defaultConnectTimeOut <= 0 || builder.defaultConnectTimeOut > 1000) {
      throw new RuntimeException("default connect time out is invalid!");
    }
    if (builder.defaultReadTimeOut <= 0 || builder.defaultReadTimeOut > 1000) {
      throw new RuntimeException("default read time out is invalid!");
    }
    if (builder.defaultWriteTimeOut <= 0 || builder.defaultWriteTimeOut > 1000) {
      throw new RuntimeException("default write time out is invalid!");
    }
  }

  public static class Builder {

    private boolean debug = false;
    //if domain exists in fallbackInitConfigMap,set the fallbackInitConfig responsing the domain ,if not,add new domian and it's fallbackInitConfig into this map
    private Map<String,FallbackInitConfig> fallbackInitConfigMap;
    private boolean ignoreCert;
    /**
     * Defaults come from the engine's constants, so a Builder whose timeouts are never set passes
     * checkTimeOut only if those constants lie within 1 to 1000.
     */
    private int defaultConnectTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT;
    private int defaultReadTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT;
    private int defaultWriteTimeOut = AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT;
    /**
     * Defaults to 0 when builderEngineType is not called.
     */
    private int engineType;//引擎类型
    private ArrayList<String> embeddedDomains;//内置域名
    private String getDomainsUrl;//获取域名列表
    private String nearestAccessUrl;//获取最近的域名
    private boolean isCustomHttpsVerifyRule;//应用开发者是否需要自定义https证书校验规则
    private SSLSocketFactory sslSocketFactory;//用于https请求的SSLSocketFactory
    private X509TrustManager x509TrustManager;//用于https请求的证书校验
    private HostnameVerifier hostnameVerifier;//用于https请求的域名校验
    private String appKey;
    private String appCode;

    public Builder() {

    }

    public Builder builderDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    /**
     * Validates during construction and may throw RuntimeException for bad timeouts or an
     * incomplete custom HTTPS rule.
     */
    public HttpConfig build() {
      return new HttpConfig(this);
    }

    public Builder builderGetDomainsUrl(String url) {
      getDomainsUrl = url;
      return this;
    }

    public Builder builderEmbeddedDomains(ArrayList<String> list) {
      embeddedDomains = list;
      return this;
    }

    public Builder builderIgnoreCert(boolean ignoreCert) {
      this.ignoreCert = ignoreCert;
      return this;
    }

    public Builder builderDefaultConnectTimeOut(int defaultConnectTimeOut) {
      this.defaultConnectTimeOut = defaultConnectTimeOut;
      return this;
    }

    public Builder builderDefaultReadTimeOut(int defaultReadTimeOut) {
      this.defaultReadTimeOut = defaultReadTimeOut;
      return this;
    }

    public Builder builderDefaultWriteTimeOut(int defaultWriteTimeOut) {
      this.defaultWriteTimeOut = defaultWriteTimeOut;
      return this;
    }

    public Builder builderEngineType(int engineType) {
      this.engineType = engineType;
      return this;
    }

    public Builder builderNearestUrl(String url) {
      nearestAccessUrl = url;
      return this;
    }

    /**
     * 设置应用层是否需要自定义https证书校验规则
     */
    public Builder buildCustomHttpsVerifyRule(boolean isCustomHttpsVerifyRule){
      this.isCustomHttpsVerifyRule = isCustomHttpsVerifyRule;
      return this;
    }

    /**
     * 设置https 自定义证书
     */
    public Builder buildSSLSocketFactory(SSLSocketFactory sslSocketFactory){
      this.sslSocketFactory = sslSocketFactory;
      return this;
    }

    /**
     * 设置https 自定义X509TrustManager
     */
    public Builder buildX509TrustManager(X509TrustManager x509TrustManager){
      this.x509TrustManager = x509TrustManager;
      return this;
    }

    /**
     * 设置https 自定义HostnameVerifier
     */
    public Builder buildHostnameVerifier(HostnameVerifier hostnameVerifier){
      this.hostnameVerifier = hostnameVerifier;
      return this;
    }

    /**
     * 设置应用的AppKey(AppSecret)
     */
    public Builder buildAppSecretKey(String appKey){
      this.appKey = appKey;
      return this;
    }

    /**
     * 设置应用的AppCode
     */
    public Builder buildAppCode(String appCode){
      this.appCode = appCode;
      return this;
    }

    /**
     * 针对于不同的域名进行不同的fallback配置
     */
    public Builder builderFallbackConfig(String host,FallbackInitConfig fallbackInitConfig){
      // A null config, a null host or a blank host is ignored. The map is created on the first
      // valid call, and a repeated host replaces the earlier config. The host is stored untrimmed,
      // so keys that differ only in surrounding spaces are kept as separate entries.
      if(fallbackInitConfig == null || host == null || "".equals(host.trim())){
        return this;
      }
      if(fallbackInitConfigMap == null){
        fallbackInitConfigMap = new HashMap<>();
      }
      fallbackInitConfigMap.put(host,fallbackInitConfig);
      return this;
    }
  }
}
