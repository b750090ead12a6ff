package annotationmeta;

/**
 * Where an annotation marked with {@link RetentionMarker} is kept: in the source only, in the
 * compiled classes, or also at run time.
 */
public enum RetentionKind {
    SOURCE,
    BINARY,
    RUNTIME
}
