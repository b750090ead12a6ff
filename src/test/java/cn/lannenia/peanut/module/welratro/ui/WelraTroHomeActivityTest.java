package cn.lannenia.peanut.module.welratro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The AI avatar, as its link opens it (wlpeanut://mine/clone, which asks the server for the user's
 * avatar and opens the page that its state calls for): with none yet, the home leads through the
 * carousel to the portrait picker, and the portrait picked there is made into the user's avatar
 * from the settings page's button on the create-progress page; once it is made, the link opens the
 * tag editor, whose tags are saved and then shown side by side on the tags page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelraTroHomeActivityTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(type, Screens.started(type)).setup();
        screens.add(screen);
        Screens.pauseEarlierScreens(screen.get());
        return screen.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAvatarIsMadeOfThePortraitPicked() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13977000371").phone);
        RouteScheme.navigate("wlpeanut://mine/clone", null);
        open(WelraTroHomeActivity.class).findViewById(R.id.btn_create).performClick();
        open(WelraTroCarouselActivity.class).findViewById(R.id.btn_select).performClick();

        // the first tab's second portrait, its cell as the tab's grid binds it
        WelraTroSelectActivity picker = open(WelraTroSelectActivity.class);
        assertTrue(SignedIn.await(() -> picker.findViewById(R.id.rv_list) != null
                && ((RecyclerView) picker.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1));
        RecyclerView grid = picker.findViewById(R.id.rv_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> cells = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        RecyclerView.ViewHolder cell = cells.createViewHolder(grid, 0);
        cells.bindViewHolder(cell, 1);
        cell.itemView.performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        open(WelraTroSettingActivity.class).findViewById(R.id.btn_create_avatar).performClick();
        open(WelraTroCreateProgressActivity.class);

        assertTrue(SignedIn.await(() -> {
            try {
                return avatar(server, me).optInt("status") == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals(102, avatar(server, me).getJSONObject("portrait").getInt("portrait_id"));
    }

    @Test
    public void theTagsChosenOnceTheAvatarIsMadeAreSavedAndShown() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13977000372").phone);
        // the avatar that the create-progress page made
        OtherUser.call(server, me, "api/auth/avatar/create", new JSONObject().put("portrait_id", 201));
        RouteScheme.navigate("wlpeanut://mine/clone", null);

        // the editor's add cell (the last), each tag typed in its dialog, then saving
        WelraTroTagEditActivity editor = open(WelraTroTagEditActivity.class);
        RecyclerView tags = editor.findViewById(R.id.rv_tags);
        for (String tag : new String[]{"爱唱歌", "喜欢猫"}) {
            int cells = tags.getAdapter().getItemCount();
            assertTrue(SignedIn.await(() -> tags.getChildCount() == cells));
            tags.getChildAt(cells - 1).performClick();
            Dialog input = Screens.awaitDialog(editor, R.id.et_tag_input);
            ((EditText) input.findViewById(R.id.et_tag_input)).setText(tag);
            input.findViewById(R.id.btn_confirm).performClick();
            input.dismiss();
        }
        editor.findViewById(R.id.btn_save_tags).performClick();

        // both tags side by side on the tags page
        WelraTroTagActivity page = open(WelraTroTagActivity.class);
        View first = Screens.awaitText(page, "爱唱歌");
        View second = Screens.awaitText(page, "喜欢猫");
        assertTrue(first.getWidth() > 0 && second.getWidth() > 0 && first.isShown() && second.isShown());
        assertEquals("喜欢猫", avatar(server, me).getJSONArray("tags").getJSONObject(1).getString("tag"));
        assertEquals(1, avatar(server, me).getInt("tags_saved"));
    }

    @Test
    public void theSixthTagTakesTheAddCellsPlace() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13977000373").phone);
        OtherUser.call(server, me, "api/auth/avatar/create", new JSONObject().put("portrait_id", 201));
        RouteScheme.navigate("wlpeanut://mine/clone", null);

        // six tags, the editor's limit, each through the add cell
        WelraTroTagEditActivity editor = open(WelraTroTagEditActivity.class);
        RecyclerView tags = editor.findViewById(R.id.rv_tags);
        for (int i = 1; i <= 6; i++) {
            int cells = tags.getAdapter().getItemCount();
            assertTrue(SignedIn.await(() -> tags.getChildCount() == cells));
            tags.getChildAt(cells - 1).performClick();
            Dialog input = Screens.awaitDialog(editor, R.id.et_tag_input);
            ((EditText) input.findViewById(R.id.et_tag_input)).setText("标签" + i);
            input.findViewById(R.id.btn_confirm).performClick();
            input.dismiss();
        }
        assertTrue(Screens.awaitText(editor, "标签6").isShown());
        assertEquals(6, tags.getChildCount());
    }

    private static JSONObject avatar(ApiServer server, ApiServer.Account me) throws Exception {
        return OtherUser.call(server, me, "api/auth/avatar/info", new JSONObject());
    }
}
