/*
 * Binds the fragment_sea_turtle_preview_list layout: a FrameLayout root holding an EmptyView and a
 * ViewPager2. inflate builds the tree and passes it to bind. bind resolves the EmptyView first and
 * the ViewPager2 second, and builds the holder only when both exist. The fields keep the
 * underscore names of the ids they came from.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class SeaTurtlePreviewListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyView sea_turtle_voice_list_ev;

  @NonNull
  public final ViewPager2 sea_turtle_voice_list_vp;

  public SeaTurtlePreviewListBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView sea_turtle_voice_list_ev, @NonNull ViewPager2 sea_turtle_voice_list_vp) {
    this.rootView = rootView;
    this.sea_turtle_voice_list_ev = sea_turtle_voice_list_ev;
    this.sea_turtle_voice_list_vp = sea_turtle_voice_list_vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeaTurtlePreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeaTurtlePreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while attachment
    // happens only through the addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sea_turtle_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeaTurtlePreviewListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      // If both views are absent, the exception names sea_turtle_voice_list_ev because it is
      // checked first.
      id = R.id.sea_turtle_voice_list_ev;
      EmptyView sea_turtle_voice_list_ev = ViewBindings.findChildViewById(rootView, id);
      if (sea_turtle_voice_list_ev == null) {
        break missingId;
      }

      id = R.id.sea_turtle_voice_list_vp;
      // The view under this id must be a ViewPager2. Any other view class throws
      // ClassCastException on assignment instead of reaching the null check.
      ViewPager2 sea_turtle_voice_list_vp = ViewBindings.findChildViewById(rootView, id);
      if (sea_turtle_voice_list_vp == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new SeaTurtlePreviewListBinding((FrameLayout) rootView, sea_turtle_voice_list_ev,
          sea_turtle_voice_list_vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
