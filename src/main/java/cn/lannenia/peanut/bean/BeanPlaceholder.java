/*
 * An empty final class with no fields, methods or constructors of its own.
 */
package cn.lannenia.peanut.bean;

public final class BeanPlaceholder {
}
