/*
 * Wraps the views of one alert dialog layout so callers reach its confirm row, two go-on labels, a
 * cancel label and a content label through typed final fields instead of repeated lookups. Either
 * inflate method builds the view tree and hands it to bind. bind finds each child by id and
 * constructs the binding only when all five exist; otherwise it throws, naming the first absent
 * id. The fields are final and never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class MultiRealAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final TextView goOnSubTv;

  @NonNull
  public final TextView goOnTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  public MultiRealAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnConfirm, @NonNull TextView goOnSubTv, @NonNull TextView goOnTv,
      @NonNull TextView tvCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.goOnSubTv = goOnSubTv;
    this.goOnTv = goOnTv;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiRealAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiRealAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root afterwards, so a given parent
    // still supplies layout params. Setting attachToParent to true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_multi_real_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiRealAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so only the first missing view in this order is reported. For example, if go_on_tv
    // is absent, tv_cancel and tv_content are never searched.
    missingId: {
      id = R.id.confirm_bt;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.go_on_sub_tv;
      TextView goOnSubTv = ViewBindings.findChildViewById(rootView, id);
      if (goOnSubTv == null) {
        break missingId;
      }

      id = R.id.go_on_tv;
      TextView goOnTv = ViewBindings.findChildViewById(rootView, id);
      if (goOnTv == null) {
        break missingId;
      }

      // The cancel and content ids come from other R classes; the search uses only their int
      // values.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MultiRealAlertBinding((ConstraintLayout) rootView, btnConfirm, goOnSubTv, goOnTv,
          tvCancel, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
