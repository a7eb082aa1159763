/*
 * Routes log calls through a level filter to either a pluggable ILog or android.util.Log.
 * getLogger builds one wrapper per ILog class, caches it in a static map by class name and returns
 * that same instance on later calls. Every level method first checks the single static debugLevel,
 * shared by all wrappers, then forwards to the wrapped ILog or, when that is null, to
 * android.util.Log.
 */
package com.sf.cotp.utils.log;

import android.util.Log;

import java.util.HashMap;

public final class Logger implements ILog {

    /**
     * Cache of wrappers keyed by ILog class name; entries are never removed, so the first Logger
     * built for a class is the one every later caller gets.
     */
    private static HashMap<String,Logger> map = new HashMap<>();

    /**
     * Target for forwarded calls; null means messages go straight to android.util.Log.
     */
    private ILog log;

    private Logger(ILog log) {
        this.log = log;
    }

    private Logger() {
    }

    /**
     * One threshold for the whole process: a change through setDebugLevel affects all cached
     * Loggers at once. It starts at DEBUG.
     */
    private static DebugLevel debugLevel = DebugLevel.DEBUG;

    public static void setDebugLevel(DebugLevel debugLevel) {
        Logger.debugLevel = debugLevel;
    }

    public static DebugLevel getDebugLevel(){
        return  debugLevel;
    }

    public static <T extends ILog> Logger getLogger(Class<T> clazz) {
        Logger logger = map.get(clazz.getName());
        if( logger != null )
            return logger;
        ILog log = null;
        try {
            // Needs an accessible no-argument constructor; on any failure the stack trace is
            // printed and log stays null, so the wrapper still works by falling back to
            // android.util.Log.
            log = clazz.newInstance();
        } catch( Exception e) {
            e.printStackTrace();
        }
        Logger newLog = new Logger(log);
        // A failed instantiation is cached too, so later calls for the same class do not retry it.
        map.put(clazz.getName(), newLog);

        return newLog ;
    }

    public static <T extends ILog> Logger getLogger() {
        // Wraps a Logger built from Logger itself, whose own log is null; if that succeeds, each
        // call passes the level check twice before reaching android.util.Log, and if it fails the
        // outer wrapper logs directly.
        return getLogger(Logger.class);
    }

    @Override
    public void v(String tag, String msg) {
        // Each level method follows this pattern: emit only when debugLevel.Compare against the
        // method's level returns zero or less, and prefer the wrapped ILog over android.util.Log.
        if(debugLevel.Compare(DebugLevel.VERBOSE) <= 0){
            if(log == null)
                Log.v(tag, msg);
            else
                log.v(tag, msg);
        }
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        if(debugLevel.Compare(DebugLevel.VERBOSE) <= 0){
            if(log == null)
                Log.v(tag, msg, tr);
            else
                log.v(tag, msg, tr);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if(debugLevel.Compare(DebugLevel.DEBUG) <= 0){
            if(log == null)
                Log.d(tag, msg);
            else
                log.d(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if(debugLevel.Compare(DebugLevel.DEBUG) <= 0){
            if(log == null)
                Log.d(tag,msg, tr);
            else
                log.d(tag,msg, tr);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if(debugLevel.Compare(DebugLevel.INFO) <= 0){
            if(log == null)
                Log.i(tag, msg);
            else
                log.i(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if(debugLevel.Compare(DebugLevel.INFO) <= 0){
            if(log == null)
                Log.i(tag, msg, tr);
            else
                log.i(tag, msg, tr);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if(debugLevel.Compare(DebugLevel.WARNING) <= 0){
            if(log == null)
                Log.d(tag, msg);
            else
                log.d(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if(debugLevel.Compare(DebugLevel.WARNING) <= 0){
            if(log == null)
                Log.d(tag, msg, tr);
            else
                log.d(tag, msg, tr);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if(debugLevel.Compare(DebugLevel.ERROR) <= 0){
            if(log == null)
                Log.e(tag, msg);
            else
                log.e(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        if(debugLevel.Compare(DebugLevel.ERROR) <= 0){
            if(log == null)
                Log.e(tag, msg, tr);
            else
                log.e(tag, msg, tr);
        }
    }

    @Override
    public void m(String tag, String message) {
        if(debugLevel.Compare(DebugLevel.ERROR) <= 0){
            if(log == null)
                Log.d(tag, message);
            else
                log.d(tag, message);
        }
    }
}
