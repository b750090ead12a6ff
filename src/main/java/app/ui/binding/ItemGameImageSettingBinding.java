/*
 * Binds a layout rooted at a ConstraintLayout to five required children: a FrameLayout, two
 * AppCompatImageViews, a LinearLayout and an AppCompatTextView. Both inflate overloads lead into
 * bind. bind resolves the children by id in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id not found. bind also accepts a tree inflated elsewhere,
 * as long as it contains all five ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/** A view binding for {@link R.layout#item_game_image_setting}. */
public final class ItemGameImageSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final AppCompatImageView previewCoverIv;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final AppCompatImageView selectStateIv;

  @NonNull
  public final AppCompatTextView selectTxt;

  public ItemGameImageSettingBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout previewContainer, @NonNull AppCompatImageView previewCoverIv,
      @NonNull LinearLayout selectLayout, @NonNull AppCompatImageView selectStateIv,
      @NonNull AppCompatTextView selectTxt) {
    this.root = root;
    this.previewContainer = previewContainer;
    this.previewCoverIv = previewCoverIv;
    this.selectLayout = selectLayout;
    this.selectStateIv = selectStateIv;
    this.selectTxt = selectTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ItemGameImageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameImageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root only. The real attach happens below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_image_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameImageSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previewContainer;
      // findChildViewById is generic, so its result is cast to FrameLayout on assignment. A view
      // with this id but of another class raises ClassCastException instead of reaching the null
      // check.
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewCoverIv;
      AppCompatImageView previewCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (previewCoverIv == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.selectStateIv;
      AppCompatImageView selectStateIv = ViewBindings.findChildViewById(rootView, id);
      if (selectStateIv == null) {
        break missingId;
      }

      // Last lookup. If only selectTxt is missing, the four earlier views are found and then
      // discarded, and the message names selectTxt.
      id = R.id.selectTxt;
      AppCompatTextView selectTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemGameImageSettingBinding((ConstraintLayout) rootView, previewContainer,
          previewCoverIv, selectLayout, selectStateIv, selectTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
