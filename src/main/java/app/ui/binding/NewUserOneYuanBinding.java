/*
 * Binds the dialog_newuser_one_yuan layout to typed fields: a ConstraintLayout root, a close icon
 * and two network image views. `inflate` creates the view tree and passes its root to `bind`.
 * `bind` looks up each required child by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class NewUserOneYuanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CommonNetImageView guideAnimView;

  @NonNull
  public final CommonNetImageView imageView;

  public NewUserOneYuanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull CommonNetImageView guideAnimView, @NonNull CommonNetImageView imageView) {
    this.rootView = rootView;
    // `rootLayout` is the same object as `rootView`, so the layout root can be reached under
    // either name.
    this.rootLayout = rootView;
    this.closeIv = closeIv;
    this.guideAnimView = guideAnimView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserOneYuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserOneYuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so the returned view is the layout root that `bind`
    // expects; when `attachToParent` is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.dialog_newuser_one_yuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserOneYuanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every break from this block skips the return and lands on the error path with `id` still
    // holding the lookup that failed. For example, a missing guide_anim_view leaves `id` at
    // R.id.guide_anim_view, and the message names that entry.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guide_anim_view;
      CommonNetImageView guideAnimView = ViewBindings.findChildViewById(rootView, id);
      if (guideAnimView == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, so the layout's image_view must resolve to that same
      // value.
      id = cn.dorlalin.rtc.R.id.image_view;
      CommonNetImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new NewUserOneYuanBinding((ConstraintLayout) rootView, closeIv, guideAnimView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
