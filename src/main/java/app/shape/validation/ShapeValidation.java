/*
 * Validation helpers for numeric and array parameters that, on a failed check, log a warning and
 * fall back to a caller-supplied default rather than propagating the error; only requireNonNull
 * lets the exception escape. Each check throws an IllegalArgumentException internally and catches
 * it, so the message text ends up in the log.
 */
package app.shape.validation;

import app.util.Logger3;

public final class ShapeValidation {
    public static final String TAG = "ShapeValidation";

    /**
     * Bounds are inclusive: with min 0 and max 1, 1.0 passes and 1.5 returns the default; NaN
     * fails neither comparison and is returned unchanged.
     */
    public static float checkFloatRange(float value, String name, float min, float max, float defaultValue) {
        try {
            if (value < min || value > max) {
                throw new IllegalArgumentException(name + " must be between " + min + " and " + max + ", got: " + value);
            }
            return value;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage() + ", using default value: " + defaultValue);
            return defaultValue;
        }
    }

    /**
     * Zero passes here, while checkPositiveFloat below rejects it.
     */
    public static float checkNonNegativeFloat(float value, String name, float defaultValue) {
        try {
            if (value < 0.0f) {
                throw new IllegalArgumentException(name + " cannot be negative: " + value);
            }
            return value;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage() + ", using default value: " + defaultValue);
            return defaultValue;
        }
    }

    public static int checkNonNegativeInt(int value, String name, int defaultValue) {
        try {
            if (value < 0) {
                throw new IllegalArgumentException(name + " cannot be negative: " + value);
            }
            return value;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage() + ", using default value: " + defaultValue);
            return defaultValue;
        }
    }

    /**
     * Zero fails and yields the default, e.g. 0.0f with default 1.0f returns 1.0f.
     */
    public static float checkPositiveFloat(float value, String name, float defaultValue) {
        try {
            if (value <= 0.0f) {
                throw new IllegalArgumentException(name + " must be positive, got: " + value);
            }
            return value;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage() + ", using default value: " + defaultValue);
            return defaultValue;
        }
    }

    public static int checkPositiveInt(int value, String name, int defaultValue) {
        try {
            if (value <= 0) {
                throw new IllegalArgumentException(name + " must be positive, got: " + value);
            }
            return value;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage() + ", using default value: " + defaultValue);
            return defaultValue;
        }
    }

    /**
     * Unlike the other checks, this one logs and then rethrows to the caller.
     */
    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            String message = name + " cannot be null";
            Logger3.warn(TAG, message);
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Null or empty input is returned as-is; if any element is negative, a new array is built with
     * only those entries replaced, leaving the input untouched, e.g. {1, -2, 3} with default 0
     * gives {1, 0, 3}.
     */
    public static float[] sanitizeNonNegative(float[] values, String name, float defaultValue) {
        if (values == null || values.length == 0) {
            return values;
        }
        try {
            // The first negative value stops the scan and jumps to the rebuilding path.
            for (float value : values) {
                if (value < 0.0f) {
                    throw new IllegalArgumentException(name + " values cannot be negative");
                }
            }
            return values;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage() + ", using default values");
            float[] sanitized = new float[values.length];
            for (int i = 0; i < values.length; i++) {
                sanitized[i] = values[i] < 0.0f ? defaultValue : values[i];
            }
            return sanitized;
        }
    }

    /**
     * Reports the result as a boolean instead of a default; a minLength of zero or less accepts
     * any non-null array.
     */
    public static boolean checkIntArrayLength(int[] array, String name, int minLength) {
        try {
            if (array == null) {
                throw new IllegalArgumentException(name + " array cannot be null");
            }
            if (array.length < minLength) {
                throw new IllegalArgumentException(name + " array must have at least " + minLength + " elements, got: " + array.length);
            }
            return true;
        } catch (IllegalArgumentException e) {
            Logger3.warn(TAG, "Validation failed: " + e.getMessage());
            return false;
        }
    }
}
