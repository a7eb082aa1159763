/*
 * Dispatches one native API name to every registered NativeMethod implementation. It calls each
 * implementation's @NativeApi methods whose value matches, passing the shared JSONObject.
 * Implementations are kept one per class, and a class from the com.sf.asr.lib package is invoked
 * after the others.
 */
package com.sf.asr.lib.nativeresources;

import android.text.TextUtils;

import com.sf.fengya.logutil.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class MethodsEntry {
	private static final String TAG = "MethodsEntry";
	private Map<Class, NativeMethod> mNativeApiMethodMap;
	private String mNativeApiName;

	public MethodsEntry(String key) {
		mNativeApiMethodMap = new ConcurrentHashMap<>();
		this.mNativeApiName = key;
	}

	public String getNativeApiName() {
		return mNativeApiName;
	}

	public void addMethod(NativeMethod method) {
		mNativeApiMethodMap.put(method.getClass(), method);
	}

	public void removeMethod(NativeMethod method) {
		if (mNativeApiMethodMap.containsKey(method.getClass())) {
			mNativeApiMethodMap.remove(method.getClass());
		}
	}

	void invokeMethod(JSONObject data) {
		Class sfCommandClass = null;
		for (Class commandClass : mNativeApiMethodMap.keySet()) {
			if (commandClass.getPackage().toString().contains("com.sf.asr.lib")) {
				sfCommandClass = commandClass;

			} else {
				inflectMethod(mNativeApiMethodMap.get(commandClass), mNativeApiName, data);
			}
		}
		if (sfCommandClass != null) {//其他实现处理完毕后，最后调用com.sf.asr.lib包内的实现
			inflectMethod(mNativeApiMethodMap.get(sfCommandClass), mNativeApiName, data);
		}
	}

	public int getSize() {
		return mNativeApiMethodMap.keySet().size();
	}

	private void inflectMethod(NativeMethod method, String methodName, JSONObject data) {
		// Each declared method is logged before its annotation is checked, whether it matches or
		// not.
		for (Method m : method.getClass().getDeclaredMethods()) {
			L.i(TAG, "method = " + m);
			NativeApi nativeApi = m.getAnnotation(NativeApi.class);
			if (nativeApi != null && TextUtils.equals(methodName, nativeApi.value())) {
				try {
					m.setAccessible(true);
					// Every matching method is called with exactly one argument, so a method with
					// a different parameter list fails and is only logged.
					m.invoke(method, data);
				} catch (IllegalAccessException e) {
					L.e(e.getMessage());
				} catch (InvocationTargetException e) {
					L.e(e.getMessage());
					if (e.getTargetException() != null) {
						e.getTargetException().printStackTrace();
					}
				} catch (Exception e) {
					L.e(e.getMessage());
				}
			}
		}
	}
}
