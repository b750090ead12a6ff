/*
 * Binds a layout whose ConstraintLayout root holds several TextViews, a FansTagView, an avatar
 * with a mask ImageView, a Lottie animation view and a plain View, all as final fields. inflate
 * creates the view tree and hands it to bind, which resolves ten children by id in a fixed order,
 * stops at the first one absent and reports it through a NullPointerException. The root appears
 * twice, as rootView and contentLayout, both holding the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.lannenia.work.view.FansTagView;

/**
 * ViewBinding for R.layout.layout_join_fan_group_list
 */
public final class JoinFendeTixListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fendeTixInfo;

  @NonNull
  public final FansTagView fansInfo;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView avatarMask;

  /** The root layout again. */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView onlineAnim;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView btnHint;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final View overlayView;

  @NonNull
  public static JoinFendeTixListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinFendeTixListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root instead of parent, so bind receives
    // the right view; the optional attach below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_join_fan_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public JoinFendeTixListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fendeTixInfo, @NonNull FansTagView fansInfo,
      @NonNull RoundedImageView avatar, @NonNull ImageView avatarMask,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView onlineAnim, @NonNull TextView btn, @NonNull TextView btnHint,
      @NonNull TextView hint, @NonNull TextView nikeName, @NonNull View overlayView) {
    this.rootView = rootView;
    this.fendeTixInfo = fendeTixInfo;
    this.fansInfo = fansInfo;
    this.avatar = avatar;
    this.avatarMask = avatarMask;
    this.contentLayout = contentLayout;
    this.onlineAnim = onlineAnim;
    this.btn = btn;
    this.btnHint = btnHint;
    this.hint = hint;
    this.nikeName = nikeName;
    this.overlayView = overlayView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinFendeTixListBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the code after this block with id still holding the id just searched. The
    // thrown message therefore names the first absent view, and later ids are never tried.
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent;
      // reordering them changes only the error message, not a successful result.
      id = R.id.fendeTixInfoTxt;
      TextView fendeTixInfo = ViewBindings.findChildViewById(rootView, id);
      if (fendeTixInfo == null) {
        break missingId;
      }

      id = R.id.fans_info_view;
      FansTagView fansInfo = ViewBindings.findChildViewById(rootView, id);
      if (fansInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarMask;
      ImageView avatarMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarMask == null) {
        break missingId;
      }

      // contentLayout is not looked up by id: the root itself is cast. A root of another type
      // therefore fails here with ClassCastException once the first four lookups pass, instead of
      // with the missing-id message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.lottOnline;
      LottieAnimationView onlineAnim = ViewBindings.findChildViewById(rootView, id);
      if (onlineAnim == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.tvBtnHint;
      TextView btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView nikeName = ViewBindings.findChildViewById(rootView, id);
      if (nikeName == null) {
        break missingId;
      }

      id = R.id.view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The same cast root is passed as both rootView and contentLayout, so anything done through
      // either field acts on one view.
      return new JoinFendeTixListBinding(contentLayout, fendeTixInfo, fansInfo,
          avatar, avatarMask, contentLayout, onlineAnim, btn, btnHint, hint, nikeName, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
