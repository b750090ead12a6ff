/*
 * Binds the dialog_pet_v2_feed_water_success layout to typed fields, including a nested binding
 * for an included level-info section. `bind` checks each required child in order and throws on the
 * first id it cannot find, so a successful return means all four children were present. `inflate`
 * only creates the view tree and hands its root to `bind`.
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

public final class PetFeedWaterSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final ConstraintLayout contentCl;

  /**
   * Held as a binding rather than a view, so the included layout's own children are reached
   * through this object.
   */
  @NonNull
  public final IncludePetLevelInfoBinding petLevelInfo;

  public PetFeedWaterSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView btnTv, @NonNull ConstraintLayout contentCl,
      @NonNull IncludePetLevelInfoBinding petLevelInfo) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnTv = btnTv;
    this.contentCl = contentCl;
    this.petLevelInfo = petLevelInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetFeedWaterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetFeedWaterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so `bind` receives the dialog's root. A given parent only supplies
    // layout params, unless `attachToParent` adds the root afterwards.
    View root = inflater.inflate(R.layout.dialog_pet_v2_feed_water_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetFeedWaterSuccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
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

      id = R.id.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      // The include's id is looked up as a plain View and only handed to the nested binding's
      // `bind` once it is found; a missing include is reported here under petLevelInfoLayout.
      id = R.id.petLevelInfoLayout;
      View petLevelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (petLevelInfoLayout == null) {
        break missingId;
      }
      IncludePetLevelInfoBinding petLevelInfo = IncludePetLevelInfoBinding.bind(petLevelInfoLayout);

      return new PetFeedWaterSuccessBinding((ConstraintLayout) rootView, bgIv, btnTv, contentCl,
          petLevelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
