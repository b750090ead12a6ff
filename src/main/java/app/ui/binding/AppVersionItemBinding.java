/*
 * Holds typed references to the LinearLayout root and the two TextViews of the
 * settings_view_item_update layout. Both inflate overloads build the view tree and end in bind.
 * bind can also be called on a view that was inflated elsewhere. bind finds each child by id and
 * throws if one is absent, so a binding it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AppVersionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTxt;

  @NonNull
  public final TextView appVersionUpgradeTxt;

  public AppVersionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersionTxt,
      @NonNull TextView appVersionUpgradeTxt) {
    this.rootView = rootView;
    this.appVersionTxt = appVersionTxt;
    this.appVersionUpgradeTxt = appVersionUpgradeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_view_item_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.appVersionTxt;
      TextView appVersionTxt = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTxt == null) {
        break missingId;
      }

      id = R.id.appVersionUpgradeTxt;
      TextView appVersionUpgradeTxt = ViewBindings.findChildViewById(rootView, id);
      if (appVersionUpgradeTxt == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new AppVersionItemBinding((LinearLayout) rootView, appVersionTxt, appVersionUpgradeTxt
          );
    }
    // After a break, id still holds the id that failed. For example, if only appVersionUpgradeTxt
    // is absent, the message ends in its resource name of the form
    // package:id/appVersionUpgradeTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
