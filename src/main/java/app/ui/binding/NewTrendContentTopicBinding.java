/*
 * Binds the item_new_trend_content_topic layout, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout, to six typed children: three TextViews, a ConstraintLayout, a NetImageView and
 * a LinearLayout. inflate creates the tree and delegates to bind. bind checks each child in a
 * fixed order and builds the binding only when all six are present; otherwise it throws, naming
 * the first absent ID.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class NewTrendContentTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView aiContentTip;

  /**
   * A nested ConstraintLayout found under cl_test_root; it is a child of the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout testRootLayout;

  @NonNull
  public final NetImageView backgroundImage;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final TextView topicText;

  @NonNull
  public final TextView descText;

  @NonNull
  public static NewTrendContentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendContentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and the inflater never attaches.
    // Attaching, when asked for, happens on the next line, and bind runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.item_new_trend_content_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public NewTrendContentTopicBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView aiContentTip, @NonNull ConstraintLayout testRootLayout,
      @NonNull NetImageView backgroundImage, @NonNull LinearLayout topicLayout,
      @NonNull TextView topicText, @NonNull TextView descText) {
    this.rootLayout = rootLayout;
    this.aiContentTip = aiContentTip;
    this.testRootLayout = testRootLayout;
    this.backgroundImage = backgroundImage;
    this.topicLayout = topicLayout;
    this.topicText = topicText;
    this.descText = descText;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewTrendContentTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order aiContentTipTv, cl_test_root, iv_bg, topic_ll, topic_text_tv,
    // tv_desc. If the first two are present and iv_bg is missing, the block exits there and the
    // message names iv_bg, even if later views are also missing.
    missingId: {
      id = R.id.aiContentTipTv;
      TextView aiContentTip = ViewBindings.findChildViewById(rootView, id);
      if (aiContentTip == null) {
        break missingId;
      }

      id = R.id.cl_test_root;
      ConstraintLayout testRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (testRootLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // findChildViewById is generic, so the cast to NetImageView happens at this assignment; a
      // view of another class under iv_bg throws ClassCastException instead of taking the
      // missing-view path.
      NetImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.topic_ll;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.topic_text_tv;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new NewTrendContentTopicBinding((LinearLayoutCompat) rootView, aiContentTip,
          testRootLayout, backgroundImage, topicLayout, topicText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
