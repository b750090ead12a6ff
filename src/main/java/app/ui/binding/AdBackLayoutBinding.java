/*
 * Holds typed references to the views of the layout_ad_back layout: a LinearLayout root with one
 * ImageView and one TextView. Either inflate method builds the view tree and passes it to bind,
 * which looks up both children by id and builds the binding, or throws naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding 类，用于访问布局文件中的视图。
 */
public final class AdBackLayoutBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts the view it is given to LinearLayout, so a root of any
   * other type throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adBackIcon;

  @NonNull
  public final TextView adBackTxt;

  public AdBackLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView adBackIcon,
      @NonNull TextView adBackTxt) {
    this.rootView = rootView;
    this.adBackIcon = adBackIcon;
    this.adBackTxt = adBackTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout parameters.
    // Attaching is done by the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_ad_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBackLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adBackIcon;
      ImageView adBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (adBackIcon == null) {
        break missingId;
      }

      id = R.id.adBackTxt;
      TextView adBackTxt = ViewBindings.findChildViewById(rootView, id);
      if (adBackTxt == null) {
        break missingId;
      }

      return new AdBackLayoutBinding((LinearLayout) rootView, adBackIcon, adBackTxt);
    }
    // Only reached after a break; id then holds the id of the failed lookup, which getResourceName
    // turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
