/*
 * Holds typed references to a layout's root ConstraintLayout, three buttons and a VideoGiftView.
 * Both inflate overloads end in bind. That method resolves each child by id and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.work.video.VideoGiftView;

public final class VideoGiftViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button attachBtn;

  @NonNull
  public final Button detachBtn;

  @NonNull
  public final Button startBtn;

  /**
   * Found by an id from a different resource class than the buttons, so the layout's VideoGiftView
   * must carry that id.
   */
  @NonNull
  public final VideoGiftView videoGiftView;

  public VideoGiftViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button attachBtn,
      @NonNull Button detachBtn, @NonNull Button startBtn,
      @NonNull VideoGiftView videoGiftView) {
    this.rootView = rootView;
    this.attachBtn = attachBtn;
    this.detachBtn = detachBtn;
    this.startBtn = startBtn;
    this.videoGiftView = videoGiftView;
  }

  /**
   * Same object as getRoot, typed for callers that need ConstraintLayout methods.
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
  public static VideoGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. The attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGiftViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The order of the lookups decides which id is reported when several are absent. attach_btn is
    // checked first, so a layout lacking all four views reports attach_btn.
    missingId: {
      id = R.id.attach_btn;
      Button attachBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (attachBtn == null) {
        break missingId;
      }

      id = R.id.detach_btn;
      Button detachBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detachBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im resource class, not from this app's R.
      id = cn.lannenia.im.R.id.video_gift_view;
      VideoGiftView videoGiftView = (VideoGiftView) ViewBindings.findChildViewById(rootView, id);
      if (videoGiftView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this cast runs only after
      // all four lookups pass.
      return new VideoGiftViewBinding((ConstraintLayout) rootView, attachBtn, detachBtn, startBtn,
          videoGiftView);
    }
    // Runs only after a break, with id still holding the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
