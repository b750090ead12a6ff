/*
 * Wires a GridView to show every emoticon through EmojiGridAdapter in seven centered columns. When
 * a cell is tapped, its id is turned into emoticon text and passed to the listener's
 * onTextInserted. initialize must run before the grid does anything. The callback is read at click
 * time, so setCallback takes effect on the next tap, and a null callback makes taps do nothing.
 */
package app.chat.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.EmotionViewListener;

public class EmoticonPickerPresenter {
    public EmotionViewListener callback;
    public Context context;
    public GridView gridView;
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() { // from class: app.chat.emoji.EmoticonPickerPresenter.1
        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            if (EmoticonPickerPresenter.this.callback != null) {
                // The id comes from EmojiGridAdapter.getItemId and equals the tapped position; a
                // position with no text inserts nothing.
                String emoticonText = EmoticonUtils.getEmoticonText((int) j);
                if (TextUtils.isEmpty(emoticonText)) {
                    return;
                }
                EmoticonPickerPresenter.this.callback.onTextInserted(emoticonText);
            }
        }
    };

    public EmoticonPickerPresenter(Context context, EmotionViewListener emotionViewListener, GridView gridView) {
        // Only the application context is stored, and the adapter inflates its cells with it.
        this.context = context.getApplicationContext();
        this.callback = emotionViewListener;
        this.gridView = gridView;
    }

    public static EmotionViewListener getCallback(EmoticonPickerPresenter presenter) {
        return presenter.callback;
    }

    public final void setupGridView() {
        GridView gridView = this.gridView;
        // Without a grid the setup is skipped entirely.
        if (gridView != null) {
            gridView.setOnItemClickListener(this.itemClickListener);
            this.gridView.setAdapter(new EmojiGridAdapter(this.context));
            this.gridView.setNumColumns(7);
            // 17 is Gravity.CENTER, the combination of horizontal and vertical centering.
            this.gridView.setGravity(17);
            this.gridView.setSelector(R.drawable.nim_emoji_item_selector);
        }
    }

    public void initialize() {
        setupGridView();
    }

    public void setCallback(EmotionViewListener emotionViewListener) {
        this.callback = emotionViewListener;
    }
}
