package cn.lannenia.peanut.module.tordevel.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean;
import cn.lannenia.peanut.module.trend.ui.TrendPostActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Choosing the text template's picture, as the write-text page opens it with the pictures the
 * server made of the text (/trend/select_text_template_image): next on the first template, which
 * the server passes, publishes that template's picture of the text.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTextTemplateImageActivityTest {

    @Test
    public void theFirstTemplatesPictureOfTheTextGoesToThePublishPage() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "19950000201").phone);
        Intent choice = WriteTextActivityTest.writeText("下雨天适合听歌");
        String picture = choice.<TextImageGenerateBean>getParcelableExtra("content").getGeneratedList().get(0).getImageUrl();

        SelectTextTemplateImageActivity page = Robolectric.buildActivity(SelectTextTemplateImageActivity.class, choice).setup().get();
        page.findViewById(cn.lannenia.sweet.R.id.btnNext).performClick();

        Intent publish = Screens.started(TrendPostActivity.class);
        assertEquals("TEXT", publish.getStringExtra("from"));
        JSONObject post = new JSONObject(publish.getStringExtra("object"));
        assertEquals(301L, post.getLong("template_id"));
        assertEquals("下雨天适合听歌", post.getString("text"));
        assertEquals(picture, post.getJSONArray("images").getJSONObject(0).getString("url"));
    }
}
