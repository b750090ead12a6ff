/*
 * Binds a chat header layout: a ConstraintLayout root holding an avatar, a back icon, a name and a
 * member count, a member list, a Lottie animation view, two Space views and a nested toolbar
 * layout. inflate builds the tree from R.layout.queue_assistants_view_chat_header and passes its
 * root to bind. bind finds the twelve children by ID in a fixed order, each with the veltaRia
 * prefix, and builds the object only when all are found. The binding only holds references: it
 * sets no adapter, animation or listener, so callers must configure the RecyclerView and the
 * LottieAnimationView after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Convenience binding class for {@code queue_assistants_view_chat_header.xml} as expressed in
 * {@code R.layout.queue_assistants_view_chat_header}
 */
public final class VeltaRiaViewChatHeaderBinding implements ViewBinding {
  /**
   * The root view from inflation or from bind's argument, and the view that both root getters
   * return.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout enterRoomLl;

  @NonNull
  public final LottieAnimationView livingLav;

  @NonNull
  public final TextView manageTxt;

  @NonNull
  public final TextView memberCountTxt;

  @NonNull
  public final LinearLayout membersLl;

  @NonNull
  public final RecyclerView membersRv;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final Space overlapSpace;

  @NonNull
  public final Space statusSpace;

  @NonNull
  public final ConstraintLayout toolbarCl;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by ID entry, and that order
   * matches the field order, so positional calls line up field for field.
   */
  public VeltaRiaViewChatHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarIv, @NonNull ImageView backIv,
      @NonNull LinearLayout enterRoomLl, @NonNull LottieAnimationView livingLav,
      @NonNull TextView manageTxt, @NonNull TextView memberCountTxt,
      @NonNull LinearLayout membersLl, @NonNull RecyclerView membersRv,
      @NonNull TextView nameTxt, @NonNull Space overlapSpace, @NonNull Space statusSpace,
      @NonNull ConstraintLayout toolbarCl) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.backIv = backIv;
    this.enterRoomLl = enterRoomLl;
    this.livingLav = livingLav;
    this.manageTxt = manageTxt;
    this.memberCountTxt = memberCountTxt;
    this.membersLl = membersLl;
    this.membersRv = membersRv;
    this.nameTxt = nameTxt;
    this.overlapSpace = overlapSpace;
    this.statusSpace = statusSpace;
    this.toolbarCl = toolbarCl;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static VeltaRiaViewChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaViewChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's own root, with the parent used
    // for layout params only. The root is added to the parent afterwards only when requested, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.queue_assistants_view_chat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaViewChatHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to that view's ID, so a break carries the first missing one to
    // the error code. For example, if veltaRiaMembersRv and veltaRiaToolbarCl are both missing,
    // seven lookups pass, the eighth breaks, and only the RecyclerView's ID is reported.
    missingId: {
      id = R.id.veltaRiaAvatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.veltaRiaBackIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.veltaRiaEnterRoomLl;
      LinearLayout enterRoomLl = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomLl == null) {
        break missingId;
      }

      id = R.id.veltaRiaLivingLav;
      LottieAnimationView livingLav = ViewBindings.findChildViewById(rootView, id);
      if (livingLav == null) {
        break missingId;
      }

      id = R.id.veltaRiaManageTxt;
      TextView manageTxt = ViewBindings.findChildViewById(rootView, id);
      if (manageTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaMemberCountTxt;
      TextView memberCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaMembersLl;
      LinearLayout membersLl = ViewBindings.findChildViewById(rootView, id);
      if (membersLl == null) {
        break missingId;
      }

      id = R.id.veltaRiaMembersRv;
      // Only the view reference is taken here. The list stays without an adapter or layout manager
      // until a caller sets them.
      RecyclerView membersRv = ViewBindings.findChildViewById(rootView, id);
      if (membersRv == null) {
        break missingId;
      }

      id = R.id.veltaRiaNameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaOverlapSpace;
      // The two Space views are required just like the visible views, so a layout without them
      // fails to bind even though they draw nothing.
      Space overlapSpace = ViewBindings.findChildViewById(rootView, id);
      if (overlapSpace == null) {
        break missingId;
      }

      id = R.id.veltaRiaStatusSpace;
      Space statusSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusSpace == null) {
        break missingId;
      }

      id = R.id.veltaRiaToolbarCl;
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      // All twelve children were found. The root is cast directly, and a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new VeltaRiaViewChatHeaderBinding((ConstraintLayout) rootView, avatarIv, backIv,
          enterRoomLl, livingLav, manageTxt, memberCountTxt, membersLl, membersRv, nameTxt,
          overlapSpace, statusSpace, toolbarCl);
    }
    // Runs only after a break, and converts the first missing ID into its resource name for the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
