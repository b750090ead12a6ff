/*
 * Opens the medal wall with a signed-in user's uid as the targetUid extra and checks that its list
 * holds the medals the in-process API server returns for that user. The server is started once per
 * class and shared. The test waits in two steps: first for the adapter to get data, then for the
 * RecyclerView to lay out one view for each item.
 */
package cn.lannenia.peanut.module.user.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.medal.MedalWallBean;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.SignedIn;

/**
 * The medal wall as the profile page opens it (UserProfileFragment.openMedalWall: the page with the
 * profile's uid as targetUid): it lists the medals the server holds for the user, each shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalWallActivityTest {

    /**
     * Static, so every test in the class shares one server, started once in startServer.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void theWallListsTheUsersMedalsFromTheServer() throws Exception {
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, "13800138141");
        Intent intent = new Intent(MainApplication.getAppContext(), MedalWallActivity.class);
        // The page reads whose wall to show from targetUid, here the signed-in user's own uid.
        intent.putExtra("targetUid", account.uid);
        MedalWallActivity wall = Robolectric.buildActivity(MedalWallActivity.class, intent).setup().get();

        // Polls because the list's data arrives later; the view or its data may not exist yet,
        // hence the null and empty checks.
        assertTrue(SignedIn.await(() -> {
            RecyclerView list = wall.findViewById(R.id.medalInfoRv);
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        }));
        List<?> medals = ((BaseQuickAdapter<?, ?>) ((RecyclerView) wall.findViewById(R.id.medalInfoRv)).getAdapter()).getData();
        // Exactly three medals are expected, with the known name on the first.
        assertEquals(3, medals.size());
        assertEquals("新人勋章", ((MedalWallBean) medals.get(0)).getName());
        RecyclerView list = wall.findViewById(R.id.medalInfoRv);
        // Data in the adapter does not mean rows on screen, so this also waits for three laid-out
        // children with a nonzero height.
        assertTrue(SignedIn.await(() -> list.getChildCount() == 3 && list.getHeight() > 0));
    }
}
