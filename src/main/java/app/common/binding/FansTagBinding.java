/*
 * Binds the fan tag layout, a LinearLayoutCompat holding an icon image and a name text. inflate
 * creates the layout and passes its root to bind, which looks up both children by id and throws if
 * either is absent.
 */
package app.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;

import com.lannenia.work.R;

public final class FansTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NetImageView fansIcon;

  @NonNull
  public final TextView fansName;

  public FansTagBinding(@NonNull LinearLayoutCompat rootView, @NonNull NetImageView fansIcon,
      @NonNull TextView fansName) {
    this.rootView = rootView;
    this.fansIcon = fansIcon;
    this.fansName = fansName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FansTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches, so the parent only supplies layout params; attachToParent
   * set to true with a null parent makes addView throw.
   */
  @NonNull
  public static FansTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fans_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansTagBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run icon first, then name, so when both are missing the error names the icon id.
    missingId: {
      id = R.id.fans_icon_iv;
      NetImageView fansIcon = ViewBindings.findChildViewById(rootView, id);
      if (fansIcon == null) {
        break missingId;
      }

      id = R.id.fans_name_tv;
      TextView fansName = ViewBindings.findChildViewById(rootView, id);
      if (fansName == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of another type that has both
      // children fails here with ClassCastException.
      return new FansTagBinding((LinearLayoutCompat) rootView, fansIcon, fansName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
