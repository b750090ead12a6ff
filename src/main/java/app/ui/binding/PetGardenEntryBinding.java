/*
 * Binds the two image views of layout_voice_room_pet_garden_entry and its ConstraintLayout root
 * into final fields. inflate creates the layout, optionally attaches it, and passes the root to
 * bind, which throws naming the first required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class PetGardenEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView petGardenBuilding;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NetImageView petGardenRareBubble;

  public PetGardenEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView petGardenBuilding, @NonNull ConstraintLayout rootContainer,
      @NonNull NetImageView petGardenRareBubble) {
    this.rootView = rootView;
    this.petGardenBuilding = petGardenBuilding;
    this.rootContainer = rootContainer;
    this.petGardenRareBubble = petGardenRareBubble;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGardenEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGardenEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, then added only when attachToParent
    // is true; with a null parent, that flag must be false.
    View root = inflater.inflate(R.layout.layout_voice_room_pet_garden_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGardenEntryBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.pet_garden_building_iv;
      NetImageView petGardenBuilding = ViewBindings.findChildViewById(rootView, id);
      if (petGardenBuilding == null) {
        break missingId;
      }

      // The root cast happens after the first lookup, so a missing pet_garden_building_iv is
      // reported before a non-ConstraintLayout root would cause a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.pet_garden_rare_bubble_iv;
      NetImageView petGardenRareBubble = ViewBindings.findChildViewById(rootView, id);
      if (petGardenRareBubble == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object, cast twice.
      return new PetGardenEntryBinding((ConstraintLayout) rootView, petGardenBuilding,
          rootContainer, petGardenRareBubble);
    }
    // id still holds the failed lookup's id here, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
