/*
 * Binds a layout with a LinearLayout root and a single TextView child, found once by id in bind
 * and kept as a final field. Both inflate overloads inflate the layout detached, attach it to the
 * parent only on request, and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TeenagerSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView openBt;

  public TeenagerSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView openBt) {
    this.rootView = rootView;
    this.openBt = openBt;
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
  public static TeenagerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the new root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_teenager_setting, parent, false);
    // Requires a non-null parent when true; the one-argument overload passes null and false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerSettingBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.open_bt;
      TextView openBt = ViewBindings.findChildViewById(rootView, id);
      if (openBt == null) {
        break missingId;
      }

      // The root is cast only after openBt is found, so a root that holds open_bt but is not a
      // LinearLayout throws a ClassCastException.
      return new TeenagerSettingBinding((LinearLayout) rootView, openBt);
    }
    // With a single lookup, the only name this can report is that of open_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
