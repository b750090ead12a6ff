/*
 * Gives typed access to layout_voice_room_share, whose LinearLayout root holds a share card made
 * of an inner ConstraintLayout plus image and text views. bind looks up seven children in a fixed
 * order, and each lookup sets id before it runs, so the first missing view is the one reported.
 * Only when all seven are found is the root cast and the holder built. inflate only creates the
 * tree and defers to bind.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

/**
 * View binding for the layout_voice_room_share layout.
 */
@SuppressWarnings("all")
public final class LayoutLantaRenShareBinding implements ViewBinding {
  @NonNull
  public static LayoutLantaRenShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static LayoutLantaRenShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate( R.layout.layout_voice_room_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final LinearLayout layout;
  @NonNull
  public final ImageView lockImage;
  @NonNull
  public final TextView shareTypeText;
  @NonNull
  public final TextView buttonText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final RoundedImageView roomImage;
  @NonNull
  public final TextView peopleNumberText;
  /**
   * Inner ConstraintLayout found by ID below the root; it is a separate view from layout, which is
   * a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout shareContainer;
  public LayoutLantaRenShareBinding(@NonNull LinearLayout layout, @NonNull ImageView lockImage,
      @NonNull TextView shareTypeText, @NonNull TextView buttonText, @NonNull TextView hintText,
      @NonNull RoundedImageView roomImage, @NonNull TextView peopleNumberText,
      @NonNull ConstraintLayout shareContainer) {
    this.layout = layout;
    this.lockImage = lockImage;
    this.shareTypeText = shareTypeText;
    this.buttonText = buttonText;
    this.hintText = hintText;
    this.roomImage = roomImage;
    this.peopleNumberText = peopleNumberText;
    this.shareContainer = shareContainer;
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
  public static LayoutLantaRenShareBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step assigns id before searching, so when control leaves the block id names the view
      // whose lookup just failed.
      id = R.id.img_pass_room_lock;
      ImageView lockImage = ViewBindings.findChildViewById(view, id);
      if (lockImage == null) {
        break missingId;
      }


      id = R.id.share_type_tv;
      TextView shareTypeText = ViewBindings.findChildViewById(view, id);
      if (shareTypeText == null) {
        break missingId;
      }


      id = R.id.voice_room_button_tv;
      TextView buttonText = ViewBindings.findChildViewById(view, id);
      if (buttonText == null) {
        break missingId;
      }


      id = R.id.voice_room_hint_txt;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }


      id = R.id.voice_room_image;
      RoundedImageView roomImage = ViewBindings.findChildViewById(view, id);
      if (roomImage == null) {
        break missingId;
      }


      id = R.id.voice_room_people_number_tv;
      TextView peopleNumberText = ViewBindings.findChildViewById(view, id);
      if (peopleNumberText == null) {
        break missingId;
      }


      // Last check; once it passes, every field of the holder is non-null, matching the NonNull
      // annotations.
      id = R.id.voice_room_share_cl;
      ConstraintLayout shareContainer = ViewBindings.findChildViewById(view, id);
      if (shareContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutLantaRenShareBinding((LinearLayout) view, lockImage, shareTypeText,
          buttonText, hintText, roomImage, peopleNumberText, shareContainer);
    }
    // getResourceName returns the package-qualified name in the form package:id/name, so the
    // message shows a readable name rather than the raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
