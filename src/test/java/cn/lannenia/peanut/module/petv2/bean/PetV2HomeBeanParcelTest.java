/*
 * Builds a PetV2HomeBean holding nested level, stage, action, level-exp, home-info and award
 * beans, with nulls in several slots, sends it through a Bundle written to a Parcel and read back,
 * and compares fields. A field read out of order would shift every later read, so the checks sit
 * after null slots and at the tails of nested lists.
 */
package cn.lannenia.peanut.module.petv2.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The pet home travels to its dialogs as parcelled arguments: every nested bean must read back
 * what it wrote, in order, or the fields after it shift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PetV2HomeBeanParcelTest {

    /**
     * Wraps the value in a Bundle, writes it, rewinds and reads it back with the target type's
     * class loader so the nested bean classes can be found; the parcel is recycled in finally even
     * when reading throws.
     */
    private static <T extends android.os.Parcelable> T roundTrip(T value, Class<T> type) {
        Bundle args = new Bundle();
        args.putParcelable("object", value);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(args);
            // Without rewinding to 0, readBundle would start reading where writing ended.
            parcel.setDataPosition(0);
            Bundle read = parcel.readBundle(type.getClassLoader());
            return read.getParcelable("object", type);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void homeKeepsPetLevelStagesAndHomeInfo() {
        PetLevel level = new PetLevel(3, 10, 200L, 50L, 650L);
        // The second action's URL is null; it must come back null while its key still reads
        // "PET_TOUCH".
        PetStage stage = new PetStage(Collections.singletonList("a.png"), 5, 1, "baby", "", "BABY", 1, "",
                Arrays.asList(new PetActionInfo("PET_NOR", "nor.pag"), new PetActionInfo("PET_TOUCH", null)));
        // The single null among PetBean's arguments is what getPetStatus is expected to return
        // after the round trip.
        PetBean pet = new PetBean("#fff", "bg", "bottom", "#000", 0, "cat", level, "Mimi", "seat",
                Collections.singletonList(stage), 0, "BABY", "#111", "tag", "tag2", null, "PET_NOR", "desc",
                Collections.singletonList(new PetLevelExp(3, 600L, 800L)));
        PetHomeInfo home = new PetHomeInfo("Home", new HomeBg("icon", "key", "bg"), null, null, null, "rule");
        ArrayList<PetFeedRewardBean> awards = new ArrayList<>(Collections.singletonList(
                new PetFeedRewardBean("DIAMOND", "d.png", "Diamond", 5, "", null)));
        // More nulls sit in the outer bean; the home-name, rule-URL and award checks after them
        // show the reads stayed aligned.
        PetV2HomeBean bean = new PetV2HomeBean(1, null, pet, home, null, null, awards, "", "", "", null);

        PetV2HomeBean read = roundTrip(bean, PetV2HomeBean.class);

        // PetLevel is compared whole by equals, so all five of its values must survive.
        assertEquals(level, read.getPet().getLevel());
        assertNull(read.getPet().getPetStatus());
        assertEquals("PET_TOUCH", read.getPet().getStage().get(0).getPetActionInfos().get(1).getActionKey());
        assertNull(read.getPet().getStage().get(0).getPetActionInfos().get(1).getActionUrl());
        // 800 is the last value of the last nested list in the pet, so a match means everything
        // before it was read in step.
        assertEquals(800L, read.getPet().getLevelExps().get(0).getRight());
        assertEquals("Home", read.getPetHomeInfo().getHomeName());
        assertEquals("rule", read.getPetHomeInfo().getRulePageUrl());
        // The award list is compared by list equality against the one written.
        assertEquals(bean.getPetAwardInfos(), read.getPetAwardInfos());
    }
}
