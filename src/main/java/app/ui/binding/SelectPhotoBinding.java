/*
 * Binds the fragment_select_photo layout: a ConstraintLayout root with two nested
 * ConstraintLayouts, a LoadingView, a RecyclerView and three TextViews. inflate builds the tree
 * detached, adds it to the parent only when asked, and hands the root to bind. bind resolves the
 * seven child ids in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that id's resource name. The constructor runs only after all seven
 * views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class SelectPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csPermission;

  @NonNull
  public final ConstraintLayout csTop;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPermissionNotice;

  @NonNull
  public final TextView tvPermissionOpen;

  public SelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csPermission, @NonNull ConstraintLayout csTop,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvList, @NonNull TextView tvDone,
      @NonNull TextView tvPermissionNotice, @NonNull TextView tvPermissionOpen) {
    this.rootView = rootView;
    this.csPermission = csPermission;
    this.csTop = csTop;
    this.loadingView = loadingView;
    this.rvList = rvList;
    this.tvDone = tvDone;
    this.tvPermissionNotice = tvPermissionNotice;
    this.tvPermissionOpen = tvPermissionOpen;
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
  public static SelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so on break it names the failing view. For example, if
    // loading_view is missing, cs_permission and cs_top were already found, id is
    // R.id.loading_view, and the lookups from rv_list onward are skipped.
    missingId: {
      id = R.id.cs_permission;
      ConstraintLayout csPermission = ViewBindings.findChildViewById(rootView, id);
      if (csPermission == null) {
        break missingId;
      }

      id = R.id.cs_top;
      ConstraintLayout csTop = ViewBindings.findChildViewById(rootView, id);
      if (csTop == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R, so the view in the layout must carry
      // that class's id value.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_permission_notice;
      TextView tvPermissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionNotice == null) {
        break missingId;
      }

      id = R.id.tv_permission_open;
      TextView tvPermissionOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOpen == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after all seven lookups have passed.
      return new SelectPhotoBinding((ConstraintLayout) rootView, csPermission, csTop, loadingView,
          rvList, tvDone, tvPermissionNotice, tvPermissionOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
