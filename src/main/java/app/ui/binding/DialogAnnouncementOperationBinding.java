/*
 * Binds the dialog_announcement_operation layout. inflate builds it, bind resolves six children by
 * id, and the FrameLayout root fills both rootView and operationFrame. The title container id is
 * taken from another module's R class, so the layout must carry that shared id for the lookup to
 * succeed. bind returns a full binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogAnnouncementOperationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView deleteTxt;

  @NonNull
  public final TextView editTxt;

  /**
   * Same FrameLayout as rootView in bindings built by bind, assigned from the root rather than
   * looked up.
   */
  @NonNull
  public final FrameLayout operationFrame;

  @NonNull
  public final LinearLayout operationSheet;

  @NonNull
  public final ImageView titleBgImage;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public static DialogAnnouncementOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView so the dialog root, not
    // the parent, is bound.
    View root = inflater.inflate(R.layout.dialog_announcement_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementOperationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Lookups run cancel, delete, edit, sheet, title background, title container, then title text.
    // The first one missing leaves its id for the error, and later ones are not checked.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      // The cast comes after the first three lookups. A root that is not a FrameLayout throws
      // ClassCastException here only when cancel_tv, delete_tv and edit_tv were all found.
      FrameLayout operationFrame = (FrameLayout) rootView;

      id = R.id.operation_sheet;
      LinearLayout operationSheet = ViewBindings.findChildViewById(rootView, id);
      if (operationSheet == null) {
        break missingId;
      }

      id = R.id.title_bg_iv;
      ImageView titleBgImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBgImage == null) {
        break missingId;
      }

      // The title_container id comes from the cn.lannenia.im R class, not this app's R. If the layout
      // uses another id, the lookup fails and is reported under that name.
      id = cn.lannenia.im.R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new DialogAnnouncementOperationBinding((FrameLayout) rootView, cancelTxt, deleteTxt,
          editTxt, operationFrame, operationSheet, titleBgImage, titleContainer, titleTxt);
    }
    // The same message path covers the title container id, naming it by its resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Plain field assignment with no checks; operationFrame and rootView are separate parameters, so
   * direct callers may pass different views.
   */
  public DialogAnnouncementOperationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelTxt, @NonNull TextView deleteTxt, @NonNull TextView editTxt,
      @NonNull FrameLayout operationFrame, @NonNull LinearLayout operationSheet,
      @NonNull ImageView titleBgImage, @NonNull FrameLayout titleContainer,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.deleteTxt = deleteTxt;
    this.editTxt = editTxt;
    this.operationFrame = operationFrame;
    this.operationSheet = operationSheet;
    this.titleBgImage = titleBgImage;
    this.titleContainer = titleContainer;
    this.titleTxt = titleTxt;
  }

  /**
   * Returns rootView typed as FrameLayout, sparing callers a cast from getRoot.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
