/*
 * Gives typed access to the root, three text views and an image view of the dialog_pretty_num_rule
 * layout. inflate creates the tree and hands it to bind. bind looks up the four children in a
 * fixed order and constructs the binding only if all of them are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ValviTraRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final ImageView ruleImage;

  @NonNull
  public final TextView ruleTitleText;

  @NonNull
  public final TextView ruleText;

  public ValviTraRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView knowText,
      @NonNull ImageView ruleImage, @NonNull TextView ruleTitleText, @NonNull TextView ruleText) {
    this.rootView = rootView;
    this.knowText = knowText;
    this.ruleImage = ruleImage;
    this.ruleTitleText = ruleTitleText;
    this.ruleText = ruleText;
  }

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
  public static ValviTraRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params, which the caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValviTraRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pretty_num_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValviTraRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run knowText, ruleImage, ruleTitleText, ruleText. A null result stops there,
      // so later views are neither checked nor reported.
      id = R.id.prettyIKnowTxt;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.prettyRuleIv;
      ImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      id = R.id.prettyRuleTitleTxt;
      TextView ruleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitleText == null) {
        break missingId;
      }

      id = R.id.prettyRuleTxt;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      // All four children exist here; the cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      return new ValviTraRuleBinding((ConstraintLayout) rootView, knowText, ruleImage,
          ruleTitleText, ruleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
