/*
 * Binds the activity_universal_strategy_edit layout: a ConstraintLayout root, four child views
 * found by id, and an included title bar exposed as its own nested TitleBarBinding rather than as
 * a view. inflate passes the new tree to bind. bind finds the include first, binds it, then looks
 * up the remaining children in order, and the first absent id aborts binding with that id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class UniversalStrategyEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final LinearLayoutCompat llInclude;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sollatixSaveText;

  @NonNull
  public static UniversalStrategyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return UniversalStrategyEditBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalStrategyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_universal_strategy_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UniversalStrategyEditBinding.bind(root);
  }

  @NonNull
  public static UniversalStrategyEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title_bar;
      // Located as a plain View and then passed to TitleBarBinding.bind, so the titleBar field
      // holds a binding object rather than this view.
      View include_title_bar = ViewBindings.findChildViewById(rootView, id);
      if (include_title_bar == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups; if one of them then fails, the
      // exception is thrown and this nested binding is never returned.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(include_title_bar);

      id = R.id.ll_include;
      LinearLayoutCompat llInclude = ViewBindings.findChildViewById(rootView, id);
      if (llInclude == null) {
        break missingId;
      }

      // This id constant is read from another R class; the lookup works only if its value is the
      // id load_view has in this layout.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The field is named scrollView, while the layout id is scroll.
      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_save;
      TextView sollatixSaveText = ViewBindings.findChildViewById(rootView, id);
      if (sollatixSaveText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after every lookup has passed.
      return new UniversalStrategyEditBinding((ConstraintLayout) rootView, binding_titleBar,
          llInclude, loadView, scrollView, sollatixSaveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Holds the arguments as given; bind is the path that ensures each one was found in a single
   * tree.
   */
  public UniversalStrategyEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TitleBarBinding titleBar, @NonNull LinearLayoutCompat llInclude,
      @NonNull LoadingView loadView, @NonNull NestedScrollView scrollView,
      @NonNull TextView sollatixSaveText) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.llInclude = llInclude;
    this.loadView = loadView;
    this.scrollView = scrollView;
    this.sollatixSaveText = sollatixSaveText;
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
}
