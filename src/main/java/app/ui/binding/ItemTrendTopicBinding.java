/*
 * Binds a topic list item with two rounded images and two texts. inflate builds item_trend_topic
 * and passes the root to bind, which casts the root first and then finds the four children by id.
 * It throws with the resource name of the first missing id, so any binding it returns has every
 * field set. contentLayout is the root itself, so it and rootView are the same object.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemTrendTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind fills it with the root view, so changes made through it also
   * change rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final RoundedImageView tagIv;

  /**
   * The order of the two RoundedImageView parameters matters: swapping avatarIv and tagIv would
   * compile and bind each image to the other's field.
   */
  public ItemTrendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundedImageView avatarIv,
      @NonNull TextView descTxt, @NonNull TextView nameTxt, @NonNull RoundedImageView tagIv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarIv = avatarIv;
    this.descTxt = descTxt;
    this.nameTxt = nameTxt;
    this.tagIv = tagIv;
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
  public static ItemTrendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes are not applied when it is inflated.
    return ItemTrendTopicBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root rather than parent; the addView afterwards needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_trend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemTrendTopicBinding.bind(root);
  }

  @NonNull
  public static ItemTrendTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups below, this cast runs first, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child id is checked. It has no id of its own for the
      // missing-view message to report.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here id is stored before each lookup, so a break still holds the id whose view was
      // null.
      id = R.id.trendTopicAvatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.trendTopicDescTxt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.trendTopicNameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.trendTopicTagIv;
      RoundedImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      return new ItemTrendTopicBinding((ConstraintLayout) rootView, contentLayout, avatarIv, descTxt, nameTxt, tagIv);
    }
    // The message carries the full package:type/entry name, e.g. one ending ":id/trendTopicTagIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
