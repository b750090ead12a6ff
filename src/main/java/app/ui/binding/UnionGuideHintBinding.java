/*
 * Binds the dialog_union_guide_hint layout. inflate creates the tree from that layout and passes
 * it to bind, which finds four child views by id in a fixed order. bind stores them with the
 * ConstraintLayout root in final fields. Either path returns a binding with every field set or
 * throws, so no field is left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class UnionGuideHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TypeFontTextView joinUnionTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RendaLorImageView unionGuideBgPag;

  public UnionGuideHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull TypeFontTextView joinUnionTv, @NonNull TextView titleTv,
      @NonNull RendaLorImageView unionGuideBgPag) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.joinUnionTv = joinUnionTv;
    this.titleTv = titleTv;
    this.unionGuideBgPag = unionGuideBgPag;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, so callers need no cast; getRoot
   * returns the same object.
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
  public static UnionGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done by hand below. A null
    // parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_union_guide_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionGuideHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order descTv, joinUnionTv, titleTv, unionGuideBgPag, and id holds the id
    // being checked. If titleTv is absent, the message names the titleTv resource and
    // unionGuideBgPag is never searched.
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.joinUnionTv;
      TypeFontTextView joinUnionTv = ViewBindings.findChildViewById(rootView, id);
      if (joinUnionTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unionGuideBgPag;
      RendaLorImageView unionGuideBgPag = ViewBindings.findChildViewById(rootView, id);
      if (unionGuideBgPag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all four children were found.
      return new UnionGuideHintBinding((ConstraintLayout) rootView, descTv, joinUnionTv, titleTv,
          unionGuideBgPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
