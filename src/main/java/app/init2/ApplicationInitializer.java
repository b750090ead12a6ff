package app.init2;

import android.app.Application;

import f41.l_2;

/**
 * Each implementation receives the application instance together with an initializer context.
 */
public interface ApplicationInitializer {

    /**
     * 执行初始化。
     *
     * @param application 应用实例
     * @param context 初始化上下文
     */
    void initialize(@l_2 Application application, @l_2 InitializerContext context);
}
