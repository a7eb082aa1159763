/*
 * Times a login step with global static stamps. logStart records the start. logSuccessEnd or
 * logFailEnd then records the end and logs the elapsed milliseconds to both the Android log and
 * the file log. Because the stamps are shared, calls must come in start-then-end order, and
 * overlapping measurements overwrite each other.
 */
package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;
import android.util.Log;

public class LoginStatistics {
    public static final String TAG = "LoginStatistics";
    public static long start ;
    public static long end ;

    private static void setStart(long start){
        LoginStatistics.start = start;
    }

    private static void setEnd(long end){
        LoginStatistics.end = end;
    }

    /**
     * Without a prior logStart, start is zero, so the result is the full current epoch time.
     */
    public static long getDis(){
        return end - start;
    }

    public static void logStart(String str){
        setStart(System.currentTimeMillis());

        Log.v(TAG,"--------------------------------------------------------------");
        Log.v(TAG,str+".start");
       UserLogUtils.d("%s","=====START=====" + str + "=====\n");
    }

    public static void logSuccessEnd(String str,String desc){
        setEnd(System.currentTimeMillis());
        Log.v(TAG,"time_continue:" + getDis()+"ms");
        Log.v(TAG,str+".end");
        // desc reaches the Android log only when it is non-empty. The file log below always
        // appends it, and shows "null" when it is null.
        if(!TextUtils.isEmpty(desc)){
            Log.v(TAG,desc);
        }

        UserLogUtils.d("%s","=====END=====" + str + "=====\ntime_continue:::" + getDis() +"ms\n " + desc);
        Log.v(TAG,"--------------------------------------------------------------");

    }

    public static void logFailEnd(String str,String desc){
        setEnd(System.currentTimeMillis());
        Log.v(TAG,"time_continue:" + getDis()+"ms");
        Log.v(TAG,str+".end");
        if(!TextUtils.isEmpty(desc)){
            Log.v(TAG,desc);
        }
        // This differs from the success path only in the marker after time_continue.
        UserLogUtils.d("%s","=====END=====" + str + "=====\ntime_continue:" + getDis()+"ms\n " + desc);
        Log.v(TAG,"--------------------------------------------------------------");
    }



}
