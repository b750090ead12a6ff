/*
 * Binds a scrolling layout that holds four image views: inflate builds the tree, bind finds the
 * four images by id, and the constructor stores them with the NestedScrollView root. Lookups run
 * from the first image to the fourth and stop at the first missing one, which the thrown
 * NullPointerException names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractRuleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ruleImage1;

  @NonNull
  public final ImageView ruleImage2;

  @NonNull
  public final ImageView ruleImage3;

  @NonNull
  public final ImageView ruleImage4;

  public ContractRuleBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ruleImage1,
      @NonNull ImageView ruleImage2, @NonNull ImageView ruleImage3,
      @NonNull ImageView ruleImage4) {
    this.rootView = rootView;
    this.ruleImage1 = ruleImage1;
    this.ruleImage2 = ruleImage2;
    this.ruleImage3 = ruleImage3;
    this.ruleImage4 = ruleImage4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters from that parent
    // without attaching it; attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.layout_fragment_contract_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractRuleBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control jumps past the return to the throw while id still holds the
    // failed id. For example, if contractRuleIv3 is absent, the message names contractRuleIv3 and
    // the fourth image is never looked up.
    missingId: {
      id = R.id.contractRuleIv1;
      ImageView ruleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage1 == null) {
        break missingId;
      }

      id = R.id.contractRuleIv2;
      ImageView ruleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage2 == null) {
        break missingId;
      }

      id = R.id.contractRuleIv3;
      ImageView ruleImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage3 == null) {
        break missingId;
      }

      id = R.id.contractRuleIv4;
      ImageView ruleImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage4 == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new ContractRuleBinding((NestedScrollView) rootView, ruleImage1, ruleImage2,
          ruleImage3, ruleImage4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
