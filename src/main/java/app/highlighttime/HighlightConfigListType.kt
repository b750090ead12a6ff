/*
 * Keeps the generic list type so Gson can read a JSON array into HighligthTimeConfig objects.
 */
package app.highlighttime

import cn.lannenia.peanut.module.user.profile.config.HighligthTimeConfig
import com.google.gson.reflect.TypeToken

class HighlightConfigListType : TypeToken<ArrayList<HighligthTimeConfig>>()
