/*
 * Holds two optional lists of Sound entries, one female and one male.
 */
package cn.lannenia.peanut.bean.init;

import androidx.annotation.Nullable;

import java.util.List;

public class SoundRay {
    @Nullable
    public List<Sound> female;
    @Nullable
    public List<Sound> male;
}
