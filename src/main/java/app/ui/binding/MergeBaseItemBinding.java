/*
 * Gives typed access to five views of the layout_merge_base_item layout, including a NetImageView
 * and a GradientMultiView, which that layout places inside a parent the caller supplies. inflate
 * adds the layout's views to the parent and then binds the parent itself. As a result, rootView is
 * that parent and the binding has no root of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientMultiView;

public final class MergeBaseItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final NetImageView avatar;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView message;

  @NonNull
  public final GradientMultiView nickName;

  @NonNull
  public final TextView time;

  public MergeBaseItemBinding(@NonNull View rootView, @NonNull NetImageView avatar,
      @NonNull ImageView sex, @NonNull TextView message, @NonNull GradientMultiView nickName,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.sex = sex;
    this.message = message;
    this.nickName = nickName;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails fast before
    // anything is inflated into a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it;
    // there is no overload that works without a parent.
    inflater.inflate(R.layout.layout_merge_base_item, parent);
    // Binding the parent, not the inflated result, means the lookups search everything under
    // parent, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static MergeBaseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      GradientMultiView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im package's R class, not from this package's R.
      id = cn.lannenia.im.R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // No cast is made here, and rootView stays a plain View because the parent may be any
      // ViewGroup.
      return new MergeBaseItemBinding(rootView, avatar, sex, message, nickName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
