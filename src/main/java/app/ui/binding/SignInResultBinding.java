/*
 * Binds the layout_sign_in_result layout: a ConstraintLayout root holding an ImageView, a TextView
 * and a LinearLayoutCompat. Both inflate overloads create the view tree and hand it to bind, which
 * looks up the three children in order and returns a binding only if all are found; otherwise it
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.layout_sign_in_result
 */
public final class SignInResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView okIcon;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final LinearLayoutCompat rewardsList;

  @NonNull
  public static SignInResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root instead of parent, which bind needs;
    // a true attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_sign_in_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SignInResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView okIcon,
      @NonNull TextView rewardText, @NonNull LinearLayoutCompat rewardsList) {
    this.rootView = rootView;
    this.okIcon = okIcon;
    this.rewardText = rewardText;
    this.rewardsList = rewardsList;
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
  public static SignInResultBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id whose lookup returned null. If bt_ok and reward_tv exist
    // but rewards_list does not, the message names rewards_list. The root is cast only after all
    // three lookups pass.
    missingId: {
      id = R.id.bt_ok;
      ImageView okIcon = ViewBindings.findChildViewById(rootView, id);
      if (okIcon == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.rewards_list;
      LinearLayoutCompat rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      return new SignInResultBinding((ConstraintLayout) rootView, okIcon, rewardText, rewardsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
