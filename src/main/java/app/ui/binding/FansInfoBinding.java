/*
 * Binds the fragment_fans_info layout, whose root is a LinearLayout with two required children: a
 * FrameLayout container and a level text. inflate builds the tree and hands it to bind, which
 * finds both children by id and stores them in final fields. A missing child makes bind throw with
 * that child's resource name, so callers never receive a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FansInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fansInfoContainer;

  @NonNull
  public final TextView upLevelTxt;

  public FansInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fansInfoContainer, @NonNull TextView upLevelTxt) {
    this.rootView = rootView;
    this.fansInfoContainer = fansInfoContainer;
    this.upLevelTxt = upLevelTxt;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FansInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, so bind sees the
    // same detached or attached tree the caller asked for.
    View root = inflater.inflate(R.layout.fragment_fans_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, so if both children are missing the message names
    // fans_info_container, the first one tried.
    missingId: {
      id = R.id.fans_info_container;
      FrameLayout fansInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansInfoContainer == null) {
        break missingId;
      }

      id = R.id.up_level_tv;
      TextView upLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (upLevelTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else ClassCastException.
      return new FansInfoBinding((LinearLayout) rootView, fansInfoContainer, upLevelTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
