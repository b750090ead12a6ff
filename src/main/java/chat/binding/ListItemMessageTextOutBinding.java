/*
 * Gives typed access to list_item_message_text_out, a ConstraintLayout root with an icon image and
 * two text views. bind checks iv_wallet, tv_content and tv_wallet in that order, stops at the
 * first absent one and reports its resource name. Once all three exist, it wraps them with the
 * cast root.
 */
package chat.binding;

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

import cn.lannenia.im.R;

/**
 * View binding for the list_item_message_text_out layout.
 */
@SuppressWarnings("all")
public final class ListItemMessageTextOutBinding implements ViewBinding {
  @NonNull
  public static ListItemMessageTextOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ListItemMessageTextOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate( R.layout.list_item_message_text_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  /**
   * Bound from R.id.iv_wallet; contentText is bound from R.id.tv_content and walletText from
   * R.id.tv_wallet.
   */
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView walletText;
  public ListItemMessageTextOutBinding(@NonNull ConstraintLayout layout,
      @NonNull ImageView iconImage, @NonNull TextView contentText, @NonNull TextView walletText) {
    this.layout = layout;
    this.iconImage = iconImage;
    this.contentText = contentText;
    this.walletText = walletText;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ListItemMessageTextOutBinding bind(@NonNull View view) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_wallet;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }


      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(view, id);
      if (contentText == null) {
        break missingId;
      }


      id = R.id.tv_wallet;
      TextView walletText = ViewBindings.findChildViewById(view, id);
      if (walletText == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeds, so missing children are reported before any
      // wrong root type.
      return new ListItemMessageTextOutBinding((ConstraintLayout) view, iconImage, contentText,
          walletText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
