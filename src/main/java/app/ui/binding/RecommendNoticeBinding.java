/*
 * Binds the v3_view_recommend_notice layout, a LinearLayout root holding a ViewFlipper, to typed
 * fields. The inflate overloads build the tree and pass it to bind, which resolves the flipper by
 * id and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RecommendNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root itself, not a child: bind casts rootView into this field, so it and rootView are one
   * object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewFlipper noticeFlipper;

  public RecommendNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ViewFlipper noticeFlipper) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noticeFlipper = noticeFlipper;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3_view_recommend_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup and throws ClassCastException for a non-LinearLayout
      // root, before any missing child is reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.noticeV3ViewFlipper;
      ViewFlipper noticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (noticeFlipper == null) {
        break missingId;
      }

      return new RecommendNoticeBinding((LinearLayout) rootView, contentLayout, noticeFlipper);
    }
    // Only noticeV3ViewFlipper can be missing here, so the message always names that id, e.g.
    // <package>:id/noticeV3ViewFlipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
