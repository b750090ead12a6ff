/*
 * Binds the R.layout.new_version_preview_dialog layout, whose root is a FrameLayout, to six typed
 * child views. The inflate methods create the tree and pass its root to bind. bind looks up every
 * child by id in turn and, when all are found, casts the root and calls the constructor. The first
 * id that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.banner.BoundaryLimitedBanner;
import cn.lannenia.sweet.R;

public final class NewVersionPreviewDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as BoundaryLimitedBanner. The lookup result is assigned to this type, so a view of
   * another class under the previewBanner id throws ClassCastException in bind.
   */
  @NonNull
  public final BoundaryLimitedBanner previewBanner;

  @NonNull
  public final TextView previewCloseText;

  @NonNull
  public final TextView previewDescText;

  @NonNull
  public final TextView previewMainTitle;

  @NonNull
  public final TextView previewOperatorText;

  @NonNull
  public final TextView previewTitleText;

  /**
   * Five parameters share the TextView type, so their order must stay in step with the call in
   * bind; a swap compiles but wires the wrong views.
   */
  public NewVersionPreviewDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull BoundaryLimitedBanner previewBanner, @NonNull TextView previewCloseText,
      @NonNull TextView previewDescText, @NonNull TextView previewMainTitle,
      @NonNull TextView previewOperatorText, @NonNull TextView previewTitleText) {
    this.rootLayout = rootLayout;
    this.previewBanner = previewBanner;
    this.previewCloseText = previewCloseText;
    this.previewDescText = previewDescText;
    this.previewMainTitle = previewMainTitle;
    this.previewOperatorText = previewOperatorText;
    this.previewTitleText = previewTitleText;
  }

  /**
   * Same object as getRoot, typed as FrameLayout for callers that need it without casting.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewVersionPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout root rather than parent.
   * addView attaches it afterwards only when asked, and that step needs a non-null parent.
   */
  @NonNull
  public static NewVersionPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_version_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVersionPreviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to it. For example, with previewDescTxt
    // missing, the message names that id and the three later lookups never run.
    missingId: {
      id = R.id.previewBanner;
      BoundaryLimitedBanner previewBanner = ViewBindings.findChildViewById(rootView, id);
      if (previewBanner == null) {
        break missingId;
      }

      id = R.id.previewCloseTxt;
      TextView previewCloseText = ViewBindings.findChildViewById(rootView, id);
      if (previewCloseText == null) {
        break missingId;
      }

      id = R.id.previewDescTxt;
      TextView previewDescText = ViewBindings.findChildViewById(rootView, id);
      if (previewDescText == null) {
        break missingId;
      }

      id = R.id.previewMainTitleTxt;
      TextView previewMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewMainTitle == null) {
        break missingId;
      }

      id = R.id.previewOperatorTxt;
      TextView previewOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (previewOperatorText == null) {
        break missingId;
      }

      id = R.id.previewTitleTxt;
      TextView previewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView is cast to FrameLayout here, so a
      // differently typed root throws ClassCastException at this point.
      return new NewVersionPreviewDialogBinding((FrameLayout) rootView, previewBanner,
          previewCloseText, previewDescText, previewMainTitle, previewOperatorText,
          previewTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
