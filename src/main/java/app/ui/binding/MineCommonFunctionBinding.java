/*
 * Wraps the dialog_mine_common_function layout, holding its root (also stored as container) and
 * four child views in final fields. Both inflate overloads inflate the layout and pass the root to
 * bind, which can also be called on an already inflated root. bind resolves the children in a
 * fixed order and throws on the first one missing, so a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

public final class MineCommonFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, for both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView commonFunctionList;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout settingLayout;

  public MineCommonFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout container,
      @NonNull RecyclerView commonFunctionList, @NonNull ConstraintLayout innerLayout,
      @NonNull LinearLayout settingLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.commonFunctionList = commonFunctionList;
    this.innerLayout = innerLayout;
    this.settingLayout = settingLayout;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static MineCommonFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then
   * attaches through addView when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static MineCommonFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mine_common_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCommonFunctionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only inside the root's
      // children and never matches the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.commonFunctionRv;
      RecyclerView commonFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionList == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im R class, so the view in this layout must carry that id.
      id = cn.lannenia.im.R.id.layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      return new MineCommonFunctionBinding((ConstraintLayout) rootView, banner, container,
          commonFunctionList, innerLayout, settingLayout);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // view; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
