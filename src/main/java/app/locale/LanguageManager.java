/*
 * Reads and writes the user's chosen app language through ILanguageResolver under the
 * "local_language" key, with one shared instance kept in a static field.
 */
package app.locale;

import android.text.TextUtils;

import cn.lannenia.utils.ILanguageResolver;

import f41.l_2;
import f41.m_2;

public final class LanguageManager {

    @l_2
    public static final LanguageManager instance = new LanguageManager(0);

    public LanguageManager() {}

    @m_2
    public final String getLocalLanguage() {
        // Returns the resolved value when it is non-empty and the empty default otherwise. Returns
        // null if the resolver throws, so callers must handle both results.
        try {
            String language = ILanguageResolver.resolve("local_language", "");
            return TextUtils.isEmpty(language) ? "" : language;
        } catch (Exception unused) {
            return null;
        }
    }

    public final void setLocalLanguage(@m_2 String locale) {
        ILanguageResolver.persist("local_language", locale);
    }

    public LanguageManager(int i) {}
}
