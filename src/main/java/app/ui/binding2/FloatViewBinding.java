/*
 * Wraps the float view layout, which has a RelativeLayout root, and exposes its clear icon, switch
 * icon and RecyclerView list as typed fields. Both inflate overloads end in bind. bind resolves
 * each child by id and throws if any is absent, so a binding returned by bind never holds a
 * missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

public final class FloatViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final RecyclerView listView;

  public FloatViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearIcon,
      @NonNull ImageView switchIcon, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.switchIcon = switchIcon;
    this.listView = listView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Attaching happens only
    // through the addView branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_common_layout_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups go clear icon, switch icon, then list. The first one that returns null ends the
    // block, and its id is the one named in the exception.
    missingId: {
      id = R.id.iv_tongji_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_tongji_switch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for a view of any other type.
      return new FloatViewBinding((RelativeLayout) rootView, clearIcon, switchIcon, listView);
    }
    // getResourceName gives the full name of the recorded id, so the message identifies which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
