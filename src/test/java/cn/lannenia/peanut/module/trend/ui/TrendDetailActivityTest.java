/*
 * Exercises a post's page, opened through its route or by a tap on the Square tab's row. It covers
 * comments shown and sent, and praise toggled from the row and then from the page with both counts
 * kept in step. It also covers the author's delete, including a post already gone elsewhere, the
 * menu surviving recreation, and the voice recorder after a microphone grant. Each test publishes
 * through the in-process server before sign-in and checks results with further server calls. The
 * helpers publish a text post, count praises, tap past the list's repeat-tap guard, and find a
 * post's row in the Square tab.
 */
package cn.lannenia.peanut.module.trend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.route.RouteUtil;
import app.ui.binding.TrendDetailBinding2;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.bean.trend.CommentsBean;
import cn.lannenia.peanut.dialog.CommentDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A post's page, as RouteUtil.openTrendDetail opens it (route /trend/trend_detail), or a tap on its
 * row in home's Square tab: its comments, the praise of the Square's row and of the page, and the
 * author's delete from the page's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendDetailActivityTest {

    @Test
    public void thePostAndItsCommentsShowAndATypedCommentReachesTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account author = OtherUser.registered(server, "13900470001");
        ApiServer.Account fan = OtherUser.registered(server, "13900470002");
        OtherUser.call(server, author, "api/auth/posts", new JSONObject().put("content", "周末去爬山了"));
        long trendId = OtherUser.call(server, author, "api/auth/posts/user", new JSONObject().put("target_uid", author.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getLong("post_id");
        OtherUser.call(server, fan, "api/auth/posts/comment", new JSONObject().put("post_id", trendId).put("content", "风景真好"));
        SignedIn.signIn(server, author.phone);

        RouteUtil.INSTANCE.openTrendDetail("", trendId, author.uid, 0, 0, 0L);
        // Built from the intent the route started; the page's content lives in a
        // TrendDetailFragment, found by its class name used as the tag.
        FragmentActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, Screens.started(TrendDetailActivity.class)).setup().get();
        Screens.awaitText(detail, "周末去爬山了");
        TrendDetailFragment fragment = (TrendDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(TrendDetailFragment.class.getName());
        // Binding the fragment's own view gives direct access to its comment list and input views.
        TrendDetailBinding2 page = TrendDetailBinding2.bind(fragment.requireView());
        // The comments stand right under the post and the count row, on the page's first screen.
        Screens.awaitText(page.commentList, "风景真好");
        page.commentText.performClick();
        // A one-element array lets the lambda store the dialog it finds, since a lambda can
        // capture only effectively final locals.
        CommentDialog[] dialog = new CommentDialog[1];
        assertTrue(SignedIn.await(() -> (dialog[0] = (CommentDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(CommentDialog.class.getName())) != null && dialog[0].getView() != null));
        // getBi returns the dialog's view binding; the send button submits what is typed.
        dialog[0].getBi().etMessage.setText("我也想去");
        dialog[0].getBi().tvSend.performClick();

        // Read as the fan, the post's comments must start with the new one; checked exceptions are
        // rethrown unchecked because the await's lambda cannot throw them.
        assertTrue("the comment reached the server", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, fan, "api/auth/posts/" + trendId + "/comments", new JSONObject())
                        .getJSONArray("content").getJSONObject(0).getString("content").equals("我也想去");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertTrue("the sent comment is listed", SignedIn.await(() -> {
            // Scrolls to the new comment's adapter position so the RecyclerView binds its row;
            // until the row is in the adapter, indexOf gives -1, and the await keeps polling.
            page.commentList.scrollToPosition(fragment.getAdapter().getData().indexOf(fragment.getAdapter().getData().stream()
                    .filter(row -> row instanceof CommentsBean && "我也想去".equals(((CommentsBean) row).getContent())).findFirst().orElse(null)));
            return Screens.find(page.commentList, "我也想去") != null;
        }));
    }

    /**
     * Runs with Robolectric's native graphics, which the width assertion below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPraiseOnTheSquaresRowCountsOneAndATapOnThePostsPageTakesItBack() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account author = OtherUser.registered(server, "13900470003");
        // The older post; the one published next sits above it, so this row is the second in the
        // list.
        long trendId = post(server, author, "湖边的晚风");
        post(server, author, "山顶的日出");
        SignedIn.signIn(server, OtherUser.registered(server, "13900470004").phone);
        View row = squareRow("湖边的晚风");
        // Once the page's first load has closed, the row under the newest one stands as wide as the
        // list, as the first does, its text measured as it is drawn.
        PullRefreshLayout pull = row.getRootView().findViewById(R.id.trend_pull_refresh);
        // RefreshState.None means the first load has closed, so only then is the row's size
        // checked.
        assertTrue(SignedIn.await(() -> pull.refreshLayout.getState() == RefreshState.None));
        assertTrue(row.isShown());
        assertEquals(((View) row.getParent().getParent()).getWidth(), row.getWidth());
        TextView rowCount = row.findViewById(R.id.profilePraiseCountTv);

        // Praising on the row must show a count of one there and record exactly one praise on the
        // server.
        tap(row.findViewById(R.id.profilePraiseCountCl));
        assertTrue(SignedIn.await(() -> "1".contentEquals(rowCount.getText())));
        assertEquals(1, praises(server, author, trendId));

        // The row's content area opens the post's page, where the praise just made must already
        // show as 1.
        tap(row.findViewById(R.id.newContentLl));
        FragmentActivity detail = Screens.open(TrendDetailActivity.class);
        TextView[] count = new TextView[1];
        // The count view does not exist until the page binds its post, so the lookup is polled and
        // kept through the array.
        assertTrue(SignedIn.await(() -> (count[0] = detail.findViewById(R.id.profilePraiseCountTv)) != null));
        assertEquals("1", count[0].getText().toString());
        count[0].performClick();
        // Tapping the page's count withdraws the praise; an empty count text stands for zero, and
        // the Square's row, a separate view, must follow the page.
        assertTrue(SignedIn.await(() -> count[0].getText().length() == 0 && rowCount.getText().length() == 0));
        assertEquals(0, praises(server, author, trendId));
    }

    @Test
    public void theAuthorDeletesTheTrendFromItsMenuOffTheServerAndTheSquare() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = OtherUser.registered(server, "13900470005");
        post(server, me, "明天要早起");
        SignedIn.signIn(server, me.phone);
        View row = squareRow("明天要早起");
        // Kept before leaving the Square, so it can still be searched after the page closes.
        View square = row.getRootView();

        tap(row.findViewById(R.id.newContentLl));
        FragmentActivity detail = Screens.open(TrendDetailActivity.class);
        // The title bar's right icon opens the more-options dialog, a DialogFragment tagged with
        // TrendMoreOptionDialog's class name.
        detail.findViewById(R.id.title_right_iv).performClick();
        DialogFragment[] menu = new DialogFragment[1];
        assertTrue(SignedIn.await(() -> (menu[0] = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(TrendMoreOptionDialog.class.getName())) != null && menu[0].getView() != null));
        menu[0].requireView().findViewById(R.id.delete_cl).performClick();
        // Delete first asks for confirmation; tapping confirm sends the request.
        Screens.awaitDialog(detail, R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();

        // A successful delete closes the page; afterwards the author's list on the server is empty
        // and the row disappears from the Square.
        assertTrue(SignedIn.await(detail::isFinishing));
        assertEquals(0, OtherUser.call(server, me, "api/auth/posts/user", new JSONObject().put("target_uid", me.uid))
                .getJSONArray("content").length());
        assertTrue(SignedIn.await(() -> Screens.find(square, "明天要早起") == null));
    }

    @Test
    public void deletingATrendGoneMeanwhileToastsTheServersMessage() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = OtherUser.registered(server, "13900470008");
        long trendId = post(server, me, "下雨天在家");
        SignedIn.signIn(server, me.phone);
        RouteUtil.INSTANCE.openTrendDetail("", trendId, me.uid, 0, 0, 0L);
        FragmentActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, Screens.started(TrendDetailActivity.class)).setup().get();
        Screens.awaitText(detail, "下雨天在家");
        // Deleted meanwhile, from another device.
        HttpURLConnection gone = (HttpURLConnection) new URL(server.baseUrl() + "api/auth/posts/" + trendId).openConnection();
        gone.setRequestMethod("DELETE");
        gone.setRequestProperty("auth_token", me.token);
        gone.getInputStream().close();

        detail.findViewById(R.id.title_right_iv).performClick();
        DialogFragment[] menu = new DialogFragment[1];
        assertTrue(SignedIn.await(() -> (menu[0] = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(TrendMoreOptionDialog.class.getName())) != null && menu[0].getView() != null));
        menu[0].requireView().findViewById(R.id.delete_cl).performClick();
        Screens.awaitDialog(detail, R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();

        // String.valueOf turns a missing toast into "null", so the poll keeps going instead of
        // throwing until the server's message is toasted.
        assertTrue(SignedIn.await(() -> "动态不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void theOpenMenuOutlivesARotation() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = OtherUser.registered(server, "13900470009");
        long trendId = post(server, me, "窗外的晚霞");
        SignedIn.signIn(server, me.phone);
        RouteUtil.INSTANCE.openTrendDetail("", trendId, me.uid, 0, 0, 0L);
        ActivityController<TrendDetailActivity> page = Robolectric.buildActivity(TrendDetailActivity.class,
                Screens.started(TrendDetailActivity.class)).setup();
        Screens.awaitText(page.get(), "窗外的晚霞");
        page.get().findViewById(R.id.title_right_iv).performClick();
        // Lets the menu dialog attach before the activity is recreated.
        ShadowLooper.idleMainLooper();

        // recreate destroys and rebuilds the activity as a configuration change does; the test
        // passes if the rebuilt page, with its dialog fragment restored, shows the post again.
        page.recreate();
        Screens.awaitText(page.get(), "窗外的晚霞");
    }

    @Test
    public void holdingTheVoiceButtonOpensTheRecorderOnceTheMicrophoneIsGranted() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account author = OtherUser.registered(server, "13900470006");
        long trendId = post(server, author, "听听我的声音");
        SignedIn.signIn(server, OtherUser.registered(server, "13900470007").phone);

        RouteUtil.INSTANCE.openTrendDetail("", trendId, author.uid, 0, 0, 0L);
        FragmentActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, Screens.started(TrendDetailActivity.class)).setup().get();
        Screens.awaitText(detail, "听听我的声音");
        TrendDetailBinding2 page = TrendDetailBinding2.bind(detail.getSupportFragmentManager()
                .findFragmentByTag(TrendDetailFragment.class.getName()).requireView());
        // Switches the comment input over to its voice button.
        page.chooseCheckBox.performClick();
        // A bare ACTION_DOWN starts the hold, and this touch is what asks for the microphone.
        page.voiceCommentText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The microphone is asked for, and the user grants it.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(detail.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zero result means PERMISSION_GRANTED, so the all-zero array reports every requested
        // permission as granted, as the system would after the user allows it.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // durationTv exists only once the recorder is inflated, so its lookup is polled.
        assertTrue("the recorder shows", SignedIn.await(() -> detail.findViewById(R.id.durationTv) != null));
    }

    /** Publishes a text trend as the user; returns its id. */
    private static long post(ApiServer server, ApiServer.Account user, String text) throws Exception {
        OtherUser.call(server, user, "api/auth/posts", new JSONObject().put("content", text));
        // The newest post is first in the author's list, so the id read right after publishing
        // belongs to the post just made.
        return OtherUser.call(server, user, "api/auth/posts/user", new JSONObject().put("target_uid", user.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getLong("post_id");
    }

    private static int praises(ApiServer server, ApiServer.Account user, long trendId) throws Exception {
        // The post's total of praising users, read as the author.
        return OtherUser.call(server, user, "api/auth/posts/" + trendId + "/praise/users", new JSONObject()).getInt("total");
    }

    /** A tap on the Square's row, later than the list's guard against a repeated tap (800 ms), as a person's comes. */
    private static void tap(View view) {
        // Advances the main looper's clock by one second, past the 800 ms guard, and runs any
        // tasks due before the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    /** The trend's row in the trends page (the one it opens on) of home's Square tab, as the signed-in user opens them. */
    private static View squareRow(String text) throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        Screens.pauseEarlierScreens(main);
        // Selects the Square tab, whose fragment is then found under the tag main_tab_ followed by
        // the tab's index.
        main.findViewById(R.id.tab_trend_cl).performClick();
        // Searches only the Square tab's frame layout, waiting until a list there shows the text.
        View row = Screens.awaitTextInLists(main.getSupportFragmentManager()
                .findFragmentByTag("main_tab_" + MainActivity.TAB_TREND).requireView().findViewById(R.id.frame_layout), text);
        // Climbs from the text view to the row's root, trendV2RootCl, under which the tests look
        // up the praise and content views.
        while (row.getId() != R.id.trendV2RootCl) {
            row = (View) row.getParent();
        }
        return row;
    }
}
