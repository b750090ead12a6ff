/*
 * Bundles one pet queue entry: an optional owner, info and action, plus a skill list, queue index,
 * update time and guardian beast info.
 */
package cn.lannenia.peanut.bean.pet;

import androidx.annotation.Nullable;

import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastInfo;

import java.util.List;

public class PetQueueInfo {
    @Nullable
    public PetOwner owner;
    @Nullable
    public PetInfo info;
    @Nullable
    public PetAction action;
    public List<PetSkill> skills;
    public int index;
    public long update_time;

    public GuardianBeastInfo guardian_beast_info;
}
