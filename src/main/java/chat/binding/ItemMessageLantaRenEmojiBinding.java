/*
 * Gives typed access to the item_message_voice_room_emoji layout, whose ConstraintLayout root
 * contains an included emotion block. bind finds the include's root by ID and passes it to
 * IncludeEmotionShowerBinding.bind to get a nested holder. The holder stores that nested binding
 * rather than the raw view, so callers reach the inner views through emotionBinding.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * View binding for the item_message_voice_room_emoji layout.
 */
@SuppressWarnings("all")
public final class ItemMessageLantaRenEmojiBinding implements ViewBinding {
  @NonNull
  public static ItemMessageLantaRenEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ItemMessageLantaRenEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate( R.layout.item_message_voice_room_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  /**
   * Nested holder for the included layout; its own bind resolves the views inside the include.
   */
  @NonNull
  public final IncludeEmotionShowerBinding emotionBinding;
  public ItemMessageLantaRenEmojiBinding(@NonNull ConstraintLayout layout,
      @NonNull IncludeEmotionShowerBinding emotionBinding) {
    this.layout = layout;
    this.emotionBinding = emotionBinding;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ItemMessageLantaRenEmojiBinding bind(@NonNull View view) {
    // Stops if the included emotion view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.include_emotion;
      // The include is looked up as a plain View because only its ID is known here; the nested
      // binding supplies the typed children.
      View include_emotion = ViewBindings.findChildViewById(view, id);
      if (include_emotion == null) {
        break missingId;
      }
      // Runs only when the include exists; anything the nested bind throws passes straight out of
      // this method.
      IncludeEmotionShowerBinding emotionBinding = IncludeEmotionShowerBinding.bind(include_emotion);

      return new ItemMessageLantaRenEmojiBinding((ConstraintLayout) view, emotionBinding);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
