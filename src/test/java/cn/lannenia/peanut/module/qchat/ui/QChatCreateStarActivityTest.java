/*
 * Drives the create-star flow end to end against an API server started for the test. It signs in,
 * opens the find-planet page, taps its create entry, and builds the create page from the intent
 * that tap started. A Created subscriber on the event bus captures the event the page posts once
 * the star exists, and that event's server id is used to read the star back from the server. The
 * stored name, the owner uid and the icon bytes, fetched from the returned URL, are compared with
 * what the test entered and with the gallery photo.
 */
package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.route.RouteUtil;
import bus.EventSubscribe;
import cn.lannenia.peanut.R;
import event.StarCreatedEvent;
import eventbus.EventBusHelper;
import server.ApiServer;
import start.Gallery;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Creating a star: the find-planet page (/planet/find) opens the create-star page
 * (/main/CREATE_STAR), where the star gets a name and a photo from the gallery, uploaded to the
 * server; the star is then created on the server, with the user as its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatCreateStarActivityTest {

    /** Hears the star that the create page hands on as it closes. */
    public static final class Created {
        /**
         * Stays null until the bus delivers a StarCreatedEvent, so the final wait can tell a
         * created star from a page that merely closed.
         */
        StarCreatedEvent event;

        @EventSubscribe
        public void onStarCreated(StarCreatedEvent event) {
            this.event = event;
        }
    }

    @Test
    public void aStarIsCreatedWithANameAndAPhoto() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13966150101").phone);
        File photo = Gallery.withOnePhoto("star.png");

        RouteUtil.INSTANCE.navigate("/planet/find", null);
        Activity find = Screens.open(FindPlanetActivity.class);
        // The create page is built from the intent that Screens.started returns, so it receives
        // whatever this tap launched rather than a hand-made intent.
        find.findViewById(R.id.create_star_tv).performClick();
        Activity create = Robolectric.buildActivity(QChatCreateStarActivity.class, Screens.started(QChatCreateStarActivity.class)).setup().get();
        Created created = new Created();
        // Registered before any input so the event posted on creation cannot be missed; it is
        // unregistered only after the wait has passed.
        EventBusHelper.register(created);

        ((EditText) create.findViewById(R.id.star_name_et)).setText("花生小星球");
        create.findViewById(R.id.icon_add_iv).performClick();
        // Idling the main looper runs the posted work, so the album dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog album = ShadowDialog.getLatestDialog();
        RecyclerView photos = album.findViewById(R.id.photo_album_rv);
        // The first photo row can only be clicked once the wait sees at least one child; the extra
        // idle that follows lets it be laid out.
        assertTrue("gallery shown", SignedIn.await(() -> photos.getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        photos.getChildAt(0).performClick();
        album.findViewById(R.id.photo_confirm_txt).performClick();
        View cover = create.findViewById(R.id.star_cover_iv);
        // The cover view turning VISIBLE is taken as the end of the upload, so the create tap is
        // made only after it.
        assertTrue("photo uploaded", SignedIn.await(() -> cover.getVisibility() == View.VISIBLE));
        create.findViewById(R.id.immediately_create_tv).performClick();

        // Both conditions must hold: the event proves the star was handed on, and isFinishing
        // proves the page closed after it.
        assertTrue("star created", SignedIn.await(() -> created.event != null && create.isFinishing()));
        EventBusHelper.unregister(created);
        JSONObject star = OtherUser.call(server, me, "api/auth/qchat/server/info",
                new JSONObject().put("server_id", created.event.getServer().getServer_id()));
        assertEquals("花生小星球", star.getString("name"));
        assertEquals(me.uid, star.getLong("uid"));
        // Reads the icon through the URL the server stored and compares it byte for byte with the
        // gallery file, so any re-encoded upload fails here.
        try (InputStream icon = new URL(star.getString("icon")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), icon.readAllBytes());
        }
    }
}
