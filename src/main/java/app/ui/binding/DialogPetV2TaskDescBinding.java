/*
 * Binds the dialog_pet_v2_task_desc layout to seven typed child views plus its root. inflate
 * creates the view tree and hands it to bind. bind looks each child up in a fixed order and passes
 * the results to the constructor, which stores them in public final fields. A missing child ends
 * bind with an exception that names its id, so no binding is ever built with a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogPetV2TaskDescBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; getRootView and getRoot both
   * return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final TextView desc2Tv;

  @NonNull
  public final TextView descTv;

  /**
   * Found under R.id.scroll; it is the one field here whose name differs from its id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments must follow the field order. Five of them are TextView, so swapping two compiles but
   * binds the wrong text views.
   */
  public DialogPetV2TaskDescBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView btnTv, @NonNull TextView desc2Tv, @NonNull TextView descTv,
      @NonNull NestedScrollView scrollView, @NonNull TextView title2Tv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnTv = btnTv;
    this.desc2Tv = desc2Tv;
    this.descTv = descTv;
    this.scrollView = scrollView;
    this.title2Tv = title2Tv;
    this.titleTv = titleTv;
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

  @NonNull
  public static DialogPetV2TaskDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, so the caller must supply layout
    // params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetV2TaskDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root; the parent, if given,
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_pet_v2_task_desc, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetV2TaskDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btnTv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.desc2Tv;
      TextView desc2Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc2Tv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title2Tv;
      TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new DialogPetV2TaskDescBinding((ConstraintLayout) rootView, bgIv, btnTv, desc2Tv,
          descTv, scrollView, title2Tv, titleTv);
    }
    // id was set just before the failed lookup, so the message names that view. If descTv and
    // titleTv are both absent, descTv is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
