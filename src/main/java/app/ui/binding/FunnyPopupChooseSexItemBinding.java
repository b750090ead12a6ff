/*
 * Binds the funny_popup_choose_sex_item layout, whose root is a FrameLayout with one required
 * TextView descendant. inflate creates the view tree and hands it to bind. bind exposes the root
 * under both rootView and content, and throws NullPointerException naming the id if sexTypeTxt is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FunnyPopupChooseSexItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView sexTypeTxt;

  public FunnyPopupChooseSexItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView sexTypeTxt) {
    this.rootView = rootView;
    this.content = content;
    this.sexTypeTxt = sexTypeTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyPopupChooseSexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyPopupChooseSexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.funny_popup_choose_sex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyPopupChooseSexItemBinding bind(@NonNull View rootView) {
    // The root view doubles as the content container.
    FrameLayout content = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.sexTypeTxt;
      TextView sexTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (sexTypeTxt == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, so rootView and content always refer to one object.
      return new FunnyPopupChooseSexItemBinding(content, content, sexTypeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
