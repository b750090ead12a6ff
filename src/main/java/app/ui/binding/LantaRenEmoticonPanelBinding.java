/*
 * Binds the include_voice_room_input_emoticon_panel layout: a LinearLayout root holding a view
 * with id emoticonLineView and a LantaRenInputEmoticonPanel. Both inflate overloads build the tree
 * detached and hand the root to bind. bind resolves the two ids in order and builds the binding
 * only when both are found. A missing view raises NullPointerException with the resource name of
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.lantaren.emoticon.LantaRenInputEmoticonPanel;
import cn.lannenia.sweet.R;

public final class LantaRenEmoticonPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emoticonLineView;

  @NonNull
  public final LantaRenInputEmoticonPanel emoticonPanel;

  public LantaRenEmoticonPanelBinding(@NonNull LinearLayout rootView,
      @NonNull View emoticonLineView,
      @NonNull LantaRenInputEmoticonPanel emoticonPanel) {
    this.rootView = rootView;
    this.emoticonLineView = emoticonLineView;
    this.emoticonPanel = emoticonPanel;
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
  public static LantaRenEmoticonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenEmoticonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the attach is done by hand
    // below. That attach needs a non-null parent.
    View root = inflater.inflate(R.layout.include_voice_room_input_emoticon_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenEmoticonPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emoticonLineView;
      // Kept as a plain View, so a view of any type with this id is accepted.
      View emoticonLineView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonLineView == null) {
        break missingId;
      }

      id = R.id.emoticon_panel;
      // The found view is cast on assignment. A view with this id that is not a
      // LantaRenInputEmoticonPanel throws ClassCastException, not the missing-view message.
      LantaRenInputEmoticonPanel emoticonPanel = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPanel == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A root that is not a LinearLayout throws
      // ClassCastException only after both children were found.
      return new LantaRenEmoticonPanelBinding((LinearLayout) rootView, emoticonLineView,
          emoticonPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
