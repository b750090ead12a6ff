/*
 * Binds a confirmation dialog layout with a ConstraintLayout root, three TextViews, a title icon
 * and a TypeFontTextView title. bind resolves five IDs in order, drawing them from three different
 * R classes, and throws naming the first one without a matching view. inflate only inflates,
 * optionally attaches, and delegates to bind.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class WzConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView entryText;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Declared as TypeFontTextView rather than TextView, so the layout's title view must be of that
   * class.
   */
  @NonNull
  public final TypeFontTextView titleText;

  @NonNull
  public static WzConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wz_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so after a break it names the first missing view; if
    // entryTxt is absent, titleIv and titleTxt are never searched.
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // This ID is read from cn.lannenia.im.R rather than the app's R. The view in dialog_wz_confirm
      // must carry that same ID value to be found.
      id = cn.lannenia.im.R.id.contentTxt;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.entryTxt;
      TextView entryText = ViewBindings.findChildViewById(rootView, id);
      if (entryText == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // This ID is read from cn.dorlalin.rtc.R. The found view must also be a TypeFontTextView, or
      // the assignment throws ClassCastException.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TypeFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // cancelText, contentText and entryText are all TextViews, so the argument order must match
      // the constructor's, as swapped ones compile unnoticed.
      return new WzConfirmDialogBinding((ConstraintLayout) rootView, cancelText, contentText,
          entryText, titleIcon, titleText);
    }
    // If id cannot be resolved to a name, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public WzConfirmDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView cancelText,
      @NonNull TextView contentText, @NonNull TextView entryText, @NonNull ImageView titleIcon,
      @NonNull TypeFontTextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.entryText = entryText;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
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
