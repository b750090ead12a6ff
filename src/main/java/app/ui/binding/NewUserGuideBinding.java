/*
 * Binds the fragment_new_user_guide layout under a ConstraintLayout root. The inflate overloads
 * create the view tree and delegate to bind, which looks up the get-button text, the close image
 * and the reward NetImageView, then stores them in final fields. Lookup stops at the first absent
 * id and throws with that id's name, so a binding that is returned holds all four views.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class NewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView getButtonTxt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final NetImageView rewardIv;

  public NewUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView getButtonTxt,
      @NonNull ImageView closeIv, @NonNull NetImageView rewardIv) {
    this.rootView = rootView;
    this.getButtonTxt = getButtonTxt;
    this.closeIv = closeIv;
    this.rewardIv = rewardIv;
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
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params; the flag
    // below decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // close_iv is looked up only after button_get succeeds, so a layout missing both reports
    // button_get.
    missingId: {
      id = R.id.button_get;
      TextView getButtonTxt = ViewBindings.findChildViewById(rootView, id);
      if (getButtonTxt == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      // The generic lookup result is cast on assignment, so a plain ImageView under reward_iv
      // throws ClassCastException instead of breaking out.
      NetImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new NewUserGuideBinding((ConstraintLayout) rootView, getButtonTxt, closeIv, rewardIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
