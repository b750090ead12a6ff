/*
 * Fetches the truth-or-dare rule and serves it from the cache. loadFromCache requests the rule at
 * once when nothing is cached; otherwise it marks the rule stale, and the first getRule call
 * starts one refresh. Two shared atomic flags drive this: needsRefresh arms that single refresh,
 * and requesting keeps at most one request running until a handler clears it.
 */
package app.torridex;

import android.annotation.SuppressLint;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TorriDexBean;

import app.util.SpUtils;

import f41.l_2;
import f41.m_2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.net.SignParams;

import app.chat.safe.KeyValueManager;

import app.social.HttpRequest;

import network.api.HttpClient;

import debug.startup.StartupLogger;

public final class TorriDexManager {
    @l_2
    public static final TorriDexManager INSTANCE = new TorriDexManager();
    @l_2
    public static final AtomicBoolean needsRefresh = new AtomicBoolean(false);
    @l_2
    public static final AtomicBoolean requesting = new AtomicBoolean(false);

    public TorriDexManager() {
    }

    /**
     * Uses the cached rule if there is one and defers the refresh until the rule is first read;
     * otherwise requests it right away.
     */
    public final void loadFromCache() {
        // An empty string counts as missing, so a blank cache requests at once and leaves
        // needsRefresh unset.
        String cachedRule = SpUtils.getString("key_truth_rule");
        if (cachedRule == null || cachedRule.length() == 0) {
            requestRule();
            return;
        }
        needsRefresh.set(true);
        StartupLogger.log("config_cache_hit", "truth_rule");
    }

    @m_2
    public final String getRule() {
        refreshIfNeeded();
        return SpUtils.getString("key_truth_rule");
    }

    public final void refreshIfNeeded() {
        // compareAndSet turns true into false atomically, so only one of several concurrent
        // callers starts the refresh.
        if (needsRefresh.compareAndSet(true, false)) {
            StartupLogger.log("config_refresh_on_use", "truth_rule");
            requestRule();
        }
    }

    /**
     * Starts a request unless one is already running.
     */
    @SuppressLint({"CheckResult"})
    public final void requestRule() {
        // While requesting is true, this call only logs and returns; it is neither queued nor
        // retried.
        if (!requesting.compareAndSet(false, true)) {
            StartupLogger.log("config_request_deduplicated", "truth_rule");
        } else {
            StartupLogger.log("config_request_start", "truth_rule");
            Map<String, Object> params = new SignParams.ParamsBuilder().build(MainApplication.getAppContext());
            HttpRequest.request(TorriDexBean.class, HttpClient.getBaseUrl(), "api/auth/truthdare/rule", params).subscribe(new RuleSuccessConsumer(), new RuleErrorConsumer());
        }
    }

    public static void handleRuleSuccess(TorriDexBean torriDexBean) {
        onRuleLoaded(torriDexBean);
    }

    public static final void onRuleLoaded(TorriDexBean torriDexBean) {
        // Cleared first, so a new request can start even if saving below throws.
        requesting.set(false);
        KeyValueManager.saveTorriDex(torriDexBean.getRule());
        StartupLogger.log("config_request_success", "truth_rule");
    }

    public static void handleRuleError(Throwable error) {
        onRuleFailed(error);
    }

    public static final void onRuleFailed(Throwable error) {
        requesting.set(false);
        // Logs only the exception's simple class name, e.g. truth_rule:IOException, and leaves the
        // cache and needsRefresh as they were.
        StartupLogger.log("config_request_failure", "truth_rule:".concat(error.getClass().getSimpleName()));
    }
}
