/*
 * Binds one list item whose root is a LinearLayout holding a CommonNetImageView, a TextView and a
 * TypeFontTextView. The inflate overloads create the view tree and pass it to bind. bind finds
 * those three children by id in order and either returns the binding or throws, naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class UserProfilePrinoLiaItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonNetImageView prinoLiaViewGiftIv;

  @NonNull
  public final TextView prinoLiaViewHintTxt;

  @NonNull
  public final TypeFontTextView prinoLiaViewProgressTxt;

  public UserProfilePrinoLiaItemBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNetImageView prinoLiaViewGiftIv, @NonNull TextView prinoLiaViewHintTxt,
      @NonNull TypeFontTextView prinoLiaViewProgressTxt) {
    this.rootView = rootView;
    this.prinoLiaViewGiftIv = prinoLiaViewGiftIv;
    this.prinoLiaViewHintTxt = prinoLiaViewHintTxt;
    this.prinoLiaViewProgressTxt = prinoLiaViewProgressTxt;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfilePrinoLiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfilePrinoLiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the item root that bind needs.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.user_profile_gift_wall_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfilePrinoLiaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if prinoLiaViewGiftIv is found but prinoLiaViewHintTxt is not, id stays
    // R.id.prinoLiaViewHintTxt after the break and the exception names it. prinoLiaViewProgressTxt
    // is then never looked up.
    missingId: {
      id = R.id.prinoLiaViewGiftIv;
      CommonNetImageView prinoLiaViewGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaViewGiftIv == null) {
        break missingId;
      }

      id = R.id.prinoLiaViewHintTxt;
      TextView prinoLiaViewHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaViewHintTxt == null) {
        break missingId;
      }

      id = R.id.prinoLiaViewProgressTxt;
      TypeFontTextView prinoLiaViewProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaViewProgressTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails only once every child has been found.
      return new UserProfilePrinoLiaItemBinding((LinearLayout) rootView, prinoLiaViewGiftIv,
          prinoLiaViewHintTxt, prinoLiaViewProgressTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
