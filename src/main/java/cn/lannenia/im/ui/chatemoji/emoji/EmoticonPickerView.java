/*
 * Shows a seven-column emoji grid fed by the recent-emoji repository and reports picks to an
 * EmotionViewListener. The constructor inflates the panel and wires a LocalEmojiAdapter whose
 * clicks go to onEmoticonSelected. That method records the emoji as recent before it inserts the
 * emoji's text. The repository subscription lives only while the view is attached:
 * onAttachedToWindow starts it through bindEmoticons, and onDetachedFromWindow disposes it.
 */
package cn.lannenia.im.ui.chatemoji.emoji;

import app.chat.emoji.LocalEmojiAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.RecentLocalEmojiRepository;

import cn.lannenia.im.ui.chatemoji.EmotionListenerAware;
import cn.lannenia.im.ui.chatemoji.EmotionViewListener;

import io.reactivex.disposables.SerialDisposable;

import chat.binding.LocalEmojiViewPanelBinding;

import kotlin.Unit;

public class EmoticonPickerView extends LinearLayout implements EmotionListenerAware {

    public final LocalEmojiAdapter adapter;
    public EmotionViewListener emoticonListener;
    /**
     * Holds at most one live subscription. Setting a new one, or null, disposes the previous one,
     * and the container itself stays usable after a detach.
     */
    public final SerialDisposable disposables = new SerialDisposable();

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LocalEmojiViewPanelBinding binding = LocalEmojiViewPanelBinding.inflate(LayoutInflater.from(context), this, true);

        adapter = new LocalEmojiAdapter(this::onEmoticonSelected);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take all seven spans so each sits on a line of its own; every other
                // cell takes one span.
                return adapter.isHeaderPosition(position) ? 7 : 1;
            }
        });
        binding.panel.setLayoutManager(gridLayoutManager);
        binding.panel.setAdapter(adapter);
        // With no item animator, key updates from the repository redraw cells without change
        // animations.
        binding.panel.setItemAnimator(null);
    }

    @Override
    public void setListener(EmotionViewListener listener) {
        setEmoticonListener(listener);
    }

    public final Unit onEmoticonSelected(String emoticon) {
        RecentLocalEmojiRepository.addRecentEmoji(emoticon);
        if (emoticonListener != null) {
            emoticonListener.onTextInserted(emoticon);
        }
        return Unit.INSTANCE;
    }

    public void bindEmoticons() {
        // Skips subscribing while detached; onAttachedToWindow calls back here once the view is
        // attached.
        if (!isAttachedToWindow()) {
            return;
        }
        disposables.set(RecentLocalEmojiRepository.observeRecentEmojis()
                .subscribe(adapter::updateKeys, EmoticonPickerView::ignoreErrorThrowing));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindEmoticons();
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposes the current subscription so no updates reach the adapter while the view is
        // detached.
        disposables.set(null);
        super.onDetachedFromWindow();
    }

    public void setEmoticonListener(EmotionViewListener listener) {
        emoticonListener = listener;
    }

    public static void ignoreErrorThrowing(Throwable t) throws Exception {
    }

    public static void ignoreError(Throwable t) {
    }

}
