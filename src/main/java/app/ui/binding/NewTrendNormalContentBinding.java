/*
 * Binds the normal-content block of a trend item: a ConstraintLayout root holding two ImageViews
 * and a LinearLayoutCompat container. inflate passes the root to bind, which looks up the children
 * in order and throws with the name of the first missing id. rootLayout is not looked up by id;
 * bind casts the root itself and passes it, so rootView and rootLayout are the same object when
 * the binding comes from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class NewTrendNormalContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView markBottomIv;

  @NonNull
  public final ImageView markTopIv;

  /**
   * This is the same object as rootView when the binding is built by bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat normalContent;

  /**
   * Takes the root twice, once as rootView and once as rootLayout. bind passes the same
   * ConstraintLayout for both.
   */
  public NewTrendNormalContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView markBottomIv, @NonNull ImageView markTopIv,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayoutCompat normalContent) {
    this.rootView = rootView;
    this.markBottomIv = markBottomIv;
    this.markTopIv = markTopIv;
    this.rootLayout = rootLayout;
    this.normalContent = normalContent;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTrendNormalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendNormalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. A true attachToParent additionally needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_new_trend_normal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendNormalContentBinding bind(@NonNull View rootView) {
    // id keeps the id of the latest lookup. If markTopIv resolves and the cast succeeds but
    // normalContentLl is missing, id equals R.id.normalContentLl when the message is built.
    int id;
    missingId: {
      id = R.id.markBottomIv;
      ImageView markBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (markBottomIv == null) {
        break missingId;
      }

      id = R.id.markTopIv;
      ImageView markTopIv = ViewBindings.findChildViewById(rootView, id);
      if (markTopIv == null) {
        break missingId;
      }

      // The root layout is exposed both as the root and as its own field.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This lookup runs after the cast. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before normalContentLl is checked, even if that view is also missing.
      id = R.id.normalContentLl;
      LinearLayoutCompat normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      return new NewTrendNormalContentBinding(rootLayout, markBottomIv, markTopIv, rootLayout,
          normalContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
