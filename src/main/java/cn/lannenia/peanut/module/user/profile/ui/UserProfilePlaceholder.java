/*
 * An empty final class with no fields, methods or explicit constructors.
 */
package cn.lannenia.peanut.module.user.profile.ui;

public final class UserProfilePlaceholder {
}
