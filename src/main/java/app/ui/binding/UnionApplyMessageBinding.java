/*
 * Gives final, typed references to the children of the item_union_apply_message_list layout, whose
 * root is a ConstraintLayout. inflate creates the tree and calls bind. bind resolves nine child
 * ids in a fixed order, fills layout from the root itself, and throws NullPointerException naming
 * the first missing id. The constructor takes nameTv before refuseTv even though the fields are
 * declared the other way round, so callers must follow the parameter list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UnionApplyMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Typed as LinearLayoutCompat, unlike userTagsLayout, which is a plain LinearLayout. The
   * declared type must match the view in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Always the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout userTagsLayout;

  @NonNull
  public final TextView userTagsText;

  /**
   * Fields are assigned by name, so their declaration order does not matter. The fifth argument
   * must be the name view and the sixth the refuse view; both are TextView, so a swap still
   * compiles.
   */
  public UnionApplyMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeTv,
      @NonNull RoundedImageView avatarImage, @NonNull LinearLayoutCompat tagsLayout,
      @NonNull TextView nameTv, @NonNull TextView refuseTv, @NonNull ConstraintLayout layout,
      @NonNull TextView statusTv, @NonNull TextView timeTv, @NonNull LinearLayout userTagsLayout,
      @NonNull TextView userTagsText) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.avatarImage = avatarImage;
    this.tagsLayout = tagsLayout;
    this.refuseTv = refuseTv;
    this.nameTv = nameTv;
    this.layout = layout;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.userTagsLayout = userTagsLayout;
    this.userTagsText = userTagsText;
  }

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
  public static UnionApplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout_ attributes are not applied and the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionApplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so the returned view is the item's own ConstraintLayout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_union_apply_message_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionApplyMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // On the first null lookup control leaves this block with id unchanged. If avatar_iv and
    // time_tv are both missing, the message names avatar_iv.
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      // Sits between lookups without changing id. A root of another type throws ClassCastException
      // here after five lookups have succeeded, instead of the NullPointerException used for
      // missing children.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userTagsLl;
      LinearLayout userTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagsLayout == null) {
        break missingId;
      }

      id = R.id.userTagsTxt;
      TextView userTagsText = ViewBindings.findChildViewById(rootView, id);
      if (userTagsText == null) {
        break missingId;
      }

      // The argument order follows the constructor, with nameTv ahead of refuseTv.
      return new UnionApplyMessageBinding((ConstraintLayout) rootView, agreeTv, avatarImage,
          tagsLayout, nameTv, refuseTv, layout, statusTv, timeTv, userTagsLayout, userTagsText);
    }
    // id still holds the lookup that failed, so this names the first missing child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
