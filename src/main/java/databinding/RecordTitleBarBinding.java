/*
 * Binds the record page's title bar layout: a FrameLayout root holding a back icon and an action
 * text view. It is used both standalone through inflate and nested, when RecordActivityBinding
 * passes the included title bar's root to bind. bind looks up the two children in order and throws
 * NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * Binds R.layout.record_title_bar, the wish house record page's title bar: backIcon is
 * R.id.iv_record_title_back and actionView R.id.tv_record_title_action.
 */
public final class RecordTitleBarBinding implements ViewBinding {
  /**
   * Root of record_title_bar, cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView actionView;

  private RecordTitleBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView actionView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so callers must always state the parent and whether
   * to attach.
   */
  @NonNull
  public static RecordTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches with addView when asked. parent is needed whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.record_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a title bar missing both children is reported as iv_record_title_back.
      id = R.id.iv_record_title_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_record_title_action;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both children have
      // been found.
      return new RecordTitleBarBinding((FrameLayout) rootView, backIcon, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
