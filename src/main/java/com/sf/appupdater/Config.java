package com.sf.appupdater;

import com.elmelix.unite.artemis.HostManagerUtil;

/**
 * 服务地址配置.
 */
public class Config {

	@Deprecated
	public enum Environment {
		DEVELOPMENT,// 开发环境
		SIT,// 测试环境
		PRODUCTION,// 生产环境
	}

	private static final String DEVELOPMENT_ADDRESS = "http://10.202.7.167:8888/";
	private static final String SIT_ADDRESS = "https://marm-core.sit.updater.example:40036/";
	private static final String PRODUCTION_ADDRESS = "https://marm-core.updater.example/";

	public static String REAL_ADDRESS;
	/**
	 * REAL_ADDRESS stays null until setEnv runs, and until then the URL fields hold bare paths.
	 */
	private static com.sf.appupdater.Environment ENV = com.sf.appupdater.Environment.PRODUCTION;

	public static String CHECK_VERSION_URL = "amp-core/appService/checkVersion";
	//上报业务数据（渠道/userId等）
	public static String DATA_REPORT_URL = "amp-core/appService/reportTag";
	//插件包检查
	public static String CHECK_PLUGIN_URL = "amp-core/appService/pluginCheck";
	//热修复检查
	public static String CHECK_HOTFIX_URL = "amp-core/appService/hotfixCheck";
	//配置包检查
	public static String CHECK_CONFIG_URL = "amp-core/appService/configCheck";
	//事件上报
	public static String REPORT_URL = "amp-core/eventService/report";

	/**
	 * Each call prepends REAL_ADDRESS to the current URL values, so a second call would stack two
	 * prefixes; AppUpdater.init calls it once.
	 */
	static void setEnv(com.sf.appupdater.Environment environment) {
		if (environment == null) {
			throw new IllegalArgumentException("环境不能为null");
		}
		ENV = environment;
		if (ENV == com.sf.appupdater.Environment.DEVELOPMENT) {
			REAL_ADDRESS = DEVELOPMENT_ADDRESS;
		} else if (ENV == com.sf.appupdater.Environment.SIT) {
			REAL_ADDRESS = SIT_ADDRESS;
		} else if (ENV == com.sf.appupdater.Environment.PRODUCTION) {
			REAL_ADDRESS = PRODUCTION_ADDRESS;
		}
		// The app's host setting (host.http), when set, points every environment at that server.
		String host = HostManagerUtil.getHost(HostManagerUtil.KEY_HTTP);
		if (host.length() > 0) {
			REAL_ADDRESS = host.endsWith("/") ? host : host + "/";
		}
		// Example: PRODUCTION turns "amp-core/appService/checkVersion" into PRODUCTION_ADDRESS
		// followed by that path.
		CHECK_VERSION_URL = REAL_ADDRESS + CHECK_VERSION_URL;
		DATA_REPORT_URL = REAL_ADDRESS + DATA_REPORT_URL;
		CHECK_PLUGIN_URL = REAL_ADDRESS + CHECK_PLUGIN_URL;
		CHECK_HOTFIX_URL = REAL_ADDRESS + CHECK_HOTFIX_URL;
		CHECK_CONFIG_URL = REAL_ADDRESS + CHECK_CONFIG_URL;
		REPORT_URL = REAL_ADDRESS + REPORT_URL;
	}

	public static com.sf.appupdater.Environment getEnv() {
		return ENV;
	}
}
