/*
 * Holds typed references into the dialog_layout_search_music_stock view tree. inflate builds the
 * tree and passes it to bind, which resolves five children by id and passes them with the root to
 * the constructor. Three of those ids are declared by other modules. The fields are public and
 * final, so callers reach the views without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class DialogLayoutSearchMusicStockBinding implements ViewBinding {

  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind; it is the object getRootView
   * and getRoot return.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final EmptyView emptyView;

  @NonNull public final PullRefreshLayout pullRefresh;

  @NonNull public final RecyclerView listRv;

  @NonNull public final TextView cancelTxt;

  @NonNull public final EditText searchEdt;

  @NonNull
  public static DialogLayoutSearchMusicStockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the caller attaches
    // the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSearchMusicStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_layout_search_music_stock, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSearchMusicStockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // empty_view and rv_list come from cn.dorlalin.rtc.R and pull_refresh from cn.lannenia.im.R. The
      // layout must carry views with exactly those ids, so renaming them in those modules breaks
      // these lookups.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      // The last two lookups use the imported R, unlike the three before them.
      id = R.id.search_music_cancel_txt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.search_music_edt;
      EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown here.
      return new DialogLayoutSearchMusicStockBinding((ConstraintLayout) rootView, emptyView,
          pullRefresh, listRv, cancelTxt, searchEdt);
    }
    // id was set just before the lookup that failed, so the message names that view. If both
    // search_music_cancel_txt and search_music_edt are absent, only search_music_cancel_txt is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public DialogLayoutSearchMusicStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView listRv, @NonNull TextView cancelTxt, @NonNull EditText searchEdt) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pullRefresh = pullRefresh;
    this.listRv = listRv;
    this.cancelTxt = cancelTxt;
    this.searchEdt = searchEdt;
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
}
