/*
 * Binds a ConstraintLayout root and three children: a RoundedImageView, a TextView and a
 * LinearLayout. inflate creates the view tree and passes its root to bind. bind can also wrap a
 * tree inflated elsewhere, such as a list item view. bind stops at the first missing child and
 * throws a NullPointerException naming it, so a binding it returns always has all three children.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class VipSeatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView vipAvatarIv;

  @NonNull
  public final TextView vipNickNameTxt;

  @NonNull
  public final LinearLayout vipTagLl;

  public VipSeatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView vipAvatarIv, @NonNull TextView vipNickNameTxt,
      @NonNull LinearLayout vipTagLl) {
    this.rootView = rootView;
    this.vipAvatarIv = vipAvatarIv;
    this.vipNickNameTxt = vipNickNameTxt;
    this.vipTagLl = vipTagLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes yield no LayoutParams until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root, while attachToRoot false keeps the returned view
    // equal to the layout's root.
    View root = inflater.inflate(R.layout.item_vip_seats, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSeatItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in field order. If vipNickNameTxt and vipTagLl are both absent, id holds
    // vipNickNameTxt's id at the break, and only that view is reported.
    missingId: {
      id = R.id.vipAvatarIv;
      // findChildViewById searches below rootView, not the root itself. The assignment casts the
      // result, so a view of another class throws ClassCastException.
      RoundedImageView vipAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (vipAvatarIv == null) {
        break missingId;
      }

      id = R.id.vipNickNameTxt;
      TextView vipNickNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipNickNameTxt == null) {
        break missingId;
      }

      id = R.id.vipTagLl;
      LinearLayout vipTagLl = ViewBindings.findChildViewById(rootView, id);
      if (vipTagLl == null) {
        break missingId;
      }

      return new VipSeatItemBinding((ConstraintLayout) rootView, vipAvatarIv, vipNickNameTxt,
          vipTagLl);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
