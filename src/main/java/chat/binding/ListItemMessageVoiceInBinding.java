/*
 * Gives typed access to list_item_message_voice_in, a LinearLayout root with an audio animation
 * image, a FrameLayout container, a duration text and an unread marker view. bind checks the four
 * children in order, stops at the first missing one and names it in the error. The root is cast
 * once and stored as both layout and contentLayout, so the two fields refer to the same
 * LinearLayout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/**
 * View binding for the list_item_message_voice_in layout.
 */
@SuppressWarnings("all")
public final class ListItemMessageVoiceInBinding implements ViewBinding {
  @NonNull
  public static ListItemMessageVoiceInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ListItemMessageVoiceInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent set to true requires a non-null
    // parent for the add below.
    View root = inflater.inflate( R.layout.list_item_message_voice_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final LinearLayout layout;
  @NonNull
  public final ImageView audioIcon;
  @NonNull
  public final FrameLayout audioContainer;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView durationText;
  /**
   * Declared as a plain View, so any view type with R.id.view_unread satisfies the lookup; bind
   * does not change its visibility.
   */
  @NonNull
  public final View unreadView;
  public ListItemMessageVoiceInBinding(@NonNull LinearLayout layout,
      @NonNull ImageView audioIcon, @NonNull FrameLayout audioContainer,
      @NonNull LinearLayout contentLayout, @NonNull TextView durationText,
      @NonNull View unreadView) {
    this.layout = layout;
    this.audioIcon = audioIcon;
    this.audioContainer = audioContainer;
    this.contentLayout = contentLayout;
    this.durationText = durationText;
    this.unreadView = unreadView;
  }

  @NonNull
  public LinearLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ListItemMessageVoiceInBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_audio_animation;
      ImageView audioIcon = ViewBindings.findChildViewById(view, id);
      if (audioIcon == null) {
        break missingId;
      }


      id = R.id.rl_audio_container;
      FrameLayout audioContainer = ViewBindings.findChildViewById(view, id);
      if (audioContainer == null) {
        break missingId;
      }

      // The root cast sits between the second and third lookups. A missing image or container is
      // reported first, but a root that is not a LinearLayout fails here before tv_audio_duration
      // or view_unread are checked.
      LinearLayout contentLayout = (LinearLayout) view;
      id = R.id.tv_audio_duration;
      TextView durationText = ViewBindings.findChildViewById(view, id);
      if (durationText == null) {
        break missingId;
      }


      id = R.id.view_unread;
      View unreadView = ViewBindings.findChildViewById(view, id);
      if (unreadView == null) {
        break missingId;
      }

      // contentLayout fills both the layout and the contentLayout parameters.
      return new ListItemMessageVoiceInBinding(contentLayout, audioIcon, audioContainer,
          contentLayout, durationText, unreadView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
