package com.elmelix.unite.arch.base.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注界面中由VMInjector注入的ViewModel字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VMInject {
    /** ViewModelProvider的key，空为默认key */
    String key() default "";

    /** 是否绑定界面生命周期 */
    boolean lifecycle() default false;

    /** 注册的公共事件 */
    CommonEventEnum registerCommonEvent() default CommonEventEnum.none;
}
