/*
 * Opens the avatar picker by its route against a local ApiServer, then picks and confirms the
 * second avatar of the pager's first page. firstPage serves as the wait condition until that
 * page's grid has items. The controller is destroyed after the test.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.safe.AccountManager;
import app.route.RouteUtil;
import app.ui.binding.SelectAvatarBinding;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The avatar picker by its route (/setting/select_avatar): it pages the server's system avatars,
 * and the one picked and confirmed becomes the user's avatar at the server and in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAvatarActivityTest {

    private ActivityController<SelectAvatarActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The grid of the pager's first page, once it shows its avatars. */
    private static RecyclerView firstPage(SelectAvatarBinding binding) {
        // Returns null until the pager has a page and that page's grid has laid out at least one
        // avatar, so await can poll it.
        View page = binding.viewPager.getChildCount() > 0 ? binding.viewPager.getChildAt(0) : null;
        RecyclerView grid = page == null ? null : page.findViewById(R.id.recyclerview);
        return grid != null && grid.getChildCount() > 0 ? grid : null;
    }

    @Test
    public void theSystemAvatarPickedBecomesTheUsersAvatar() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139401").phone);

        RouteUtil.INSTANCE.navigate("/setting/select_avatar", null);
        controller = Robolectric.buildActivity(SelectAvatarActivity.class, Screens.started(SelectAvatarActivity.class)).setup();
        SelectAvatarActivity page = controller.get();
        SelectAvatarBinding binding = SelectAvatarBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue("avatars shown", SignedIn.await(() -> firstPage(binding) != null));
        // The set button stays invisible until an avatar is picked.
        assertEquals(View.INVISIBLE, binding.tvSetAvatar.getVisibility());

        // Flushes pending main-thread work so the grid's children are in place before one is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second avatar on the first page.
        firstPage(binding).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, binding.tvSetAvatar.getVisibility());
        binding.tvSetAvatar.performClick();

        String picked = "https://img.cdn.example/avatar/system2.png";
        // Waits for both the page finishing and the server's avatar matching, so the save has
        // returned before AccountManager's copy is checked.
        assertTrue(SignedIn.await(() -> page.isFinishing() && picked.equals(account.userInfo.optString("avatar"))));
        assertEquals(picked, AccountManager.getOrCreateUserInfo().getAvatar());
    }
}
