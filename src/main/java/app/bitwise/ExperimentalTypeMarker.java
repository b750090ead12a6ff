/*
 * Declares an element-free, documented annotation kept in class files. It may sit on types,
 * members, parameters, constructors, local variables and annotation types, and carries an explicit
 * ERROR level marker.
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
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@SinceVersion(version = "1.9")
@TargetMarker(allowedTargets = {TargetKind.CLASS, TargetKind.ANNOTATION_CLASS, TargetKind.PROPERTY, TargetKind.FIELD, TargetKind.LOCAL_VARIABLE, TargetKind.VALUE_PARAMETER, TargetKind.CONSTRUCTOR, TargetKind.FUNCTION, TargetKind.PROPERTY_GETTER, TargetKind.PROPERTY_SETTER, TargetKind.TYPEALIAS})
@LevelMarker(level = LevelMarker.Level.ERROR)
@DocumentedMarker
@RetentionMarker(RetentionKind.BINARY)
@Documented
public @interface ExperimentalTypeMarker {
}
