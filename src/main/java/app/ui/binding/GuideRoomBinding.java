/*
 * Binds the layout_guide_room layout, whose ConstraintLayout root holds a Lottie animation view, a
 * rounded avatar inside its own container, images, four text views and three Guideline views. bind
 * resolves thirteen child IDs one after another, stopping at the first missing one, and reports it
 * by resource name in a NullPointerException. One ID, content, is taken from cn.lannenia.im.R
 * instead of the app's own ID set. The inflate overloads only inflate the layout and call bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class GuideRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView audioWaveView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ConstraintLayout avatarView;

  @NonNull
  public final ImageView bgIv;

  /**
   * The Guideline fields are bound and required like any other view, so removing a guide from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView enterRoomTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Guideline topGuide1;

  /**
   * Assigns the fields in parameter order with no checks. Passing views in the wrong order would
   * compile whenever the types match, for example swapping the two TextView arguments descTv and
   * nameTv.
   */
  public GuideRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioWaveView, @NonNull RoundedImageView avatarIv,
      @NonNull ConstraintLayout avatarView, @NonNull ImageView bgIv, @NonNull Guideline bottomGuide,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout content, @NonNull TextView descTv,
      @NonNull TextView enterRoomTv, @NonNull TextView nameTv, @NonNull TextView sexTv,
      @NonNull Guideline topGuide, @NonNull Guideline topGuide1) {
    this.rootView = rootView;
    this.audioWaveView = audioWaveView;
    this.avatarIv = avatarIv;
    this.avatarView = avatarView;
    this.bgIv = bgIv;
    this.bottomGuide = bottomGuide;
    this.closeIv = closeIv;
    this.content = content;
    this.descTv = descTv;
    this.enterRoomTv = enterRoomTv;
    this.nameTv = nameTv;
    this.sexTv = sexTv;
    this.topGuide = topGuide;
    this.topGuide1 = topGuide1;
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
  public static GuideRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is always the layout's own view.
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRoomBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the missing view in id.
    int id;
    missingId: {
      // The order of the lookups decides which ID the error names when several are missing. Here
      // audio_wave_view is checked first.
      id = R.id.audio_wave_view;
      // findChildViewById returns the type that is assigned to. A view of another class under this
      // ID throws a ClassCastException here, not the missing-view error.
      LottieAnimationView audioWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ConstraintLayout avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // A Guideline is a View subclass, so it is found through the same lookup as visible views.
      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // This ID comes from cn.lannenia.im.R, not the app's R. The layout's view must carry the ID as
      // resolved through that class.
      id = cn.lannenia.im.R.id.content;
      // If no view carries that ID, the error names it through rootView's resources, which must be
      // able to resolve an ID from the other class for the message to be built.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.enter_room_tv;
      TextView enterRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.top_guide1;
      Guideline topGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (topGuide1 == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all thirteen lookups succeed.
      // Any other root type throws a ClassCastException.
      return new GuideRoomBinding((ConstraintLayout) rootView, audioWaveView, avatarIv, avatarView,
          bgIv, bottomGuide, closeIv, content, descTv, enterRoomTv, nameTv, sexTv, topGuide,
          topGuide1);
    }
    // For a missing top_guide1, the message ends with the resource name "…:id/top_guide1", taken
    // from the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
