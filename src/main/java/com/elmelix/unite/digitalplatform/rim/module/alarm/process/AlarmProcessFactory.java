/*
 * Builds an AlarmProcess by reflection from a short name by adding the package prefix and the
 * "Process" suffix, then calling the public no-argument constructor. Every failure, including an
 * exception thrown inside the constructor, is logged and turned into a null result. Callers must
 * check for null before scheduling.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class AlarmProcessFactory {
    private static final String ClassPrefix = "Process";
    private static final String ClassPackageName = "com.elmelix.unite.digitalplatform.rim.module.alarm.process";

    /**
     * 根据ClassName创建处理类的实例
     */
    public static AlarmProcess createAlarmProcess(String name) {
        // For example, "OrderPull" resolves to
        // com.elmelix.unite.digitalplatform.rim.module.alarm.process.OrderPullProcess.
        String className = ClassPackageName + "." + name + ClassPrefix;
        DigitalplatformLogUtils.d("classname : " + className);
        AlarmProcess alarmProcess = null;
        try {
            // Class.forName also initialises the class, so errors from its static setup are caught
            // below as well.
            Class clazz = Class.forName(className);
            Constructor constructor = clazz.getConstructor();
            // If the class is not an AlarmProcess subclass, this cast throws ClassCastException,
            // and the Throwable catch turns it into null.
            alarmProcess = (AlarmProcess) constructor.newInstance();
        } catch (InstantiationException e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        } catch (IllegalAccessException e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        } catch (ClassNotFoundException e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        } catch (NoSuchMethodException e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        } catch (InvocationTargetException e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        } catch (NoClassDefFoundError e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        } catch (Throwable e) {
            DigitalplatformLogUtils.d("class isn't exist!");
            return null;
        }
        if (null != alarmProcess) {
            DigitalplatformLogUtils.d("classname success!");
        } else {
            DigitalplatformLogUtils.d("class isn't exist!");
        }
        return alarmProcess;
    }
}
