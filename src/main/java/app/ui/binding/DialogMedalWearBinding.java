/*
 * Inflates dialog_medal_wear, or takes a root that is already inflated, and finds its seven
 * required child views by id so callers get typed references instead of repeated findViewById
 * calls. Both inflate overloads end in bind, which is the only place lookups happen. It either
 * returns a binding with every field set or throws, and the constructor only stores the references
 * without checking them. The root must be a ConstraintLayout, and the object keeps no state beyond
 * these final view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class DialogMedalWearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space medalBottomSpace;

  @NonNull
  public final TextView medalDescTxt;

  @NonNull
  public final TextView medalIThinkTxt;

  @NonNull
  public final NetImageView medalIconImg;

  @NonNull
  public final TextView medalNameTxt;

  @NonNull
  public final TextView medalOperatorTxt;

  @NonNull
  public final TextView medalTimeTxt;

  /**
   * Inflates a new instance of DialogMedalWearBinding from layout resources without attaching it
   * to a parent view group.
   */
  @NonNull
  public static DialogMedalWearBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of DialogMedalWearBinding from layout resources. When attachToParent is
   * true, the inflated view is attached to the parent view group.
   */
  @NonNull
  public static DialogMedalWearBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. The inflater still
    // uses parent to build layout params, while attaching is done by the step below.
    View root = inflater.inflate(R.layout.dialog_medal_wear, parent, false);
    // A true attachToParent needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Constructor for DialogMedalWearBinding class.
   */
  public DialogMedalWearBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Space medalBottomSpace, @NonNull final TextView medalDescTxt,
      @NonNull final TextView medalIThinkTxt, @NonNull final NetImageView medalIconImg,
      @NonNull final TextView medalNameTxt, @NonNull final TextView medalOperatorTxt,
      @NonNull final TextView medalTimeTxt) {
    this.rootView = rootView;
    this.medalBottomSpace = medalBottomSpace;
    this.medalDescTxt = medalDescTxt;
    this.medalIThinkTxt = medalIThinkTxt;
    this.medalIconImg = medalIconImg;
    this.medalNameTxt = medalNameTxt;
    this.medalOperatorTxt = medalOperatorTxt;
    this.medalTimeTxt = medalTimeTxt;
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
  public static DialogMedalWearBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found, and
    // that id is what the exception below reports.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // with both medalDescTxt and medalTimeTxt absent, the message names medalDescTxt.
      id = R.id.medalBottomSpace;
      Space medalBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (medalBottomSpace == null) {
        break missingId;
      }

      id = R.id.medalDescTxt;
      TextView medalDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalDescTxt == null) {
        break missingId;
      }

      id = R.id.medalIThinkTxt;
      TextView medalIThinkTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalIThinkTxt == null) {
        break missingId;
      }

      id = R.id.medalIconImg;
      // The result is cast to the declared type at this assignment, so a view of another class
      // under medalIconImg fails with ClassCastException instead of reaching the missing-id path.
      NetImageView medalIconImg = ViewBindings.findChildViewById(rootView, id);
      if (medalIconImg == null) {
        break missingId;
      }

      id = R.id.medalNameTxt;
      TextView medalNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalNameTxt == null) {
        break missingId;
      }

      id = R.id.medalOperatorTxt;
      TextView medalOperatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalOperatorTxt == null) {
        break missingId;
      }

      id = R.id.medalTimeTxt;
      TextView medalTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (medalTimeTxt == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException, after the children were found.
      return new DialogMedalWearBinding((ConstraintLayout) rootView, medalBottomSpace, medalDescTxt,
          medalIThinkTxt, medalIconImg, medalNameTxt, medalOperatorTxt, medalTimeTxt);
    }
    // getResourceName turns the saved numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
