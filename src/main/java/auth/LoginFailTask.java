/*
 * Running it posts a new EmptyHelper on RxEventBus, which reaches each registered @Subscribe
 * method that accepts that type.
 */
package auth;

import app.ui.EmptyHelper;
import bus.RxEventBus;

/**
 * 一键登录在登录页直接拉起失败：通知登录页改走手机号登录
 */
public final class LoginFailTask implements Runnable {

    /**
     * The int argument is ignored.
     */
    public LoginFailTask(int i) {
    }

    @Override
    public void run() {
        RxEventBus.INSTANCE.post(new EmptyHelper());
    }
}
