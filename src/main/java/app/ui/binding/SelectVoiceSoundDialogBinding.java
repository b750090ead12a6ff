/*
 * Binds the dialog_select_voice_sound layout: inflate creates the root and hands it to bind, which
 * finds five child views by id and stores them with the root in final fields. A binding is
 * returned only when all five views are present; otherwise bind throws, naming the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SelectVoiceSoundDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContainer;

  /**
   * List view with id sound_rv; bind checks only that it exists, not its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView soundList;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  public SelectVoiceSoundDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContainer, @NonNull RecyclerView soundList,
      @NonNull ImageView cancelIcon, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.soundList = soundList;
    this.cancelIcon = cancelIcon;
    this.confirmText = confirmText;
    this.titleText = titleText;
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
  public static SelectVoiceSoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVoiceSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when asked, so the method returns the dialog
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_select_voice_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVoiceSoundDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cs_container;
      ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.sound_rv;
      RecyclerView soundList = ViewBindings.findChildViewById(rootView, id);
      if (soundList == null) {
        break missingId;
      }

      // The cancel, confirm and title ids come from other modules' R classes; the lookup compares
      // only the int value, so this layout's views must carry those ids.
      id = cn.lannenia.im.R.id.tv_cancel;
      // The found view is cast to ImageView at this assignment, so the view with this id must be
      // an ImageView or a subclass.
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all five children were found.
      return new SelectVoiceSoundDialogBinding((ConstraintLayout) rootView, csContainer, soundList,
          cancelIcon, confirmText, titleText);
    }
    // Reached only through a break, with id holding the lookup that returned null, for example
    // tv_confirm when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
