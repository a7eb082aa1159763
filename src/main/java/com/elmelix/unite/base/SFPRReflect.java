/*
 * Calls an optional SFPR component by reflection, so this code needs no compile-time link to that
 * class. reflectSFPR builds a request with obtainBuilder(reportId), sets the action name and, when
 * given, the context and parameters, then runs build(), call() and isSuccess(). The public entry
 * points either fan this out over a list of report ids or return the single result.
 */
package com.elmelix.unite.base;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class SFPRReflect {

    public static void loopNotifyAction(Context context, List<String> list, String actionName) {
        loopNotifyAction(context, list, actionName, null);
    }

    public static void loopNotifyAction(Context context, List<String> list, String actionName, Map<String,Object> params) {
        // Results are discarded; each id is tried in list order even when earlier ones fail, and
        // the list itself must not be null.
        for (String reportId : list) {
            reflectSFPR(context, reportId, actionName, params);
        }
    }

    public static boolean notifyAction(Context context, String reportId, String actionName) {
        return reflectSFPR(context, reportId, actionName, null);
    }

    /**
     * A missing class or method, or any exception thrown inside the reflective calls, is caught
     * and printed, and the method returns false, so false covers both a failed call and an
     * unsuccessful result.
     */
    private static boolean reflectSFPR(Context context, String reportId, String actionName, Map<String,Object> params) {
        try {
            Class<?> clazz = Class.forName("com.sf.pr.core.component.SFPR");
            Method builderMethod = clazz.getMethod("obtainBuilder", String.class);
            Object builder = builderMethod.invoke(null, reportId);


            Method setActionNameMethod = builder.getClass().getMethod("setActionName", String.class);
            setActionNameMethod.invoke(builder, actionName);

            if (context != null) {
                Method setContextMethod = builder.getClass().getMethod("setContext", Context.class);
                setContextMethod.invoke(builder, context);
            }
            // An empty map is treated like null, so addParams is never invoked with no entries.
            if (params != null && params.size() > 0) {
                Method addParamsMethod = builder.getClass().getMethod("addParams", Map.class);
                addParamsMethod.invoke(builder, params);
            }

            Method buildMethod = builder.getClass().getMethod("build");
            Object sfPR = buildMethod.invoke(builder);
            Method callMethod = sfPR.getClass().getMethod("call");
            Object callResult = callMethod.invoke(sfPR);
            Method isSuccessMethod = callResult.getClass().getMethod("isSuccess");
            boolean result = (boolean) isSuccessMethod.invoke(callResult);
            Log.e("devtag","isSuccess = " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
