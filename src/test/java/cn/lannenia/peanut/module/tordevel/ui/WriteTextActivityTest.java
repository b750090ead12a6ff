package cn.lannenia.peanut.module.tordevel.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteScheme;
import cn.lannenia.peanut.module.tordevel.bean.GeneratedImageBean;
import cn.lannenia.peanut.module.tordevel.bean.TemplateBean;
import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Writing a text for the text templates, as the photo picker's "write" cell opens it
 * (wlpeanut://trend/write_text, from choosephoto_page): the written text is made into pictures by
 * the server's text templates, and the template choice opens with them and the text.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteTextActivityTest {

    @Test
    public void theWrittenTextIsMadeIntoPicturesOfTheTemplatesToChooseFrom() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "19950000101").phone);

        TextImageGenerateBean made = writeText("  今天的风很温柔  ").getParcelableExtra("content");

        List<Long> templates = new ArrayList<>();
        for (TemplateBean template : made.getTemplateList()) {
            templates.add(template.getTemplateId());
        }
        assertEquals(List.of(301L, 302L, 303L), templates);
        // the pictures of the first page of templates, made of this text
        List<Long> pictured = new ArrayList<>();
        for (GeneratedImageBean picture : made.getGeneratedList()) {
            pictured.add(picture.getTemplateId());
            assertEquals("TEXT", picture.getTemplateType());
        }
        assertEquals(List.of(301L, 302L), pictured);
    }

    /**
     * Writes the text on the page the picker's write cell opens and taps next; returns the intent
     * with which the page opened the template choice.
     */
    static Intent writeText(String text) throws Exception {
        Bundle from = new Bundle();
        from.putString("from", WriteTextActivity.CHOOSE_PHOTO_PAGE);
        RouteScheme.navigate("wlpeanut://trend/write_text", from);
        WriteTextActivity page = Robolectric.buildActivity(WriteTextActivity.class,
                Screens.started(WriteTextActivity.class)).setup().get();
        page.getBinding().etContent.getEditText().setText(text);
        page.getBinding().btnNext.performClick();
        Intent choice = Screens.started(SelectTextTemplateImageActivity.class);
        assertEquals(text.trim(), choice.getStringExtra(WriteTextActivity.EXTRA_TEXT_CONTENT));
        return choice;
    }
}
