/*
 * Binds the auction_seat_mode_layout views: a ConstraintLayout root with two Lottie animation
 * views, an avatar, a name text, a NestedScrollableHost, a RecyclerView and a LinearLayoutCompat.
 * The inflate overloads inflate the layout and delegate to bind. bind looks up each of the seven
 * child views by id and constructs the binding only once all of them are present. The instance
 * holds nothing but these final references to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.NestedScrollableHost;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class AuctionSeatModeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView arrowHintLottie;

  @NonNull
  public final RoundedImageView hintAvatar;

  @NonNull
  public final TextView hintNameText;

  @NonNull
  public final LottieAnimationView hintSpeakingLottie;

  @NonNull
  public final NestedScrollableHost seatHostView;

  @NonNull
  public final RecyclerView seatRecycler;

  @NonNull
  public final LinearLayoutCompat speakingHintLayout;

  /**
   * Only stores the references; the checks that each view exists happen in bind before this is
   * called.
   */
  public AuctionSeatModeLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LottieAnimationView arrowHintLottie, @NonNull RoundedImageView hintAvatar,
      @NonNull TextView hintNameText, @NonNull LottieAnimationView hintSpeakingLottie,
      @NonNull NestedScrollableHost seatHostView, @NonNull RecyclerView seatRecycler,
      @NonNull LinearLayoutCompat speakingHintLayout) {
    this.rootLayout = rootLayout;
    this.arrowHintLottie = arrowHintLottie;
    this.hintAvatar = hintAvatar;
    this.hintNameText = hintNameText;
    this.hintSpeakingLottie = hintSpeakingLottie;
    this.seatHostView = seatHostView;
    this.seatRecycler = seatRecycler;
    this.speakingHintLayout = speakingHintLayout;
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
  public static AuctionSeatModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout params
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionSeatModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root. Adding it by hand afterwards keeps bind working on
    // that root instead of on the parent.
    View root = inflater.inflate(R.layout.auction_seat_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionSeatModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: any failed lookup breaks out to the shared error
    // path after the block, and a binding is built only when control reaches the return.
    missingId: {
      id = R.id.auctionArrowHintLottie;
      LottieAnimationView arrowHintLottie = ViewBindings.findChildViewById(rootView, id);
      if (arrowHintLottie == null) {
        break missingId;
      }

      id = R.id.auctionHintAvatarIv;
      RoundedImageView hintAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hintAvatar == null) {
        break missingId;
      }

      id = R.id.auctionHintNameTv;
      TextView hintNameText = ViewBindings.findChildViewById(rootView, id);
      if (hintNameText == null) {
        break missingId;
      }

      id = R.id.auctionHintSpeakingLottie;
      LottieAnimationView hintSpeakingLottie = ViewBindings.findChildViewById(rootView, id);
      if (hintSpeakingLottie == null) {
        break missingId;
      }

      // Lookups run in field order, so if both auctionSeatHost and auctionSeatRv are missing, the
      // error names auctionSeatHost.
      id = R.id.auctionSeatHost;
      NestedScrollableHost seatHostView = ViewBindings.findChildViewById(rootView, id);
      if (seatHostView == null) {
        break missingId;
      }

      id = R.id.auctionSeatRv;
      RecyclerView seatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seatRecycler == null) {
        break missingId;
      }

      id = R.id.auctionSpeakingHintLl;
      LinearLayoutCompat speakingHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakingHintLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AuctionSeatModeLayoutBinding((ConstraintLayout) rootView, arrowHintLottie,
          hintAvatar, hintNameText, hintSpeakingLottie, seatHostView, seatRecycler,
          speakingHintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id, because no later id is checked once one
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
