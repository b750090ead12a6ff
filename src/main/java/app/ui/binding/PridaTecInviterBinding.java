/*
 * Binds the dialog_voice_room_pk_inviter layout: a ConstraintLayout root plus ten child views,
 * including cover, name and description, penalty texts and group, wait and give-up texts, an inner
 * layout and a title image. inflate inflates the layout detached, adds it to the parent when
 * asked, then hands the root to bind. bind looks up each child in a fixed order and stops at the
 * first one absent, naming that ID in the thrown exception. The binding is built only when all ten
 * children resolve.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PridaTecInviterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Group penaltyGroup;

  @NonNull
  public final TextView pkWaitText;

  @NonNull
  public final TextView pkGiveUpText;

  @NonNull
  public final ConstraintLayout inviterLayout;

  @NonNull
  public final TextView penaltyContentText;

  @NonNull
  public final TextView penaltyTitleText;

  @NonNull
  public final ImageView setTitleImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * This shortcut passes no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static PridaTecInviterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PridaTecInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the returned view is the layout root,
    // which bind expects. attachToParent true requires a non-null parent, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_inviter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PridaTecInviterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the first missing view. For
    // example, if cover_iv and desc_tv resolve but name_tv does not, the message names name_tv.
    int id;
    missingId: {
      id = R.id.cover_iv;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.penaltyGroup;
      Group penaltyGroup = ViewBindings.findChildViewById(rootView, id);
      if (penaltyGroup == null) {
        break missingId;
      }

      id = R.id.pk_background_wait_tv;
      TextView pkWaitText = ViewBindings.findChildViewById(rootView, id);
      if (pkWaitText == null) {
        break missingId;
      }

      id = R.id.pk_give_up_tv;
      TextView pkGiveUpText = ViewBindings.findChildViewById(rootView, id);
      if (pkGiveUpText == null) {
        break missingId;
      }

      id = R.id.pk_inviter_cl;
      ConstraintLayout inviterLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviterLayout == null) {
        break missingId;
      }

      id = R.id.pkPenaltyContentTxt;
      TextView penaltyContentText = ViewBindings.findChildViewById(rootView, id);
      if (penaltyContentText == null) {
        break missingId;
      }

      id = R.id.pkPenaltyTitleTxt;
      TextView penaltyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (penaltyTitleText == null) {
        break missingId;
      }

      id = R.id.pk_set_title_iv;
      ImageView setTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (setTitleImage == null) {
        break missingId;
      }

      // containerLayout is the root itself, so rootLayout and containerLayout refer to one view.
      // The cast happens only after all ten lookups succeed, and a non-ConstraintLayout root then
      // fails with ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new PridaTecInviterBinding((ConstraintLayout) rootView, coverImage, descText,
          nameText, penaltyGroup, pkWaitText, pkGiveUpText, inviterLayout, penaltyContentText,
          penaltyTitleText, setTitleImage, containerLayout);
    }
    // getResourceName gives the ID's full package:type/entry name. A missing view ends in a
    // NullPointerException, never in a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public PridaTecInviterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView coverImage, @NonNull TextView descText, @NonNull TextView nameText,
      @NonNull Group penaltyGroup, @NonNull TextView pkWaitText, @NonNull TextView pkGiveUpText,
      @NonNull ConstraintLayout inviterLayout, @NonNull TextView penaltyContentText,
      @NonNull TextView penaltyTitleText, @NonNull ImageView setTitleImage,
      @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.descText = descText;
    this.nameText = nameText;
    this.penaltyGroup = penaltyGroup;
    this.pkWaitText = pkWaitText;
    this.pkGiveUpText = pkGiveUpText;
    this.inviterLayout = inviterLayout;
    this.penaltyContentText = penaltyContentText;
    this.penaltyTitleText = penaltyTitleText;
    this.setTitleImage = setTitleImage;
    this.containerLayout = containerLayout;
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
