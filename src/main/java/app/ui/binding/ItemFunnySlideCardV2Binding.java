/*
 * Holds direct references to the root and eleven child views of the slide-card item layout, so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind finds each required child by id and
 * passes all of them to the constructor at once, or throws, naming the first id it could not find.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for {@code item_funny_slide_card_v2.xml}.
 */
public final class ItemFunnySlideCardV2Binding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the given root to FrameLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TypeFontTextView timeTv;

  @NonNull
  public final TextView userAgeTv;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final LottieAnimationView voicePlayLott;

  @NonNull
  public final LinearLayout voiceLl;

  @NonNull
  public final SVGAImageView sayHelloSvga;

  @NonNull
  public final RoundedImageView videoIv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final FrameLayout slideCardFl;

  /**
   * Arguments are positional and several share a type, such as userAgeTv and userNameTv, so
   * swapping two of them still compiles but wires the wrong views; bind passes them in exactly
   * this order.
   */
  public ItemFunnySlideCardV2Binding(@NonNull FrameLayout root, @NonNull ConstraintLayout layoutCl,
                                     @NonNull SVGAImageView sayHelloSvga, @NonNull View shadowView,
                                     @NonNull FrameLayout slideCardFl, @NonNull TypeFontTextView timeTv,
                                     @NonNull TextView userAgeTv, @NonNull TextView userNameTv,
                                     @NonNull RoundedImageView videoIv, @NonNull LinearLayout voiceLl,
                                     @NonNull ImageView voicePlayIv,
                                     @NonNull LottieAnimationView voicePlayLott) {
    this.root = root;
    this.layoutCl = layoutCl;
    this.sayHelloSvga = sayHelloSvga;
    this.shadowView = shadowView;
    this.slideCardFl = slideCardFl;
    this.timeTv = timeTv;
    this.userAgeTv = userAgeTv;
    this.userNameTv = userNameTv;
    this.videoIv = videoIv;
    this.voiceLl = voiceLl;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  /**
   * Same object as getRoot, but typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public FrameLayout getRootFrame() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the view
   * stays detached.
   */
  @NonNull
  public static ItemFunnySlideCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunnySlideCardV2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // Passing parent while always attaching false lets the parent build the root's LayoutParams,
    // and leaves adding the view to the check below.
    View root = inflater.inflate(R.layout.item_funny_slide_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child beneath rootView and builds the binding, or throws
   * NullPointerException naming the missing id when a lookup returns null.
   */
  @NonNull
  public static ItemFunnySlideCardV2Binding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it identifies the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path.
    missingId:
    {
      // Lookups run in this fixed order and stop at the first miss; if both time_tv and video_iv
      // are absent, only time_tv is reported because it is checked first.
      id = R.id.layout_cl;
      // findChildViewById searches the children of rootView rather than rootView itself, and the
      // target type is inferred from the local variable.
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.say_hello_svga;
      SVGAImageView sayHelloSvga = ViewBindings.findChildViewById(rootView, id);
      if (sayHelloSvga == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.slide_card_fl;
      FrameLayout slideCardFl = ViewBindings.findChildViewById(rootView, id);
      if (slideCardFl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TypeFontTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userAgeTv;
      TextView userAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgeTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.video_iv;
      RoundedImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      id = R.id.voice_ll;
      LinearLayout voiceLl = ViewBindings.findChildViewById(rootView, id);
      if (voiceLl == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayLott = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayLott == null) {
        break missingId;
      }

      return new ItemFunnySlideCardV2Binding((FrameLayout) rootView, layoutCl, sayHelloSvga,
          shadowView, slideCardFl, timeTv, userAgeTv, userNameTv, videoIv, voiceLl, voicePlayIv,
          voicePlayLott);
    }
    // Converts the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
