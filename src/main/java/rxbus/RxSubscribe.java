package rxbus;

import threading.ThreadMode2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RxSubscribe
 * <br>
 * 接收消息的方法注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxSubscribe {

    /**
     * 方法组（消息组）
     */
    RxTag[] tags() default {};

    /**
     * 线程模型
     */
    ThreadMode2 thread() default ThreadMode2.MAIN_THREAD;
}
