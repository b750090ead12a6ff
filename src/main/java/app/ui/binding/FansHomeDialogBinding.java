/*
 * Holds typed references to the views of the dialog_fans_home layout, including an avatar, text
 * views, an edit layout, an owner view, a rule icon and a FrameLayout. inflate creates the tree
 * and passes its root to bind, which resolves nine required children in a fixed order; the root
 * itself becomes rootLayout. The instance does not change after construction, and getRoot and
 * getRootLayout return the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

public final class FansHomeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout editTeamNameLayout;

  @NonNull
  public final FrameLayout fansFragmentContainer;

  @NonNull
  public final TextView fansMemberText;

  @NonNull
  public final TextView fansTeamNameText;

  @NonNull
  public final TextView fansTeamTitleText;

  /**
   * The field type must match the widget class declared in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat ownerView;

  @NonNull
  public final ImageView ruleIcon;

  public FansHomeDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarView avatarView, @NonNull View bgView,
      @NonNull LinearLayout editTeamNameLayout, @NonNull FrameLayout fansFragmentContainer,
      @NonNull TextView fansMemberText, @NonNull TextView fansTeamNameText,
      @NonNull TextView fansTeamTitleText, @NonNull LinearLayoutCompat ownerView,
      @NonNull ImageView ruleIcon) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.bgView = bgView;
    this.editTeamNameLayout = editTeamNameLayout;
    this.fansFragmentContainer = fansFragmentContainer;
    this.fansMemberText = fansMemberText;
    this.fansTeamNameText = fansTeamNameText;
    this.fansTeamTitleText = fansTeamTitleText;
    this.ownerView = ownerView;
    this.ruleIcon = ruleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FansHomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are not turned into LayoutParams, and
    // the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansHomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflated root, not the parent, reaches bind. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fans_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansHomeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves the missing view's ID for the message
    // below. A view found with the right ID but a different class throws ClassCastException at the
    // assignment instead.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.edit_team_name_view;
      LinearLayout editTeamNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTeamNameLayout == null) {
        break missingId;
      }

      id = R.id.fans_fragment_container;
      FrameLayout fansFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fans_member_tv;
      TextView fansMemberText = ViewBindings.findChildViewById(rootView, id);
      if (fansMemberText == null) {
        break missingId;
      }

      id = R.id.fans_team_name_tv;
      TextView fansTeamNameText = ViewBindings.findChildViewById(rootView, id);
      if (fansTeamNameText == null) {
        break missingId;
      }

      id = R.id.fans_team_title_tv;
      TextView fansTeamTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fansTeamTitleText == null) {
        break missingId;
      }

      id = R.id.owner_view;
      LinearLayoutCompat ownerView = ViewBindings.findChildViewById(rootView, id);
      if (ownerView == null) {
        break missingId;
      }

      // The lookup uses the layout ID rule_view, which differs from the field name ruleIcon.
      id = R.id.rule_view;
      ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      return new FansHomeDialogBinding((ConstraintLayout) rootView, avatarView, bgView,
          editTeamNameLayout, fansFragmentContainer, fansMemberText, fansTeamNameText,
          fansTeamTitleText, ownerView, ruleIcon);
    }
    // Example: if owner_view is absent, seven lookups pass, id holds R.id.owner_view, and
    // rule_view is never checked; the message ends in id/owner_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
