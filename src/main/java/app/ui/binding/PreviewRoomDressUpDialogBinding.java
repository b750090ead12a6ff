/*
 * Wraps one inflated dialog_preview_room_dress_up layout and gives typed references to its twelve
 * required child views plus the ConstraintLayout root. Callers either use inflate, which inflates
 * the layout and then passes it to bind, or call bind directly on a view tree they already hold.
 * bind looks up each child by id in a fixed order and builds the instance only when every one is
 * found, so a binding built there never holds a null field. All references are final, so a binding
 * stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PreviewRoomDressUpDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayoutCompat countView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView outDateText;

  @NonNull
  public final FrameLayout previewView;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView subContentText;

  @NonNull
  public final FrameLayout svgaParent;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView yesText;

  /**
   * Stores the references as given without checking them; bind is the path that ensures none of
   * them is null.
   */
  public PreviewRoomDressUpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView countText,
      @NonNull LinearLayoutCompat countView, @NonNull TextView nameText,
      @NonNull TextView noText, @NonNull TextView outDateText, @NonNull FrameLayout previewView,
      @NonNull View splitLine, @NonNull TextView subContentText, @NonNull FrameLayout svgaParent,
      @NonNull View topSpace, @NonNull TextView yesText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.countView = countView;
    this.nameText = nameText;
    this.noText = noText;
    this.outDateText = outDateText;
    this.previewView = previewView;
    this.splitLine = splitLine;
    this.subContentText = subContentText;
    this.svgaParent = svgaParent;
    this.topSpace = topSpace;
    this.yesText = yesText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewRoomDressUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRoomDressUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater only uses parent to build the root's
    // layout params, and addView below does the attach. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_preview_room_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so lookups cover only this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static PreviewRoomDressUpDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // This id comes from the cn.lannenia.im R class, not this module's. The content view in the
      // layout must therefore use that id.
      id = cn.lannenia.im.R.id.content;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id. A view that has the id but a different class fails with ClassCastException at this
      // assignment.
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.count_view;
      LinearLayoutCompat countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.no_tv;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.out_date_tv;
      TextView outDateText = ViewBindings.findChildViewById(rootView, id);
      if (outDateText == null) {
        break missingId;
      }

      id = R.id.preview_view;
      FrameLayout previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.sub_content_tv;
      TextView subContentText = ViewBindings.findChildViewById(rootView, id);
      if (subContentText == null) {
        break missingId;
      }

      id = R.id.svga_parent;
      FrameLayout svgaParent = ViewBindings.findChildViewById(rootView, id);
      if (svgaParent == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.yes_tv;
      TextView yesText = ViewBindings.findChildViewById(rootView, id);
      if (yesText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new PreviewRoomDressUpDialogBinding((ConstraintLayout) rootView, contentLayout,
          countText, countView, nameText, noText, outDateText, previewView, splitLine,
          subContentText, svgaParent, topSpace, yesText);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. For
    // example, if count_tv and yes_tv are both absent, the message gives the resource name of
    // count_tv only.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
