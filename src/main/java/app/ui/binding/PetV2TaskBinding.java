/*
 * Binds layout item_pet_v2_task to typed fields. The layout is a task item with an icon, name and
 * description texts, a get text, a finished image, and a progress bar with its own layout and
 * text. inflate creates the views and passes the root to bind. bind looks up eight children in a
 * fixed order and either builds the binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetV2TaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView finishedImage;

  @NonNull
  public final TextView getText;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView nameText;

  /**
   * progressBar, progressLayout and progressText come from three separate IDs. bind does not check
   * that the bar and text sit inside the layout, only that each exists somewhere below the root.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  public PetV2TaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull ImageView finishedImage, @NonNull TextView getText,
      @NonNull RoundedImageView iconImage, @NonNull TextView nameText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.descText = descText;
    this.finishedImage = finishedImage;
    this.getText = getText;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_width and layout_height are not turned into layout
   * params.
   */
  @NonNull
  public static PetV2TaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetV2TaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root params come from parent when one is given. Attaching happens only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_pet_v2_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetV2TaskBinding bind(@NonNull View rootView) {
    // The labeled block turns each null lookup into a jump past the constructor call, and id keeps
    // the last ID tried so the message names it. If petTaskIconIv is absent, the first three
    // lookups succeed, the fourth breaks, and the message reports petTaskIconIv.
    int id;
    missingId: {
      id = R.id.petTaskDescTv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.petTaskFinishedIv;
      ImageView finishedImage = ViewBindings.findChildViewById(rootView, id);
      if (finishedImage == null) {
        break missingId;
      }

      id = R.id.petTaskGetTv;
      TextView getText = ViewBindings.findChildViewById(rootView, id);
      if (getText == null) {
        break missingId;
      }

      id = R.id.petTaskIconIv;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.petTaskNameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbarLl;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressbarTv;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Every child is now known to be non-null, matching the @NonNull fields; only the root cast
      // can still fail.
      return new PetV2TaskBinding((ConstraintLayout) rootView, descText, finishedImage, getText,
          iconImage, nameText, progressBar, progressLayout, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
