/*
 * Inflates or binds the crystal-waiting layout and keeps its three views, so callers reach them
 * without looking them up. Inflation always goes through bind. bind looks up the two child views
 * by id and throws at once with the missing view's resource name. The root is not looked up but
 * cast to FrameLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.peanut.R;

/**
 * Binds R.layout.crystal_waiting, the page that waits for a reply crystal: rootView is
 * R.id.root_view, pagView R.id.pag_crystal_waiting and backButton R.id.iv_crystal_waiting_back.
 */
public final class CrystalWaitingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartPagView pagView;

  @NonNull
  public final ImageView backButton;

  public CrystalWaitingBinding(@NonNull FrameLayout rootView, @NonNull SmartPagView pagView,
      @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrystalWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrystalWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so it is added by hand below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.crystal_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrystalWaitingBinding bind(@NonNull View rootView) {
    // The labelled block is left at the first view not found, and id still holds that view's id
    // for the message below.
    int id;
    missingId: {
      id = R.id.pag_crystal_waiting;
      SmartPagView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.iv_crystal_waiting_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new CrystalWaitingBinding((FrameLayout) rootView, pagView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
