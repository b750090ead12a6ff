/*
 * Binds the fragment_sing_choose_rule layout, whose only required child is the close_iv image;
 * inflate builds the tree, and bind checks for that child before wrapping it with the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SingChooseRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  public SingChooseRuleBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeIv) {
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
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
  public static SingChooseRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingChooseRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the argument, then added by hand, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_sing_choose_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingChooseRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is close_iv while the field is closeIv; the lookup follows the R.id name.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      return new SingChooseRuleBinding((ConstraintLayout) rootView, closeIv);
    }
    // Reached only when close_iv is absent, since it is the sole lookup; the message then carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
