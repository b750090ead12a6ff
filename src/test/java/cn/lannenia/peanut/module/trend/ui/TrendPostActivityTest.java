package cn.lannenia.peanut.module.trend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.trend.dialog.TrendPublishCardDialog;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Posting a trend from the square tab: its post button opens the publish card, whose rows the
 * server gives; the photo-or-video row opens the publish page, where a text is published to the
 * server, and a pull of the square lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendPostActivityTest {

    private static final String TEXT = "今天的晚霞真好看";

    @Test
    public void aTextPostedFromTheSquaresCardShowsInTheSquareAndTheUsersTrends() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900360001").phone);
        MainActivity main = Screens.open(MainActivity.class);
        Screens.pauseEarlierScreens(main);
        main.findViewById(R.id.tab_trend_cl).performClick();
        View square = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_TREND).requireView();

        square.findViewById(R.id.trend_post_iv).performClick();
        DialogFragment[] card = new DialogFragment[1];
        assertTrue(SignedIn.await(() -> (card[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(TrendPublishCardDialog.class.getName())) != null && card[0].getView() != null
                && card[0].requireView().findViewById(R.id.trendPublishTextCl).getVisibility() == View.VISIBLE));
        View cardView = card[0].requireView();
        Screens.awaitText(cardView, "照片/视频");
        assertEquals(View.VISIBLE, cardView.findViewById(R.id.trendPublishCreativeCl).getVisibility());
        cardView.findViewById(R.id.trendPublishPhotoCl).performClick();

        TrendPostActivity post = Screens.open(TrendPostActivity.class);
        EditText[] edit = new EditText[1];
        assertTrue(SignedIn.await(() -> (edit[0] = post.findViewById(R.id.trend_content_edit)) != null));
        edit[0].setText(TEXT);
        assertTrue(SignedIn.await(() -> post.findViewById(R.id.trend_post_txt).isEnabled()));
        post.findViewById(R.id.trend_post_txt).performClick();
        assertTrue(SignedIn.await(post::isFinishing));
        assertEquals(TEXT, OtherUser.call(server, me, "api/auth/posts/user", new JSONObject().put("target_uid", me.uid))
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content").getString("content"));

        // A pull starts only on a square at rest, as a person pulls again once the spinner is gone:
        // the first load's spinner (shown when the cache had nothing) may still be closing.
        PullRefreshLayout pull = square.findViewById(R.id.trend_pull_refresh);
        assertTrue(SignedIn.await(() -> pull.refreshLayout.getState() == RefreshState.None));
        pull.autoRefresh();
        Screens.awaitText(square, TEXT);
    }
}
