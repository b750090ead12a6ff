/*
 * Wraps one inflated item_bgmusic_play_list layout and keeps typed references to its required
 * child views, so callers reach them as fields instead of searching the view tree each time. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up every child in a
 * fixed order and throws on the first one that is absent, so a binding returned by bind has all
 * fields filled. The root is held twice, as rootView and as playLayout.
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

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class BgmusicPlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView operateTop;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout playLayout;

  @NonNull
  public final View playView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView uploaderText;

  @NonNull
  public final LottieAnimationView playLottie;

  public BgmusicPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView operateTop,
      @NonNull ConstraintLayout playLayout, @NonNull View playView, @NonNull TextView titleText,
      @NonNull TextView uploaderText, @NonNull LottieAnimationView playLottie) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.operateTop = operateTop;
    this.playLayout = playLayout;
    this.playView = playView;
    this.titleText = titleText;
    this.uploaderText = uploaderText;
    this.playLottie = playLottie;
  }

  /**
   * Gives the root with its concrete ConstraintLayout type, while getRoot below returns the same
   * object typed as View to meet the ViewBinding contract.
   */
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
  public static BgmusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgmusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the addView below when it is asked for, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bgmusic_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgmusicPlayListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource ID to id before searching, so breaking out of this block
    // leaves id naming the first missing view. For example, if bgmusic_title is absent, the
    // message names it and the later lookups never run.
    missingId: {
      id = R.id.bgmusic_del_music;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.bgmusic_operate_top;
      ImageView operateTop = ViewBindings.findChildViewById(rootView, id);
      if (operateTop == null) {
        break missingId;
      }

      // Reached only after the first two lookups succeed, and the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout playLayout = (ConstraintLayout) rootView;

      id = R.id.bgmusic_play_view;
      View playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.bgmusic_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bgmusic_upload_people;
      TextView uploaderText = ViewBindings.findChildViewById(rootView, id);
      if (uploaderText == null) {
        break missingId;
      }

      id = R.id.view_play_lottie;
      LottieAnimationView playLottie = ViewBindings.findChildViewById(rootView, id);
      if (playLottie == null) {
        break missingId;
      }

      return new BgmusicPlayListBinding(playLayout, deleteIcon, operateTop, playLayout, playView,
          titleText, uploaderText, playLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
