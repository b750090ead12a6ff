/*
 * Binds the layout_turtle_face_item layout. inflate creates it and calls bind, which requires four
 * children by ID and stores them with the root in final fields. The root serves as both rootLayout
 * and contentLayout. bind throws, naming the first missing child, instead of returning a partial
 * binding.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * layout_turtle_face_item 子项绑定器.
 */
public final class TurtleFaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contextTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TypeFontTextView scoreTv;

  /**
   * Same object as rootLayout; bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public static TurtleFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the new root while parent supplies layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_turtle_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public TurtleFaceItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView contextTv,
      @NonNull TextView itemNameTv, @NonNull TypeFontTextView scoreTv,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView tagsRv) {
    this.rootLayout = rootLayout;
    this.contextTv = contextTv;
    this.itemNameTv = itemNameTv;
    this.scoreTv = scoreTv;
    this.contentLayout = contentLayout;
    this.tagsRv = tagsRv;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TurtleFaceItemBinding bind(@NonNull View view) {
    int id = R.id.context_tv;
    missingId: {
    TextView contextTv = ViewBindings.findChildViewById(view, id);
    if (contextTv == null) {
      break missingId;
    }

    id = R.id.item_name_tv;
    TextView itemNameTv = ViewBindings.findChildViewById(view, id);
    if (itemNameTv == null) {
      break missingId;
    }

    id = R.id.score_tv;
    TypeFontTextView scoreTv = ViewBindings.findChildViewById(view, id);
    if (scoreTv == null) {
      break missingId;
    }

    // The cast sits between lookups but does not change id, so if tags_rv is missing the message
    // still names tags_rv; a root of another class throws ClassCastException here instead.
    ConstraintLayout contentLayout = (ConstraintLayout) view;

    id = R.id.tags_rv;
    RecyclerView tagsRv = ViewBindings.findChildViewById(view, id);
    if (tagsRv == null) {
      break missingId;
    }

    return new TurtleFaceItemBinding((ConstraintLayout) view, contextTv, itemNameTv, scoreTv,
        contentLayout, tagsRv);
    }
      // Reached only through a break, with id holding the ID whose lookup returned null.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }
}
