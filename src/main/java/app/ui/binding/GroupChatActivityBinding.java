/*
 * Inflates activity_group_chat and gathers its child views, plus the included chat header as its
 * own binding, into public final fields. inflate builds the view tree and hands the root to bind.
 * bind resolves the ids in a fixed order and throws on the first one it cannot find. Only a
 * complete set of views reaches the constructor, so callers can use any field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.RadiusCardView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Field names drop the suffixes of their view ids, for example groupChatAvatar comes from
 * groupChatAvatarIv and statusBarView from viewStatusBar. The mapping is written out in bind.
 */
public final class GroupChatActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyView errorView;

  @NonNull
  public final RoundedImageView groupChatAvatar;

  @NonNull
  public final ImageView groupChatBack;

  @NonNull
  public final RadiusCardView groupChatCard;

  @NonNull
  public final ImageView groupChatHallEnter;

  @NonNull
  public final CommonNetImageView groupChatHeaderAvatar;

  /**
   * Typed as plain View, so the header line id accepts any view class in the layout without a cast
   * failure.
   */
  @NonNull
  public final View groupChatHeaderLine;

  @NonNull
  public final LinearLayout groupChatHintRoom;

  @NonNull
  public final LinearLayout groupChatJoinRoom;

  @NonNull
  public final TypeFontTextView groupChatName;

  @NonNull
  public final ViewFlipper groupChatOnLineHint;

  @NonNull
  public final TextView groupChatOnLineNum;

  @NonNull
  public final TextView groupChatOnLineUserNum;

  @NonNull
  public final RecyclerView groupChatOnLineUserList;

  @NonNull
  public final RadiusCardView groupContainerCard;

  @NonNull
  public final TextView groupJoinRoom;

  @NonNull
  public final Space headerSpace;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Holds the binding for the included header rather than the header view itself, so the header's
   * inner views are reached through it.
   */
  @NonNull
  public final VeltaRiaViewChatHeaderBinding veltaRiaHeader;

  @NonNull
  public final View statusBarView;

  /**
   * Several parameters share a type: three TextView, and two each of View, ImageView, LinearLayout
   * and RadiusCardView. A swapped argument still compiles and silently wires the wrong view, so
   * the order here must match the call at the end of bind.
   */
  public GroupChatActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull EmptyView errorView,
      @NonNull RoundedImageView groupChatAvatar, @NonNull ImageView groupChatBack,
      @NonNull RadiusCardView groupChatCard, @NonNull ImageView groupChatHallEnter,
      @NonNull CommonNetImageView groupChatHeaderAvatar, @NonNull View groupChatHeaderLine,
      @NonNull LinearLayout groupChatHintRoom, @NonNull LinearLayout groupChatJoinRoom,
      @NonNull TypeFontTextView groupChatName, @NonNull ViewFlipper groupChatOnLineHint,
      @NonNull TextView groupChatOnLineNum, @NonNull TextView groupChatOnLineUserNum,
      @NonNull RecyclerView groupChatOnLineUserList, @NonNull RadiusCardView groupContainerCard,
      @NonNull TextView groupJoinRoom, @NonNull Space headerSpace,
      @NonNull LoadingView loadingView, @NonNull LottieAnimationView lottieView,
      @NonNull VeltaRiaViewChatHeaderBinding veltaRiaHeader, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.container = container;
    this.errorView = errorView;
    this.groupChatAvatar = groupChatAvatar;
    this.groupChatBack = groupChatBack;
    this.groupChatCard = groupChatCard;
    this.groupChatHallEnter = groupChatHallEnter;
    this.groupChatHeaderAvatar = groupChatHeaderAvatar;
    this.groupChatHeaderLine = groupChatHeaderLine;
    this.groupChatHintRoom = groupChatHintRoom;
    this.groupChatJoinRoom = groupChatJoinRoom;
    this.groupChatName = groupChatName;
    this.groupChatOnLineHint = groupChatOnLineHint;
    this.groupChatOnLineNum = groupChatOnLineNum;
    this.groupChatOnLineUserNum = groupChatOnLineUserNum;
    this.groupChatOnLineUserList = groupChatOnLineUserList;
    this.groupContainerCard = groupContainerCard;
    this.groupJoinRoom = groupJoinRoom;
    this.headerSpace = headerSpace;
    this.loadingView = loadingView;
    this.lottieView = lottieView;
    this.veltaRiaHeader = veltaRiaHeader;
    this.statusBarView = statusBarView;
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
  public static GroupChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve the root's layout_ attributes until addView runs. With
   * attachToParent true, parent must be non-null.
   */
  @NonNull
  public static GroupChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below each child of rootView and never matches
   * rootView itself. When rootView is not a ViewGroup it returns null, so the very first lookup
   * fails and the message names the container id.
   */
  @NonNull
  public static GroupChatActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This id comes from the cn.lannenia.pay R class, not cn.lannenia.sweet.R. The lookup succeeds only
      // if the container in this layout carries that same id value.
      id = cn.lannenia.pay.R.id.container;
      // The generic return type is taken from this local variable. A view that has this id but a
      // different class therefore throws ClassCastException at the assignment instead of yielding
      // null.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_view;
      EmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.groupChatAvatarIv;
      RoundedImageView groupChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupChatAvatar == null) {
        break missingId;
      }

      id = R.id.groupChatBackIv;
      ImageView groupChatBack = ViewBindings.findChildViewById(rootView, id);
      if (groupChatBack == null) {
        break missingId;
      }

      id = R.id.groupChatCardView;
      RadiusCardView groupChatCard = ViewBindings.findChildViewById(rootView, id);
      if (groupChatCard == null) {
        break missingId;
      }

      id = R.id.groupChatHallEnterIv;
      ImageView groupChatHallEnter = ViewBindings.findChildViewById(rootView, id);
      if (groupChatHallEnter == null) {
        break missingId;
      }

      id = R.id.groupChatHeaderCommNetIv;
      CommonNetImageView groupChatHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupChatHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.groupChatHeaderLine;
      View groupChatHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (groupChatHeaderLine == null) {
        break missingId;
      }

      id = R.id.groupChatHintRoomLl;
      LinearLayout groupChatHintRoom = ViewBindings.findChildViewById(rootView, id);
      if (groupChatHintRoom == null) {
        break missingId;
      }

      id = R.id.groupChatJoinRoomLl;
      LinearLayout groupChatJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (groupChatJoinRoom == null) {
        break missingId;
      }

      id = R.id.groupChatNameTxt;
      TypeFontTextView groupChatName = ViewBindings.findChildViewById(rootView, id);
      if (groupChatName == null) {
        break missingId;
      }

      id = R.id.groupChatOnLineHintVf;
      // The flipper is stored as found; which children it rotates through is set by the layout and
      // by callers.
      ViewFlipper groupChatOnLineHint = ViewBindings.findChildViewById(rootView, id);
      if (groupChatOnLineHint == null) {
        break missingId;
      }

      id = R.id.groupChatOnLineNumTxt;
      TextView groupChatOnLineNum = ViewBindings.findChildViewById(rootView, id);
      if (groupChatOnLineNum == null) {
        break missingId;
      }

      id = R.id.groupChatOnLineUserNumTxt;
      TextView groupChatOnLineUserNum = ViewBindings.findChildViewById(rootView, id);
      if (groupChatOnLineUserNum == null) {
        break missingId;
      }

      id = R.id.groupChatOnLineUserRv;
      RecyclerView groupChatOnLineUserList = ViewBindings.findChildViewById(rootView, id);
      if (groupChatOnLineUserList == null) {
        break missingId;
      }

      id = R.id.groupContainerCardView;
      RadiusCardView groupContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (groupContainerCard == null) {
        break missingId;
      }

      id = R.id.groupJoinRoomTxt;
      TextView groupJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinRoom == null) {
        break missingId;
      }

      id = R.id.headerSpace;
      Space headerSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The included header is bound through its own binding class. A missing view inside it is
      // raised by VeltaRiaViewChatHeaderBinding.bind before the status bar lookup runs.
      id = R.id.veltaRiaHeader;
      View veltaRiaHeader = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaHeader == null) {
        break missingId;
      }
      // The raw header view is not kept after this point; only the binding built from it is passed
      // on to the constructor.
      VeltaRiaViewChatHeaderBinding binding_veltaRiaHeader = VeltaRiaViewChatHeaderBinding.bind(veltaRiaHeader);

      // This lookup runs only after the header has been found and bound, so a fault inside the
      // header is raised before the status bar id is ever checked.
      id = R.id.viewStatusBar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded. A
      // root of another class throws ClassCastException at this point.
      return new GroupChatActivityBinding((ConstraintLayout) rootView, container, errorView,
          groupChatAvatar, groupChatBack, groupChatCard, groupChatHallEnter, groupChatHeaderAvatar,
          groupChatHeaderLine, groupChatHintRoom, groupChatJoinRoom, groupChatName,
          groupChatOnLineHint, groupChatOnLineNum, groupChatOnLineUserNum, groupChatOnLineUserList,
          groupContainerCard, groupJoinRoom, headerSpace, loadingView, lottieView,
          binding_veltaRiaHeader, statusBarView);
    }
    // Example: if loading_view is absent but every id before it exists, id is R.id.loading_view
    // and the message ends with its package:id/loading_view name. An id that is not known to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
