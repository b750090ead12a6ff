/*
 * Wraps the dialog_crush_call_info layout in nineteen typed view fields plus the root. The fields
 * cover an avatar, a name, a price, tags, a call area and a voice playback area with several image
 * and animation views. The inflate overloads inflate unattached, optionally add the view to a
 * parent, and pass the root to bind. bind looks up each child by id in declaration order and
 * throws, naming the first one absent. Because bind either returns a fully populated instance or
 * throws, a binding from bind never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SyvaVikInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.avatarIv, not an id named avatar; the id in bind, not this field name, must
   * match the layout.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * bgLayout, callLayout, splitLine and voiceLayout are typed as plain View, so the layout may use
   * any view class for them.
   */
  @NonNull
  public final View bgLayout;

  @NonNull
  public final View callLayout;

  @NonNull
  public final TextView callMinutesTv;

  @NonNull
  public final LinearLayout changeAnchorLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView diamondIv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final NetImageView soundRayIv;

  @NonNull
  public final View splitLine;

  @NonNull
  public final RecyclerView tagRv;

  @NonNull
  public final TextView voiceDurationTv;

  /**
   * A ConstraintLayout Group references views by id instead of containing them; setting its
   * visibility is applied to every referenced view.
   */
  @NonNull
  public final Group voiceGroup;

  @NonNull
  public final View voiceLayout;

  @NonNull
  public final RendaLorImageView voicePag;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final SVGAImageView voicePlaySvga;

  /**
   * Takes views already resolved by bind, in declaration order; the non-null annotations document
   * the contract, but the constructor itself performs no checks.
   */
  public SyvaVikInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull View bgLayout, @NonNull View callLayout, @NonNull TextView callMinutesTv,
      @NonNull LinearLayout changeAnchorLayout, @NonNull ImageView closeIv,
      @NonNull ImageView diamondIv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceTv,
      @NonNull NetImageView soundRayIv, @NonNull View splitLine, @NonNull RecyclerView tagRv,
      @NonNull TextView voiceDurationTv, @NonNull Group voiceGroup, @NonNull View voiceLayout,
      @NonNull RendaLorImageView voicePag, @NonNull ImageView voicePlayIv,
      @NonNull SVGAImageView voicePlaySvga) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgLayout = bgLayout;
    this.callLayout = callLayout;
    this.callMinutesTv = callMinutesTv;
    this.changeAnchorLayout = changeAnchorLayout;
    this.closeIv = closeIv;
    this.diamondIv = diamondIv;
    this.nickNameTv = nickNameTv;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.soundRayIv = soundRayIv;
    this.splitLine = splitLine;
    this.tagRv = tagRv;
    this.voiceDurationTv = voiceDurationTv;
    this.voiceGroup = voiceGroup;
    this.voiceLayout = voiceLayout;
    this.voicePag = voicePag;
    this.voicePlayIv = voicePlayIv;
    this.voicePlaySvga = voicePlaySvga;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SyvaVikInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvaVikInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind then treats as the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.dialog_crush_call_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because the parent is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvaVikInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the field order below; the first null breaks out of this block, skipping the
    // return, so the throw reports only that one view even if later ones are also absent.
    missingId: {
      id = R.id.avatarIv;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.callLayout;
      View callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.callMinutesTv;
      TextView callMinutesTv = ViewBindings.findChildViewById(rootView, id);
      if (callMinutesTv == null) {
        break missingId;
      }

      id = R.id.changeAnchorLayout;
      LinearLayout changeAnchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAnchorLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.diamondIv;
      ImageView diamondIv = ViewBindings.findChildViewById(rootView, id);
      if (diamondIv == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.soundRayIv;
      NetImageView soundRayIv = ViewBindings.findChildViewById(rootView, id);
      if (soundRayIv == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tagRv;
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.voiceDurationTv;
      TextView voiceDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceDurationTv == null) {
        break missingId;
      }

      // Group is a View subclass, so the descendant id search finds it like any other child.
      id = R.id.voiceGroup;
      Group voiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceGroup == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      View voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voicePag;
      RendaLorImageView voicePag = ViewBindings.findChildViewById(rootView, id);
      if (voicePag == null) {
        break missingId;
      }

      id = R.id.voicePlayIv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      // Last lookup; passing it means all nineteen children were found.
      id = R.id.voicePlaySvga;
      SVGAImageView voicePlaySvga = ViewBindings.findChildViewById(rootView, id);
      if (voicePlaySvga == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; otherwise this throws
      // ClassCastException even after every child was found.
      return new SyvaVikInfoBinding((ConstraintLayout) rootView, avatar, bgLayout, callLayout,
          callMinutesTv, changeAnchorLayout, closeIv, diamondIv, nickNameTv, priceLayout, priceTv,
          soundRayIv, splitLine, tagRv, voiceDurationTv, voiceGroup, voiceLayout, voicePag,
          voicePlayIv, voicePlaySvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the unresolved id by resource name, for example one ending in
    // id/voiceGroup, instead of by its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
