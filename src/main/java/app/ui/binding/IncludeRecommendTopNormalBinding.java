/*
 * Binds the include_recommend_top_normal layout, which has a LinearLayoutCompat root and a single
 * required RecyclerView. bind looks up room_top_list_rv and throws with its resource name if it is
 * absent. Otherwise it builds a binding that holds the root twice, as rootLayout and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 推荐页的置顶
 */
public final class IncludeRecommendTopNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView roomTopList;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public static IncludeRecommendTopNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecommendTopNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params suit parent; the separate attach
    // keeps bind working on this layout's own root.
    View root = inflater.inflate(R.layout.include_recommend_top_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecommendTopNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so it is the only ID this method can ever report as missing.
      id = R.id.room_top_list_rv;
      RecyclerView roomTopList = ViewBindings.findChildViewById(rootView, id);
      if (roomTopList == null) {
        break missingId;
      }

      // The root itself, taken by cast, because findChildViewById never matches rootView.
      // contentLayout and rootLayout end up as the same object.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;
      // Both casts require the layout root to be a LinearLayoutCompat; otherwise a
      // ClassCastException is thrown.
      return new IncludeRecommendTopNormalBinding((LinearLayoutCompat) rootView, roomTopList,
          contentLayout);
    }
    // Reached only when room_top_list_rv was not found among rootView's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public IncludeRecommendTopNormalBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull RecyclerView roomTopList, @NonNull LinearLayoutCompat contentLayout) {
    this.rootLayout = rootLayout;
    this.roomTopList = roomTopList;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, as a View for the ViewBinding interface.
    return rootLayout;
  }
}
