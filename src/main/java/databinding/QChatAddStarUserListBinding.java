/*
 * Gives typed access to the seven required children of the add-star-user list screen: status bar
 * spacer, back and done buttons, search field, list, empty view and loading view. inflate creates
 * the view hierarchy and passes its root to bind. bind searches that root for each id in turn, and
 * it either returns a binding with every field set or throws NullPointerException naming the first
 * id it could not find. The binding holds no state beyond these final view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.EmptyView;

/**
 * Typed references to R.layout.activity_qchat_add_star_user_list: the status bar spacer, back
 * and done buttons, the member search, the member list with its empty view, and the loading
 * view.
 */
public final class QChatAddStarUserListBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a FrameLayout because the layout's top-level element is
   * expected to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadingView;

  private QChatAddStarUserListBinding(@NonNull FrameLayout rootView, @NonNull View statusBarView,
      @NonNull TextView btnBack, @NonNull TextView completeTv, @NonNull EditText searchEt,
      @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.btnBack = btnBack;
    this.completeTv = completeTv;
    this.searchEt = searchEt;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatAddStarUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatAddStarUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the optional addView below does the attaching.
    // attachToParent true with a null parent therefore fails inside addView.
    View root = inflater.inflate(R.layout.activity_qchat_add_star_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatAddStarUserListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a break the shared id variable names the view
    // that was not found.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so the result is cast to RecyclerView at this assignment. A
      // view of another class under this id throws ClassCastException here instead of producing a
      // null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven children have been found. A root of
      // another class throws ClassCastException at this point.
      return new QChatAddStarUserListBinding((FrameLayout) rootView, statusBarView, btnBack,
          completeTv, searchEt, recyclerView, emptyView, loadingView);
    }
    // getResourceName gives the full name, of the form package:id/search_et, and concat appends it
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
