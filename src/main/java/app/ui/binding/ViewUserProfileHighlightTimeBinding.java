/*
 * Binds the view_user_profile_highlight_time layout, a ConstraintLayout root with four required
 * children, among them a TypeFontTextView title. inflate creates the tree and passes it to bind.
 * bind looks up clickLikeIv, highlightDetailTxt, highlightTimeLl and highlightTimeTitleTxt in that
 * order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ViewUserProfileHighlightTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickLikeIv;

  @NonNull
  public final TextView highlightDetailTxt;

  @NonNull
  public final LinearLayout highlightTimeLl;

  @NonNull
  public final TypeFontTextView highlightTimeTitleTxt;

  /**
   * Performs no lookup or validation; bind is the route that ensures all four views are present.
   */
  public ViewUserProfileHighlightTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clickLikeIv, @NonNull TextView highlightDetailTxt,
      @NonNull LinearLayout highlightTimeLl, @NonNull TypeFontTextView highlightTimeTitleTxt) {
    this.rootView = rootView;
    this.clickLikeIv = clickLikeIv;
    this.highlightDetailTxt = highlightDetailTxt;
    this.highlightTimeLl = highlightTimeLl;
    this.highlightTimeTitleTxt = highlightTimeTitleTxt;
  }

  /**
   * Accessor with the concrete type; getRoot below returns the same object as View for the
   * ViewBinding interface.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and receives no layout params from a container.
   */
  @NonNull
  public static ViewUserProfileHighlightTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileHighlightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_profile_highlight_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileHighlightTimeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that it survives a break out of the block.
    int id;
    missingId: {
      id = R.id.clickLikeIv;
      ImageView clickLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (clickLikeIv == null) {
        break missingId;
      }

      id = R.id.highlightDetailTxt;
      TextView highlightDetailTxt = ViewBindings.findChildViewById(rootView, id);
      if (highlightDetailTxt == null) {
        break missingId;
      }

      id = R.id.highlightTimeLl;
      LinearLayout highlightTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeLl == null) {
        break missingId;
      }

      id = R.id.highlightTimeTitleTxt;
      // A view of another class under this id would throw ClassCastException at this assignment
      // instead of yielding null.
      TypeFontTextView highlightTimeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeTitleTxt == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewUserProfileHighlightTimeBinding((ConstraintLayout) rootView, clickLikeIv,
          highlightDetailTxt, highlightTimeLl, highlightTimeTitleTxt);
    }
    // Example: with clickLikeIv found and highlightDetailTxt missing, id equals
    // R.id.highlightDetailTxt, whose full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
