/*
 * Wraps an inflated dialog_sing_pick layout and exposes its app bar, frame, tab text views, a
 * plain tab view and an included operate section as final fields. Either inflate overload inflates
 * the layout and passes its root to bind. bind finds each required child in order and builds the
 * instance only when all are present. The included section is bound at once through
 * SingPickOperateItemBinding.bind, so the nested binding is ready before this one is constructed.
 * A missing view ends with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

public final class DialogSingPickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds a binding for the included section rather than the raw included view, so the section's
   * own views are reached through this object.
   */
  @NonNull
  public final SingPickOperateItemBinding includeSingPickOperate;

  @NonNull
  public final TextView notSingTabTv;

  /**
   * Same object as rootView; bind takes it by casting the root, since the child search never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout singingLl;

  /**
   * Typed as a plain View, so any view class under tabView is accepted.
   */
  @NonNull
  public final View tabView;

  @NonNull
  public final TextView thenSingTabTv;

  public DialogSingPickBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout frameLayout,
      @NonNull SingPickOperateItemBinding includeSingPickOperate, @NonNull TextView notSingTabTv,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout singingLl,
      @NonNull View tabView, @NonNull TextView thenSingTabTv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameLayout = frameLayout;
    this.includeSingPickOperate = includeSingPickOperate;
    this.notSingTabTv = notSingTabTv;
    this.rootContainer = rootContainer;
    this.singingLl = singingLl;
    this.tabView = tabView;
    this.thenSingTabTv = thenSingTabTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingPickBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the root's layout_* attributes have no effect until the
    // view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root, which is what bind needs;
    // attaching happens afterwards. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sing_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingPickBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaks on the first null lookup with id still set to that view's id, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include_sing_pick_operate;
      View includeSingPickOperate = ViewBindings.findChildViewById(rootView, id);
      if (includeSingPickOperate == null) {
        break missingId;
      }
      // The include is bound right after it is found, so anything SingPickOperateItemBinding.bind
      // throws comes out before notSingTabTv and the later views are looked up.
      SingPickOperateItemBinding binding_includeSingPickOperate = SingPickOperateItemBinding.bind(includeSingPickOperate);

      id = R.id.notSingTabTv;
      TextView notSingTabTv = ViewBindings.findChildViewById(rootView, id);
      if (notSingTabTv == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the app bar, frame, include
      // and notSingTabTv lookups have succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.singingLl;
      LinearLayout singingLl = ViewBindings.findChildViewById(rootView, id);
      if (singingLl == null) {
        break missingId;
      }

      id = R.id.tabView;
      View tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.thenSingTabTv;
      TextView thenSingTabTv = ViewBindings.findChildViewById(rootView, id);
      if (thenSingTabTv == null) {
        break missingId;
      }

      return new DialogSingPickBinding((ConstraintLayout) rootView, appBar, frameLayout,
          binding_includeSingPickOperate, notSingTabTv, rootContainer, singingLl, tabView,
          thenSingTabTv);
    }
    // The message names only the first missing view; later views in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
