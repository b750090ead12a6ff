/*
 * Drives a MentionEditWatcher over a Robolectric EditText. The listener makes the actual text
 * edits the watcher asks for.
 */
package app.mention;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.AppContextHolder;
import cn.lannenia.im.R;

/** Mentions in a chat input that inserts and deletes them as the chat screens' ChatInputHelper does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MentionEditWatcherTest {

    @Test
    public void aMentionBehindTheAllMembersMentionIsStillDeletedWhole() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        EditText input = new EditText(app);
        MentionEditWatcher watcher = new MentionEditWatcher(app, input, new MentionListener() {
            @Override
            public void onMentionDeleted(int start, int length) {
                // Removes one character fewer than length, because the deleted space is already
                // gone. Here that leaves only bob's three letters to remove.
                input.getEditableText().replace(start, start + length - 1, "");
            }

            @Override
            public void onMentionInserted(String mentionName, int start, int length) {
                input.getEditableText().insert(start, mentionName);
            }
        });
        watcher.insertMention(7L, "bob", 0, true);
        // The all-members mention goes in at position 0, ahead of bob's, so bob's mention now
        // starts at all.length().
        watcher.addAllPersonMention(true, 8L, "amy", 0, true);
        String all = app.getString(R.string.txt_all_person) + " ";
        // The text holds the all-members mention and bob's mention, each followed by a space.
        // Amy's name does not appear.
        assertEquals(all + "bob ", input.getText().toString());

        // Deleting the space that ends bob's mention takes the whole mention.
        input.getText().delete(all.length() + 3, all.length() + 4);

        assertEquals(all, input.getText().toString());
    }
}
