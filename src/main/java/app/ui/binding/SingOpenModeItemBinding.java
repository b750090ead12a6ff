/*
 * Binds an item layout with a ConstraintLayout root, a rounded cover image, a name text and three
 * selection views: a Group, an ImageView and a plain View. Inflation follows the usual order:
 * inflate without attaching, add to the parent on request, then bind. bind resolves five IDs in
 * sequence and throws on the first that is absent.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SingOpenModeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView nameText;

  /**
   * A ConstraintLayout Group sets visibility on all views it references; which views those are is
   * declared in the layout, not here.
   */
  @NonNull
  public final Group selectGroup;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Typed as View, so any widget with singModeSelectV satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public static SingOpenModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingOpenModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sing_dialog_open_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingOpenModeItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID under search, so a break leaves it naming the first missing view; with
    // singModeSelectGroup absent, the message names it and the last two lookups never run.
    missingId: {
      id = R.id.singModeCoverIv;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.singModeNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.singModeSelectGroup;
      Group selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.singModeSelectIv;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.singModeSelectV;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here after all five children were found.
      return new SingOpenModeItemBinding((ConstraintLayout) rootView, coverImage, nameText,
          selectGroup, selectIcon, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public SingOpenModeItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView coverImage, @NonNull TextView nameText, @NonNull Group selectGroup,
      @NonNull ImageView selectIcon, @NonNull View selectView) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.selectGroup = selectGroup;
    this.selectIcon = selectIcon;
    this.selectView = selectView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
