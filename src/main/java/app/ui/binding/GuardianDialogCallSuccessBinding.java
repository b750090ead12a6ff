/*
 * Binds the guardian_dialog_call_success layout to a ConstraintLayout root and four children: a
 * CommonNetImageView, a LinearLayout, a RoundedImageView and a TextView. The inflate overloads
 * build the tree and end in bind. bind finds the children in declaration order and constructs the
 * binding only once all four are present; otherwise it throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class GuardianDialogCallSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonNetImageView animalImageView;

  /**
   * successInfoLayout and the two views after it are each looked up from rootView, so bind does
   * not require them to be nested inside it.
   */
  @NonNull
  public final LinearLayout successInfoLayout;

  @NonNull
  public final RoundedImageView unionAvatarImageView;

  @NonNull
  public final TextView unionNameText;

  public GuardianDialogCallSuccessBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonNetImageView animalImageView, @NonNull LinearLayout successInfoLayout,
      @NonNull RoundedImageView unionAvatarImageView, @NonNull TextView unionNameText) {
    this.rootLayout = rootLayout;
    this.animalImageView = animalImageView;
    this.successInfoLayout = successInfoLayout;
    this.unionAvatarImageView = unionAvatarImageView;
    this.unionNameText = unionNameText;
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
  public static GuardianDialogCallSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root is not given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianDialogCallSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment, so when attachToParent is true the view is added by hand and
    // parent must not be null.
    View root = inflater.inflate(R.layout.guardian_dialog_call_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianDialogCallSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.successAnimalNiv;
      CommonNetImageView animalImageView = ViewBindings.findChildViewById(rootView, id);
      if (animalImageView == null) {
        break missingId;
      }

      id = R.id.successInfoLl;
      LinearLayout successInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (successInfoLayout == null) {
        break missingId;
      }

      // For example, if the image and the info layout are present but unionAvatarIv is not, id is
      // R.id.unionAvatarIv when the break runs. The message names that id, and the unionNameTxt
      // lookup never happens.
      id = R.id.unionAvatarIv;
      RoundedImageView unionAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (unionAvatarImageView == null) {
        break missingId;
      }

      id = R.id.unionNameTxt;
      TextView unionNameText = ViewBindings.findChildViewById(rootView, id);
      if (unionNameText == null) {
        break missingId;
      }

      return new GuardianDialogCallSuccessBinding((ConstraintLayout) rootView, animalImageView,
          successInfoLayout, unionAvatarImageView, unionNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
