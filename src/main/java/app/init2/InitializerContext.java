package app.init2;

/**
 * When an {@link ApplicationInitializer} runs: as the application is created, or once the user
 * has agreed to the privacy policy.
 */
public enum InitializerContext {
    APP_CREATE,
    PRIVACY_ACCEPTED
}
