/*
 * Routes string-keyed requests to handler objects found by reflection. attachMethod instantiates a
 * NativeMethod class, initialises it with an optional context, and files the instance under each
 * @NativeApi or @Command value declared on its methods. onQuery and onCall then parse the JSON
 * payload and hand it to the matching MethodsEntry or CommandEntry. detachMethod walks the same
 * annotations to unregister, dropping an entry once it holds no methods. The four concurrent maps
 * are shared state, and init re-initialises every attached instance with the context stored for
 * its class.
 */
package com.sf.asr.lib.nativeresources;

import com.sf.fengya.logutil.L;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeMethodRouter {
    private final String TAG = "NativeMethodOriginRouter";

    private final Map<String, MethodsEntry> mMethodEntryMap = new ConcurrentHashMap<>();

    private final Map<String, CommandEntry> mCommandEntryMap = new ConcurrentHashMap<>();

    /**
     * Holds one instance per attached class; attaching the same class again replaces its instance
     * here.
     */
    private final Map<Class, NativeMethod> mNativeMethodContainer = new ConcurrentHashMap<>();

    /**
     * Keeps the context each class was attached with so init can pass it again; a class attached
     * with a null context has no entry.
     */
    private final Map<Class, Object> mNativeMethodExtra = new ConcurrentHashMap<>();

    public void attachMethod(Class<? extends NativeMethod> methodClass) {
        attachMethod(methodClass, null);
    }

    /**
     * Data is parsed before the lookup, so malformed JSON is logged even for an unknown api, and
     * an api with no entry is ignored without any log, unlike onCall.
     */
    public void onQuery(String api, String data) {
        L.d("recieve api=" + api + " ,data=" + data);
        try {
            JSONObject jo = new JSONObject(data);
            if (mMethodEntryMap.containsKey(api)) {
                mMethodEntryMap.get(api).invokeMethod(jo);
            }
        } catch (JSONException e) {
            L.e(e.getMessage());
        }
    }

    public void onCall(String command, String data) {
        L.d("command = [" + command + "], data = [" + data + "]");

        // The lookup comes before parsing, so an unknown command is logged by name and its data is
        // never parsed.
        if (mCommandEntryMap.containsKey(command)) {
            CommandEntry entry = mCommandEntryMap.get(command);
            try {
                JSONObject jsonObject = new JSONObject(data);
                entry.invokeMethod(jsonObject);
            } catch (JSONException e) {
                L.e(e.getMessage());
            }
        } else {
            L.e("couldn't find the native command name=" + command);
        }
    }


    public void attachMethod(Class<? extends NativeMethod> methodClass, Object context) {
        try {
            // newInstance needs an accessible no-argument constructor; a failure here or in init
            // is logged and swallowed, and the maps stay unchanged because the instance is stored
            // only after init returns.
            NativeMethod methodInstance = methodClass.newInstance();
            methodInstance.init(context);
            mNativeMethodContainer.put(methodInstance.getClass(), methodInstance);
            // Clearing first and storing only a non-null context means reattaching with null drops
            // the context kept from an earlier attach.
            if (mNativeMethodExtra.containsKey(methodInstance.getClass())) {
                mNativeMethodExtra.remove(methodInstance.getClass());
            }
            if (context != null) {
                mNativeMethodExtra.put(methodInstance.getClass(), context);
            }
            // getDeclaredMethods lists only methods declared on the class itself, so annotated
            // methods inherited from a superclass are not registered.
            for (Method api : methodInstance.getClass().getDeclaredMethods()) {
                L.i(TAG, "method = " + api);
                if (api.isAnnotationPresent(NativeApi.class)) {
                    NativeApi nativeApi = api.getAnnotation(NativeApi.class);
                    // A value shared by several classes gathers their instances in one entry,
                    // which is created the first time the value is seen.
                    if (mMethodEntryMap.containsKey(nativeApi.value())) {
                        MethodsEntry entry = mMethodEntryMap.get(nativeApi.value());
                        entry.addMethod(methodInstance);
                    } else {
                        MethodsEntry entry = new MethodsEntry(nativeApi.value());
                        entry.addMethod(methodInstance);
                        mMethodEntryMap.put(nativeApi.value(), entry);
                    }
                }
                if (api.isAnnotationPresent(Command.class)) {
                    Command command = api.getAnnotation(Command.class);
                    if (mCommandEntryMap.containsKey(command.value())) {
                        CommandEntry commandEntry = mCommandEntryMap.get(command.value());
                        commandEntry.addMethodCommand(methodInstance);
                    } else {
                        CommandEntry commandEntry = new CommandEntry(command.value());
                        commandEntry.addMethodCommand(methodInstance);
                        mCommandEntryMap.put(command.value(), commandEntry);
                    }
                }
            }
        } catch (InstantiationException e) {
            L.e(e.getMessage());
        } catch (IllegalAccessException e) {
            L.e(e.getMessage());
        } catch (Exception e){
            L.e(e.getMessage());
        }

    }

    public void detachMethod(Class<? extends NativeMethod> methodClass) {
        try {
            // A fresh instance is built only to reach the class and its annotations, so detaching
            // needs the same no-argument constructor as attaching.
            NativeMethod methodInstance = methodClass.newInstance();
            if (mNativeMethodContainer.containsKey(methodInstance.getClass())) {
                mNativeMethodContainer.remove(methodInstance.getClass());
            }
            if (mNativeMethodExtra.containsKey(methodInstance.getClass())) {
                mNativeMethodExtra.remove(methodInstance.getClass());
            }
            for (Method api : methodInstance.getClass().getDeclaredMethods()) {
                L.i(TAG, "method = " + api);
                if (api.isAnnotationPresent(NativeApi.class)) {
                    NativeApi nativeApi = api.getAnnotation(NativeApi.class);
                    if (mMethodEntryMap.containsKey(nativeApi.value())) {
                        mMethodEntryMap.get(nativeApi.value()).removeMethod(methodInstance);
                        // Removing the emptied entry makes later onQuery calls for that api fall
                        // through silently.
                        if (mMethodEntryMap.get(nativeApi.value()).getSize() < 1) {
                            mMethodEntryMap.remove(nativeApi.value());
                        }
                    }
                }
                if (api.isAnnotationPresent(Command.class)) {
                    Command command = api.getAnnotation(Command.class);
                    if (mCommandEntryMap.containsKey(command.value())) {
                        mCommandEntryMap.get(command.value()).removeMethodCommand(methodInstance);
                        if (mCommandEntryMap.get(command.value()).getSize() < 1) {
                            mCommandEntryMap.remove(command.value());
                        }
                    }
                }
            }
        } catch (InstantiationException e) {
            L.e(e.getMessage());
        } catch (IllegalAccessException e) {
            L.e(e.getMessage());
        } catch (Exception e){
            L.e(e.getMessage());
        }

    }

    /**
     * ConcurrentHashMap.get gives null for a class with no stored context, so such instances are
     * re-initialised with null.
     */
    public void init() {
        for (Class key : mNativeMethodContainer.keySet()) {
            mNativeMethodContainer.get(key).init(mNativeMethodExtra.get(key));
        }
    }
}
