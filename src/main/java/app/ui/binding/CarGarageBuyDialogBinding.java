/*
 * Binds the dialog_user_car_garage_buy layout. inflate builds the view tree and hands its root to
 * bind, which looks up seven required children by id and throws a NullPointerException naming the
 * first one it cannot find. Otherwise bind stores the children with the ConstraintLayout root in
 * final fields. Callers get typed view references instead of calling findViewById again, and
 * getRoot returns the same root that bind received.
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
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class CarGarageBuyDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot and getRootLayout both return this reference.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView buyTitle;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView descText;

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static CarGarageBuyDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static CarGarageBuyDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent; attaching is done by hand below, so bind always receives the inflated view.
    View root = layoutInflater.inflate(R.layout.dialog_user_car_garage_buy, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public CarGarageBuyDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView bgView, @NonNull ImageView carImage,
      @NonNull LoadingView loadingView, @NonNull TextView buyButton, @NonNull TextView buyTitle,
      @NonNull TextView cancelButton, @NonNull TextView descText) {
      this.rootLayout = rootLayout;
      this.bgView = bgView;
      this.carImage = carImage;
      this.loadingView = loadingView;
      this.buyButton = buyButton;
      this.buyTitle = buyTitle;
      this.cancelButton = cancelButton;
      this.descText = descText;
  }

  @NonNull
  public static CarGarageBuyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        // Lookups run in this fixed order, so when several children are absent the exception names
        // the earliest one; for example, tv_buy is reported before tv_desc.
        id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

        id = R.id.iv_car;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

        id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

        id = R.id.tv_buy;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

        id = R.id.tv_buy_title;
      TextView buyTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTitle == null) {
        break missingId;
      }

        // This id is taken from cn.lannenia.im.R, not the app's R, so the layout must use that
        // module's tv_cancel id for the lookup to succeed.
        id = cn.lannenia.im.R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

        id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CarGarageBuyDialogBinding((ConstraintLayout) rootView, bgView, carImage, loadingView, buyButton, buyTitle, cancelButton, descText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
}
