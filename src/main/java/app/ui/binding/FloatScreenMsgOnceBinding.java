/*
 * Binds the layout_float_screen_msg_once layout to six typed child views and its FrameLayout root.
 * inflate builds the tree detached, optionally adds it to a parent by hand, and passes the root to
 * bind. bind resolves each child by ID in a fixed order and builds the binding only when all six
 * are found. Otherwise it throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.NotScrollView;
import cn.lannenia.sweet.R;

public final class FloatScreenMsgOnceBinding implements ViewBinding {
  /**
   * The layout root, returned by getRootView as FrameLayout and by getRoot as View.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout floatScreenCl;

  @NonNull
  public final TextView goWatchTxt;

  /**
   * Looked up under the ID messageSCView, whose spelling differs from this field's only in letter
   * case.
   */
  @NonNull
  public final NotScrollView messageScView;

  @NonNull
  public final RoundedImageView onceAvatarIv;

  /**
   * Declared as NetImageView, so the view under onceFloatBgIv must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NetImageView onceFloatBgIv;

  @NonNull
  public final TextView onceMessageTxt;

  public FloatScreenMsgOnceBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout floatScreenCl, @NonNull TextView goWatchTxt,
      @NonNull NotScrollView messageScView, @NonNull RoundedImageView onceAvatarIv,
      @NonNull NetImageView onceFloatBgIv, @NonNull TextView onceMessageTxt) {
    this.rootView = rootView;
    this.floatScreenCl = floatScreenCl;
    this.goWatchTxt = goWatchTxt;
    this.messageScView = messageScView;
    this.onceAvatarIv = onceAvatarIv;
    this.onceFloatBgIv = onceFloatBgIv;
    this.onceMessageTxt = onceMessageTxt;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatScreenMsgOnceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenMsgOnceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root instead of the parent. Manual
    // attaching then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_float_screen_msg_once, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatScreenMsgOnceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed, so only the first missing view is reported.
    // For instance, if goWatchTxt is absent, the four later lookups never run.
    missingId: {
      id = R.id.floatScreenCl;
      ConstraintLayout floatScreenCl = ViewBindings.findChildViewById(rootView, id);
      if (floatScreenCl == null) {
        break missingId;
      }

      id = R.id.goWatchTxt;
      TextView goWatchTxt = ViewBindings.findChildViewById(rootView, id);
      if (goWatchTxt == null) {
        break missingId;
      }

      id = R.id.messageSCView;
      NotScrollView messageScView = ViewBindings.findChildViewById(rootView, id);
      if (messageScView == null) {
        break missingId;
      }

      id = R.id.onceAvatarIv;
      RoundedImageView onceAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (onceAvatarIv == null) {
        break missingId;
      }

      id = R.id.onceFloatBgIv;
      NetImageView onceFloatBgIv = ViewBindings.findChildViewById(rootView, id);
      if (onceFloatBgIv == null) {
        break missingId;
      }

      id = R.id.onceMessageTxt;
      TextView onceMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (onceMessageTxt == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. It throws ClassCastException if the root
      // is not a FrameLayout.
      return new FloatScreenMsgOnceBinding((FrameLayout) rootView, floatScreenCl, goWatchTxt,
          messageScView, onceAvatarIv, onceFloatBgIv, onceMessageTxt);
    }
    // Reached only through a break. getResourceName gives the failed ID's package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
