/*
 * Binds the item_trend_model_auto layout, a ConstraintLayout root with seven children: a
 * RendaLorImageView, an AITextView, two RoundedImageViews, a TextView and two plain Views. Both
 * inflate overloads create the tree and end in bind. bind resolves the children in declaration
 * order and constructs the binding only when every one is present; the first absent ID is reported
 * through a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.ai.ui.write.view.AITextView;
import cn.lannenia.sweet.R;

public final class TrendModelAutoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as RendaLorImageView; a view of another class under R.id.generatePag makes the implicit
   * cast after the generic lookup fail.
   */
  @NonNull
  public final RendaLorImageView generatePag;

  @NonNull
  public final AITextView generateText;

  @NonNull
  public final RoundedImageView selectImage;

  /**
   * selectView and overlayView are bound as plain View, so any widget type under the IDs
   * selectView and view passes.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final RoundedImageView trendModelImage;

  @NonNull
  public final TextView verifyGenerateText;

  @NonNull
  public final View overlayView;

  @NonNull
  public static TrendModelAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the parent is never dereferenced on this
    // path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendModelAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create layout params for the root. The view is
    // added to it by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trend_model_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public TrendModelAutoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RendaLorImageView generatePag, @NonNull AITextView generateText,
      @NonNull RoundedImageView selectImage, @NonNull View selectView,
      @NonNull RoundedImageView trendModelImage, @NonNull TextView verifyGenerateText,
      @NonNull View overlayView) {
    this.rootLayout = rootLayout;
    this.generatePag = generatePag;
    this.generateText = generateText;
    this.selectImage = selectImage;
    this.selectView = selectView;
    this.trendModelImage = trendModelImage;
    this.verifyGenerateText = verifyGenerateText;
    this.overlayView = overlayView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TrendModelAutoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.generatePag;
      RendaLorImageView generatePag = ViewBindings.findChildViewById(rootView, id);
      if (generatePag == null) {
        break missingId;
      }

      id = R.id.generateTv;
      AITextView generateText = ViewBindings.findChildViewById(rootView, id);
      if (generateText == null) {
        break missingId;
      }

      id = R.id.selectIv;
      RoundedImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.trendModelAutoIv;
      RoundedImageView trendModelImage = ViewBindings.findChildViewById(rootView, id);
      if (trendModelImage == null) {
        break missingId;
      }

      id = R.id.trendVerifyGenerateTv;
      TextView verifyGenerateText = ViewBindings.findChildViewById(rootView, id);
      if (verifyGenerateText == null) {
        break missingId;
      }

      id = R.id.view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new TrendModelAutoBinding((ConstraintLayout) rootView, generatePag, generateText,
          selectImage, selectView, trendModelImage, verifyGenerateText, overlayView);
    }
    // If the first five children exist but trendVerifyGenerateTv is absent, id is
    // R.id.trendVerifyGenerateTv and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
