package app.trend3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.media3.exoplayer.ExoPlayer;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The feed's video player, as the trend list pauses it when its page pauses: the playing video stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrendVideoPlayerManagerTest {

    @Test
    public void pausingStopsThePlayingVideo() throws Exception {
        TrendVideoPlayerManager manager = TrendVideoPlayerManager.Companion.getInstance();
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        manager.setVideoView(view);
        // started, as the prepared listener of playVideo starts it
        view.Q();
        Field field = VideoView.class.getDeclaredField("player");
        field.setAccessible(true);
        ExoPlayer player = (ExoPlayer) field.get(view);
        assertTrue(player.getPlayWhenReady());

        manager.pauseVideo();

        assertFalse(player.getPlayWhenReady());
        manager.release();
    }
}
