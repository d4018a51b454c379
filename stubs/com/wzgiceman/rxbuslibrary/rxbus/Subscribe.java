/*
 * Stand-in for the RxBus library's @Subscribe (com.wzgiceman.rxbuslibrary, not on Maven Central):
 * marks a one-parameter method that RxBus.post(code, event) calls when the code matches (-1 when
 * post is called without a code) and the event is an instance of the parameter type.
 */
package com.wzgiceman.rxbuslibrary.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int code() default -1;

    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
