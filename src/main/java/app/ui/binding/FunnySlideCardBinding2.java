/*
 * Gives typed access to a swipeable card built from R.layout.item_funny_slide_card_v3, whose root
 * is a SwipeTouchLayout holding thirteen required child views: a card, image, SVGA and Lottie
 * animation views, texts and voice controls. The inflate overloads build the tree and pass it to
 * bind, which looks up the children in a fixed order and throws on the first one it cannot find.
 * The constructor only stores references, so bind is the path that guarantees every field is a
 * real, non-null view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.swipecard.SwipeTouchLayout;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FunnySlideCardBinding2 implements ViewBinding {
    @NonNull
    public final SwipeTouchLayout rootLayout;

    @NonNull
    public final CardView cardView;

    /**
     * Bound from R.id.layout_cl.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SVGAImageView sayHelloSvga;

    @NonNull
    public final View shadowView;

    /**
     * Bound from R.id.slide_card_fl.
     */
    @NonNull
    public final FrameLayout slideCardFrame;

    @NonNull
    public final TypeFontTextView timeText;

    /**
     * Bound from R.id.userAgeTv.
     */
    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final RoundedImageView videoImage;

    /**
     * Bound from the generic ID R.id.view, not from an ID carrying this field's name.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final LinearLayout voiceLayout;

    @NonNull
    public final ImageView voicePlayImage;

    /**
     * Bound from R.id.voice_play_lott; it sits next to voicePlayImage under R.id.voice_play_iv,
     * and both are required.
     */
    @NonNull
    public final LottieAnimationView voicePlayAnimation;

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static FunnySlideCardBinding2 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FunnySlideCardBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is always false at inflate time, so parent only contributes layout params; when
      // attachToParent is true, parent must be non-null because addView is called on it next.
      View root = inflater.inflate(R.layout.item_funny_slide_card_v3, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FunnySlideCardBinding2 bind(@NonNull View rootView) {
      int id;
      // Lookups run in the order the fields are declared; the first null sets id and breaks out,
      // so a layout missing both R.id.time_tv and R.id.view reports only time_tv.
      missingId: {
        CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
        if (cardView == null) {
          id = R.id.cardView;
          break missingId;
        }

        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.layout_cl);
        if (contentLayout == null) {
          id = R.id.layout_cl;
          break missingId;
        }

        SVGAImageView sayHelloSvga = ViewBindings.findChildViewById(rootView, R.id.say_hello_svga);
        if (sayHelloSvga == null) {
          id = R.id.say_hello_svga;
          break missingId;
        }

        // Typed only as View, so any widget with this ID passes the check.
        View shadowView = ViewBindings.findChildViewById(rootView, R.id.shadowView);
        if (shadowView == null) {
          id = R.id.shadowView;
          break missingId;
        }

        FrameLayout slideCardFrame = ViewBindings.findChildViewById(rootView, R.id.slide_card_fl);
        if (slideCardFrame == null) {
          id = R.id.slide_card_fl;
          break missingId;
        }

        TypeFontTextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_tv);
        if (timeText == null) {
          id = R.id.time_tv;
          break missingId;
        }

        TextView ageText = ViewBindings.findChildViewById(rootView, R.id.userAgeTv);
        if (ageText == null) {
          id = R.id.userAgeTv;
          break missingId;
        }

        TextView userNameText = ViewBindings.findChildViewById(rootView, R.id.user_name_tv);
        if (userNameText == null) {
          id = R.id.user_name_tv;
          break missingId;
        }

        RoundedImageView videoImage = ViewBindings.findChildViewById(rootView, R.id.video_iv);
        if (videoImage == null) {
          id = R.id.video_iv;
          break missingId;
        }

        View overlayView = ViewBindings.findChildViewById(rootView, R.id.view);
        if (overlayView == null) {
          id = R.id.view;
          break missingId;
        }

        LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, R.id.voice_ll);
        if (voiceLayout == null) {
          id = R.id.voice_ll;
          break missingId;
        }

        ImageView voicePlayImage = ViewBindings.findChildViewById(rootView, R.id.voice_play_iv);
        if (voicePlayImage == null) {
          id = R.id.voice_play_iv;
          break missingId;
        }

        LottieAnimationView voicePlayAnimation = ViewBindings.findChildViewById(rootView, R.id.voice_play_lott);
        if (voicePlayAnimation == null) {
          id = R.id.voice_play_lott;
          break missingId;
        }

        // The root cast runs only after all thirteen children were found; a root that is not a
        // SwipeTouchLayout then throws ClassCastException rather than the missing-view exception.
        return new FunnySlideCardBinding2((SwipeTouchLayout) rootView, cardView, contentLayout,
            sayHelloSvga, shadowView, slideCardFrame, timeText, ageText, userNameText, videoImage,
            overlayView, voiceLayout, voicePlayImage, voicePlayAnimation);
      }
      // Reached only through a break, so id is always assigned here; getResourceName expands it to
      // the full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Assigns references as given with no lookup or null check; callers who skip bind must supply
     * matching views themselves.
     */
    public FunnySlideCardBinding2(@NonNull SwipeTouchLayout rootLayout,
        @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
        @NonNull SVGAImageView sayHelloSvga, @NonNull View shadowView,
        @NonNull FrameLayout slideCardFrame, @NonNull TypeFontTextView timeText,
        @NonNull TextView ageText, @NonNull TextView userNameText,
        @NonNull RoundedImageView videoImage, @NonNull View overlayView,
        @NonNull LinearLayout voiceLayout, @NonNull ImageView voicePlayImage,
        @NonNull LottieAnimationView voicePlayAnimation) {
      this.rootLayout = rootLayout;
      this.cardView = cardView;
      this.contentLayout = contentLayout;
      this.sayHelloSvga = sayHelloSvga;
      this.shadowView = shadowView;
      this.slideCardFrame = slideCardFrame;
      this.timeText = timeText;
      this.ageText = ageText;
      this.userNameText = userNameText;
      this.videoImage = videoImage;
      this.overlayView = overlayView;
      this.voiceLayout = voiceLayout;
      this.voicePlayImage = voicePlayImage;
      this.voicePlayAnimation = voicePlayAnimation;
    }

    @NonNull
    public SwipeTouchLayout getRootLayout() {
      return rootLayout;
    }

    /**
     * Returns the same instance as getRootLayout, widened to View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
      return rootLayout;
    }
}
