/*
 * Holds typed references to the notice list screen: a FrameLayout root with an action title bar, a
 * RecyclerView and a loading view. Both inflate overloads inflate activity_qchat_notice_list
 * without attaching, attach by hand if asked, then hand the root to bind. bind wraps the
 * title_layout view in a StarTitleActionBarBinding, then finds the list and the loading view, and
 * throws naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.R;

/**
 * Typed references to R.layout.activity_qchat_notice_list: the title bar with its done action,
 * the list of the star's channel notice settings and the loading view.
 */
public final class ActivityQChatNoticeListBinding implements ViewBinding {
  /**
   * The root bind was given, cast to FrameLayout; a root of any other class fails the cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The nested binding built from the view with id title_layout, not that view itself.
   */
  @NonNull
  public final StarTitleActionBarBinding titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  private ActivityQChatNoticeListBinding(@NonNull FrameLayout rootView,
      @NonNull StarTitleActionBarBinding titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQChatNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQChatNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, a null parent
    // makes the addView call below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_qchat_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQChatNoticeListBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw with id set to the id that failed, so with all
    // three views gone the message names title_layout.
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      StarTitleActionBarBinding binding_titleLayout = StarTitleActionBarBinding.bind(titleLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivityQChatNoticeListBinding((FrameLayout) rootView, binding_titleLayout,
          recyclerView, loadingView);
    }
    // Turns the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
