/*
 * Binds the layout_union_join_guide layout: a close image and a hint group holding a label and a
 * button-like text, under a ConstraintLayout root. bind casts the root first and then resolves
 * four children in order, returning the binding only when all are found. Otherwise it throws and
 * names the first absent id. The layout field and rootView end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionJoinGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same ConstraintLayout as rootView and not a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView unionGuideCloseIv;

  @NonNull
  public final TextView unionGuideHintBtn;

  @NonNull
  public final ConstraintLayout unionGuideHintCl;

  @NonNull
  public final TextView unionGuideHintTv;

  public UnionJoinGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView unionGuideCloseIv,
      @NonNull TextView unionGuideHintBtn, @NonNull ConstraintLayout unionGuideHintCl,
      @NonNull TextView unionGuideHintTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.unionGuideCloseIv = unionGuideCloseIv;
    this.unionGuideHintBtn = unionGuideHintBtn;
    this.unionGuideHintCl = unionGuideHintCl;
    this.unionGuideHintTv = unionGuideHintTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static UnionJoinGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionJoinGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_union_join_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionJoinGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any id is checked. The root cannot come from findChildViewById, which searches only
      // the root's descendants.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // From here, id tracks the current lookup; if unionGuideHintCl is missing, the close image
      // and hint button have been found and the hint text is never searched.
      id = R.id.unionGuideCloseIv;
      ImageView unionGuideCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unionGuideCloseIv == null) {
        break missingId;
      }

      id = R.id.unionGuideHintBtn;
      TextView unionGuideHintBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unionGuideHintBtn == null) {
        break missingId;
      }

      id = R.id.unionGuideHintCl;
      ConstraintLayout unionGuideHintCl =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (unionGuideHintCl == null) {
        break missingId;
      }

      id = R.id.unionGuideHintTv;
      TextView unionGuideHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unionGuideHintTv == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as layout.
      return new UnionJoinGuideBinding((ConstraintLayout) rootView, layout, unionGuideCloseIv,
          unionGuideHintBtn, unionGuideHintCl, unionGuideHintTv);
    }
    // Reports the first missing id by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
