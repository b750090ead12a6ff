/*
 * Binds the activity_union_apply_record_list layout: a ConstraintLayout root with a back button, a
 * frame container, a title bar container with a title, and a status bar view. inflate delegates to
 * bind, which resolves each child by id. The binding is built only when all five are found;
 * otherwise bind throws, naming the first missing one. When built by bind, rootLayout and rootView
 * both hold the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionApplyRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The included title bar is kept here as a plain ConstraintLayout, not wrapped in a nested
   * binding. btnBack and tvTitle are found by searching under the whole root, not only inside this
   * view.
   */
  @NonNull
  public final ConstraintLayout includeTitleBar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  public UnionApplyRecordListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout includeTitleBar, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.includeTitleBar = includeTitleBar;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UnionApplyRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionApplyRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the root is attached by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_union_apply_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionApplyRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // btn_back and tv_title come from the cn.dorlalin.rtc R class and view_status_bar from the
      // cn.lannenia.im one; these ids must still exist in this layout's tree.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so a missing btn_back, frame_layout or
      // include_title_bar is reported before any ClassCastException for a wrong root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is passed twice, cast again for rootLayout and as rootView_, so both fields hold
      // the same view.
      return new UnionApplyRecordListBinding((ConstraintLayout) rootView, btnBack, frameLayout,
          includeTitleBar, rootView_, tvTitle, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
