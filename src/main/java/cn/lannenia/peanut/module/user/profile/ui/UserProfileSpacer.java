/*
 * Declares an empty final class with nothing inside its body.
 */
package cn.lannenia.peanut.module.user.profile.ui;

public final class UserProfileSpacer {
}
