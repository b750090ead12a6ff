/*
 * Builds an AuctionListBean from JSON with Gson, writes it through a Bundle into a Parcel and
 * reads it back, then checks that the page index, the has-next flag and the first item's id and
 * gift name come through unchanged.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An auction list page saved in a Bundle comes back with its items and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuctionListBeanParcelTest {

    @Test
    public void aParcelledAuctionPageKeepsItsItemsAndPaging() {
        AuctionListBean page = new Gson().fromJson("{\"page_index\":2,\"has_next\":true,"
                + "\"content\":[{\"auction_id\":7,\"gift_name\":\"Rose\",\"status\":\"BIDDING\"}]}", AuctionListBean.class);
        Bundle state = new Bundle();
        state.putParcelable("page", page);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        // Rewinds to the start; without it the read would begin past the written data.
        parcel.setDataPosition(0);

        // The bean's class loader lets the Bundle unmarshal the Parcelable; the JSON's auction_id
        // 7 must come back as Long 7.
        AuctionListBean read = parcel.readBundle(AuctionListBean.class.getClassLoader()).getParcelable("page", AuctionListBean.class);
        parcel.recycle();

        assertEquals(2, read.page_index);
        assertTrue(read.has_next);
        assertEquals(Long.valueOf(7L), read.content.get(0).getAuctionId());
        assertEquals("Rose", read.content.get(0).getGiftName());
    }
}
