/*
 * Result of a pet skill: an optional full-screen animation and its optional PlaySVGAConfig list,
 * the list type taken by one SVGADialogBean constructor.
 */
package com.lannenia.work.bean.pet;

import androidx.annotation.Nullable;

import com.lannenia.work.bean.PlaySVGAConfig;

import java.util.List;

public class PetSkillResult {
    @Nullable
    public String full_screen_ani;
    @Nullable
    public List<PlaySVGAConfig> conf;
}
