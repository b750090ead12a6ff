/*
 * Binds the lucky_sign_dialog_result_item layout, a FrameLayout root with two ImageViews and two
 * TextViews. The inflate overloads build the tree and call bind, which looks up the four children
 * in field order. bind throws a NullPointerException naming the first child that is absent, and
 * otherwise returns a binding with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LuckySignDialogResultItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView luckySignResultCardIv;

  @NonNull
  public final ImageView luckySignResultIconIv;

  @NonNull
  public final TextView luckySignResultNameTxt;

  @NonNull
  public final TextView luckySignResultQuantityTxt;

  /**
   * Stores the four children and the root without checks; bind is the path that confirms each
   * exists first.
   */
  public LuckySignDialogResultItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView luckySignResultCardIv, @NonNull ImageView luckySignResultIconIv,
      @NonNull TextView luckySignResultNameTxt, @NonNull TextView luckySignResultQuantityTxt) {
    this.rootView = rootView;
    this.luckySignResultCardIv = luckySignResultCardIv;
    this.luckySignResultIconIv = luckySignResultIconIv;
    this.luckySignResultNameTxt = luckySignResultNameTxt;
    this.luckySignResultQuantityTxt = luckySignResultQuantityTxt;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so its layout_ attributes
   * are dropped.
   */
  @NonNull
  public static LuckySignDialogResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it when
   * attachToParent is true.
   */
  @NonNull
  public static LuckySignDialogResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params, and addView
    // below attaches on request.
    View root = inflater.inflate(R.layout.lucky_sign_dialog_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySignDialogResultItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Order sets the reported ID: with the card and name views both absent,
      // luckySignResultCardIv is named because it is checked first.
      id = R.id.luckySignResultCardIv;
      ImageView luckySignResultCardIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultCardIv == null) {
        break missingId;
      }

      id = R.id.luckySignResultIconIv;
      ImageView luckySignResultIconIv = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultIconIv == null) {
        break missingId;
      }

      id = R.id.luckySignResultNameTxt;
      TextView luckySignResultNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultNameTxt == null) {
        break missingId;
      }

      id = R.id.luckySignResultQuantityTxt;
      TextView luckySignResultQuantityTxt = ViewBindings.findChildViewById(rootView, id);
      if (luckySignResultQuantityTxt == null) {
        break missingId;
      }

      // Reached only after all four lookups returned a view.
      return new LuckySignDialogResultItemBinding((FrameLayout) rootView, luckySignResultCardIv,
          luckySignResultIconIv, luckySignResultNameTxt, luckySignResultQuantityTxt);
    }
    // Reached by a break with id still holding the failed lookup; a missing quantity view gives a
    // name ending in id/luckySignResultQuantityTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
