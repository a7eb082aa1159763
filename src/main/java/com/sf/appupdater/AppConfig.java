package com.sf.appupdater;

import android.content.Context;
import android.text.TextUtils;

import com.sf.appupdater.utils.ClassUtils;

/**
 * 初始化SDK所需要的配置
 */
public class AppConfig {

    private Context context;
    private Environment env;
    private String appKey;
    private String appCode;
    private boolean debug;//是否是debug模式，默认为false
    private boolean tinker;//是否使用热修复，默认为false，使用前需引入Tinker依赖

    /**
     * Copies the builder's fields, so later builder calls do not change a built config.
     */
    private AppConfig(Builder builder) {
        context = builder.context;
        env = builder.env;
        appKey = builder.appKey;
        appCode = builder.appCode;
        debug = builder.debug;
		tinker = builder.tinker;
    }

    public Context getContext() {
        return context;
    }

    public Environment getEnv() {
        return env;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public boolean isDebug() {
        return debug;
    }

	public boolean isTinker() {
		return tinker;
	}

	public static class Builder {
        Context context;
        /**
         * Unless env() is called, the config targets PRODUCTION.
         */
        Environment env = Environment.PRODUCTION;
        String appKey;
        String appCode;
        boolean debug;
		boolean tinker;

        public Builder context(Context context) {
		    if (context==null) {
			    throw new IllegalArgumentException("context不能为null");
		    }
            // Keeps the application context, so a config built from an Activity does not hold that
            // Activity; AppUpdater later casts this context to Application.
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder env(Environment env) {
		    if (env==null) {
			    throw new IllegalArgumentException("env不能为null");
		    }
            this.env = env;
            return this;
        }

        public Builder appKey(String appKey) {
		    if (TextUtils.isEmpty(appKey)) {
			    throw new IllegalArgumentException("appKey不能为空");
		    }
            this.appKey = appKey;
            return this;
        }

        public Builder appCode(String appCode) {
		    if (TextUtils.isEmpty(appCode)) {
			    throw new IllegalArgumentException("appCode不能为空");
		    }
            this.appCode = appCode;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }
		/**
		 * The Tinker class check runs only when enabling; false is always accepted.
		 */
		public Builder tinker(boolean tinker) {
			if (tinker) {
				if (!ClassUtils.isPresent("com.tencent.tinker.lib.tinker.Tinker")) {//保证tinker-sdk引入了
					throw new RuntimeException("没有引入Tinker依赖，无法使用Tinker热修复功能");
				}
			}
			this.tinker = tinker;
			return this;
		}

        /**
         * build() adds no checks of its own; a field whose setter was never called keeps its
         * default, which is null for context, appKey and appCode.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }

}
