/*
 * Wraps the topic item layout, a ConstraintLayout root holding two ImageViews, a TextView and a
 * plain View, in typed fields. inflate builds the layout and passes its root to bind. bind looks
 * up each required child by id in a fixed order, then either returns the filled binding or throws
 * naming the first id it could not find.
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

public final class LayoutTopicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconHeatIv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView topicItemIv;

  @NonNull
  public final TextView topicItemNameTv;

  @NonNull
  public final View view;

  public LayoutTopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconHeatIv,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView topicItemIv,
      @NonNull TextView topicItemNameTv, @NonNull View view) {
    this.rootView = rootView;
    this.iconHeatIv = iconHeatIv;
    this.itemLayout = itemLayout;
    this.topicItemIv = topicItemIv;
    this.topicItemNameTv = topicItemNameTv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // sought, so the code after the block can report it; success returns from inside the block.
    missingId: {
      id = R.id.icon_heat_iv;
      ImageView iconHeatIv = ViewBindings.findChildViewById(rootView, id);
      if (iconHeatIv == null) {
        break missingId;
      }

      // itemLayout is the root itself, cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, after icon_heat_iv was already found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.topic_item_iv;
      ImageView topicItemIv = ViewBindings.findChildViewById(rootView, id);
      if (topicItemIv == null) {
        break missingId;
      }

      id = R.id.topic_item_name_tv;
      TextView topicItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (topicItemNameTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutTopicItemBinding((ConstraintLayout) rootView, iconHeatIv, itemLayout,
          topicItemIv, topicItemNameTv, view);
    }
    // getResourceName turns the int id into its full package:id/entry resource name for the
    // message, so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
