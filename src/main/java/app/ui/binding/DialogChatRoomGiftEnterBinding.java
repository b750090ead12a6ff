/*
 * Holds typed references to the views of the dialog_chat_room_gift_enter layout: a
 * ConstraintLayout root and fifteen required views found below it, including image, SVGA, Lottie
 * and text views. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks each view up
 * by id in a fixed order. It builds the binding only when all fifteen are found, and otherwise
 * throws, naming the first id that failed. The fields are final, so a binding keeps pointing at
 * the views of the one root it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.GradientDepictTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogChatRoomGiftEnterBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; both getRoot and
   * getRootLayout return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final SVGAImageView comboUpdateAnim;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final FrameLayout flAvatarVideoContainer;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final NetImageView ivImage;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LottieAnimationView manyTimesLottie;

  @NonNull
  public final LinearLayout manyTimesView;

  @NonNull
  public final LinearLayout startContentView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final GradientDepictTextView tvCount;

  @NonNull
  public final GradientDepictTextView tvCountX;

  @NonNull
  public final TypeFontTextView tvManyTimes;

  @NonNull
  public final TextView tvNick;

  /**
   * Stores the views without checking them. bind calls this only after every lookup has succeeded,
   * so a direct caller must supply non-null views taken from the same layout.
   */
  public DialogChatRoomGiftEnterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull SVGAImageView comboUpdateAnim, @NonNull ConstraintLayout csContent,
      @NonNull FrameLayout flAvatarVideoContainer, @NonNull RoundedImageView ivAvatar,
      @NonNull NetImageView ivImage, @NonNull LinearLayout llCount,
      @NonNull LottieAnimationView manyTimesLottie, @NonNull LinearLayout manyTimesView,
      @NonNull LinearLayout startContentView, @NonNull TextView tvContent,
      @NonNull GradientDepictTextView tvCount, @NonNull GradientDepictTextView tvCountX,
      @NonNull TypeFontTextView tvManyTimes, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.comboUpdateAnim = comboUpdateAnim;
    this.csContent = csContent;
    this.flAvatarVideoContainer = flAvatarVideoContainer;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llCount = llCount;
    this.manyTimesLottie = manyTimesLottie;
    this.manyTimesView = manyTimesView;
    this.startContentView = startContentView;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvCountX = tvCountX;
    this.tvManyTimes = tvManyTimes;
    this.tvNick = tvNick;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Satisfies the ViewBinding interface, with the root widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere;
   * placing it is up to the caller.
   */
  @NonNull
  public static DialogChatRoomGiftEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root;
    // attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_chat_room_gift_enter, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomGiftEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. Only a
    // full pass of all fifteen lookups reaches the return inside the block.
    missingId: {
      id = R.id.bg_img;
      // findChildViewById searches the children of rootView and their subtrees, so the root itself
      // never counts as a match for an id.
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.comboUpdateAnim;
      SVGAImageView comboUpdateAnim = ViewBindings.findChildViewById(rootView, id);
      if (comboUpdateAnim == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.fl_avatar_video_container;
      FrameLayout flAvatarVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R. The same holds for tvContent and
      // tvNick.
      id = cn.dorlalin.rtc.R.id.iv_image;
      NetImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.many_times_lottie;
      LottieAnimationView manyTimesLottie = ViewBindings.findChildViewById(rootView, id);
      if (manyTimesLottie == null) {
        break missingId;
      }

      id = R.id.many_times_view;
      LinearLayout manyTimesView = ViewBindings.findChildViewById(rootView, id);
      if (manyTimesView == null) {
        break missingId;
      }

      id = R.id.start_content_view;
      LinearLayout startContentView = ViewBindings.findChildViewById(rootView, id);
      if (startContentView == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      GradientDepictTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_x;
      GradientDepictTextView tvCountX = ViewBindings.findChildViewById(rootView, id);
      if (tvCountX == null) {
        break missingId;
      }

      id = R.id.tv_many_times;
      TypeFontTextView tvManyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvManyTimes == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout; the cast
      // is only reached after all fifteen lookups succeed.
      return new DialogChatRoomGiftEnterBinding((ConstraintLayout) rootView, bgImg,
          comboUpdateAnim, csContent, flAvatarVideoContainer, ivAvatar, ivImage, llCount,
          manyTimesLottie, manyTimesView, startContentView, tvContent, tvCount, tvCountX,
          tvManyTimes, tvNick);
    }
    // Reached only through a break. Example: if bg_img, comboUpdateAnim and cs_content are found
    // but fl_avatar_video_container is not, id equals R.id.fl_avatar_video_container here, and
    // getResourceName turns it into its full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every value bind returns keeps its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
