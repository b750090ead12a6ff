/*
 * Binds the family_dialog_recommend layout into typed references for its eight required children
 * plus the ConstraintLayout root. inflate builds the tree and always routes through bind, which
 * looks each child up by id in a fixed order. bind throws a NullPointerException naming the first
 * id it cannot find, and calls the constructor only when all eight resolve. Every field is final
 * and is set once in the constructor.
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

public final class FamilyRecommendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RoundedImageView familyAvatar;

  @NonNull
  public final TextView familyHint;

  /**
   * A nested ConstraintLayout found by id inside the root, distinct from rootLayout.
   */
  @NonNull
  public final ConstraintLayout familyInfo;

  @NonNull
  public final TextView familyMemberNum;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView familyTitle;

  @NonNull
  public static FamilyRecommendDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates family_dialog_recommend, using parent only for layout params, then optionally
   * attaches it; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FamilyRecommendDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.family_dialog_recommend, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes views that are already resolved; bind is the path that checks they exist, so direct
   * callers must pass matching views themselves.
   */
  public FamilyRecommendDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView agreeButton, @NonNull TextView cancelButton,
      @NonNull RoundedImageView familyAvatar, @NonNull TextView familyHint,
      @NonNull ConstraintLayout familyInfo, @NonNull TextView familyMemberNum,
      @NonNull TextView familyName, @NonNull TextView familyTitle) {
      this.rootLayout = rootLayout;
      this.agreeButton = agreeButton;
      this.cancelButton = cancelButton;
      this.familyAvatar = familyAvatar;
      this.familyHint = familyHint;
      this.familyInfo = familyInfo;
      this.familyMemberNum = familyMemberNum;
      this.familyName = familyName;
      this.familyTitle = familyTitle;
  }

  @NonNull
  public static FamilyRecommendDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        // Each step stores its id before the lookup, so order matters: with agreeTxt present but
        // cancelTxt absent, the message names cancelTxt even if later ids are also missing.
        id = R.id.agreeTxt;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

        id = R.id.cancelTxt;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

        id = R.id.familyAvatarIv;
      RoundedImageView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

        id = R.id.familyHintTxt;
      TextView familyHint = ViewBindings.findChildViewById(rootView, id);
      if (familyHint == null) {
        break missingId;
      }

        id = R.id.familyInfoCl;
      // The generic lookup casts to the declared type, so a view of another class under
      // familyInfoCl throws ClassCastException on this assignment instead of being reported as
      // missing.
      ConstraintLayout familyInfo = ViewBindings.findChildViewById(rootView, id);
      if (familyInfo == null) {
        break missingId;
      }

        id = R.id.familyMemberNumTxt;
      TextView familyMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberNum == null) {
        break missingId;
      }

        id = R.id.familyNameTxt;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

        id = R.id.familyTitleTxt;
      TextView familyTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyTitle == null) {
        break missingId;
      }

      return new FamilyRecommendDialogBinding((ConstraintLayout) rootView, agreeButton,
          cancelButton, familyAvatar, familyHint, familyInfo, familyMemberNum, familyName,
          familyTitle);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
