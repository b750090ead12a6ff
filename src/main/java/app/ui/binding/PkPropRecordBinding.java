/*
 * Holds typed references to the four required views of the fragment_pk_prop_record layout. inflate
 * builds the layout and passes its root to bind, which checks each id in order. bind then returns
 * a binding, or throws an error naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class PkPropRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public PkPropRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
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

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static PkPropRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkPropRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so the root is what
    // gets bound, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pk_prop_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkPropRecordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break from any lookup skips the constructor and falls through to the throw, with id left
    // on the failing view.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // The id comes from another module's R class; the lookup uses only its int value, so the
      // view is still searched for in this layout.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new PkPropRecordBinding((ConstraintLayout) rootView, closeIv, loadView, pullRefresh,
          rvList);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
