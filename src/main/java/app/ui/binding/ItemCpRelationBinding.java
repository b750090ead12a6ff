/*
 * Binds the item_cp_relation layout, which has a ConstraintLayout root and two required children.
 * bind looks up relation_iv and then relation_name_tv. A missing one ends in a
 * NullPointerException naming its resource; otherwise both views and the root are stored in final
 * fields.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemCpRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetImageView relationImage;

  @NonNull
  public final TextView relationNameText;

  @NonNull
  public static ItemCpRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, for parent-typed layout params; the separate
    // attach keeps bind working on the item root.
    View root = inflater.inflate(R.layout.item_cp_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing, relation_iv is the one reported.
      id = R.id.relation_iv;
      // relation_iv must be a NetImageView; a different class under this ID throws
      // ClassCastException on assignment.
      NetImageView relationImage = ViewBindings.findChildViewById(rootView, id);
      if (relationImage == null) {
        break missingId;
      }

      id = R.id.relation_name_tv;
      TextView relationNameText = ViewBindings.findChildViewById(rootView, id);
      if (relationNameText == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null.
      return new ItemCpRelationBinding((ConstraintLayout) rootView, relationImage,
          relationNameText);
    }
    // id is the ID of the lookup that broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemCpRelationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetImageView relationImage, @NonNull TextView relationNameText) {
    this.rootLayout = rootLayout;
    this.relationImage = relationImage;
    this.relationNameText = relationNameText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same root as getRootLayout, typed as View.
    return rootLayout;
  }
}
