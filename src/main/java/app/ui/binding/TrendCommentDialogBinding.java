/*
 * Binds a layout root and four child views, including a frame that hosts comment content, to final
 * fields. inflate creates the view tree and calls bind with its root. bind finds each child by id,
 * in a fixed order, and casts the root to ConstraintLayout. The first absent child stops bind with
 * a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendCommentDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout commentLayout;

  /**
   * Typed as plain View, so any view class under the looked-up id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public TrendCommentDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull FrameLayout commentLayout, @NonNull View divider,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.commentLayout = commentLayout;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TrendCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent supplies the root's layout params, while false defers attaching to the
    // addView call below.
    View root = inflater.inflate(R.layout.trend_comment_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendCommentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      FrameLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups, so the layout's line view
      // must carry exactly that id to be found.
      id = cn.lannenia.im.R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root happens only after all four lookups succeed; a root of another class then
      // throws ClassCastException.
      return new TrendCommentDialogBinding((ConstraintLayout) rootView, closeImage, commentLayout,
          divider, titleText);
    }
    // Reached only through a break, with id set to the failed lookup; for example, a missing title
    // leaves id as R.id.titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
