package cn.lannenia.peanut.module.user.dialog;

public final class GameImageSettingProvider implements f01.a_2 {

    public GameImageSettingProvider() {
    }

    /**
     * Returns whatever GameImageSettingDialog.postGameImageEvent returns.
     */
    @Override
    public final Object invoke() {
        return GameImageSettingDialog.postGameImageEvent();
    }

    public GameImageSettingProvider(int ignored) {
    }
}
