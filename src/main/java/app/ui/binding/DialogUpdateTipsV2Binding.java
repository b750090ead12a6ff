/*
 * Binds a dialog layout made of a ConstraintLayout root, five text views and one image view, and
 * exposes each one as a final field. inflate builds the view tree from
 * R.layout.dialog_update_tips_v2 and passes its root to bind. bind finds each child by ID, throws
 * as soon as one is missing, and otherwise passes the cast root and the six children to the
 * constructor. The title view has the custom TypeFontTextView type, so the view at
 * appUpdateTitleTxt in the layout must be of that class.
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

/**
 * Convenience binding class for {@code dialog_update_tips_v2.xml} as expressed in
 * {@code R.layout.dialog_update_tips_v2}
 */
public final class DialogUpdateTipsV2Binding implements ViewBinding {
  /**
   * The root of the inflated tree, and the view that getRoot and getRootLayout both return.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView appUpdateContentTxt;

  @NonNull
  public final TextView appUpdateDownTxt;

  @NonNull
  public final ImageView appUpdateHeaderIv;

  @NonNull
  public final TextView appUpdateNoDownTxt;

  @NonNull
  public final TextView appUpdateSecondTitleTxt;

  @NonNull
  public final TypeFontTextView appUpdateTitleTxt;

  public DialogUpdateTipsV2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView appUpdateContentTxt, @NonNull TextView appUpdateDownTxt,
      @NonNull ImageView appUpdateHeaderIv, @NonNull TextView appUpdateNoDownTxt,
      @NonNull TextView appUpdateSecondTitleTxt, @NonNull TypeFontTextView appUpdateTitleTxt) {
    this.rootLayout = rootLayout;
    this.appUpdateContentTxt = appUpdateContentTxt;
    this.appUpdateDownTxt = appUpdateDownTxt;
    this.appUpdateHeaderIv = appUpdateHeaderIv;
    this.appUpdateNoDownTxt = appUpdateNoDownTxt;
    this.appUpdateSecondTitleTxt = appUpdateSecondTitleTxt;
    this.appUpdateTitleTxt = appUpdateTitleTxt;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogUpdateTipsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTipsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation. Attaching it by hand below
    // lets the same root reach bind whether or not it was added, but a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_update_tips_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTipsV2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each assigns id first, so the first absent view decides
    // the error. If appUpdateHeaderIv and appUpdateTitleTxt are both missing, the third lookup
    // breaks out and only appUpdateHeaderIv is reported.
    missingId: {
      id = R.id.appUpdateContentTxt;
      TextView appUpdateContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateContentTxt == null) {
        break missingId;
      }

      id = R.id.appUpdateDownTxt;
      TextView appUpdateDownTxt = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateDownTxt == null) {
        break missingId;
      }

      id = R.id.appUpdateHeaderIv;
      ImageView appUpdateHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateHeaderIv == null) {
        break missingId;
      }

      id = R.id.appUpdateNoDownTxt;
      TextView appUpdateNoDownTxt = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateNoDownTxt == null) {
        break missingId;
      }

      id = R.id.appUpdateSecondTitleTxt;
      TextView appUpdateSecondTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateSecondTitleTxt == null) {
        break missingId;
      }

      id = R.id.appUpdateTitleTxt;
      TypeFontTextView appUpdateTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTitleTxt == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root is cast directly, so a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new DialogUpdateTipsV2Binding((ConstraintLayout) rootView, appUpdateContentTxt,
          appUpdateDownTxt, appUpdateHeaderIv, appUpdateNoDownTxt, appUpdateSecondTitleTxt,
          appUpdateTitleTxt);
    }
    // Runs only after a break, when id still holds the failing lookup's ID, which is turned into a
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
