/*
 * Declares an empty final class with no fields or methods.
 */
package cn.lannenia.peanut.module.user.profile.ui;

public final class UserProfileHelperStub {
}
