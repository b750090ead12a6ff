/*
 * Binds the dispatch_hall_mine_dialog layout: a ConstraintLayout holding an ImageView, a
 * PullRefreshLayout, a RecyclerView, a LoadingView and a TextView. inflate builds the tree
 * unattached and passes its root to bind. bind resolves the five children in order, fails at the
 * first one absent with its resource name, and otherwise returns a binding whose fields stay fixed
 * for its lifetime.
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

public final class SelteDexMineDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names drop the mine prefix the layout ids use; this one comes from R.id.mineCloseIv, and
   * the other four map the same way.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final PullRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleTxt;

  public SelteDexMineDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv,
      @NonNull PullRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull LoadingView loadingView, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.loadingView = loadingView;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelteDexMineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexMineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root. Attaching is done
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dispatch_hall_mine_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexMineDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup, so after a break it names the first missing child in
    // this order. For example, with mineListRv absent, the message names mineListRv even if
    // mineTitleTxt is also absent.
    missingId: {
      id = R.id.mineCloseIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.mineListRefresh;
      PullRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.mineListRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.mineLoadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mineTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The ConstraintLayout cast waits until all five children are found, so a wrong root type
      // shows up as a ClassCastException, not as a missing view.
      return new SelteDexMineDialogBinding((ConstraintLayout) rootView, closeIv,
          listRefresh, listRv, loadingView, titleTxt);
    }
    // Reached only after a break; getResourceName turns the stored id into a package:type/entry
    // name and throws its own exception if id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
