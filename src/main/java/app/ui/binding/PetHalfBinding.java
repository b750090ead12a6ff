/*
 * Binds the dialog_pet_half layout to typed fields: a RelativeLayout root and seven children.
 * These are a no-data LinearLayout, a title FrameLayout, a web view container FrameLayout, two
 * ImageViews and two TextViews. Both inflate overloads inflate the layout and hand the root to
 * bind, which is also the entry point for a view inflated elsewhere. bind resolves every child
 * before the constructor runs, so a built binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PetHalfBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by both getRootLayout and getRoot.
   */
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final LinearLayout noDataLayout;

  @NonNull public final ImageView backIcon;

  @NonNull public final TextView homeTitleText;

  @NonNull public final ImageView questionIcon;

  @NonNull public final FrameLayout titleLayout;

  @NonNull public final TextView contentText;

  @NonNull public final FrameLayout webviewContainer;

  public PetHalfBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout noDataLayout,
      @NonNull ImageView backIcon, @NonNull TextView homeTitleText,
      @NonNull ImageView questionIcon, @NonNull FrameLayout titleLayout,
      @NonNull TextView contentText, @NonNull FrameLayout webviewContainer) {
    this.rootLayout = rootLayout;
    this.noDataLayout = noDataLayout;
    this.backIcon = backIcon;
    this.homeTitleText = homeTitleText;
    this.questionIcon = questionIcon;
    this.titleLayout = titleLayout;
    this.contentText = contentText;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PetHalfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching happens through addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pet_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetHalfBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view's
    // id, which is then turned into its resource name. Lookups run in field order and stop at the
    // first miss. For example, if both petV2BackIv and textView are absent, the message names
    // petV2BackIv.
    missingId: {
      id = R.id.ll_nodata;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.petV2BackIv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.petV2HomeTitleTxt;
      TextView homeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleText == null) {
        break missingId;
      }

      id = R.id.petV2QuestionIv;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.petV2TitleFl;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView must be a RelativeLayout, otherwise
      // this cast throws ClassCastException.
      return new PetHalfBinding((RelativeLayout) rootView, noDataLayout, backIcon, homeTitleText,
          questionIcon, titleLayout, contentText, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
