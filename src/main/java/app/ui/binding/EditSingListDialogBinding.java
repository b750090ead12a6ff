/*
 * Binds the dialog_edit_sing_list layout: inflate builds the tree, bind finds each required child
 * by id, and the constructor stores them in final fields. The ids come from several R classes, yet
 * every one is searched within the same root view, so the layout must contain all of them.
 * contentLayout is not looked up but is the root itself, so rootLayout and contentLayout always
 * refer to the same ConstraintLayout. A missing id ends bind with a NullPointerException naming
 * the first one not found.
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

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class EditSingListDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IconButtonTextView btnBack;

  /**
   * Typed as a plain View, so any kind of view found under R.id.lineV is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  /**
   * Same object as rootLayout; bind assigns both from the root view cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  public EditSingListDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconButtonTextView btnBack, @NonNull View lineView, @NonNull LoadingView loadView,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rvList, @NonNull ConstraintLayout topBarLayout,
      @NonNull ImageView topBgImage, @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.lineView = lineView;
    this.loadView = loadView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.contentLayout = contentLayout;
    this.rvList = rvList;
    this.topBarLayout = topBarLayout;
    this.topBgImage = topBgImage;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed access to the root, the same object returned by getRoot and held in contentLayout.
   */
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
  public static EditSingListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSingListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only below, when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_sing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSingListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves it on the failed id; for example, if btn_back
    // and lineV are found but load_view is not, the error names load_view and no later id is
    // checked.
    missingId: {
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.top_bar;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.topBgIv;
      ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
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

      // Reached only after all nine lookups succeed; the root is cast once more for rootLayout.
      return new EditSingListDialogBinding((ConstraintLayout) rootView, btnBack, lineView,
          loadView, pullRefreshLayout, contentLayout, rvList, topBarLayout, topBgImage,
          tvRightTitle, tvTitle);
    }
    // Only a break reaches this point; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
