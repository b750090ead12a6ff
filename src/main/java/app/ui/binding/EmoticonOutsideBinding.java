/*
 * Gives typed access to the views of the include_interact_emoticon_outside layout: two AppCompat
 * views and a RecyclerView under a ConstraintLayout root. Inflating goes through bind, which
 * checks arrowImg, arrowTv and emoticonRv in that order and throws naming the first missing one. A
 * returned instance therefore has all three views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class EmoticonOutsideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatTextView arrowText;

  /**
   * Found by the id emoticonRv; this class only holds the reference and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView emoticonList;

  public EmoticonOutsideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull AppCompatTextView arrowText,
      @NonNull RecyclerView emoticonList) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowText = arrowText;
    this.emoticonList = emoticonList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonOutsideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonOutsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching depends only on attachToParent below;
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.include_interact_emoticon_outside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonOutsideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrowImg;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when rootView is not a ViewGroup, which makes bind throw for the
      // first id.
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.arrowTv;
      AppCompatTextView arrowText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      id = R.id.emoticonRv;
      RecyclerView emoticonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emoticonList == null) {
        break missingId;
      }

      return new EmoticonOutsideBinding((ConstraintLayout) rootView, arrowImage, arrowText,
          emoticonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
