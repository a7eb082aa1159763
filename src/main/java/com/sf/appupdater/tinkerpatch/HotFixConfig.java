/*
 * Immutable environment, app key and app code settings, assembled step by step through the nested
 * Build class and frozen by create().
 */
package com.sf.appupdater.tinkerpatch;

import com.sf.appupdater.Config;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;

public class HotFixConfig {

	public final String						appKey;
	public final String						appCode;
	public final Config.Environment	env;

	private HotFixConfig(Config.Environment env, String appKey, String appCode) {
		this.env = env;
		this.appKey = appKey;
		this.appCode = appCode;
	}

	/**
	 * Each setter returns the same builder so calls can be chained before create().
	 */
	public static class Build {

		private SampleTinkerReport.Reporter	report;

		private Config.Environment				env;
		private String							appKey;
		private String							appCode;

		public Build setEnv(Config.Environment env) {
			this.env = env;
			return this;
		}

		public Build setAppKey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		public Build setAppCode(String appCode) {
			this.appCode = appCode;
			return this;
		}

		public HotFixConfig create() {
			return new HotFixConfig(env, appKey, appCode);
		}

		/**
		 * The reporter is handed straight to SampleTinkerReport's static setter, so it takes
		 * effect as soon as this is called, whether or not create() ever runs.
		 */
		public HotFixConfig.Build setReport(SampleTinkerReport.Reporter report) {
			SampleTinkerReport.setReporter(report);
			return this;
		}
	}

}
