package listener;

/**
 * Hears of an APM timeout policy; {@link apm.config.TimeoutPolicy} only keeps it.
 */
public interface PolicyListener {
}
