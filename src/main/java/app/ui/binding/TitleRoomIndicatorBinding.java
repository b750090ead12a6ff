/*
 * Binds the indicator_title_room layout, a ConstraintLayout root with one ImageView,
 * truthIndicatorIv; inflate produces the root and bind finds the single child by id, returning a
 * binding or throwing a NullPointerException that names the id when it is absent.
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

import cn.lannenia.sweet.R;

public final class TitleRoomIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView truthIndicatorIv;

  public TitleRoomIndicatorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView truthIndicatorIv) {
    this.rootLayout = rootLayout;
    this.truthIndicatorIv = truthIndicatorIv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleRoomIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleRoomIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout root; with attachToParent true,
    // the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.indicator_title_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleRoomIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.truthIndicatorIv;
      ImageView truthIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (truthIndicatorIv == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type is.
      return new TitleRoomIndicatorBinding((ConstraintLayout) rootView, truthIndicatorIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
