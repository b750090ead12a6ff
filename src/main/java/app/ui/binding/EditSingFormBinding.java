/*
 * Binds R.layout.item_edit_sing_form: a LinearLayout root plus six children found by id. Inflation
 * goes through inflate, which defers to bind. bind checks each child in a fixed order and either
 * returns a fully populated binding with final fields or throws, naming the first absent id.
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

public final class EditSingFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final LinearLayout layoutLl;

  @NonNull
  public final TextView posTv;

  @NonNull
  public final LinearLayout singLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Performs no checks; bind is the path that guarantees every argument was actually found.
   */
  public EditSingFormBinding(@NonNull LinearLayout rootView, @NonNull TextView editTv,
      @NonNull ImageView iconDelete, @NonNull LinearLayout layoutLl, @NonNull TextView posTv,
      @NonNull LinearLayout singLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.editTv = editTv;
    this.iconDelete = iconDelete;
    this.layoutLl = layoutLl;
    this.posTv = posTv;
    this.singLl = singLl;
    this.titleTv = titleTv;
  }

  /**
   * Typed accessor for the same root object that getRoot returns.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams during inflation only; addView is called just when attachToParent
   * is true, and then parent must not be null.
   */
  @NonNull
  public static EditSingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_sing_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSingFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The order of the six lookups decides which id is reported when several are missing. For
    // example, with both editTv and title_tv absent, the first lookup fails and id still holds
    // R.id.editTv when the break runs.
    missingId: {
      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.layout_ll;
      LinearLayout layoutLl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLl == null) {
        break missingId;
      }

      id = R.id.pos_tv;
      TextView posTv = ViewBindings.findChildViewById(rootView, id);
      if (posTv == null) {
        break missingId;
      }

      id = R.id.singLl;
      LinearLayout singLl = ViewBindings.findChildViewById(rootView, id);
      if (singLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new EditSingFormBinding((LinearLayout) rootView, editTv, iconDelete, layoutLl, posTv,
          singLl, titleTv);
    }
    // id holds the value from the lookup that failed; getResourceName turns it into a readable
    // package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
