/*
 * Function object that captures a skill, a PetViewHelper and a pet info at construction; each
 * invoke passes all three unchanged to PetViewHelper.sendSkillRequest and returns its result.
 */
package app.pet.task;

import cn.lannenia.peanut.bean.pet.PetInfo;
import cn.lannenia.peanut.bean.pet.PetSkill;

import kotlin.jvm.functions.Function0;

public final class PetSkillTask implements Function0 {
    public final PetSkill skill;
    public final PetViewHelper petSkillOwner;
    public final PetInfo petInfo;


    public PetSkillTask(PetSkill skill, PetViewHelper petSkillOwner, PetInfo petInfo) {
        this.skill = skill;
        this.petSkillOwner = petSkillOwner;
        this.petInfo = petInfo;
    }


    @Override
    public final Object invoke() {
        return PetViewHelper.sendSkillRequest(skill, petSkillOwner, petInfo);
    }

}
