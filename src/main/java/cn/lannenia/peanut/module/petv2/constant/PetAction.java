/*
 * A marker annotation with no members. Its retention is SOURCE for both Kotlin and Java, so it is
 * dropped at compile time.
 */
package cn.lannenia.peanut.module.petv2.constant;

import androidx.annotation.Keep;

import kotlin.annotation.AnnotationRetention;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface PetAction {
}
