/*
 * Gives typed access to the costume setting dialog: a RecyclerView and a title text inside a
 * ConstraintLayout root, which is also exposed as contentLayout. inflate creates the tree from
 * R.layout.dialog_costume_setting and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CostumeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Callers may pass different objects for rootView and contentLayout, but bind always passes one
   * view for both.
   */
  public CostumeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CostumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_costume_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostumeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view sets id and breaks out, so only that view is reported.
    missingId: {
      RecyclerView recyclerView;
      // This id comes from cn.lannenia.im.R, not the app's own R. The layout's RecyclerView must carry
      // that module's recyclerView id.
      recyclerView = ViewBindings.findChildViewById(rootView, cn.lannenia.im.R.id.recyclerView);
      if (recyclerView == null) {
        id = cn.lannenia.im.R.id.recyclerView;
        break missingId;
      }

      // The root layout also serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      TextView titleTv;
      titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
      if (titleTv == null) {
        id = R.id.titleTv;
        break missingId;
      }

      // The root is passed twice on purpose: it fills both rootView and contentLayout.
      return new CostumeSettingBinding(contentLayout, recyclerView, contentLayout, titleTv);
    }
    // For a missing RecyclerView, the name comes from the im module's id, because id holds that
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
