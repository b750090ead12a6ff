/*
 * Sets up a post on an ApiServer started in the test, then opens the viewer as a feed row would.
 * The author posts two real PNG files by file URI, the fan takes the post from the recommend feed,
 * and the author adds one comment. RouteUtil opens the viewer on the second picture; the test
 * checks paging and both counters. It then clicks praise and polls the server until the fan's
 * praise shows, then waits for the like counter to read 1.
 */
package cn.lannenia.peanut.view.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.route.RouteUtil;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import com.lannenia.work.bean.MediaItemBean;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/** A post's pictures in the viewer, opened as a feed row's picture opens it (RouteUtil.openTrendMediaViewer, route /setting/media_viewer/trend). */
@RunWith(RobolectricTestRunner.class)
public class TrendImageViewerTest {

    @Test
    public void thePostsPicturesAndCountsShowAndAPraiseReachesTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account author = OtherUser.registered(server, "13900950001");
        ApiServer.Account fan = OtherUser.registered(server, "13900950002");
        SignedIn.signIn(server, fan.phone);
        JSONArray images = new JSONArray();
        for (String name : new String[] {"sunset1.png", "sunset2.png"}) {
            File photo = new File(MainApplication.getAppContext().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Tiny decodable 8x8 PNGs, not missing paths, so image loading has a real file to
                // read.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.put(new JSONObject().put("url", Uri.fromFile(photo).toString()).put("width", 8).put("height", 8));
        }
        OtherUser.call(server, author, "api/auth/posts", new JSONObject().put("content", "海边的日落").put("image_list", images));
        // The first recommended item is taken as the post, the only post this test creates.
        JSONObject post = OtherUser.call(server, fan, "api/auth/posts/recommend", new JSONObject())
                .getJSONArray("content").getJSONObject(0).getJSONObject("item").getJSONObject("content");
        long trendId = post.getLong("post_id");
        // This one comment is why the comment counter is expected to read "1" below.
        OtherUser.call(server, author, "api/auth/posts/comment", new JSONObject().put("post_id", trendId).put("content", "拍得真好"));

        // The feed row hands the viewer the post's pictures as it got them from the server.
        ArrayList<MediaItemBean> mediaList = new ArrayList<>();
        // Only each picture's URL is copied into a MediaItemBean, as the feed row's list carries
        // it.
        for (int i = 0; i < post.getJSONArray("images").length(); i++) {
            MediaItemBean item = new MediaItemBean();
            item.setImageUrl(post.getJSONArray("images").getJSONObject(i).getString("url"));
            mediaList.add(item);
        }
        // The index 1 selects the second picture, which the getCurrentItem() == 1 check below
        // confirms; trendId and author.uid tie the viewer to this post and its author.
        RouteUtil.INSTANCE.openTrendMediaViewer(trendId, mediaList, 1, 0, author.uid, "", true, false);
        TrendImageViewer viewer = Screens.open(TrendImageViewer.class);

        // The adapter is filled asynchronously, so the test polls until it exists, holds two pages
        // and shows page 1.
        assertTrue("both pictures are paged, the second one shown", SignedIn.await(() -> viewer.adapter != null
                && viewer.adapter.getCount() == 2 && viewer.viewPager.getCurrentItem() == 1));
        assertEquals(images.getJSONObject(1).getString("url"), viewer.mediaList.get(1).imageUrl);
        Screens.awaitText(viewer.findViewById(R.id.trendViewerCommentTxt), "1");
        // Before any praise, the like label shows the R.string.txt_praise text rather than a
        // count.
        Screens.awaitText(viewer.findViewById(R.id.trendViewerLikeTxt), viewer.getString(R.string.txt_praise));

        viewer.findViewById(R.id.trendViewerLikeLl).performClick();
        // The author reads the post's praise/users list; it must hold exactly one entry, whose
        // user_info uid is the fan's.
        assertTrue("the praise reached the server", SignedIn.await(() -> {
            try {
                JSONArray praises = OtherUser.call(server, author, "api/auth/posts/" + trendId + "/praise/users", new JSONObject())
                        .getJSONArray("content");
                return praises.length() == 1 && praises.getJSONObject(0).getJSONObject("user_info").getLong("uid") == fan.uid;
            } catch (Exception e) {
                // The polling lambda cannot throw checked exceptions, so a failed call is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }));
        // Once the praise has landed, the label turns from the placeholder text into the count
        // "1".
        Screens.awaitText(viewer.findViewById(R.id.trendViewerLikeTxt), "1");
    }
}
