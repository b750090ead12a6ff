package cn.lannenia.peanut.module.trend.ui;

import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import app.ui.binding.TrendDetailBinding2;
import cn.lannenia.peanut.bean.trend.CommentsBean;
import cn.lannenia.peanut.dialog.CommentDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** A post's page, as RouteUtil.openTrendDetail opens it (route /trend/trend_detail). */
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
        FragmentActivity detail = Robolectric.buildActivity(TrendDetailActivity.class, Screens.started(TrendDetailActivity.class)).setup().get();
        Screens.awaitText(detail, "周末去爬山了");
        TrendDetailFragment fragment = (TrendDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(TrendDetailFragment.class.getName());
        TrendDetailBinding2 page = TrendDetailBinding2.bind(fragment.requireView());
        // The comments stand below the post and the count row: scrolled to, as the reader does.
        assertTrue(SignedIn.await(() -> {
            page.commentList.scrollToPosition(fragment.getAdapter().getItemCount() - 1);
            return Screens.find(page.commentList, "风景真好") != null;
        }));
        page.commentText.performClick();
        CommentDialog[] dialog = new CommentDialog[1];
        assertTrue(SignedIn.await(() -> (dialog[0] = (CommentDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(CommentDialog.class.getName())) != null && dialog[0].getView() != null));
        dialog[0].getBi().etMessage.setText("我也想去");
        dialog[0].getBi().tvSend.performClick();

        assertTrue("the comment reached the server", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, fan, "api/auth/posts/" + trendId + "/comments", new JSONObject())
                        .getJSONArray("content").getJSONObject(0).getString("content").equals("我也想去");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertTrue("the sent comment is listed", SignedIn.await(() -> {
            page.commentList.scrollToPosition(fragment.getAdapter().getData().indexOf(fragment.getAdapter().getData().stream()
                    .filter(row -> row instanceof CommentsBean && "我也想去".equals(((CommentsBean) row).getContent())).findFirst().orElse(null)));
            return Screens.find(page.commentList, "我也想去") != null;
        }));
    }
}
