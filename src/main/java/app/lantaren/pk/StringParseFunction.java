package app.lantaren.pk;

import app.json.JsonUtils;
import app.util.SpUtils;
import cn.lannenia.peanut.bean.MatchSettingBean;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StringParseFunction implements Function1 {
    public StringParseFunction() {}

    /**
     * A non-String argument fails the cast with ClassCastException. The remote config's success
     * branch of PKCDNManager.subscribeEvents: only a payload that parses is written to the cache
     * (and read back from it); a bad one falls back to the cached or bundled copy.
     */
    @Override
    public final Object invoke(Object obj) {
        String json = (String) obj;
        if (JsonUtils.fromJsonParameterized(json, MatchSettingBean.class) != null) {
            SpUtils.putString(PKCDNManager.CACHE_KEY, json);
        }
        PKCDNManager.INSTANCE.loadSettingsFromCache();
        return Unit.INSTANCE;
    }

    public StringParseFunction(int i) {}
}
