/*
 * Binds the image viewer popup: a FrameLayout root that doubles as the content layout, a pager, a
 * photo view container, a placeholder view, a pager indicator text and a save text. inflate
 * creates the layout and passes its root to bind. bind takes the root as the content layout, then
 * resolves the five children by id in a fixed order and throws on the first one missing, naming
 * its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;
import cn.lannenia.common.view.xpopup.widget.BlankView;
import cn.lannenia.common.view.xpopup.widget.HackyViewPager;
import cn.lannenia.common.view.xpopup.widget.PhotoViewContainer;

public final class XpopupImageViewerPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final PhotoViewContainer photoViewContainer;

  @NonNull
  public final BlankView placeholderView;

  @NonNull
  public final TextView tvPagerIndicator;

  @NonNull
  public final TextView tvSave;

  public XpopupImageViewerPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull HackyViewPager pager,
      @NonNull PhotoViewContainer photoViewContainer, @NonNull BlankView placeholderView,
      @NonNull TextView tvPagerIndicator, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.photoViewContainer = photoViewContainer;
    this.placeholderView = placeholderView;
    this.tvPagerIndicator = tvPagerIndicator;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupImageViewerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupImageViewerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the popup's own root reaches bind; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout._xpopup_image_viewer_popup_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupImageViewerPopupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is the content layout itself, so it needs no id lookup; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.pager;
      // Each lookup also checks the view's class through the assignment, so a view of another type
      // under this id throws ClassCastException rather than being reported as missing.
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoViewContainer;
      PhotoViewContainer photoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewContainer == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      BlankView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView tvPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The first and second arguments are the same root view.
      return new XpopupImageViewerPopupBinding((FrameLayout) rootView, contentLayout, pager,
          photoViewContainer, placeholderView, tvPagerIndicator, tvSave);
    }
    // For example, a layout lacking tv_save reaches this line after the four earlier lookups
    // succeeded, with id still set to tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
