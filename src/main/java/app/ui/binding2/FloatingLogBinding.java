/*
 * Binds the floating log layout, which has a FrameLayout root: clear, floating and save buttons, a
 * search EditText, a log panel and a RecyclerView. The frameLayout field is not looked up by id;
 * it is the root itself, so in a binding built by bind, rootView and frameLayout are the same
 * object. inflate passes the root to bind, which checks each required child in turn and throws,
 * naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;

public final class FloatingLogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button floatingButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout logPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the given references without checks; only bind verifies that every child exists.
   */
  public FloatingLogBinding(@NonNull FrameLayout rootView, @NonNull Button clearButton,
      @NonNull Button floatingButton, @NonNull Button saveButton,
      @NonNull EditText searchEditText, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout logPanel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.floatingButton = floatingButton;
    this.saveButton = saveButton;
    this.searchEditText = searchEditText;
    this.frameLayout = frameLayout;
    this.logPanel = logPanel;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent; parent, if
    // given, only shapes the root's layout params. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_floating_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingLogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Any null lookup jumps past the return to the throw. The order here decides which id is
    // reported when several children are absent.
    missingId: {
      id = R.id.btn_clear;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_floating;
      Button floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root view cast to FrameLayout. It cannot be
      // missing, so there is no break for it.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.log_panel;
      LinearLayout logPanel = ViewBindings.findChildViewById(rootView, id);
      if (logPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The first argument and frameLayout are the same root cast twice. A root of another type
      // has already thrown ClassCastException at the earlier cast above.
      return new FloatingLogBinding((FrameLayout) rootView, clearButton, floatingButton, saveButton,
          searchEditText, frameLayout, logPanel, recyclerView);
    }
    // Resolves the recorded numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
