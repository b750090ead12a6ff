/*
 * Binds R.layout.layout_item_voice_room_collect, whose root is a LinearLayoutCompat exposed under
 * two fields, plus one required TextView. bind casts the root, then looks up tv_tips, and throws a
 * NullPointerException naming that ID if it is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class LayoutItemLantaRenCollectBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by finding a child.
   */
  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final TextView tvTips;

  public LayoutItemLantaRenCollectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat containerLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tvTips = tvTips;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLantaRenCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLantaRenCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_voice_room_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLantaRenCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the tv_tips lookup, so a root that is not a LinearLayoutCompat fails
      // with a ClassCastException even when tv_tips is present.
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as containerLayout, so the two fields
      // always refer to one view.
      return new LayoutItemLantaRenCollectBinding((LinearLayoutCompat) rootView, containerLayout,
          tvTips);
    }
    // Reports the absent view by its full package:type/entry name, here ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
