/*
 * Binds the activity_union_search_list layout, whose root is a ConstraintLayout holding a back
 * button, a search field, a list, an empty view, a loading view and a status bar view. bind finds
 * eight child views by id in field order and builds the binding only if all of them are present.
 * Otherwise it throws, naming the first missing id. The root is stored twice, as rootLayout and as
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class UnionSearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ConstraintLayout includeTitleBar;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final RecyclerView unionListRv;

  @NonNull
  public final ImageView unionSearchIv;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public static UnionSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached here; attaching is left to addView. This lets a null
    // parent work with attachToParent false, but attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_union_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public UnionSearchListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btnBack,
      @NonNull EmptyView emptyView, @NonNull ConstraintLayout includeTitleBar,
      @NonNull LoadingView loadView, @NonNull ConstraintLayout container,
      @NonNull EditText searchEdt, @NonNull RecyclerView unionListRv,
      @NonNull ImageView unionSearchIv, @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.includeTitleBar = includeTitleBar;
    this.loadView = loadView;
    this.container = container;
    this.searchEdt = searchEdt;
    this.unionListRv = unionListRv;
    this.unionSearchIv = unionSearchIv;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public static UnionSearchListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The ids for btn_back, empty_view, load_view and view_status_bar are read from other
      // packages' constant classes, while the rest come from this package's own. The lookup
      // matches by numeric value, so only whether that value occurs in the inflated tree matters.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, cn.dorlalin.rtc.R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout includeTitleBar = ViewBindings.findChildViewById(rootView, R.id.include_title_bar);
      if (includeTitleBar == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      // container is the root cast, not a child lookup, because findChildViewById searches only
      // beneath rootView. It is the same object later stored in rootLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.searchEdt;
      EditText searchEdt = ViewBindings.findChildViewById(rootView, R.id.searchEdt);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.union_list_rv;
      RecyclerView unionListRv = ViewBindings.findChildViewById(rootView, R.id.union_list_rv);
      if (unionListRv == null) {
        break missingId;
      }

      id = R.id.union_search_iv;
      ImageView unionSearchIv = ViewBindings.findChildViewById(rootView, R.id.union_search_iv);
      if (unionSearchIv == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.view_status_bar);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The constructor takes three ConstraintLayouts and two ImageViews in a fixed order. These
      // arguments must stay aligned with its parameters, or views will be swapped without a
      // compile error.
      return new UnionSearchListBinding((ConstraintLayout) rootView, btnBack, emptyView,
          includeTitleBar, loadView, container, searchEdt, unionListRv, unionSearchIv,
          viewStatusBar);
    }
    // This is reached only through a break. If id had no resource entry, getResourceName would
    // throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
