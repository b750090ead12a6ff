/*
 * Binds the dialog_wz_start_team layout: a ConstraintLayout root with eleven children. These
 * include the captain avatar, name, badge and layout, a member RecyclerView, title and background
 * images, two TypeFontTextViews, a disband text and an exit image. inflate inflates the layout
 * detached, attaches it by addView when asked and hands the root to bind. bind resolves each child
 * in a fixed order, stops at the first one absent and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class WzStartTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TypeFontTextView battleText;

  @NonNull
  public final RoundedImageView captainAvatar;

  @NonNull
  public final TextView captainBadge;

  @NonNull
  public final ConstraintLayout captainLayout;

  @NonNull
  public final TextView captainName;

  @NonNull
  public final TextView disbandText;

  @NonNull
  public final AppCompatImageView exitTeamImage;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TypeFontTextView titleText;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public static WzStartTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzStartTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false so it returns the layout root rather than
    // parent. addView then attaches it when asked, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_wz_start_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzStartTeamBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it at the first missing view. For
    // example, if memberRv is absent after the earlier seven succeed, the message names memberRv.
    int id;
    missingId: {
      id = R.id.battleIv;
      // The generic lookup's result is cast to TypeFontTextView at this assignment. A view of
      // another class under this ID therefore fails with ClassCastException here rather than
      // breaking to the missing-ID path.
      TypeFontTextView battleText = ViewBindings.findChildViewById(rootView, id);
      if (battleText == null) {
        break missingId;
      }

      id = R.id.captainAvatarIv;
      RoundedImageView captainAvatar = ViewBindings.findChildViewById(rootView, id);
      if (captainAvatar == null) {
        break missingId;
      }

      id = R.id.captainBadgeTxt;
      TextView captainBadge = ViewBindings.findChildViewById(rootView, id);
      if (captainBadge == null) {
        break missingId;
      }

      id = R.id.captainLayout;
      // captainLayout is a nested ConstraintLayout. Views inside it can still be found, because
      // each lookup searches the subtrees under rootView's children.
      ConstraintLayout captainLayout = ViewBindings.findChildViewById(rootView, id);
      if (captainLayout == null) {
        break missingId;
      }

      id = R.id.captainNameTxt;
      TextView captainName = ViewBindings.findChildViewById(rootView, id);
      if (captainName == null) {
        break missingId;
      }

      id = R.id.disbandTxt;
      TextView disbandText = ViewBindings.findChildViewById(rootView, id);
      if (disbandText == null) {
        break missingId;
      }

      id = R.id.exitTeamIv;
      AppCompatImageView exitTeamImage = ViewBindings.findChildViewById(rootView, id);
      if (exitTeamImage == null) {
        break missingId;
      }

      id = R.id.memberRv;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // This id is taken from cn.dorlalin.rtc.R rather than the app's R. The lookup matches whatever
      // value that field holds.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TypeFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBgIv;
      ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all eleven children resolve.
      return new WzStartTeamBinding((ConstraintLayout) rootView, battleText, captainAvatar,
          captainBadge, captainLayout, captainName, disbandText, exitTeamImage, memberList,
          titleImage, titleText, topBgImage);
    }
    // getResourceName throws Resources.NotFoundException for an ID the app's resources do not
    // know. In that case, that exception reaches the caller instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public WzStartTeamBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TypeFontTextView battleText, @NonNull RoundedImageView captainAvatar,
      @NonNull TextView captainBadge, @NonNull ConstraintLayout captainLayout,
      @NonNull TextView captainName, @NonNull TextView disbandText,
      @NonNull AppCompatImageView exitTeamImage, @NonNull RecyclerView memberList,
      @NonNull ImageView titleImage, @NonNull TypeFontTextView titleText,
      @NonNull ImageView topBgImage) {
    this.rootLayout = rootLayout;
    this.battleText = battleText;
    this.captainAvatar = captainAvatar;
    this.captainBadge = captainBadge;
    this.captainLayout = captainLayout;
    this.captainName = captainName;
    this.disbandText = disbandText;
    this.exitTeamImage = exitTeamImage;
    this.memberList = memberList;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.topBgImage = topBgImage;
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
}
