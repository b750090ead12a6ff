package cn.lannenia.peanut.module.petv2.constant;

import androidx.annotation.Keep;

import iz0.a_2;
import iz0.e_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: the annotation is dropped at compile time and never appears in bytecode.
 */
@e_2(a_2.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface PetAction {
}
