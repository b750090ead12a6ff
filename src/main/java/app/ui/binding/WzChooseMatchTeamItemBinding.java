/*
 * Binds the team item of the match chooser list: a ConstraintLayout root with an avatar, an info
 * layout holding name and online count texts, and a start-battle text drawn with a
 * TypeFontTextView. inflate builds the tree and passes it to bind. bind looks up the five children
 * in declaration order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_wz_choose_match_team}.
 */
public final class WzChooseMatchTeamItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView onlineCountTxt;

  /**
   * Typed as TypeFontTextView rather than TextView, so the layout must declare that class for this
   * id or the assignment in bind fails.
   */
  @NonNull
  public final TypeFontTextView startBattleTxt;

  public WzChooseMatchTeamItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarIv, @NonNull LinearLayout infoLayout,
      @NonNull TextView nameTxt, @NonNull TextView onlineCountTxt,
      @NonNull TypeFontTextView startBattleTxt) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.infoLayout = infoLayout;
    this.nameTxt = nameTxt;
    this.onlineCountTxt = onlineCountTxt;
    this.startBattleTxt = startBattleTxt;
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
  public static WzChooseMatchTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, since no layout params are
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzChooseMatchTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_wz_choose_match_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzChooseMatchTeamItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    int id;
    // A break leaves id on the first view not found. Example: if onlineCountTxt is missing,
    // avatar, info layout and name are found, id equals R.id.onlineCountTxt, and startBattleTxt is
    // not searched.
    missingId: {
      id = R.id.avatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.onlineCountTxt;
      TextView onlineCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountTxt == null) {
        break missingId;
      }

      id = R.id.startBattleTxt;
      TypeFontTextView startBattleTxt = ViewBindings.findChildViewById(rootView, id);
      if (startBattleTxt == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so any other root type throws
      // ClassCastException.
      return new WzChooseMatchTeamItemBinding((ConstraintLayout) rootView, avatarIv, infoLayout,
          nameTxt, onlineCountTxt, startBattleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
