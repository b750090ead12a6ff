/*
 * Binds the layout_ai_avatar_create_notice layout to four child views under a ConstraintLayout
 * root. Either inflate overload ends in bind. bind looks up a confirm text, a RoundedImageView and
 * two texts by id, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WelraTroCreateNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView even though it is looked up under btn_confirm.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView userNameText;

  public WelraTroCreateNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull RoundedImageView coverImage,
      @NonNull TextView tipText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.coverImage = coverImage;
    this.tipText = tipText;
    this.userNameText = userNameText;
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
  public static WelraTroCreateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroCreateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens afterwards
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_avatar_create_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroCreateNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is btn_confirm, cover_iv, tv_tip, tv_user_name. E.g. with cover_iv and tv_tip both
    // missing, only cover_iv is named.
    missingId: {
      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type is.
      return new WelraTroCreateNoticeBinding((ConstraintLayout) rootView, confirmButton, coverImage,
          tipText, userNameText);
    }
    // getResourceName converts id to text like "<package>:id/tv_user_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
