/*
 * Declares a repeatable, source-retained annotation for classes and properties.
 */
package compat.parcel

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@Repeatable
annotation class BelneNor
