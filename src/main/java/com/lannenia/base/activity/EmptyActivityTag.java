/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.lannenia.base.activity;

public final class EmptyActivityTag {
}
