/*
 * Inflates the activity_announcement_history layout, or wraps a copy that is already inflated, and
 * holds typed references to its root ConstraintLayout and nine child views. Both inflate overloads
 * end in bind. bind looks up the children by ID in a fixed order and builds the object only when
 * all nine are found. Otherwise it throws, naming the first absent ID. The fields are final and
 * set once, so a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class AnnouncementHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot and getRootLayout both hand back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView announcementList;

  @NonNull
  public final PullRefreshLayout announcementPullRefresh;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView emptyImageIv;

  /**
   * ConstraintLayout Group helper, looked up like the other children. Setting its visibility
   * applies to the views it references, so it must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final TextView emptyTextTv;

  @NonNull
  public final LinearLayout newAnnouncementBtn;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Stores the views as given and checks nothing. Only bind confirms that each view was found
   * under one root, so a direct caller must supply matching views itself.
   */
  public AnnouncementHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView announcementList,
      @NonNull PullRefreshLayout announcementPullRefresh, @NonNull ImageButton backBtn,
      @NonNull TextView countTv, @NonNull ImageView emptyImageIv, @NonNull Group emptyStateGroup,
      @NonNull TextView emptyTextTv, @NonNull LinearLayout newAnnouncementBtn,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.announcementList = announcementList;
    this.announcementPullRefresh = announcementPullRefresh;
    this.backBtn = backBtn;
    this.countTv = countTv;
    this.emptyImageIv = emptyImageIv;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyTextTv = emptyTextTv;
    this.newAnnouncementBtn = newAnnouncementBtn;
    this.toolbar = toolbar;
  }

  /**
   * Declared with the ConstraintLayout return type rather than View, so callers of getRoot need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, under the same ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and its layout_ attributes have no parent to
   * resolve against. The caller adds the view to a container later.
   */
  @NonNull
  public static AnnouncementHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies LayoutParams
    // for the root. With attach true the inflater would return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_announcement_history, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one once all lookups pass.
   */
  @NonNull
  public static AnnouncementHistoryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed.
      id = R.id.announcement_list;
      RecyclerView announcementList = ViewBindings.findChildViewById(rootView, id);
      if (announcementList == null) {
        break missingId;
      }

      id = R.id.announcement_pull_refresh;
      PullRefreshLayout announcementPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (announcementPullRefresh == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.empty_image_iv;
      ImageView emptyImageIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageIv == null) {
        break missingId;
      }

      id = R.id.empty_state_group;
      Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.empty_text_tv;
      TextView emptyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextTv == null) {
        break missingId;
      }

      id = R.id.new_announcement_btn;
      LinearLayout newAnnouncementBtn = ViewBindings.findChildViewById(rootView, id);
      if (newAnnouncementBtn == null) {
        break missingId;
      }

      // This ID comes from the cn.lannenia.im R class, so renaming toolbar there changes what this
      // lookup finds.
      id = cn.lannenia.im.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all nine children were found. A root of another type therefore
      // fails with ClassCastException, not with the missing-view message.
      return new AnnouncementHistoryBinding((ConstraintLayout) rootView, announcementList,
          announcementPullRefresh, backBtn, countTv, emptyImageIv, emptyStateGroup, emptyTextTv,
          newAnnouncementBtn, toolbar);
    }
    // Example: if count_tv is absent, the lookups after it are skipped and id stays R.id.count_tv.
    // getResourceName gives a package:type/entry name ending in id/count_tv, and the message
    // becomes the prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result of bind and of both
    // inflate overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
