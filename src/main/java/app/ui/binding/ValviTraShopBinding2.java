/*
 * Binds the fragment_pretty_num_shop layout, a ConstraintLayout root, to typed fields for its
 * back, header and rule images, its MagicIndicator, its mine text and its HackyViewPager. The
 * inflate overloads create the tree and pass its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up the six children by id in a fixed order and throws on the
 * first one absent, so a binding exists only with all of them present.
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

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ValviTraShopBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final ImageView ruleImage;

  @NonNull
  public final HackyViewPager viewPager;

  public ValviTraShopBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView headerImage, @NonNull MagicIndicator indicator,
      @NonNull TextView mineText, @NonNull ImageView ruleImage, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headerImage = headerImage;
    this.indicator = indicator;
    this.mineText = mineText;
    this.ruleImage = ruleImage;
    this.viewPager = viewPager;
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
  public static ValviTraShopBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValviTraShopBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pretty_num_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValviTraShopBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching; breaking out of this labelled block skips the
    // constructor and leaves id on the first missing view.
    missingId: {
      id = R.id.prettyBackIv;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.prettyHeaderIv;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.prettyIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.prettyMineTxt;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.prettyRuleIv;
      ImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      id = R.id.prettyViewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new ValviTraShopBinding2((ConstraintLayout) rootView, backImage, headerImage,
          indicator, mineText, ruleImage, viewPager);
    }
    // Example: a layout lacking prettyIndicator stops at the third lookup, and the message ends
    // with <package>:id/prettyIndicator; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
