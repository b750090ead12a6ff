/*
 * Wraps the dialog_answer_text layout in typed, final references to its root FrameLayout and five
 * child views. Either inflate method inflates the layout detached, adds it to the given parent
 * only when asked, and then passes the root to bind. bind can also be called directly on a root
 * that was inflated elsewhere. It looks the children up by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so every field of a returned binding is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AnswerTextDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final TextView confirmTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final NestedScrollView worldRuleDescNsv;

  @NonNull
  public final TextView worldRuleDescTxt;

  public AnswerTextDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull RoundedImageView bgView, @NonNull TextView confirmTxt, @NonNull TextView titleTxt,
      @NonNull NestedScrollView worldRuleDescNsv, @NonNull TextView worldRuleDescTxt) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.confirmTxt = confirmTxt;
    this.titleTxt = titleTxt;
    this.worldRuleDescNsv = worldRuleDescNsv;
    this.worldRuleDescTxt = worldRuleDescTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static AnswerTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and takes no layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView still builds the root's layout
    // parameters from the parent, but leaves the attaching to this method. Passing true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_answer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerTextDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.confirm_txt;
      TextView confirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.world_rule_desc_nsv;
      NestedScrollView worldRuleDescNsv = ViewBindings.findChildViewById(rootView, id);
      if (worldRuleDescNsv == null) {
        break missingId;
      }

      id = R.id.world_rule_desc_txt;
      TextView worldRuleDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (worldRuleDescTxt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never matches the root
      // itself. A layout whose root is not a FrameLayout fails here with ClassCastException.
      return new AnswerTextDialogBinding((FrameLayout) rootView, bgView, confirmTxt, titleTxt,
          worldRuleDescNsv, worldRuleDescTxt);
    }
    // id still holds the value set just before the failed lookup. For example, if only titleTxt is
    // absent, the message names the title_txt resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
