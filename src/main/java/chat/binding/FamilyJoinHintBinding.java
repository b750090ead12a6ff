/*
 * Binds the list_item_family_join_hint layout, whose root is a FrameLayout, to two required
 * TextView children, hintTxt and seeTxt. inflate creates the tree and hands it to bind, which
 * throws a NullPointerException naming the first child id it cannot find.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class FamilyJoinHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final TextView seeTxt;

  public FamilyJoinHintBinding(@NonNull FrameLayout rootView, @NonNull TextView hintTxt,
      @NonNull TextView seeTxt) {
    this.rootView = rootView;
    this.hintTxt = hintTxt;
    this.seeTxt = seeTxt;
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
  public static FamilyJoinHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyJoinHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_family_join_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyJoinHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hintTxt first and then seeTxt; if both are missing, only the name of
    // R.id.familyHintTxt appears in the message.
    missingId: {
      id = R.id.familyHintTxt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.familySeeTxt;
      TextView seeTxt = ViewBindings.findChildViewById(rootView, id);
      if (seeTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FamilyJoinHintBinding((FrameLayout) rootView, hintTxt, seeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
