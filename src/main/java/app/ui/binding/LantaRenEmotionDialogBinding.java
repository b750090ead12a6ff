/*
 * Binds the emotion dialog layout, whose root is a LinearLayout, to a PullRefreshLayout, a
 * RecyclerView and a title TextView. inflate builds the layout unattached, adds it to the parent
 * only on request, and hands the root to bind. bind casts the root, looks up the three children in
 * order, and builds the binding. If any child is missing, it throws naming that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class LantaRenEmotionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public LantaRenEmotionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView, because bind passes the cast root for both
    // arguments.
    this.rootLayout = rootLayout;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LantaRenEmotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenEmotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned here rather than the parent, and the parent only lends its
    // layout params. This guarantees that bind receives the layout's root.
    View root = inflater.inflate(R.layout.dialog_voice_room_emotion, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenEmotionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException before any missing-view check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups run in this order, and only the first missing id is reported. For example, if
      // pull_refresh is found but rv_list is not, id still holds rv_list when the break happens.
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

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the one at the start of the block and succeeds for the same reason.
      return new LantaRenEmotionDialogBinding((LinearLayout) rootView, rootLayout, pullRefresh,
          rvList, tvTitle);
    }
    // This line is reached only by a break, with id set to the view that was not found.
    // getResourceName turns that id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
