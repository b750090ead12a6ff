/*
 * Checks that a GiftBean built from JSON by Gson survives a round trip as a Bundle extra written
 * into a Parcel and read back. The test then reads the first animation entry's amount and layout.
 */
package com.lannenia.work.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gift travels to other screens as a parcelled extra: its animation entries keep their layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftBeanParcelTest {

    @Test
    public void aParcelledGiftKeepsItsAnimationLayout() {
        // Gson maps the snake_case keys onto GiftBean; the list holds a single entry, so get(0)
        // below is that entry.
        GiftBean gift = new Gson().fromJson(
                "{\"ani_ext_list\":[{\"id\":3,\"amount\":99,\"ani_url\":\"fill.mp4\",\"ani_layout\":\"FILL\"}]}", GiftBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("gift", gift);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(extras);
        // Rewinding to position 0 is needed before readBundle, which otherwise would start reading
        // at the end of the written data.
        parcel.setDataPosition(0);

        // The class loader lets the bundle rebuild GiftBean when it unparcels; the typed
        // getParcelable overload returns it without a cast.
        GiftBean read = parcel.readBundle(GiftBean.class.getClassLoader()).getParcelable("gift", GiftBean.class);
        parcel.recycle();

        GiftAniExtVo ani = read.getAniExtList().get(0);
        assertEquals(99, ani.getAmount());
        assertEquals("FILL", ani.getAni_layout());
    }
}
