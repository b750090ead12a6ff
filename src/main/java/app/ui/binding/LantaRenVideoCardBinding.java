/*
 * Wraps the video card layout and keeps direct references to its cover, loading text, failure
 * text, mask, player container and title views. The inflate overloads build the view tree from
 * voice_room_layout_video_card and pass it to bind. bind resolves each child by id and builds the
 * binding. Callers that already hold an inflated card view call bind directly. The fields are
 * final and set once in the constructor, so every read returns the same view objects for the life
 * of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding for voice_room_layout_video_card. rootView and lantaRenVideoCard are the same
 * FrameLayout. The six other views must all be found under it, or bind throws.
 */
public final class LantaRenVideoCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView playFailedTv;

  @NonNull
  public final FrameLayout playerContainerFl;

  @NonNull
  public final FrameLayout lantaRenVideoCard;

  @NonNull
  public final TextView lantaRenVideoCardTitleTv;

  /**
   * Stores the arguments as given, with no lookup or type check. Only bind, with its checks,
   * guarantees that the views come from one tree.
   */
  public LantaRenVideoCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIv,
      @NonNull TextView loadingTv, @NonNull View maskView, @NonNull TextView playFailedTv,
      @NonNull FrameLayout playerContainerFl, @NonNull FrameLayout lantaRenVideoCard,
      @NonNull TextView lantaRenVideoCardTitleTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.loadingTv = loadingTv;
    this.maskView = maskView;
    this.playFailedTv = playFailedTv;
    this.playerContainerFl = playerContainerFl;
    this.lantaRenVideoCard = lantaRenVideoCard;
    this.lantaRenVideoCardTitleTv = lantaRenVideoCardTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only lets it build LayoutParams for
    // the root. The attach step below calls parent.addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.voice_room_layout_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenVideoCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id then still holds that view's id
    // and becomes the message. For example, a missing loading text reports
    // lantaRenVideoCardLoadingTv even if later views are also absent.
    missingId: {
      id = R.id.lantaRenVideoCardCoverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.lantaRenVideoCardLoadingTv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.lantaRenVideoCardMaskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.lantaRenVideoCardPlayFailedTv;
      TextView playFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (playFailedTv == null) {
        break missingId;
      }

      id = R.id.lantaRenVideoCardPlayerContainerFl;
      FrameLayout playerContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerFl == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot take the missingId path and id still holds the
      // player container's id until the title lookup overwrites it.
      FrameLayout lantaRenVideoCard = (FrameLayout) rootView;

      id = R.id.lantaRenVideoCardTitleTv;
      TextView lantaRenVideoCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenVideoCardTitleTv == null) {
        break missingId;
      }

      return new LantaRenVideoCardBinding((FrameLayout) rootView, coverIv, loadingTv, maskView,
          playFailedTv, playerContainerFl, lantaRenVideoCard, lantaRenVideoCardTitleTv);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName turns that
    // number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
