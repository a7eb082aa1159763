package com.sf.appupdater.tinkerpatch.app;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * you can specify all the files you need not to change to patch here. In general, you don't need to change anything
 * here 尽量不要更改这里的代码, 除了你想实现的方法
 */
public class HotFixApplication extends TinkerApplication {

	/**
	 * 补丁实现的代理类
	 *
	 * @param applicationLike
	 */
	public HotFixApplication(String applicationLike) {
		// Tinker flags come first; the final false is the load-verify flag given to the delegate.
		super(	7,
				applicationLike,
				"com.tencent.tinker.loader.TinkerLoader", false);
	}

}
