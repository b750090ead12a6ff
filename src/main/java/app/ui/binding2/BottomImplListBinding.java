/*
 * Binds the list bottom sheet layout to typed fields. inflate builds the view tree from its layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up four
 * required children beneath the root and builds the holder. It checks them in a fixed order and
 * stops at the first one missing, so the error names exactly that ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.VerticalRecyclerView;

public final class BottomImplListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vvDivider;

  public BottomImplListBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.vvDivider = vvDivider;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomImplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomImplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the root take layout params from the
    // parent without being added to it. The add happens below only when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout._xpopup_bottom_impl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomImplListBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so when a lookup fails and the block is left, the
    // message below reports that view's name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView =
          (VerticalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new BottomImplListBinding((LinearLayout) rootView, recyclerView, tvCancel, tvTitle,
          vvDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
