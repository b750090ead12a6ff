/*
 * Binds the list_item_contract_wall layout, a row made of an avatar, nickname, time, several
 * images and animation views, and a progress bar with its text, to fourteen typed fields plus the
 * root. inflate creates the row and passes it to bind. bind looks up each required child by id in
 * a fixed order, throws a NullPointerException naming the first absent id, and casts the root to
 * ConstraintLayout only after every lookup succeeds. Several fields use custom view classes, so
 * the layout must declare views of those classes, or subclasses, under the matching ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.MarqueeText;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class ListItemValneVoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final RoundedImageView avatarImg;

  /**
   * Plain View fields such as this one and popAnchorView are looked up as View, so any view class
   * under that id satisfies the lookup.
   */
  @NonNull public final View clickLeaveProgressView;

  @NonNull public final ImageView contractNameBg;

  @NonNull public final SVGAImageView contractSvga;

  @NonNull public final ImageView hideIcon;

  @NonNull public final RendaLorImageView itemContractBgPag;

  @NonNull public final NetImageView leaveImg;

  @NonNull public final ProgressBar leaveProgress;

  @NonNull public final MarqueeText leaveTxt;

  @NonNull public final TextView nickTxt;

  @NonNull public final View popAnchorView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * hiding it hides those views together.
   */
  @NonNull public final Group progressGroup;

  @NonNull public final ImageView relationNameplate;

  @NonNull public final TextView timeTxt;

  public ListItemValneVoBinding(
      @NonNull ConstraintLayout root,
      @NonNull RoundedImageView avatarImg,
      @NonNull View clickLeaveProgressView,
      @NonNull ImageView contractNameBg,
      @NonNull SVGAImageView contractSvga,
      @NonNull ImageView hideIcon,
      @NonNull RendaLorImageView itemContractBgPag,
      @NonNull NetImageView leaveImg,
      @NonNull ProgressBar leaveProgress,
      @NonNull MarqueeText leaveTxt,
      @NonNull TextView nickTxt,
      @NonNull View popAnchorView,
      @NonNull Group progressGroup,
      @NonNull ImageView relationNameplate,
      @NonNull TextView timeTxt) {
    this.root = root;
    this.avatarImg = avatarImg;
    this.clickLeaveProgressView = clickLeaveProgressView;
    this.contractNameBg = contractNameBg;
    this.contractSvga = contractSvga;
    this.hideIcon = hideIcon;
    this.itemContractBgPag = itemContractBgPag;
    this.leaveImg = leaveImg;
    this.leaveProgress = leaveProgress;
    this.leaveTxt = leaveTxt;
    this.nickTxt = nickTxt;
    this.popAnchorView = popAnchorView;
    this.progressGroup = progressGroup;
    this.relationNameplate = relationNameplate;
    this.timeTxt = timeTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListItemValneVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemValneVoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file behind this binding is list_item_contract_wall. inflate returns the
    // unattached root so bind sees that view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_contract_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemValneVoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failing lookup leaves id naming the missing view. If
    // avatar_img and click_leave_progress_view are found but contractNameBgIv is not, the
    // exception names contractNameBgIv and no later lookup runs.
    int id;
    missingId:
    {
      // Ids mix underscore names like avatar_img with camel case names like contractNameBgIv; each
      // must match the layout exactly.
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.click_leave_progress_view;
      View clickLeaveProgressView = ViewBindings.findChildViewById(rootView, id);
      if (clickLeaveProgressView == null) {
        break missingId;
      }

      id = R.id.contractNameBgIv;
      ImageView contractNameBg = ViewBindings.findChildViewById(rootView, id);
      if (contractNameBg == null) {
        break missingId;
      }

      id = R.id.contract_svga;
      SVGAImageView contractSvga = ViewBindings.findChildViewById(rootView, id);
      if (contractSvga == null) {
        break missingId;
      }

      id = R.id.hide_icon_iv;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.itemContractBgPag;
      RendaLorImageView itemContractBgPag = ViewBindings.findChildViewById(rootView, id);
      if (itemContractBgPag == null) {
        break missingId;
      }

      id = R.id.leave_img;
      NetImageView leaveImg = ViewBindings.findChildViewById(rootView, id);
      if (leaveImg == null) {
        break missingId;
      }

      id = R.id.leave_progress;
      ProgressBar leaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (leaveProgress == null) {
        break missingId;
      }

      id = R.id.leave_txt;
      MarqueeText leaveTxt = ViewBindings.findChildViewById(rootView, id);
      if (leaveTxt == null) {
        break missingId;
      }

      id = R.id.nick_txt;
      TextView nickTxt = ViewBindings.findChildViewById(rootView, id);
      if (nickTxt == null) {
        break missingId;
      }

      id = R.id.pop_anchor_view;
      View popAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (popAnchorView == null) {
        break missingId;
      }

      // Group is a view class in ConstraintLayout, so this lookup finds it like any other child.
      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.relationNameplateIv;
      ImageView relationNameplate = ViewBindings.findChildViewById(rootView, id);
      if (relationNameplate == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after all fourteen lookups, so a root of another
      // class with every child present throws ClassCastException.
      return new ListItemValneVoBinding((ConstraintLayout) rootView, avatarImg,
          clickLeaveProgressView, contractNameBg, contractSvga, hideIcon, itemContractBgPag,
          leaveImg, leaveProgress, leaveTxt, nickTxt, popAnchorView, progressGroup,
          relationNameplate, timeTxt);
    }
    // The message carries the full resource name, package:type/entry, of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
