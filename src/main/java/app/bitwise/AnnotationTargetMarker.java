/*
 * Defines an annotation with no elements that may be placed only on other annotation types. It is
 * kept in class files but not at runtime, and its annotationmeta markers restate the same target,
 * binary retention and documentation settings.
 */
package app.bitwise;

import langmeta.LevelMarker;
import langmeta.SinceVersion;

import annotationmeta.DocumentedMarker;
import annotationmeta.RetentionKind;
import annotationmeta.RetentionMarker;
import annotationmeta.TargetKind;
import annotationmeta.TargetMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@SinceVersion(version = "1.8")
@TargetMarker(allowedTargets = {TargetKind.ANNOTATION_CLASS})
@LevelMarker
@DocumentedMarker
@RetentionMarker(RetentionKind.BINARY)
@Documented
public @interface AnnotationTargetMarker {
}
