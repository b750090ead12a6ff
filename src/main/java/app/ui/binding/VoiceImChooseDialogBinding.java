/*
 * Binds the voice_im_choose_dialog layout to a ConstraintLayout root and five children: a
 * LinearLayoutCompat, an ImageView, two FrameLayouts and a TextView. inflate produces the view
 * tree and passes it to bind. bind resolves the children one at a time and builds the binding only
 * when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VoiceImChooseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.backIv but typed as LinearLayoutCompat, so the view carrying that id must be a
   * LinearLayoutCompat or a subclass; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat backLayout;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout topLayout;

  public VoiceImChooseDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat backLayout, @NonNull ImageView bgImageView,
      @NonNull FrameLayout containerLayout, @NonNull TextView titleText,
      @NonNull FrameLayout topLayout) {
    this.rootLayout = rootLayout;
    this.backLayout = backLayout;
    this.bgImageView = bgImageView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VoiceImChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceImChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.voice_im_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceImChooseDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The first null ends the block with id still set to the failing lookup. For example, a
      // missing titleTv reports R.id.titleTv after three successful lookups.
      id = R.id.backIv;
      LinearLayoutCompat backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // topView is taken from the cn.lannenia.im R class. The layout must use that id value, or this
      // lookup returns null and binding fails.
      id = cn.lannenia.im.R.id.topView;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // All five children have been found at this point; only the root cast can still fail, with
      // ClassCastException.
      return new VoiceImChooseDialogBinding((ConstraintLayout) rootView, backLayout, bgImageView,
          containerLayout, titleText, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
