/*
 * Binds the world-message dialog layout, giving callers typed access to its constraint-layout
 * root, three image views and a paging view. inflate creates the view tree from the layout
 * resource and passes it to bind, which also serves views inflated elsewhere. bind resolves the
 * four children in the order the fields are declared and throws as soon as one is absent. Because
 * of that, a binding that is returned holds every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

public final class LantaRenWorldMessageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView selteDexTitleImg;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final HackyViewPager worldMessageViewPager;

  public LantaRenWorldMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImg, @NonNull ImageView selteDexTitleImg,
      @NonNull ImageView titleImg, @NonNull HackyViewPager worldMessageViewPager) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.selteDexTitleImg = selteDexTitleImg;
    this.titleImg = titleImg;
    this.worldMessageViewPager = worldMessageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenWorldMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenWorldMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is attached separately
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_world_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenWorldMessageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.selteDexTitleImg;
      ImageView selteDexTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (selteDexTitleImg == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.worldMessageViewPager;
      // The lookup is typed by the assignment. A view that has this id but is not a HackyViewPager
      // fails with a ClassCastException here instead of producing null.
      HackyViewPager worldMessageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (worldMessageViewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout. This check runs
      // only after all four children have been found.
      return new LantaRenWorldMessageDialogBinding((ConstraintLayout) rootView, bgImg,
          selteDexTitleImg, titleImg, worldMessageViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order. For example, a layout lacking
    // both titleImg and the pager reports titleImg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
