/*
 * Holds typed references to the views of the layout_item_account row, so callers don't repeat id
 * lookups. The inflate overloads inflate that layout without attaching it, optionally add it to a
 * parent, then pass the root to bind. bind resolves all seven children and builds the binding.
 * bind can also be called on a view that was already inflated. Every field is final, so the
 * binding keeps the views found when bind ran.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView currentTipTv;

  @NonNull
  public final RoundedImageView sexIv;

  public AccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView idTv, @NonNull TextView nameTv, @NonNull TextView typeTv,
      @NonNull RoundedImageView avatarIv, @NonNull TextView currentTipTv,
      @NonNull RoundedImageView sexIv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.idTv = idTv;
    this.nameTv = nameTv;
    this.typeTv = typeTv;
    this.avatarIv = avatarIv;
    this.currentTipTv = currentTipTv;
    this.sexIv = sexIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so layout_ sizing
    // attributes on the root element are dropped until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent; a given parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_item_account, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block past the return, so only the throw below is
    // reached; lookups run in field order, so the first absent view is the one reported.
    missingId: {
      id = R.id.account_cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.account_id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.account_type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.current_tip_tv;
      TextView currentTipTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTipTv == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      RoundedImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast only after
      // all seven children were found.
      return new AccountItemBinding((ConstraintLayout) rootView, cancelTv, idTv, nameTv, typeTv,
          avatarIv, currentTipTv, sexIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
