/*
 * Binds the list_item_related_trend layout, a LinearLayout root that holds an avatar image and a
 * nickname text. bind looks up those two required children and reuses the root itself as
 * contentLayout. It throws a NullPointerException naming the first id it cannot find.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class RelatedTrendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * This is the same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nickNameTv;

  public RelatedTrendBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull LinearLayout contentLayout, @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentLayout = contentLayout;
    this.nickNameTv = nickNameTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_related_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedTrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root view, so it can never be the one
      // reported missing; ViewBindings.findChildViewById searches only beneath rootView.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same LinearLayout, so changes made through either
      // field affect one view.
      return new RelatedTrendBinding((LinearLayout) rootView, avatarIv, contentLayout, nickNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
