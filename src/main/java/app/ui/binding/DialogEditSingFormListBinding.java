/*
 * Binds the dialog_edit_sing_form_list layout: a back button, empty and loading views, a divider
 * view, a list, a top bar with a background image, and two title texts. Its ids come from several
 * resource classes, but every lookup is confined to the given root. bind casts the root once,
 * partway through the lookups, and passes that same object as both rootLayout and rlContent.
 * Inflation always goes through bind, which throws a NullPointerException naming the first
 * required child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class DialogEditSingFormListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View lineV;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * In bind's path, rootLayout and rlContent receive the same ConstraintLayout, so the two fields
   * are aliases of one view.
   */
  public DialogEditSingFormListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconButtonTextView btnBack, @NonNull EmptyView emptyView, @NonNull View lineV,
      @NonNull LoadingView loadView, @NonNull ConstraintLayout rlContent,
      @NonNull RecyclerView rvList, @NonNull ConstraintLayout topBar, @NonNull ImageView topBgIv,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.lineV = lineV;
    this.loadView = loadView;
    this.rlContent = rlContent;
    this.rvList = rvList;
    this.topBar = topBar;
    this.topBgIv = topBgIv;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogEditSingFormListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSingFormListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it shapes the layout params. Attaching requires attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_sing_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSingFormListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that the failure message matches the view that
    // was actually missing.
    int id;
    missingId: {
      // This id belongs to a different R class than the layout, but findChildViewById still
      // searches only beneath rootView.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, even if rv_list is also missing, while a missing btn_back,
      // empty_view, lineV or load_view is reported first.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBgIv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rlContent fills both the root slot and the rlContent slot, because the layout's content
      // container is its root.
      return new DialogEditSingFormListBinding(rlContent, btnBack, emptyView, lineV, loadView,
          rlContent, rvList, topBar, topBgIv, tvRightTitle, tvTitle);
    }
    // Reached only by a break, and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
