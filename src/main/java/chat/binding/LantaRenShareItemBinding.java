/*
 * Binds the layout_item_voice_room_share layout, whose LinearLayoutCompat root also serves as
 * contentLayout, to one required tip TextView. inflate creates the tree without attaching it and
 * adds it to the parent on request. It then passes the root to bind, which throws naming tv_tips
 * if that child is missing.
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

public final class LantaRenShareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView tvTips;

  public LantaRenShareItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvTips = tvTips;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_voice_room_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenShareItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the layout root is any other view type.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_tips;
      // tv_tips is the only required child, so a missing-view exception from this bind always
      // names it.
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LantaRenShareItemBinding((LinearLayoutCompat) rootView, contentLayout, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
