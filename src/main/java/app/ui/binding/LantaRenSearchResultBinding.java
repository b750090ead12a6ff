/*
 * Binds the fragment_new_voice_room_search_result layout: a ConstraintLayout root with seven
 * required children. These are an EmptyView, a LoadingView, a NestedScrollView, and a RecyclerView
 * and a LinearLayout each for the room and user groups. bind resolves them in declaration order,
 * using ids from two R classes, and throws at the first one it cannot find. The inflate overloads
 * create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class LantaRenSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * EmptyView and LoadingView come from different packages; the looked-up view must be an instance
   * of the declared class, or the typed assignment in bind throws.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView roomRv;

  @NonNull
  public final LinearLayout roomSearchGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView userRv;

  @NonNull
  public final LinearLayout userSearchGroup;

  /**
   * Stores references only; bind performs all existence checks before calling this.
   */
  public LantaRenSearchResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadingView, @NonNull RecyclerView roomRv,
      @NonNull LinearLayout roomSearchGroup, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView userRv, @NonNull LinearLayout userSearchGroup) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.roomRv = roomRv;
    this.roomSearchGroup = roomSearchGroup;
    this.scrollView = scrollView;
    this.userRv = userRv;
    this.userSearchGroup = userSearchGroup;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
  return rootLayout;
}

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LantaRenSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root manually, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_new_voice_room_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names match their ids here, so each lookup maps one-to-one. If userRv is missing, the
   * five lookups before it succeed and the message names R.id.userRv. A missing scrollView is
   * named by its cn.lannenia.im resource id instead.
   */
  @NonNull
  public static LantaRenSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.roomRv;
      RecyclerView roomRv = ViewBindings.findChildViewById(rootView, id);
      if (roomRv == null) {
        break missingId;
      }

      id = R.id.roomSearchGroup;
      LinearLayout roomSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchGroup == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R rather than cn.lannenia.sweet.R. Renaming scrollView there
      // breaks this lookup.
      id = cn.lannenia.im.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.userRv;
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      id = R.id.userSearchGroup;
      LinearLayout userSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (userSearchGroup == null) {
        break missingId;
      }

      return new LantaRenSearchResultBinding((ConstraintLayout) rootView, emptyView, loadingView,
          roomRv, roomSearchGroup, scrollView, userRv, userSearchGroup);
    }
    // getResourceName formats the numeric id as package:type/entry for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
