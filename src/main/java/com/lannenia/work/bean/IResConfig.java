/*
 * Defines a fixed set of resource-type strings and a single method through which implementers
 * report their type. The same ten strings appear twice: as interface constants and as public
 * fields of a nested Companion class. The interface's companion field refers to Companion's one
 * instance.
 */
package com.lannenia.work.bean;

import annotations.NonNull2;

public interface IResConfig {

  @NonNull2
  String INFO_TYPE_AVATAR_DRESS = "AVATAR_DRESS";

  @NonNull2
  String INFO_TYPE_CHAT_BUBBLE = "CHAT_BUBBLE";

  @NonNull2
  String INFO_TYPE_COLORFUL_NICK_NAME = "COLORFUL_NICK_NAME";

  @NonNull2
  String INFO_TYPE_INCOME_ANIMATION = "INCOME_ANIMATION";

  @NonNull2
  String INFO_TYPE_MEDAL = "MEDAL";

  @NonNull2
  String INFO_TYPE_POPULAR = "POPULAR";

  @NonNull2
  String INFO_TYPE_ROOM_ENTRY_STRIP = "ROOM_ENTRY_STRIP";

  @NonNull2
  String INFO_TYPE_TAG = "TAG";

  @NonNull2
  String INFO_TYPE_TAIL_LIGHT = "TAIL_LIGHT";

  @NonNull2
  String INFO_TYPE_WEALTH = "WEALTH";

  /**
   * Interface fields are implicitly public static final, so this is set once when the interface is
   * initialized.
   */
  @NonNull2
  static IResConfig.Companion companion = IResConfig.Companion.INSTANCE;


  /**
   * Implementers return their resource type string, never null by the annotation.
   */
  @NonNull2
  String getResType();

  /**
   * Holds copies of the interface constants; its private constructor means INSTANCE is the only
   * instance.
   */
  static final class Companion {

    static final IResConfig.Companion INSTANCE = new IResConfig.Companion();

    @NonNull2
    public static final String INFO_TYPE_AVATAR_DRESS = "AVATAR_DRESS";

    @NonNull2
    public static final String INFO_TYPE_CHAT_BUBBLE = "CHAT_BUBBLE";

    @NonNull2
    public static final String INFO_TYPE_COLORFUL_NICK_NAME = "COLORFUL_NICK_NAME";

    @NonNull2
    public static final String INFO_TYPE_INCOME_ANIMATION = "INCOME_ANIMATION";

    @NonNull2
    public static final String INFO_TYPE_MEDAL = "MEDAL";

    @NonNull2
    public static final String INFO_TYPE_POPULAR = "POPULAR";

    @NonNull2
    public static final String INFO_TYPE_ROOM_ENTRY_STRIP = "ROOM_ENTRY_STRIP";

    @NonNull2
    public static final String INFO_TYPE_TAG = "TAG";

    @NonNull2
    public static final String INFO_TYPE_TAIL_LIGHT = "TAIL_LIGHT";

    @NonNull2
    public static final String INFO_TYPE_WEALTH = "WEALTH";

    /**
     * Private so nothing outside Companion can create a second instance.
     */
    private Companion() {
    }
  }
}
