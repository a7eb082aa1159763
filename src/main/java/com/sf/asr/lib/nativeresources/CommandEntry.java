/*
 * Dispatches one named command by reflection to every registered NativeMethod implementation.
 * invokeMethod first runs any command-specific preprocessing on the shared JSON data. It then
 * calls each implementation's @Command methods whose value matches the command name, and defers a
 * class from the com.sf.asr.lib package until the others have run. All handlers receive the same
 * JSONObject, so a change made by one is visible to those called later.
 */
package com.sf.asr.lib.nativeresources;

import android.text.TextUtils;

import com.sf.asr.lib.nativeresources.vocabsmanager.VocabsManager;
import com.sf.asr.lib.utils.CommonUtil;
import com.sf.fengya.logutil.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandEntry {
	private static String TAG = "CommandEntry";
	/**
	 * Keyed by implementation class, so adding a second instance of the same class replaces the
	 * first, and removal matches by class rather than by instance.
	 */
	private Map<Class, NativeMethod> mCommandMethodMap;
	private String mCommandName;

	public CommandEntry(String commandName) {
		mCommandMethodMap = new ConcurrentHashMap<>();
		this.mCommandName = commandName;
	}

	public String getCommandName() {
		return mCommandName;
	}

	public void addMethodCommand(NativeMethod method) {
		mCommandMethodMap.put(method.getClass(), method);
	}

	public void removeMethodCommand(NativeMethod method) {
		if (mCommandMethodMap.containsKey(method.getClass())) {
			mCommandMethodMap.remove(method.getClass());
		}
	}

	public void invokeMethod(JSONObject data) {
		// Preprocessing changes data in place before any handler runs, so every handler of this
		// command sees the rewritten state and colleague fields.
		if (mCommandName.equals(NativeMethod.COMMAND_FUN_WAYBILL_TRANSFER)) {
			transferColleaguePreprocess(data);
		}

		Class sfCommandClass = null;
		// Map iteration order is not fixed, so handlers outside com.sf.asr.lib run in no
		// guaranteed order among themselves.
		for (Class commandClass : mCommandMethodMap.keySet()) {
			if (commandClass.getPackage().toString().contains("com.sf.asr.lib")) {
				sfCommandClass = commandClass;
			} else {
				inflectMethod(mCommandMethodMap.get(commandClass), mCommandName, data);
			}
		}

		if (sfCommandClass != null) { //确保丰牙的command最后执行
			inflectMethod(mCommandMethodMap.get(sfCommandClass), mCommandName, data);
		}
	}

	public int getSize() {
		return mCommandMethodMap.keySet().size();
	}


	private void inflectMethod(NativeMethod method, String methodName, JSONObject data) {
		// Only methods declared directly on the implementation class are scanned; inherited ones
		// are not.
		for (Method m : method.getClass().getDeclaredMethods()) {
			Command command = m.getAnnotation(Command.class);
			if (command != null && TextUtils.equals(methodName, command.value())) {
				try {
					m.setAccessible(true);
					Class[] paramTypes = m.getParameterTypes();
					// Accepted signatures are a single JSONObject parameter or no parameters;
					// anything else is logged and skipped.
					if (paramTypes != null && paramTypes.length == 1 && paramTypes[0] == JSONObject.class) {
						m.invoke(method, data);
					} else if (paramTypes == null || paramTypes.length == 0) {
						m.invoke(method);
					} else {
						// 暂不支持多个参数的解析
						L.e("couldn't support multiple args for the annotation method");
					}
				} catch (IllegalAccessException e) {
					L.e(e.getMessage());
				} catch (InvocationTargetException e) {
					L.e(e.getMessage());
					// A handler that throws is rethrown wrapped, which aborts invokeMethod, so no
					// later handler runs, including the deferred one.
					throw new RuntimeException(e);
				} catch (Exception e) {
					L.e(e.getMessage());
				}
			}
		}
	}

	/**
	 * 中转同事数据预处理
	 * @param data 中转数据
	 */
	private void transferColleaguePreprocess(JSONObject data) {
		L.d(TAG , "transferColleaguePreprocess result ->" + data);
		// Only state "1" is preprocessed; a numeric colleague becomes state "32" with no lookup,
		// and any other text becomes "16" and is matched against the colleagues vocabulary.
		if (!data.optString(NativeMethod.K_WAYBILL_TRANSFER_STATE).equals(NativeMethod.V_WAYBILL_TRANSFER_STATE_COLLEAGUE))
			return;
		String colleague = data.optString(NativeMethod.K_WAYBILL_TRANSFER_COLLEAGUE);

		if (CommonUtil.isNumeric(colleague)) {
			try {
				data.putOpt(NativeMethod.K_WAYBILL_TRANSFER_STATE, NativeMethod.V_WAYBILL_TRANSFER_STATE_COLLEAGUE_NUM);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		} else {
			try {
				data.putOpt(NativeMethod.K_WAYBILL_TRANSFER_STATE, NativeMethod.V_WAYBILL_TRANSFER_STATE_COLLEAGUE_ZH);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		Map<String, Double> map = new HashMap<>();
		String pinYin = data.optString(NativeMethod.K_WAYBILL_TRANSFER_COLLEAGUE_pinyin);
		try {
			List<Map.Entry<String, Double>> colleagues = VocabsManager.getInstance().compare("colleagues", colleague, pinYin);
			// A candidate needs a score of at least 3.5; if the first entry scores below that,
			// colleagues_num is set to "0" and no list is written.
			if (colleagues == null || colleagues.size() < 1 || colleagues.get(0).getValue() < 3.5) {
				data.putOpt(NativeMethod.K_WAYBILL_TRANSFER_COLLEAGUES_NUM, "0");
				return;
			}
			if (colleagues.size() >= 1) {
				List<String> candidates = new ArrayList<>();
				// Example: scores 4.2, 3.6 and 2.0 give colleagues_num "2" and a list of the two
				// names that reached 3.5.
				for (Map.Entry<String, Double> entry : colleagues) {
					if (entry.getValue() >= 3.5)
						candidates.add(entry.getKey());
				}
				data.putOpt(NativeMethod.K_WAYBILL_TRANSFER_COLLEAGUES_NUM, String.valueOf(candidates.size()));
				data.putOpt(NativeMethod.K_WAYBILL_TRANSFER_COLLEAGUE_LIST, candidates);
				return;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
