/*
 * Binds a popup layout whose ConstraintLayout root holds one arrow ImageView and three TextViews.
 * Callers get a binding from either inflate overload or from bind on a view that is already
 * inflated. All three paths end in bind, which checks the four children in declaration order. The
 * binding keeps no state beyond its final view references and sets no listeners, so wiring clicks
 * is up to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/** ViewBinding for {@code R.layout.popup_owner_fans_group_data_filter}. */
public final class OwnerWelviLioDataFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView popArrowIv;

  @NonNull
  public final TextView tvHistoryAll;

  @NonNull
  public final TextView tvThisWeek;

  @NonNull
  public final TextView tvToday;

  /**
   * Takes the views in the order bind finds them; nothing here checks that they share one root.
   */
  public OwnerWelviLioDataFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popArrowIv, @NonNull TextView tvHistoryAll, @NonNull TextView tvThisWeek,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.popArrowIv = popArrowIv;
    this.tvHistoryAll = tvHistoryAll;
    this.tvThisWeek = tvThisWeek;
    this.tvToday = tvToday;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnerWelviLioDataFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerWelviLioDataFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root itself rather than the
    // parent; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.popup_owner_fans_group_data_filter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerWelviLioDataFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // A break leaves this block without reaching the return, so control reaches the throw only
    // when some lookup came back null.
    missingId: {
      id = R.id.iv_pop_arrow;
      ImageView popArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (popArrowIv == null) {
        break missingId;
      }

      id = R.id.tv_history_all;
      TextView tvHistoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAll == null) {
        break missingId;
      }

      id = R.id.tv_this_week;
      TextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeek == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      return new OwnerWelviLioDataFilterBinding((ConstraintLayout) rootView, popArrowIv,
          tvHistoryAll, tvThisWeek, tvToday);
    }
    // Example: if iv_pop_arrow and tv_history_all resolve but tv_this_week does not, tv_today is
    // never looked up and the message names tv_this_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
