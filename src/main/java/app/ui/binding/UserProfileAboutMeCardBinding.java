/*
 * Holds typed references to the views of the layout_user_profile_about_me_info_card layout.
 * inflate creates the tree and passes its root to bind. bind looks up thirteen child IDs in a
 * fixed order, setting id before each so a failed lookup can be named, and only then calls the
 * constructor, which just stores them. A missing child ends bind with a NullPointerException
 * naming that ID, and the root must be a ConstraintLayout for the final cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class UserProfileAboutMeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlayIv;

  /**
   * audioProgressTxt and profileCardTv are typed as TypeFontTextView, so their layout elements
   * must be that class or a subclass; otherwise the generic lookup fails with a ClassCastException
   * at the assignment.
   */
  @NonNull
  public final TypeFontTextView audioProgressTxt;

  /**
   * Typed only as View, so callers get no type-specific API on it without a cast.
   */
  @NonNull
  public final View bgLayout;

  @NonNull
  public final FrameLayout descTagLl;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final FrameLayout petLayoutFl;

  @NonNull
  public final TypeFontTextView profileCardTv;

  @NonNull
  public final LottieAnimationView soundLottie;

  @NonNull
  public final ImageView syhIconIv;

  @NonNull
  public final RecyclerView tagRv;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView voiceWaveIv;

  public UserProfileAboutMeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlayIv, @NonNull TypeFontTextView audioProgressTxt,
      @NonNull View bgLayout, @NonNull FrameLayout descTagLl, @NonNull TextView editTv,
      @NonNull FrameLayout petLayoutFl, @NonNull TypeFontTextView profileCardTv,
      @NonNull LottieAnimationView soundLottie, @NonNull ImageView syhIconIv,
      @NonNull RecyclerView tagRv, @NonNull TextView tvSignature,
      @NonNull ConstraintLayout voiceLayout, @NonNull ImageView voiceWaveIv) {
    this.rootView = rootView;
    this.audioPlayIv = audioPlayIv;
    this.audioProgressTxt = audioProgressTxt;
    this.bgLayout = bgLayout;
    this.descTagLl = descTagLl;
    this.editTv = editTv;
    this.petLayoutFl = petLayoutFl;
    this.profileCardTv = profileCardTv;
    this.soundLottie = soundLottie;
    this.syhIconIv = syhIconIv;
    this.tagRv = tagRv;
    this.tvSignature = tvSignature;
    this.voiceLayout = voiceLayout;
    this.voiceWaveIv = voiceWaveIv;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static UserProfileAboutMeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout_ attributes are not
    // applied, and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileAboutMeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which is what bind
    // needs; attaching, when asked, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_profile_about_me_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileAboutMeCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path; the order
    // of checks decides which ID is reported when several are missing.
    missingId: {
      id = R.id.audioPlayIv;
      ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIv == null) {
        break missingId;
      }

      id = R.id.audioProgressTxt;
      TypeFontTextView audioProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressTxt == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.descTagLl;
      FrameLayout descTagLl = ViewBindings.findChildViewById(rootView, id);
      if (descTagLl == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.petLayoutFl;
      FrameLayout petLayoutFl = ViewBindings.findChildViewById(rootView, id);
      if (petLayoutFl == null) {
        break missingId;
      }

      id = R.id.profileCardTv;
      TypeFontTextView profileCardTv = ViewBindings.findChildViewById(rootView, id);
      if (profileCardTv == null) {
        break missingId;
      }

      id = R.id.soundLottie;
      LottieAnimationView soundLottie = ViewBindings.findChildViewById(rootView, id);
      if (soundLottie == null) {
        break missingId;
      }

      id = R.id.syhIconIv;
      ImageView syhIconIv = ViewBindings.findChildViewById(rootView, id);
      if (syhIconIv == null) {
        break missingId;
      }

      id = R.id.tagRv;
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voiceWaveIv;
      ImageView voiceWaveIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveIv == null) {
        break missingId;
      }

      return new UserProfileAboutMeCardBinding((ConstraintLayout) rootView, audioPlayIv,
          audioProgressTxt, bgLayout, descTagLl, editTv, petLayoutFl, profileCardTv, soundLottie,
          syhIconIv, tagRv, tvSignature, voiceLayout, voiceWaveIv);
    }
    // E.g. with voiceLayout absent, the first eleven lookups pass and id equals R.id.voiceLayout;
    // getResourceName then gives a name of the form package:id/voiceLayout, and the exception
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
