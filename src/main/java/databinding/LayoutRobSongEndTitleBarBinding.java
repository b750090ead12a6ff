/*
 * Wraps layout_rob_song_end_title_bar, returning its LinearLayout root with three children: a
 * plain View, an ImageView and a TextView. The inflate overloads create the tree, and bind looks
 * up the three children once, failing on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.layout_rob_song_end_title_bar: the status bar spacer, the back button and the title.
 */
public final class LayoutRobSongEndTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with id status_bar_view satisfies bind.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleTv;

  private LayoutRobSongEndTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarView,
      @NonNull ImageView backIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backIv = backIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRobSongEndTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRobSongEndTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the root comes back for bind. With attachToParent true it is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rob_song_end_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRobSongEndTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go status_bar_view, back_iv, title_tv, and a null result breaks out with id naming
    // that view.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, so none of the fields is null.
      return new LayoutRobSongEndTitleBarBinding((LinearLayout) rootView, statusBarView, backIv, titleTv);
    }
    // getResourceName supplies the package:type/name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
