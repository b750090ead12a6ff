/*
 * Wraps one row of the country choice dialog. It exposes the row's constraint-layout root along
 * with two text views, a rounded icon image and a selection-state image. inflate creates the row
 * from dialog_choose_country_item and defers to bind. bind resolves the four children by id and
 * fails with a NullPointerException that names the first one it cannot find.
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

public final class CountryChooseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countryCodeTxt;

  @NonNull
  public final RoundedImageView countryIconIv;

  @NonNull
  public final TextView countryNameTxt;

  @NonNull
  public final ImageView selectStateIv;

  /**
   * Takes the views as they are; nothing is looked up or checked here.
   */
  public CountryChooseItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView countryCodeTxt, @NonNull RoundedImageView countryIconIv,
      @NonNull TextView countryNameTxt, @NonNull ImageView selectStateIv) {
    this.rootLayout = rootLayout;
    this.countryCodeTxt = countryCodeTxt;
    this.countryIconIv = countryIconIv;
    this.countryNameTxt = countryNameTxt;
    this.selectStateIv = selectStateIv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CountryChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view. The row joins parent below only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_choose_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryChooseItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // A failed lookup breaks out of the labelled block with id still set to that child's id, so
      // construction is skipped.
      id = R.id.countryCodeTxt;
      TextView countryCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTxt == null) {
        break missingId;
      }

      id = R.id.countryIconIv;
      RoundedImageView countryIconIv = ViewBindings.findChildViewById(rootView, id);
      if (countryIconIv == null) {
        break missingId;
      }

      id = R.id.countryNameTxt;
      TextView countryNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTxt == null) {
        break missingId;
      }

      id = R.id.selectStateIv;
      ImageView selectStateIv = ViewBindings.findChildViewById(rootView, id);
      if (selectStateIv == null) {
        break missingId;
      }

      // This cast succeeds only if the row root is a ConstraintLayout; all four children are
      // non-null by this point.
      return new CountryChooseItemBinding((ConstraintLayout) rootView, countryCodeTxt,
          countryIconIv, countryNameTxt, selectStateIv);
    }
    // Turns the saved id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
