/*
 * Wraps the inflated debug screen layout and keeps typed references to its edit field, list,
 * target text and a nested title bar binding. Callers either use an inflate overload, which
 * inflates the layout and then calls bind, or pass an already inflated view straight to bind. bind
 * looks up each required child by id in a fixed order and throws on the first one it cannot find.
 * The root LinearLayout is returned by getRoot, which the ViewBinding contract requires, and also
 * by getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.sweet.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView target;

  @NonNull
  public final TitleBarBinding titleBarBinding;

  public ActivityDebugBinding(@NonNull LinearLayout rootLayout, @NonNull EditText etContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView target,
      @NonNull TitleBarBinding titleBarBinding) {
    this.rootLayout = rootLayout;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.target = target;
    this.titleBarBinding = titleBarBinding;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, when given, is still used to build layout params, and
    // attaching is done separately below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names exactly the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only the title bar's presence is checked here. Its own children are resolved by the nested
      // binding, which may fail on its own terms.
      TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityDebugBinding((LinearLayout) rootView, etContent, recyclerView, target,
          titleBarBinding);
    }
    // Reached only through a break. The resource name of the last attempted id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
