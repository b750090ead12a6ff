/*
 * Binds the vertical gift tab page layout: an EmptyView, a GiftPanelFadeRecyclerView and a
 * StandaloneScrollBar inside a FrameLayout root. The inflate overloads load the layout and pass
 * the new root to bind. bind resolves the three ids in order, then either builds the binding or
 * throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftPanelFadeRecyclerView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.standalonescrollbar.StandaloneScrollBar;
import cn.lannenia.sweet.R;

public final class GiftTabPageVerticalExperimentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final GiftPanelFadeRecyclerView giftRv;

  @NonNull
  public final StandaloneScrollBar scrollBar;

  public GiftTabPageVerticalExperimentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull GiftPanelFadeRecyclerView giftRv,
      @NonNull StandaloneScrollBar scrollBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.giftRv = giftRv;
    this.scrollBar = scrollBar;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTabPageVerticalExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftTabPageVerticalExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the page root that bind expects. Attaching is done separately,
    // and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gift_tab_page_vertical_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftTabPageVerticalExperimentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_view comes from cn.dorlalin.rtc.R, while gift_rv and scroll_bar come from the app R.
      // The layout must declare all three names.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable declares. A view that is not a
      // GiftPanelFadeRecyclerView under gift_rv throws ClassCastException here rather than falling
      // through to the missing-id path.
      id = R.id.gift_rv;
      GiftPanelFadeRecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      id = R.id.scroll_bar;
      StandaloneScrollBar scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      // The constructor takes the views in the order empty view, list, scroll bar. The root cast
      // requires a FrameLayout.
      return new GiftTabPageVerticalExperimentBinding((FrameLayout) rootView, emptyView, giftRv,
          scrollBar);
    }
    // A break leaves id at the failing lookup. For example, a layout without scroll_bar yields a
    // message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
