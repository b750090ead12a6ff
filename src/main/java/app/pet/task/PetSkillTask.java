package app.pet.task;

import cn.lannenia.peanut.bean.pet.PetInfo;
import cn.lannenia.peanut.bean.pet.PetSkill;

import f01.a_2;

/**
 * Captures skill, owner and pet so the skill request runs only when invoke is called; its result
 * is returned unchanged.
 */
public final class PetSkillTask implements a_2 {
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
