/*
 * Builds a PluginExtraInfo for a plugin name by reflection: it appends the name to a fixed package
 * and class prefix, loads that class, and calls its (String, int) constructor with the name and
 * version 0. Every failure in loading, linking or constructing is caught and answered with an
 * anonymous PluginExtraInfo whose pluginInit does nothing. Callers therefore always get a usable
 * object, and a plugin without its own subclass simply gets no init behaviour.
 */
package com.elmelix.unite.updatemodule.extraplugin.factory;

import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PluginExtraFactory {

    private static final String ClassPackageName = "com.elmelix.unite.courierm.extraplugin";
    private static final String ClassPrefix = "PluginExtra";

    public static PluginExtraInfo createPluginInfo(String pluginName) {

        // For pluginName "Map" this gives "com.elmelix.unite.courierm.extraplugin.PluginExtraMap";
        // an empty name looks up a class called just PluginExtra in that package.
        String className = ClassPackageName + "." + ClassPrefix + pluginName;
        UpdateModuleLogUtils.d("classname : " + className);
        PluginExtraInfo extraInfo = null;
        try {
            Class<?> concreteClass = Class.forName(className);
            // getConstructor finds only a public constructor taking exactly (String, int). A
            // subclass without one ends in NoSuchMethodException and so gets the no-op fallback.
            Constructor ctor = concreteClass.getConstructor(String.class, int.class);
            extraInfo = (PluginExtraInfo) ctor.newInstance(pluginName, 0);
        } catch (InstantiationException e) {
            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {

                }
            };

        } catch (IllegalAccessException e) {
            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };

        } catch (ClassNotFoundException e) {

            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };

        } catch (NoSuchMethodException e) {
            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };
        } catch (InvocationTargetException e) {
            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };


        } catch (NoClassDefFoundError e) {
            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };
        } catch (Throwable e) {
            // Throwable also covers errors such as ExceptionInInitializerError from the class's
            // static initialiser, so no loading failure escapes this method.
            return new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };
        }

        if (extraInfo != null) {
            UpdateModuleLogUtils.d("classname success!");

        } else {
            extraInfo = new PluginExtraInfo(pluginName, 0) {
                @Override
                public void pluginInit(boolean installstate) {
                }
            };
        }
        return extraInfo;
    }

}
