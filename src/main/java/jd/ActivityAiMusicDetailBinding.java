/*
 * Inflates or binds the AI music detail layout and holds its five required child views along with
 * the FrameLayout root. Both inflate variants inflate without attaching, add the root to parent
 * only when asked, and then pass it to bind. bind looks up each view by ID in a fixed order and
 * throws NullPointerException naming the first ID it cannot find. The root must be a FrameLayout.
 */
package jd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.rich.SmartPagView;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_ai_music_detail, the AI song detail page: the status bar
 * spacer, the back button, the make or watch MV button with its label and the guide animation over
 * it, above the detail fragment.
 */
public final class ActivityAiMusicDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout mvLayout;

  @NonNull
  public final TextView mvTv;

  @NonNull
  public final SmartPagView guidePagView;

  private ActivityAiMusicDetailBinding(@NonNull FrameLayout rootView, @NonNull View statusBarView, @NonNull ImageView backIv, @NonNull LinearLayout mvLayout, @NonNull TextView mvTv, @NonNull SmartPagView guidePagView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.mvLayout = mvLayout;
    this.mvTv = mvTv;
    this.guidePagView = guidePagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied, since no parent
    // can generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root. If attached here, inflate
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_ai_music_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID that was
    // not found.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.mv_layout;
      LinearLayout mvLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvLayout == null) {
        break missingId;
      }

      id = R.id.mv_tv;
      TextView mvTv = ViewBindings.findChildViewById(rootView, id);
      if (mvTv == null) {
        break missingId;
      }

      id = R.id.guide_pag_view;
      SmartPagView guidePagView = ViewBindings.findChildViewById(rootView, id);
      if (guidePagView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. The views are passed in the same
      // order as the fields.
      return new ActivityAiMusicDetailBinding((FrameLayout) rootView, statusBarView, backIv, mvLayout, mvTv, guidePagView);
    }
    // For example, if back_iv is absent, id holds R.id.back_iv here, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
