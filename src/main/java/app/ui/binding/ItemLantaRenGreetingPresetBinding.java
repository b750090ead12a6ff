/*
 * Binds the item_voice_room_greeting_preset layout. bind finds a check image and a content text by
 * id, and the ConstraintLayout root serves as both rootView and contentLayout. bind either returns
 * a complete binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ItemLantaRenGreetingPresetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  /**
   * Same object as rootView in bindings built by bind; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public static ItemLantaRenGreetingPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLantaRenGreetingPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done separately so the item root
    // is what gets bound.
    View root = inflater.inflate(R.layout.item_voice_room_greeting_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLantaRenGreetingPresetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // If checkIv is absent, id stays checkIv and contentTv is never looked up.
    missingId: {
      id = R.id.checkIv;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      // Cast after both lookups, so a root of another type throws ClassCastException instead of
      // the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // contentTxt precedes contentLayout in the arguments, matching the constructor rather than
      // the field order.
      return new ItemLantaRenGreetingPresetBinding((ConstraintLayout) rootView, checkImage,
          contentTxt, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns the four references without checks; direct callers must keep contentLayout and
   * rootView consistent themselves.
   */
  public ItemLantaRenGreetingPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull TextView contentTxt,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.contentLayout = contentLayout;
    this.contentTxt = contentTxt;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
