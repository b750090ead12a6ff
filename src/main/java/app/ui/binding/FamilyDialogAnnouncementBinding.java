/*
 * Binds the family_dialog_announcement layout: a root ConstraintLayout, exposed under two field
 * names, and three child views found by id. inflate creates the tree and hands it to bind, which
 * checks the three ids in turn and builds the binding only when all resolve; the first missing one
 * is named in a NullPointerException.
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

public final class FamilyDialogAnnouncementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; the constructor has no separate parameter for it and
   * copies the root reference.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView familyAnnouncementCloseIv;

  @NonNull
  public final TextView familyAnnouncementContentTxt;

  @NonNull
  public final TextView familyAnnouncementTitleTxt;

  public FamilyDialogAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView familyAnnouncementCloseIv,
      @NonNull TextView familyAnnouncementContentTxt,
      @NonNull TextView familyAnnouncementTitleTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.familyAnnouncementCloseIv = familyAnnouncementCloseIv;
    this.familyAnnouncementContentTxt = familyAnnouncementContentTxt;
    this.familyAnnouncementTitleTxt = familyAnnouncementTitleTxt;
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
  public static FamilyDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent container, the same as calling the three-argument
    // form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.family_dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogAnnouncementBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after the block with id still naming the view that failed;
    // reaching the return means all three were found.
    missingId: {
      id = R.id.familyAnnouncementCloseIv;
      ImageView familyAnnouncementCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (familyAnnouncementCloseIv == null) {
        break missingId;
      }

      id = R.id.familyAnnouncementContentTxt;
      TextView familyAnnouncementContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyAnnouncementContentTxt == null) {
        break missingId;
      }

      id = R.id.familyAnnouncementTitleTxt;
      TextView familyAnnouncementTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyAnnouncementTitleTxt == null) {
        break missingId;
      }

      return new FamilyDialogAnnouncementBinding((ConstraintLayout) rootView,
          familyAnnouncementCloseIv, familyAnnouncementContentTxt, familyAnnouncementTitleTxt);
    }
    // With the close image and content text found but the title text missing, id equals
    // R.id.familyAnnouncementTitleTxt here, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
