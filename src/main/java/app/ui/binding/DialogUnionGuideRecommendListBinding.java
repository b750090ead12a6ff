/*
 * Binds the three required children of the dialog_union_guide_recommend_list layout, two text
 * views and a RecyclerView, to typed fields. The inflate methods build the view tree and pass it
 * to bind. bind finds each child by id in order, throws on the first missing id and names it, and
 * only then casts the root to ConstraintLayout.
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

public final class DialogUnionGuideRecommendListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  /**
   * Bound to id toMoreUnionTv; the field names here drop the Tv and Rv suffixes of their ids.
   */
  @NonNull public final TextView toMoreUnion;

  @NonNull public final TextView unionGuideRecommend;

  @NonNull public final RecyclerView unionRecommendList;

  public DialogUnionGuideRecommendListBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView toMoreUnion,
      @NonNull TextView unionGuideRecommend,
      @NonNull RecyclerView unionRecommendList) {
    this.root = root;
    this.toMoreUnion = toMoreUnion;
    this.unionGuideRecommend = unionGuideRecommend;
    this.unionRecommendList = unionRecommendList;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogUnionGuideRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionGuideRecommendListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. Attaching
    // is done by hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_union_guide_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionGuideRecommendListBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that, after a break, the error names the missing view.
    // With toMoreUnionTv found and unionGuideRecommendTv absent, the message names
    // unionGuideRecommendTv.
    int id;
    missingId:
    {
      id = R.id.toMoreUnionTv;
      TextView toMoreUnion = ViewBindings.findChildViewById(rootView, id);
      if (toMoreUnion == null) {
        break missingId;
      }

      id = R.id.unionGuideRecommendTv;
      TextView unionGuideRecommend = ViewBindings.findChildViewById(rootView, id);
      if (unionGuideRecommend == null) {
        break missingId;
      }

      id = R.id.unionRecommendListRv;
      RecyclerView unionRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (unionRecommendList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogUnionGuideRecommendListBinding((ConstraintLayout) rootView, toMoreUnion,
          unionGuideRecommend, unionRecommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
