/*
 * Supplies one process-wide set of server addresses and SDK version values from a Properties
 * table. The first getInstance call builds the table by loading sf_loc_config.properties from the
 * app's assets. It then overwrites every server key with the host from HostManagerUtil, so the
 * file contributes only the other keys, such as the SDK version ones. All server getters read that
 * table, and getLocServerIP also uses the environment string stored by setEnv to pick which
 * location key to read.
 */
package com.sf.lbs.api.config;

import android.content.Context;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.sf.lbs.api.util.CommUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 静态变量配置类，存放定位及搜索两台服务器和搜服务器的IP，使用properties配置文件存放。
 * 
 */
public class Config
{
    /**
     * Created lazily under the class lock in getInstance and never replaced, so the Context given
     * on the first call is the one kept.
     */
    private static Config instance;

    public final String   KEY_LOC_SERVER         = "LOC_SERVER"; // 定位服务器IP的key
    public final String   KEY_WIFI_SERVER        = "WIFI_SERVER"; // wifi服务器IP的key
    public final String   KEY_LOC_SERVER_TEST    = "LOC_SERVER_TEST"; // 定位服务器(测试)IP的key

    public final String   KEY_LOC_SERVER_PRODUCT = "LOC_SERVER_PRODUCT"; // 定位服务器（生产）IP的key
    public final String   KEY_LOC_SERVER_DEV     = "LOC_SERVER_DEV"; // 定位服务器（开发）IP的key

    public final String   KEY_SEARCH_SERVER      = "SEARCH_SERVER"; // 搜服务器IP的key

    public final String   KEY_GEOCODE_SERVER     = "GEOCODE_SERVER"; // 地理编码服务器IP的key
    public final String   KEY_REGEOCODE_SERVER   = "REGEOCODE_SERVER"; // 反地理编码服务器IP的key

    /**
     * The constructor does not overwrite these two keys, so their values come only from the
     * properties file and are null if it failed to load.
     */
    private final String  KEY_VER_NAME           = "SDK_VER_NAME"; // 对应properties文件SDK版本的key
    private final String  KEY_VER_CODE           = "SDK_VER_CODE"; // 对应properties文件SDK版本的key

    private final String  BAIDU_ADDRESS_SEARCH_SERVER  = "BAIDU_ADDRESS_SEARCH_SERVER"; // 对应properties文件百度地址搜索服务器的key


    private Context       mContext               = null;
    // 这里使用Properties类来装载信息。
    private Properties    mPros                  = null;
    
    //环境变量(开发/测试/生产)
    private String        mStrEnv                = "";

    /**
     * 在构造函数中完成proper文件中数据的载入。
     */
    private Config(Context context)
    {
        mContext = context;
        // 分配空间
        mPros = new Properties();
        // A missing or unreadable file is only logged; construction goes on with whatever was
        // loaded, and the server keys are still set below.
        try 
        {
            // 从assets目录读取配置文件，文件内容必须是name=value格式的key-value对。
            InputStream inputStream = mContext.getAssets().open(
                    "sf_loc_config.properties");
            mPros.load(inputStream);
            inputStream.close(); // 关闭流
        }
        catch (IOException e)
        {
            CommUtil.d(context, "config", CommUtil.getStackTrace(e));
        }
        // The servers are the app's backend: its host setting (host.http), scheme included, the base of each URL.
        String host = HostManagerUtil.getHost(HostManagerUtil.KEY_HTTP);
        for (String key : new String[]{KEY_LOC_SERVER, KEY_WIFI_SERVER, KEY_LOC_SERVER_TEST, KEY_LOC_SERVER_PRODUCT,
                KEY_LOC_SERVER_DEV, KEY_SEARCH_SERVER, KEY_GEOCODE_SERVER, KEY_REGEOCODE_SERVER, BAIDU_ADDRESS_SEARCH_SERVER})
        {
            // Properties rejects null values, so getHost must return a non-null host here or the
            // constructor throws.
            mPros.setProperty(key, host);
        }
    }

    /**
     * 获取Config的实例
     * 
     * @param context
     *            上下文
     * @return Config
     */
    public static synchronized Config getInstance(Context context)
    {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null)
        {
            instance = new Config(context);
        }

        return instance;
    }
    
    /**
     * 设置当前的环境，值为dev(开发环境)。test（测试环境），pro（生产环境）
     * @param strEnv
     */
    public void setEnv(String strEnv){
        mStrEnv = strEnv;
    }
    
    /**
     * 获取当前的环境变量值
     * @return env
     */
    public String getEnv(){
        return mStrEnv;
    }

    /**
     * 获取定位服务器IP
     * 该IP为设置的环境变量为pro/test/dev所对应的定位服务器的地址
     * @return locServerIP
     */
    public String getLocServerIP()
    {
        return getLocServerIP(mStrEnv);
    }
    
    /**
     * 获取定位服务器IP
     * 该IP为指定的环境变量为pro/test/dev所对应的定位服务器的地址，其他值对应测试环境
     * @param env
     * @return locServerIP
     */
    public String getLocServerIP(String env)
    {
        String ret = null;
        // Matching ignores case, so "PRO" reads KEY_LOC_SERVER_PRODUCT, while null, the default
        // empty string or any other word such as "stage" falls back to the test key. Because the
        // constructor gave all three location keys the same host, each branch yields the same
        // value.
        if(env == null){
            ret = instance.mPros.getProperty(KEY_LOC_SERVER_TEST);
        }else{            
            if(env.equalsIgnoreCase("dev")){
                ret = instance.mPros.getProperty(KEY_LOC_SERVER_DEV);
            }else if(env.equalsIgnoreCase("test")){
                ret = instance.mPros.getProperty(KEY_LOC_SERVER_TEST);
            }else if(env.equalsIgnoreCase("pro")){
                ret = instance.mPros.getProperty(KEY_LOC_SERVER_PRODUCT);
            }else{
                ret = instance.mPros.getProperty(KEY_LOC_SERVER_TEST);
            }
        }
        
        return ret;
    }

    /**
     * 获取搜服务器IP
     * 
     * @return searchServerIP
     */
    public String getSearchServerIP()
    {
        // Every server key holds the same host after construction, so this and the other server
        // getters return the same string.
        return mPros.getProperty(KEY_SEARCH_SERVER);
    }

    /**
     * 获取WIFI服务器IP
     * 
     * @return wifiServerIP
     */
    public String getWifiServerIP()
    {
        return mPros.getProperty(KEY_WIFI_SERVER);
    }

    /**
     * 获取地理编码服务器IP
     * 
     * @return geocodeServerIP
     */
    public String getGeocodeServerIP()
    {
        return mPros.getProperty(KEY_GEOCODE_SERVER);
    }

    /**
     * 获取反地理编码服务器IP
     * 
     * @return regeocodeServerIP
     */
    public String getRegeocodeServerIP()
    {
        return mPros.getProperty(KEY_REGEOCODE_SERVER);
    }

    /**
     * 获取SDK的版本号(名称)
     * 
     * @return version
     */
    public String getSdkVerName()
    {
        return mPros.getProperty(KEY_VER_NAME);
    }

    /**
     * 获取SDK的版本号(代号)
     * 
     * @return version
     */
    public String getSdkVerCode()
    {
        return mPros.getProperty(KEY_VER_CODE);
    }


    /**
     * 获取SDK的百度搜索服务
     * 
     * @return server
     */
    public String getBaiduAddressSearchServer()
    {
        return mPros.getProperty(BAIDU_ADDRESS_SEARCH_SERVER);
    }
}
