package com.elmelix.unite.business.base.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * java动态生成,接口注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiSubscribe {
   //用来代表Http请求的类型，GET或POST 请求
   String method() default "POST";
   //代表域名
   String host() default  "";
   //代表当前接口地址
   String url() default "";
   //默认接口数据为空，不允许返回，若为true可以返回
   boolean allowResNull() default false;
   //为true时结果在主线程中回调
   boolean runOnUiThread() default false;

}
