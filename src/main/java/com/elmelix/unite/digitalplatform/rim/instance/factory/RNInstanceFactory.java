package com.elmelix.unite.digitalplatform.rim.instance.factory;

import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Picks a per-bundle subclass by naming convention and falls back to the base class.
 */
public class RNInstanceFactory {

    private static final String ClassPackageName = "com.elmelix.unite.digitalplatform.rim.instance";
    private static final String ClassPrefix = "RNInstance";

    /**
     * For name "Foo" this loads com.elmelix.unite.digitalplatform.rim.instance.RNInstanceFoo and calls
     * its (String) constructor. Any failure falls back to a plain RNInstance, including a missing
     * class, a missing constructor, or a class that is not an RNInstance (the Throwable catch
     * covers the cast). This method never returns null.
     */
    public static RNInstance createRNInstance(String name) {
        String instackClassName = ClassPackageName + "." + ClassPrefix + name;
        RNInstance rnInstance = null;
        try {
            Class<?> instanceClass = Class.forName(instackClassName);
            Constructor<?> constructor = instanceClass.getConstructor(String.class);
            rnInstance = (RNInstance) constructor.newInstance(name);
        } catch (InstantiationException e) {
            return new RNInstance(name);
        } catch (IllegalAccessException e) {
            return new RNInstance(name);
        } catch (ClassNotFoundException e) {
            return new RNInstance(name);
        } catch (NoSuchMethodException e) {
            return new RNInstance(name);
        } catch (InvocationTargetException e) {
            return new RNInstance(name);
        } catch (NoClassDefFoundError e) {
            return new RNInstance(name);
        } catch (Throwable e) {
            return new RNInstance(name);
        }
        if (rnInstance == null) {
            rnInstance = new RNInstance(name);
        }
        return rnInstance;
    }

}
