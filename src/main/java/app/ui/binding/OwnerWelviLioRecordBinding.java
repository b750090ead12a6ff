/*
 * Binds the views of the layout it inflates to typed final fields. bind looks up the children in
 * order, mixing ids from this module with ids from two other modules, and throws with the first id
 * missing. The root view is stored twice, as rootLayout and as contentLayout. The inflate methods
 * create the layout and route through bind, so both entry points check the same ids.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class OwnerWelviLioRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RoundedImageView topBgImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView titleText;

  /**
   * Refers to the same ConstraintLayout as rootLayout, since bind passes the cast root for both;
   * changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public static OwnerWelviLioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerWelviLioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_owner_fans_group_record, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerWelviLioRecordBinding bind(@NonNull View rootView) {
    
    // Holds the id of the current lookup so that a break can name it in the exception.
    int id;
    missingId: {
      id = R.id.iv_record_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_record_top_bg;
      RoundedImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      // This id and the next two come from other modules' R classes, cn.lannenia.im.R and
      // cn.dorlalin.rtc.R. The layout must declare those ids for the lookups to match.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The last lookup goes back to this module's ids, and a miss here takes the same exception
      // path as the others.
      id = R.id.tv_record_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup is done here, because contentLayout is the root itself and cannot be missing;
      // the cast still throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new OwnerWelviLioRecordBinding((ConstraintLayout) rootView, backIcon, topBgImage,
          loadingView, pullRefreshLayout, recordList, titleText, contentLayout);
    }
    // Example: if pull_refresh is absent, the two lookups before it and the load_view lookup pass,
    // and the message names the pull_refresh resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes the root and contentLayout as separate parameters even though bind passes the same view
   * for both, so direct callers could pass different views.
   */
  public OwnerWelviLioRecordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backIcon, @NonNull RoundedImageView topBgImage,
      @NonNull LoadingView loadingView, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recordList, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.topBgImage = topBgImage;
    this.loadingView = loadingView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recordList = recordList;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the same object as getRoot, but keeps its ConstraintLayout type.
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
}
