/*
 * Enum singleton that forwards every IHotFix call to a SmartHotFixImpl created once in the
 * constructor.
 */
package com.sf.appupdater.tinkerpatch;

import android.app.Application;

import com.sf.appupdater.tinkerpatch.model.IHotFix;
import com.sf.appupdater.tinkerpatch.model.SmartHotFixImpl;

public enum PatchManager implements IHotFix {

	INSTANCE;

	/**
	 * Final and built when the enum constant is first initialised, so every call goes to the same
	 * implementation object.
	 */
	private final IHotFix hotFix;

	private PatchManager() {
		hotFix = new SmartHotFixImpl();
	}

	@Override
	public void init(Application application, HotFixConfig config) {
		hotFix.init(application, config);
	}

	@Override
	public void init(Application application, boolean load) {
		hotFix.init(application, load);
	}

	@Override
	public String getVersionNameFull() {
		return hotFix.getVersionNameFull();
	}

	@Override
	public void checkForHotfix() {
		hotFix.checkForHotfix();
	}

	@Override
	public void registerCallback(IHotFixCallBack callBack) {
		hotFix.registerCallback(callBack);
	}

	@Override
	public void unRegisterCallback(IHotFixCallBack callBack) {
		hotFix.unRegisterCallback(callBack);
	}
}
