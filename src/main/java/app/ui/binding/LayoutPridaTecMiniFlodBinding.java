/*
 * Wraps an inflated layout_voice_room_pk_mini_flod layout whose root is a LinearLayout, and
 * exposes its content, expand and time views and its pk_blue and pk_red avatar, score and progress
 * views as final fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up every required child in a fixed order and builds the instance only when all are
 * present. The first missing child stops the lookups and raises a NullPointerException that names
 * that child's resource. getRoot returns the LinearLayout root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class LayoutPridaTecMiniFlodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView expandTv;

  /**
   * Declared as LinearLayoutCompat, while pkRedAvatarLl is a plain LinearLayout. The view under
   * pk_blue_avatar_ll in the layout must therefore be a LinearLayoutCompat, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat pkBlueAvatarLl;

  @NonNull
  public final RoundedImageView pkBlueAvatarOne;

  @NonNull
  public final RoundedImageView pkBlueAvatarThree;

  @NonNull
  public final RoundedImageView pkBlueAvatarTwo;

  @NonNull
  public final TypeFontTextView pkBlueHeartScoreTxt;

  /**
   * Typed as a plain View, so any view class under pkBlueProgressV is accepted; the same holds for
   * pkRedProgressV.
   */
  @NonNull
  public final View pkBlueProgressV;

  @NonNull
  public final ConstraintLayout pkProgressParentLl;

  @NonNull
  public final ImageView pkProgressSpaceIv;

  @NonNull
  public final LinearLayout pkRedAvatarLl;

  @NonNull
  public final RoundedImageView pkRedAvatarOne;

  @NonNull
  public final RoundedImageView pkRedAvatarThree;

  @NonNull
  public final RoundedImageView pkRedAvatarTwo;

  @NonNull
  public final TypeFontTextView pkRedHeartScoreTxt;

  @NonNull
  public final View pkRedProgressV;

  @NonNull
  public final TextView pkTimeTv;

  /**
   * bind fills this field from the view with id voice_room_pk_ing_iv, not from an id matching the
   * field name.
   */
  @NonNull
  public final ImageView pridaTecIngIv;

  /**
   * Parameters are positional and run in the same order as the fields, where Three comes before
   * Two. Six of them are RoundedImageView and several are TextView or View, so swapping two of the
   * same type compiles without error and binds the wrong view.
   */
  public LayoutPridaTecMiniFlodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView expandTv,
      @NonNull LinearLayoutCompat pkBlueAvatarLl, @NonNull RoundedImageView pkBlueAvatarOne,
      @NonNull RoundedImageView pkBlueAvatarThree, @NonNull RoundedImageView pkBlueAvatarTwo,
      @NonNull TypeFontTextView pkBlueHeartScoreTxt, @NonNull View pkBlueProgressV,
      @NonNull ConstraintLayout pkProgressParentLl, @NonNull ImageView pkProgressSpaceIv,
      @NonNull LinearLayout pkRedAvatarLl, @NonNull RoundedImageView pkRedAvatarOne,
      @NonNull RoundedImageView pkRedAvatarThree, @NonNull RoundedImageView pkRedAvatarTwo,
      @NonNull TypeFontTextView pkRedHeartScoreTxt, @NonNull View pkRedProgressV,
      @NonNull TextView pkTimeTv, @NonNull ImageView pridaTecIngIv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.expandTv = expandTv;
    this.pkBlueAvatarLl = pkBlueAvatarLl;
    this.pkBlueAvatarOne = pkBlueAvatarOne;
    this.pkBlueAvatarThree = pkBlueAvatarThree;
    this.pkBlueAvatarTwo = pkBlueAvatarTwo;
    this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
    this.pkBlueProgressV = pkBlueProgressV;
    this.pkProgressParentLl = pkProgressParentLl;
    this.pkProgressSpaceIv = pkProgressSpaceIv;
    this.pkRedAvatarLl = pkRedAvatarLl;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
    this.pkRedProgressV = pkRedProgressV;
    this.pkTimeTv = pkTimeTv;
    this.pridaTecIngIv = pridaTecIngIv;
  }

  /**
   * No rootContainer alias exists here, so the root is reached only through this method or the
   * rootView field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPridaTecMiniFlodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root's layout_* attributes take effect only after
    // the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPridaTecMiniFlodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, which bind needs, rather
    // than the parent; attaching happens through addView afterwards.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_mini_flod, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPridaTecMiniFlodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on null with id holding the failing id; the block ends
    // in a return, so control only reaches the code after it through a break.
    missingId: {
      id = R.id.content_ll;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and casts the match to the declared type. A view of the wrong class throws
      // ClassCastException at this assignment. If the root is not a ViewGroup, every lookup
      // returns null and content_ll is the one reported.
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_ll;
      LinearLayoutCompat pkBlueAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarLl == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_one;
      RoundedImageView pkBlueAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarOne == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_three;
      RoundedImageView pkBlueAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarThree == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_two;
      RoundedImageView pkBlueAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarTwo == null) {
        break missingId;
      }

      id = R.id.pkBlueHeartScoreTxt;
      // TypeFontTextView is the declared type, so the view under pkBlueHeartScoreTxt must be that
      // class or a subclass for the cast to succeed.
      TypeFontTextView pkBlueHeartScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueHeartScoreTxt == null) {
        break missingId;
      }

      id = R.id.pkBlueProgressV;
      View pkBlueProgressV = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueProgressV == null) {
        break missingId;
      }

      id = R.id.pk_progress_parent_ll;
      ConstraintLayout pkProgressParentLl = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressParentLl == null) {
        break missingId;
      }

      id = R.id.pk_progress_space_iv;
      ImageView pkProgressSpaceIv = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressSpaceIv == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_ll;
      LinearLayout pkRedAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarLl == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_one;
      RoundedImageView pkRedAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarOne == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_three;
      RoundedImageView pkRedAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarThree == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_two;
      RoundedImageView pkRedAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarTwo == null) {
        break missingId;
      }

      id = R.id.pkRedHeartScoreTxt;
      TypeFontTextView pkRedHeartScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkRedHeartScoreTxt == null) {
        break missingId;
      }

      id = R.id.pkRedProgressV;
      View pkRedProgressV = ViewBindings.findChildViewById(rootView, id);
      if (pkRedProgressV == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeTv == null) {
        break missingId;
      }

      // The id here is voice_room_pk_ing_iv, so a missing pridaTecIngIv view is reported under
      // that name.
      id = R.id.voice_room_pk_ing_iv;
      ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecIngIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another class
      // therefore fails with ClassCastException only when every child was found, and fails with
      // the missing-view error otherwise.
      return new LayoutPridaTecMiniFlodBinding((LinearLayout) rootView, contentLl, expandTv,
          pkBlueAvatarLl, pkBlueAvatarOne, pkBlueAvatarThree, pkBlueAvatarTwo, pkBlueHeartScoreTxt,
          pkBlueProgressV, pkProgressParentLl, pkProgressSpaceIv, pkRedAvatarLl, pkRedAvatarOne,
          pkRedAvatarThree, pkRedAvatarTwo, pkRedHeartScoreTxt, pkRedProgressV, pkTimeTv,
          pridaTecIngIv);
    }
    // The message names only the first missing view, in package:type/entry form, for example
    // ending in ":id/pk_time_tv" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
