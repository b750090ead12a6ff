/*
 * Binds a voice-room seat preview item: a ConstraintLayout root with a RoundedImageView and a name
 * TextView. inflate builds the view tree and hands it to bind. bind finds both children by id and
 * either returns the binding or throws, naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LorsaLorPreviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView previewSeatIv;

  @NonNull
  public final TextView previewSeatNameTxt;

  public LorsaLorPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView previewSeatIv, @NonNull TextView previewSeatNameTxt) {
    this.rootView = rootView;
    this.previewSeatIv = previewSeatIv;
    this.previewSeatNameTxt = previewSeatNameTxt;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LorsaLorPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout are not applied against a
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorsaLorPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below, which runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_room_seat_blind_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorsaLorPreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The image view is looked up before the name. If it is absent, id keeps previewSeatIv and
      // the name lookup never happens.
      id = R.id.previewSeatIv;
      RoundedImageView previewSeatIv = ViewBindings.findChildViewById(rootView, id);
      if (previewSeatIv == null) {
        break missingId;
      }

      id = R.id.previewSeatNameTxt;
      TextView previewSeatNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewSeatNameTxt == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast fails if the layout's
      // root is not a ConstraintLayout.
      return new LorsaLorPreviewItemBinding((ConstraintLayout) rootView, previewSeatIv,
          previewSeatNameTxt);
    }
    // getResourceName turns the id remaining at the break into its full name, for example ending
    // in id/previewSeatNameTxt, which completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
