/*
 * Gives typed access to the web upload dialog: a back image, title, URL and copy texts, three hint
 * texts and a divider view under a ConstraintLayout root. Both inflate overloads build the tree
 * and pass the root to bind, which resolves all eight children in a fixed order. Any missing child
 * stops bind at once, and it throws a NullPointerException with that child's resource name.
 * Otherwise every field is non-null and refers to a view in the tree held by rootView.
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

public final class WebUploadDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView hintOneText;

  @NonNull
  public final TextView hintTwoText;

  @NonNull
  public final TextView hintThreeText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlText;

  public WebUploadDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView copyText, @NonNull TextView hintOneText, @NonNull TextView hintTwoText,
      @NonNull TextView hintThreeText, @NonNull View dividerLine, @NonNull TextView titleText,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.copyText = copyText;
    this.hintOneText = hintOneText;
    this.hintTwoText = hintTwoText;
    this.hintThreeText = hintThreeText;
    this.dividerLine = dividerLine;
    this.titleText = titleText;
    this.urlText = urlText;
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
  public static WebUploadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebUploadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the dialog's own root is returned; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.dialog_layout_web_upload, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebUploadDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run back image, copy, the three hints, divider, title, then URL; the first null
      // decides which id is reported.
      id = R.id.web_upload_back_img;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.web_upload_copy_txt;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.web_upload_hint_0_txt;
      // The _0, _1 and _2 hint ids fill hintOneText, hintTwoText and hintThreeText, so each
      // field's number is one more than its id's suffix.
      TextView hintOneText = ViewBindings.findChildViewById(rootView, id);
      if (hintOneText == null) {
        break missingId;
      }

      id = R.id.web_upload_hint_1_txt;
      TextView hintTwoText = ViewBindings.findChildViewById(rootView, id);
      if (hintTwoText == null) {
        break missingId;
      }

      id = R.id.web_upload_hint_2_txt;
      TextView hintThreeText = ViewBindings.findChildViewById(rootView, id);
      if (hintThreeText == null) {
        break missingId;
      }

      id = R.id.web_upload_line_v;
      // Bound as a plain View, so any view class under this id is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.web_upload_title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_upload_url_txt;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new WebUploadDialogBinding((ConstraintLayout) rootView, backImage, copyText,
          hintOneText, hintTwoText, hintThreeText, dividerLine, titleText, urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the lookup that returned null, so for example a missing URL text yields the full
    // resource name of web_upload_url_txt in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
