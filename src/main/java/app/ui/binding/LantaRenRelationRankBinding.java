/*
 * Binds dialog_voice_room_relation_rank. inflate builds the tree and passes its root to bind,
 * which resolves four required children by id and throws a NullPointerException naming the first
 * missing one. contentLayout is not looked up; it is the root itself, so contentLayout and
 * rootLayout always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LantaRenRelationRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView relationRankBack;

  /**
   * Same object as rootLayout, because bind assigns it from the root view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MagicIndicator rankIndicator;

  @NonNull
  public final ImageView rankRuleIcon;

  @NonNull
  public final ViewPager rankPager;

  @NonNull
  public static LantaRenRelationRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LantaRenRelationRankBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root; the optional addView
    // afterwards requires a non-null parent.
    View root = layoutInflater.inflate(R.layout.dialog_voice_room_relation_rank, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public LantaRenRelationRankBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView relationRankBack, @NonNull ConstraintLayout contentLayout,
      @NonNull MagicIndicator rankIndicator, @NonNull ImageView rankRuleIcon,
      @NonNull ViewPager rankPager) {
      this.rootLayout = rootLayout;
      this.relationRankBack = relationRankBack;
      this.contentLayout = contentLayout;
      this.rankIndicator = rankIndicator;
      this.rankRuleIcon = rankRuleIcon;
      this.rankPager = rankPager;
  }

  @NonNull
  public static LantaRenRelationRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        // Lookup order decides which id appears in the error: relationRankBackIv is checked first,
        // then relationRankIndicator, relationRankRuleIv and relationRankVp.
        id = R.id.relationRankBackIv;
      AppCompatImageView relationRankBack = ViewBindings.findChildViewById(rootView, id);
      if (relationRankBack == null) {
        break missingId;
      }

      // Taken from rootView rather than by id, so it cannot be missing and needs no check; a root
      // that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        id = R.id.relationRankIndicator;
      MagicIndicator rankIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rankIndicator == null) {
        break missingId;
      }

        id = R.id.relationRankRuleIv;
      ImageView rankRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankRuleIcon == null) {
        break missingId;
      }

        id = R.id.relationRankVp;
      // bind only locates the pager and the indicator; it sets no adapter and does not connect the
      // two.
      ViewPager rankPager = ViewBindings.findChildViewById(rootView, id);
      if (rankPager == null) {
        break missingId;
      }

      return new LantaRenRelationRankBinding((ConstraintLayout) rootView, relationRankBack,
          contentLayout, rankIndicator, rankRuleIcon, rankPager);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
