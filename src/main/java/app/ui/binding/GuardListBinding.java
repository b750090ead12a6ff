/*
 * Inflates the layout_guard_list layout and collects the root and six descendant views into a
 * holder whose fields never change after construction. Both inflate overloads end in bind. bind
 * finds each child by id and has the generic lookup cast it to the declared field type. It calls
 * the constructor only when all six are present. The ids are drawn from three resource classes,
 * the app's own R, cn.lannenia.im.R and cn.dorlalin.rtc.R, yet every one is searched for in the
 * same inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

public final class GuardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IconButtonTextView backButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes titleLayout before backButton, an order that differs from the field
   * declarations; bind passes arguments in the constructor's order, and any new caller must do the
   * same.
   */
  public GuardListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull IconButtonTextView backButton,
      @NonNull LoadingView loadingView, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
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
  public static GuardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guard_list, parent, false);
    // Attachment happens after inflation and before bind, so bind sees the same tree either way;
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.csTitle;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the root view would never match here.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after all six lookups have already succeeded.
      return new GuardListBinding((ConstraintLayout) rootView, titleLayout, backButton,
          loadingView, pullRefreshLayout, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
