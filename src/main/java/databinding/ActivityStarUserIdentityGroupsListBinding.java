/*
 * Wraps the root of the identity groups list screen with typed fields for its title bar, list and
 * loading view. inflate creates the layout and can attach it to a parent by hand. bind then
 * resolves the three children in order and wraps the title bar in its own nested binding. The
 * first child that cannot be found aborts with an exception that names its id.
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
 * Typed references to R.layout.activity_star_user_identity_groups_list: the title bar, the list
 * of the star's identity groups with the member's checks, and the loading view.
 */
public final class ActivityStarUserIdentityGroupsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StarTitleContainerBarBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingView loadingView;

  private ActivityStarUserIdentityGroupsListBinding(@NonNull FrameLayout rootView,
      @NonNull StarTitleContainerBarBinding titleBar, @NonNull RecyclerView recyclerView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarUserIdentityGroupsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarUserIdentityGroupsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_star_user_identity_groups_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarUserIdentityGroupsListBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here to the shared error path, with id still holding the
    // id that was being sought.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This is built only once the title bar's include root exists. A missing view inside the
      // title bar surfaces from StarTitleContainerBarBinding.bind, not from this method's error
      // path.
      StarTitleContainerBarBinding binding_titleBar = StarTitleContainerBarBinding.bind(titleBar);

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

      // The root must be a FrameLayout, matching the field type; another class fails with
      // ClassCastException.
      return new ActivityStarUserIdentityGroupsListBinding((FrameLayout) rootView, binding_titleBar,
          recyclerView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
