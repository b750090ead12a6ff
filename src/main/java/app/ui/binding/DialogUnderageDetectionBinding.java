/*
 * Wraps the underage detection dialog layout in a ViewBinding. inflate creates the views and hands
 * the root to bind, which resolves six views by id plus the bottom_button include. That include is
 * itself wrapped in a DialogBottomButtonBinding, so the field holds a nested binding rather than a
 * View. bind returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogUnderageDetectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView bgView;

  /**
   * Holds the nested binding for the included bottom button layout, not the included View itself.
   */
  @NonNull
  public final DialogBottomButtonBinding bottomButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView detectionTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order differs from the field order: tvMessage, tvTitle, iv and detectionTv come
   * last. bind passes arguments by position, and several share the TextView type, so a swapped
   * pair would still compile.
   */
  public DialogUnderageDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgView, @NonNull DialogBottomButtonBinding bottomButton,
      @NonNull ConstraintLayout content, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull ImageView iv, @NonNull TextView detectionTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomButton = bottomButton;
    this.content = content;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.iv = iv;
    this.detectionTv = detectionTv;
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
  public static DialogUnderageDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnderageDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching happens through addView. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_underage_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnderageDetectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = cn.lannenia.sweet.R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bottom_button;
      // The include is found as a plain View, and only after the null check is it handed to the
      // nested bind.
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // The nested bind runs before content, tvMessage, tvTitle and the rest are looked up, so it
      // has already run even when one of those ids turns out to be missing.
      DialogBottomButtonBinding binding_bottomButton = DialogBottomButtonBinding.bind(bottomButton);

      // content and tvTitle use ids from the cn.lannenia.im R class, and the rest use cn.lannenia.sweet.
      // The layout must declare those same ids.
      id = cn.lannenia.im.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The fields iv and detectionTv map to ids with the underage_detection_ prefix, so searching
      // the layout for the field names alone will not find them.
      id = cn.lannenia.sweet.R.id.underage_detection_check_iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.underage_detection_tv;
      TextView detectionTv = ViewBindings.findChildViewById(rootView, id);
      if (detectionTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogUnderageDetectionBinding((ConstraintLayout) rootView, bgView,
          binding_bottomButton, content, tvMessage, tvTitle, iv, detectionTv);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
