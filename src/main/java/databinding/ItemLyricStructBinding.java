/*
 * Binds the name and content texts of one lyric part under a LinearLayout root. bind finds the
 * name text first and the content text second, and throws on the first one missing. A binding is
 * built only when both texts exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import cn.lannenia.peanut.R;

/**
 * One part of a lyric on the AI song detail: the part's name and its lines.
 */
public final class ItemLyricStructBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView structNameTv;

  @NonNull
  public final TextView structContentTv;

  private ItemLyricStructBinding(@NonNull LinearLayout rootView, @NonNull TextView structNameTv, @NonNull TextView structContentTv) {
    this.rootView = rootView;
    this.structNameTv = structNameTv;
    this.structContentTv = structContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyricStructBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricStructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lyric_struct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricStructBinding bind(@NonNull View rootView) {
    int id;
    // If both texts are absent the break happens at struct_name_tv, so that id is the one
    // reported.
    missingId: {
      id = R.id.struct_name_tv;
      TextView structNameTv = ViewBindings.findChildViewById(rootView, id);
      if (structNameTv == null) {
        break missingId;
      }

      id = R.id.struct_content_tv;
      TextView structContentTv = ViewBindings.findChildViewById(rootView, id);
      if (structContentTv == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another class fails with ClassCastException.
      return new ItemLyricStructBinding((LinearLayout) rootView, structNameTv, structContentTv);
    }
    // getResourceName yields the full name, such as one ending in id/struct_content_tv, which goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
