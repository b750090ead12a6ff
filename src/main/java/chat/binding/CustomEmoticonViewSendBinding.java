/*
 * Wraps the inflated custom_emoticon_view_send layout, whose FrameLayout root must hold one
 * AppCompatTextView. Both inflate overloads end in bind. bind looks up the text view by ID and
 * then either builds the binding or throws with the missing ID in the message, so a caller gets a
 * fully filled object or an exception.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class CustomEmoticonViewSendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView sendTxt;

  public CustomEmoticonViewSendBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView sendTxt) {
    this.rootLayout = rootView;
    this.sendTxt = sendTxt;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout params from the XML are not applied.
   */
  @NonNull
  public static CustomEmoticonViewSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmoticonViewSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which is the view
    // bind needs. The parent, if given, still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_emoticon_view_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmoticonViewSendBinding bind(@NonNull View rootView) {
    int id = R.id.customEmoticonSendTxt;
    AppCompatTextView sendTxt = ViewBindings.findChildViewById(rootView, id);
    if (sendTxt == null) {
      // getResourceName gives the full "package:id/entry" form, so the message identifies the
      // exact ID that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new CustomEmoticonViewSendBinding((FrameLayout) rootView, sendTxt);
  }
}
