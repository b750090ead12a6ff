/*
 * Declares an element-free annotation usable only on annotation types and kept in class files but
 * not at runtime. Its annotationmeta target, retention and documentation markers match the Java
 * meta-annotations.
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
@Target({ElementType.ANNOTATION_TYPE})
@SinceVersion(version = "1.3")
@TargetMarker(allowedTargets = {TargetKind.ANNOTATION_CLASS})
@LevelMarker(level = LevelMarker.Level.ERROR)
@DocumentedMarker
@RetentionMarker(RetentionKind.BINARY)
@Documented
public @interface DeprecatedSinceMarker {
}
