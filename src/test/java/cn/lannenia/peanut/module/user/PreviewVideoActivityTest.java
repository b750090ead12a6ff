package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The video preview, as the user's own profile page (/me/info/edit) opens it when its video card is
 * tapped: it plays the card's video that the server holds, without the AI watermark, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void theVideoCardsVideoIsPlayed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = OtherUser.registered(server, "19982000003");
        String video = server.baseUrl() + "files/my_card.mp4";
        // the user's video card, as the edit page saves it after the upload
        OtherUser.call(server, me, "api/auth/video/card/video", new JSONObject().put("url", video).put("md5", "cafe01")
                .put("cover", server.baseUrl() + "files/my_card.jpg").put("duration", "9000").put("width", 720)
                .put("height", 1280).put("size", 4096));
        SignedIn.signIn(server, me.phone);
        RouteUtil.INSTANCE.navigate("/me/info/edit", null);
        EditUserInfoActivity profile = Screens.open(EditUserInfoActivity.class);

        profile.findViewById(R.id.slideCardVideo).performClick();

        PreviewVideoActivity preview = Screens.open(PreviewVideoActivity.class);
        Field playing = VideoView.class.getDeclaredField("player");
        playing.setAccessible(true);
        ExoPlayer player = (ExoPlayer) playing.get(preview.findViewById(cn.lannenia.im.R.id.video_view));
        assertEquals(video, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, preview.findViewById(R.id.iv_watermark).getVisibility());
        preview.findViewById(R.id.close_iv).performClick();
        assertTrue(preview.isFinishing());
    }
}
