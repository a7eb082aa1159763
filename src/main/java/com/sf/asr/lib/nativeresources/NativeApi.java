/*
 * Runtime method annotation naming the native API string that MethodsEntry matches by reflection
 * to choose handlers.
 */
package com.sf.asr.lib.nativeresources;

import android.support.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface NativeApi {
	String value();
}
