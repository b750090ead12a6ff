/*
 * Binds an item_new_voice_room_search_history section: a LinearLayout root with an ImageView
 * delIv, a RecyclerView historyRv and a title label. The class name and the layout name differ, so
 * the layout to edit is item_new_voice_room_search_history. bind looks up delIv, historyRv and
 * historyTitleTv in that order under the root and throws a NullPointerException naming the first
 * missing id. The inflate overloads only create the view and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ItemNewLantaRenSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final TextView historyTitleTv;

  /**
   * Stores the three children and the root as passed, with no check; bind is the path that
   * confirms each view exists.
   */
  public ItemNewLantaRenSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delIv, @NonNull RecyclerView historyRv,
      @NonNull TextView historyTitleTv) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.historyRv = historyRv;
    this.historyTitleTv = historyTitleTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLantaRenSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLantaRenSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true the view is
    // added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.item_new_voice_room_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLantaRenSearchHistoryBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delIv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.historyRv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.historyTitleTv;
      TextView historyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleTv == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast needs a LinearLayout at the top of the layout.
      return new ItemNewLantaRenSearchHistoryBinding((LinearLayout) rootView, delIv, historyRv,
          historyTitleTv);
    }
    // id holds the id whose lookup failed, since each break happens right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
