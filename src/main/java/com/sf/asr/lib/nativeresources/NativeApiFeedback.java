/*
 * Callback for returning a result, either as one JSON object or as a JSON array.
 */
package com.sf.asr.lib.nativeresources;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 此接口用于feedback中转模块识别完整性返回
 */
public interface NativeApiFeedback {
	void feedback(JSONObject result);

	/**
	 * 返回中转数据
	 * @param result
	 */
	void feedback(JSONArray result);
}
