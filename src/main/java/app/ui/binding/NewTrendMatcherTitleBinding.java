/*
 * Wraps one inflated item_new_trend_referee_matcher_title layout and exposes its five required
 * children as typed fields beside the root. inflate creates the layout and passes its root to
 * bind, which searches for the children in a fixed order and throws naming the first one not
 * found. The root also serves as titleLayout, the same object as rootView.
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
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class NewTrendMatcherTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFontTextView descText;

  @NonNull
  public final NetImageView iconImage;

  @NonNull
  public final RendaLorImageView iconPag;

  @NonNull
  public final NetImageView titleBg;

  @NonNull
  public final TextView titleText;

  /**
   * Filled by casting the root in bind, not by a child lookup, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  public NewTrendMatcherTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView descText, @NonNull NetImageView iconImage,
      @NonNull RendaLorImageView iconPag, @NonNull NetImageView titleBg,
      @NonNull TextView titleText, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.descText = descText;
    this.iconImage = iconImage;
    this.iconPag = iconPag;
    this.titleBg = titleBg;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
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
  public static NewTrendMatcherTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTrendMatcherTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but left unattached. The addView below attaches
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_new_trend_referee_matcher_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTrendMatcherTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it holds the ID of the first missing
    // view. For instance, a missing matcherIconPag stops the block after two successful lookups,
    // and the message names matcherIconPag.
    missingId: {
      id = R.id.matcherDescTv;
      TypeFontTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.matcherIconIv;
      NetImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.matcherIconPag;
      RendaLorImageView iconPag = ViewBindings.findChildViewById(rootView, id);
      if (iconPag == null) {
        break missingId;
      }

      id = R.id.matcherTitleBgIv;
      NetImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.matcherTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs after all five lookups, so a root that is not a ConstraintLayout fails only here,
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      return new NewTrendMatcherTitleBinding((ConstraintLayout) rootView, descText, iconImage,
          iconPag, titleBg, titleText, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
