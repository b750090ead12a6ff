/*
 * Binds the item_new_voice_room_search_recommend layout to seven required child views under a
 * ConstraintLayout root. Either inflate method creates the tree and passes its root to bind. bind
 * fetches each child by id in a fixed order, casting each one to the field's type. The first view
 * that cannot be found stops binding and is named in a NullPointerException. The constructor only
 * stores the results, so every field of a returned binding points into one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NewLantaRenSearchRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed ETADLayout, a class from the analytics package, so the view at ad_layout must be that
   * class.
   */
  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final RoundedImageView coverIv;

  /**
   * Filled from the id rightTagTv, although the field is an ImageView. The view at that id must be
   * an ImageView for the cast in the lookup to succeed.
   */
  @NonNull
  public final ImageView rightTagIv;

  /**
   * A LottieAnimationView from the Lottie library, found at room_list_ing_lottie.
   */
  @NonNull
  public final LottieAnimationView roomListIngLottie;

  @NonNull
  public final LinearLayout roomTypeLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Found at tv_room_type; its name differs from the field name, so search for the id when
   * changing the layout.
   */
  @NonNull
  public final TextView roomTypeTv;

  public NewLantaRenSearchRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ETADLayout adLayout, @NonNull RoundedImageView coverIv,
      @NonNull ImageView rightTagIv, @NonNull LottieAnimationView roomListIngLottie,
      @NonNull LinearLayout roomTypeLayout, @NonNull TextView titleTv,
      @NonNull TextView roomTypeTv) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coverIv = coverIv;
    this.rightTagIv = rightTagIv;
    this.roomListIngLottie = roomListIngLottie;
    this.roomTypeLayout = roomTypeLayout;
    this.titleTv = titleTv;
    this.roomTypeTv = roomTypeTv;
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
  public static NewLantaRenSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLantaRenSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate does not add the root; when attachToParent is true, the
    // addView below adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_new_voice_room_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLantaRenSearchRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first null. If both ad_layout and tv_room_type were absent, only
      // ad_layout would be named.
      id = R.id.ad_layout;
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coverIv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // The id used here is rightTagTv, not rightTagIv; a missing view is reported under
      // rightTagTv.
      id = R.id.rightTagTv;
      ImageView rightTagIv = ViewBindings.findChildViewById(rootView, id);
      if (rightTagIv == null) {
        break missingId;
      }

      id = R.id.room_list_ing_lottie;
      LottieAnimationView roomListIngLottie = ViewBindings.findChildViewById(rootView, id);
      if (roomListIngLottie == null) {
        break missingId;
      }

      id = R.id.roomTypeLayout;
      LinearLayout roomTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_room_type;
      TextView roomTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeTv == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups pass. A root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new NewLantaRenSearchRecommendBinding((ConstraintLayout) rootView, adLayout, coverIv,
          rightTagIv, roomListIngLottie, roomTypeLayout, titleTv, roomTypeTv);
    }
    // getResourceName gives a name such as package:id/tv_room_type, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
