/*
 * Gives typed access to the dialog_pet_change layout: a nested ConstraintLayout, three
 * RoundedImageViews, two text views and a RecyclerView, all under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind finds the seven children in a fixed order and
 * builds the binding only when every one exists. The first id it does not find is turned into its
 * resource name for the NullPointerException that is thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetChangeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found by id below the root; it is a separate field from rootView,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundedImageView closeImage;

  @NonNull
  public final RoundedImageView confirmImage;

  @NonNull
  public final TextView hintText;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView spendText;

  @NonNull
  public final RoundedImageView titleImage;

  public PetChangeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RoundedImageView closeImage,
      @NonNull RoundedImageView confirmImage, @NonNull TextView hintText,
      @NonNull RecyclerView list, @NonNull TextView spendText,
      @NonNull RoundedImageView titleImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.closeImage = closeImage;
    this.confirmImage = confirmImage;
    this.hintText = hintText;
    this.list = list;
    this.spendText = spendText;
    this.titleImage = titleImage;
  }

  /**
   * Returns rootView typed as ConstraintLayout; getRoot returns the same object as a View.
   */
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
  public static PetChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so that its layout params apply; the root is attached
    // below, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_pet_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetChangeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_cl;
      // The lookups start at the nested layout, so if it and later views are all absent, the
      // message names layout_cl.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pet_change_close_iv;
      RoundedImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.pet_change_confirm_iv;
      RoundedImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.pet_change_hint_tv;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.pet_change_list_rv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pet_change_spend_tv;
      TextView spendText = ViewBindings.findChildViewById(rootView, id);
      if (spendText == null) {
        break missingId;
      }

      id = R.id.pet_change_title_iv;
      RoundedImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      return new PetChangeDialogBinding((ConstraintLayout) rootView, layout, closeImage,
          confirmImage, hintText, list, spendText, titleImage);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
