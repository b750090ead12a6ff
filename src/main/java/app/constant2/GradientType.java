package app.constant2;

/**
 * The direction a shape's gradient runs in.
 */
public enum GradientType {
    START_TO_END
}
