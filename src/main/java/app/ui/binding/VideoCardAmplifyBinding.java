/*
 * Binds a dialog layout whose ConstraintLayout root holds a close ImageView, a CardView, an
 * SVGAImageView, the tvNickName TextView, a RoundedImageView cover and a VideoView. Every entry
 * point ends in bind. It resolves the six children in field order, one of them through an ID from
 * a different module's R class, and throws on the first that is missing. The binding stores only
 * final references and does not start or configure any playback or animation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.opensource.svgaplayer.SVGAImageView;

/** ViewBinding for {@code R.layout.dialog_video_card_amplify}. */
public final class VideoCardAmplifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Held as a CardView, so the layout element with ID layout_cl must be a CardView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final CardView layoutCl;

  @NonNull
  public final SVGAImageView sayHelloSvga;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final RoundedImageView videoCoverIv;

  /**
   * Holds the player view only; this binding never starts, pauses or releases it, so those calls
   * belong to the code that owns the dialog.
   */
  @NonNull
  public final VideoView videoView;

  public VideoCardAmplifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull CardView layoutCl, @NonNull SVGAImageView sayHelloSvga, @NonNull TextView tvNickName,
      @NonNull RoundedImageView videoCoverIv, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.layoutCl = layoutCl;
    this.sayHelloSvga = sayHelloSvga;
    this.tvNickName = tvNickName;
    this.videoCoverIv = videoCoverIv;
    this.videoView = videoView;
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
  public static VideoCardAmplifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardAmplifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the layout root that bind needs; a
    // non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_video_card_amplify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardAmplifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      CardView layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.say_hello_svga;
      SVGAImageView sayHelloSvga = ViewBindings.findChildViewById(rootView, id);
      if (sayHelloSvga == null) {
        break missingId;
      }

      // Unlike its neighbours this ID is camelCase, so the layout must use exactly tvNickName.
      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.video_cover_iv;
      RoundedImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIv == null) {
        break missingId;
      }

      // This ID comes from the cn.lannenia.im module's R class, not this app's, so renaming it there
      // breaks this lookup.
      id = cn.lannenia.im.R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all six lookups, including the one against the other module's ID,
      // returned non-null views.
      return new VideoCardAmplifyBinding((ConstraintLayout) rootView, closeIv, layoutCl,
          sayHelloSvga, tvNickName, videoCoverIv, videoView);
    }
    // Example: if every view up to video_cover_iv resolves but video_view does not, id holds the
    // other module's R.id.video_view and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
