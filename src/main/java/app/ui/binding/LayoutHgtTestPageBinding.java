/*
 * Binds the layout_hgt_test_page layout, which has an answer list container, a button image and a
 * title text under a LinearLayout root. The inflate overloads inflate that layout and call bind.
 * bind checks the three children in order and throws a NullPointerException naming the first
 * missing one. The root is exposed through both getRoot and getRootLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutHgtTestPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat answerList;

  @NonNull
  public final ImageView buttonIv;

  @NonNull
  public final TextView titleTv;

  public LayoutHgtTestPageBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayoutCompat answerList, @NonNull ImageView buttonIv,
      @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.answerList = answerList;
    this.buttonIv = buttonIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHgtTestPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHgtTestPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching needs attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.layout_hgt_test_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHgtTestPageBinding bind(@NonNull View rootView) {
    // After a break, id still holds the failing lookup's id, so the message names the right view.
    int id;
    missingId: {
      id = R.id.answer_list;
      // The generic result is cast on assignment, so a view with this id that is not a
      // LinearLayoutCompat throws ClassCastException.
      LinearLayoutCompat answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.button_iv;
      ImageView buttonIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast is reached only after all three children are found, and it requires a
      // LinearLayout root.
      return new LayoutHgtTestPageBinding((LinearLayout) rootView, answerList, buttonIv, titleTv);
    }
    // Only a break from the block can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
