/*
 * Wraps the recent emoticon panel layout in a ViewBinding: a LinearLayout root holding a
 * RecyclerView list and an AppCompatTextView title. inflate builds the views and bind looks up
 * both by id, returning a complete binding or throwing a NullPointerException that names the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RecentEmoticonViewPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView emoticonListRv;

  /**
   * Declared as AppCompatTextView, so the view with this id must be that class or a subclass, or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView emoticonTitleTxt;

  public RecentEmoticonViewPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emoticonListRv, @NonNull AppCompatTextView emoticonTitleTxt) {
    this.rootView = rootView;
    this.emoticonListRv = emoticonListRv;
    this.emoticonTitleTxt = emoticonTitleTxt;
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
  public static RecentEmoticonViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentEmoticonViewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only parent's layout params are used during inflation; attaching is done by addView, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recent_emoticon_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentEmoticonViewPanelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The ids carry a recent prefix that the field names drop.
      id = cn.lannenia.sweet.R.id.recentEmoticonListRv;
      RecyclerView emoticonListRv = ViewBindings.findChildViewById(rootView, id);
      if (emoticonListRv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.recentEmoticonTitleTxt;
      AppCompatTextView emoticonTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (emoticonTitleTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RecentEmoticonViewPanelBinding((LinearLayout) rootView, emoticonListRv,
          emoticonTitleTxt);
    }
    // The list id is checked first, so if both ids are missing only the list's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
