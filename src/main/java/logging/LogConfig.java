package logging;

/**
 * Whether the app's debug logs are written; the application turns them off at start.
 */
public class LogConfig {

    public static volatile boolean enabled = true;
}
