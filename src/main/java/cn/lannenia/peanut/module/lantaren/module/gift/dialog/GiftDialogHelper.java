/*
 * Declares an empty final class with no members.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

public final class GiftDialogHelper {
}
