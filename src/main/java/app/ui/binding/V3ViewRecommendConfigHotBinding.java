/*
 * Binds the v3_view_recommend_config_hot layout, exposing two Banner views, three CardViews, an
 * inner ConstraintLayout, a HackyViewPager and a Space as final fields. inflate builds the tree
 * and hands it to bind. bind resolves the eight ids in a fixed order and then constructs the
 * binding; the first id not found ends the search and is named in the thrown exception. There is
 * no state beyond the stored view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

public final class V3ViewRecommendConfigHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner hotConfigV3Banner0;

  @NonNull
  public final Banner hotConfigV3Banner1;

  @NonNull
  public final CardView hotConfigV3CardView0;

  @NonNull
  public final CardView hotConfigV3CardView1;

  /**
   * A ConstraintLayout found by id below the root. It is separate from rootView, which is also a
   * ConstraintLayout, so mixing the two up still compiles.
   */
  @NonNull
  public final ConstraintLayout hotConfigV3HotCl;

  @NonNull
  public final CardView hotRoomAvatarCard;

  @NonNull
  public final HackyViewPager hotRoomAvatarVp;

  /**
   * Although a Space draws nothing, it is a View in the tree, so its absence makes bind throw like
   * any other id.
   */
  @NonNull
  public final Space hotSpace;

  /**
   * The parameters come in same-typed pairs and a trio: two Banners and three CardViews. Only
   * argument order keeps each one in the right field, and bind passes them in field order.
   */
  public V3ViewRecommendConfigHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner hotConfigV3Banner0, @NonNull Banner hotConfigV3Banner1,
      @NonNull CardView hotConfigV3CardView0, @NonNull CardView hotConfigV3CardView1,
      @NonNull ConstraintLayout hotConfigV3HotCl, @NonNull CardView hotRoomAvatarCard,
      @NonNull HackyViewPager hotRoomAvatarVp, @NonNull Space hotSpace) {
    this.rootView = rootView;
    this.hotConfigV3Banner0 = hotConfigV3Banner0;
    this.hotConfigV3Banner1 = hotConfigV3Banner1;
    this.hotConfigV3CardView0 = hotConfigV3CardView0;
    this.hotConfigV3CardView1 = hotConfigV3CardView1;
    this.hotConfigV3HotCl = hotConfigV3HotCl;
    this.hotRoomAvatarCard = hotRoomAvatarCard;
    this.hotRoomAvatarVp = hotRoomAvatarVp;
    this.hotSpace = hotSpace;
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
  public static V3ViewRecommendConfigHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ViewRecommendConfigHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root only takes LayoutParams from parent. Attaching is done
    // separately, so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.v3_view_recommend_config_hot, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If hotConfigV3Banner1 is absent, hotConfigV3Banner0 is found, id stays at
   * R.id.hotConfigV3Banner1, and the message ends with that name. The six later ids are never
   * searched.
   */
  @NonNull
  public static V3ViewRecommendConfigHotBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hotConfigV3Banner0;
      Banner hotConfigV3Banner0 = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3Banner0 == null) {
        break missingId;
      }

      id = R.id.hotConfigV3Banner1;
      Banner hotConfigV3Banner1 = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3Banner1 == null) {
        break missingId;
      }

      id = R.id.hotConfigV3CardView0;
      CardView hotConfigV3CardView0 = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3CardView0 == null) {
        break missingId;
      }

      id = R.id.hotConfigV3CardView1;
      CardView hotConfigV3CardView1 = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3CardView1 == null) {
        break missingId;
      }

      id = R.id.hotConfigV3HotCl;
      ConstraintLayout hotConfigV3HotCl = ViewBindings.findChildViewById(rootView, id);
      if (hotConfigV3HotCl == null) {
        break missingId;
      }

      id = R.id.hotRoomAvatarCard;
      CardView hotRoomAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomAvatarCard == null) {
        break missingId;
      }

      id = R.id.hotRoomAvatarVp;
      HackyViewPager hotRoomAvatarVp = ViewBindings.findChildViewById(rootView, id);
      if (hotRoomAvatarVp == null) {
        break missingId;
      }

      id = R.id.hotSpace;
      Space hotSpace = ViewBindings.findChildViewById(rootView, id);
      if (hotSpace == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new V3ViewRecommendConfigHotBinding((ConstraintLayout) rootView, hotConfigV3Banner0,
          hotConfigV3Banner1, hotConfigV3CardView0, hotConfigV3CardView1, hotConfigV3HotCl,
          hotRoomAvatarCard, hotRoomAvatarVp, hotSpace);
    }
    // id still holds the failed lookup. getResourceName turns it into the package:type/entry name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
