/*
 * Binds a layout root and four child views used to show a title, a subtitle and a tag image to
 * final fields. inflate creates the view tree and passes its root to bind. bind finds each child
 * by id in declaration order and casts the root to ConstraintLayout. A missing child stops bind
 * with a NullPointerException naming that id, so a returned binding is always fully filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SelteDexPublishItemOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found by id under the root like the text view below; bind does not check whether the subtitle
   * text actually sits inside this layout.
   */
  @NonNull
  public final LinearLayout optionSubTitleLayout;

  @NonNull
  public final TextView optionSubTitleText;

  @NonNull
  public final ImageView optionTagImage;

  @NonNull
  public final TextView optionTitleText;

  public SelteDexPublishItemOptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout optionSubTitleLayout, @NonNull TextView optionSubTitleText,
      @NonNull ImageView optionTagImage, @NonNull TextView optionTitleText) {
    this.rootLayout = rootLayout;
    this.optionSubTitleLayout = optionSubTitleLayout;
    this.optionSubTitleText = optionSubTitleText;
    this.optionTagImage = optionTagImage;
    this.optionTitleText = optionTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SelteDexPublishItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexPublishItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent gives the root layout params suited to it, while false leaves
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.dispatch_hall_publish_item_option, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexPublishItemOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The four lookups stop at the first null, so when several views are missing, only the
      // earliest in this order is reported.
      id = R.id.optionSubTitleLl;
      LinearLayout optionSubTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionSubTitleLayout == null) {
        break missingId;
      }

      id = R.id.optionSubTitleTxt;
      TextView optionSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (optionSubTitleText == null) {
        break missingId;
      }

      id = R.id.optionTagIv;
      ImageView optionTagImage = ViewBindings.findChildViewById(rootView, id);
      if (optionTagImage == null) {
        break missingId;
      }

      id = R.id.optionTitleTxt;
      TextView optionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (optionTitleText == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another class throws ClassCastException here
      // after all four children were found.
      return new SelteDexPublishItemOptionBinding((ConstraintLayout) rootView,
          optionSubTitleLayout, optionSubTitleText, optionTagImage, optionTitleText);
    }
    // id still names the failed lookup. If the tag image is absent, for example, id is
    // R.id.optionTagIv, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
