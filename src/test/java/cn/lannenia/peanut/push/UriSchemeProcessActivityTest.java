package cn.lannenia.peanut.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.module.draveno.ui.DraveNoHomeActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A link of the app's own scheme from outside (a browser, another app): the system hands it to
 * this screen, which starts the app, and the home page opens the screen that the link names.
 */
@RunWith(RobolectricTestRunner.class)
public class UriSchemeProcessActivityTest {

    @Test
    public void anIncomingLinkOpensTheScreenItNamesOnceTheHomePageIsUp() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13715000401").phone);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wlpeanut://common/tree_hole/home"));
        assertEquals(UriSchemeProcessActivity.class.getName(), MainApplication.getAppContext().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().pause().stop().destroy();
        Screens.started(SplashActivity.class);
        // The splash goes on to the home page (/main/main) for a signed-in user.
        Robolectric.buildActivity(MainActivity.class, new Intent(MainApplication.getAppContext(), MainActivity.class)).setup();

        Screens.started(DraveNoHomeActivity.class);
    }
}
