/*
 * Wraps the choose-sex popup layout, a LinearLayout root with one required child LinearLayout,
 * sexListLl. inflate builds the view tree and passes it to bind, and bind may also be called on an
 * existing tree. bind either returns a binding with both fields set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FunnyChooseSexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sexListLl;

  public FunnyChooseSexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sexListLl) {
    this.rootView = rootView;
    this.sexListLl = sexListLl;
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
  public static FunnyChooseSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyChooseSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can supply layout params without the view
    // being added yet. Attaching is done below, and bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.funny_popup_choose_sex, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The one-argument inflate passes false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnyChooseSexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sexListLl;
      LinearLayout sexListLl = ViewBindings.findChildViewById(rootView, id);
      if (sexListLl == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a LinearLayout
      // or this throws ClassCastException.
      return new FunnyChooseSexBinding((LinearLayout) rootView, sexListLl);
    }
    // Reached only through the break. id still holds the resource ID that was not found, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
