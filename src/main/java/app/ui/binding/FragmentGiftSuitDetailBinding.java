/*
 * Binds the fragment_gift_suit_detail layout. inflate creates the tree; bind resolves seven
 * required views by id in declaration order; the constructor stores them with the root in final
 * fields. bind returns only a fully populated binding, and if any id is absent it throws, naming
 * the first one not found. Apart from the stored view references there is no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.sweet.R;

public final class FragmentGiftSuitDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView giftSuitOperatorBtn;

  @NonNull
  public final ImageView giftSuitRewordIconImg;

  @NonNull
  public final ImageView giftSuitRewordImg;

  @NonNull
  public final LinearLayout giftSuitRewordLl;

  @NonNull
  public final TextView giftSuitRewordName;

  @NonNull
  public final ImageView giftSuitRewordNameBgImg;

  /**
   * Holds the pager view itself. Nothing here sets its adapter or pages.
   */
  @NonNull
  public final ViewPager2 giftSuitViewPager2;

  /**
   * Three parameters are ImageView and two are TextView, so argument order, not type, decides
   * which view lands in each field. bind passes them in field order.
   */
  public FragmentGiftSuitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftSuitOperatorBtn, @NonNull ImageView giftSuitRewordIconImg,
      @NonNull ImageView giftSuitRewordImg, @NonNull LinearLayout giftSuitRewordLl,
      @NonNull TextView giftSuitRewordName, @NonNull ImageView giftSuitRewordNameBgImg,
      @NonNull ViewPager2 giftSuitViewPager2) {
    this.rootView = rootView;
    this.giftSuitOperatorBtn = giftSuitOperatorBtn;
    this.giftSuitRewordIconImg = giftSuitRewordIconImg;
    this.giftSuitRewordImg = giftSuitRewordImg;
    this.giftSuitRewordLl = giftSuitRewordLl;
    this.giftSuitRewordName = giftSuitRewordName;
    this.giftSuitRewordNameBgImg = giftSuitRewordNameBgImg;
    this.giftSuitViewPager2 = giftSuitViewPager2;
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
  public static FragmentGiftSuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftSuitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root LayoutParams from parent without attaching
    // it, so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_gift_suit_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If gift_suit_reword_ll is absent, the three lookups before it succeed, id is left at
   * R.id.gift_suit_reword_ll, and the message ends with that name. Views after it are never
   * searched.
   */
  @NonNull
  public static FragmentGiftSuitDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gift_suit_operator_btn;
      TextView giftSuitOperatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitOperatorBtn == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_icon_img;
      ImageView giftSuitRewordIconImg = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitRewordIconImg == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_img;
      ImageView giftSuitRewordImg = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitRewordImg == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_ll;
      LinearLayout giftSuitRewordLl = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitRewordLl == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_name;
      TextView giftSuitRewordName = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitRewordName == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_name_bg_img;
      ImageView giftSuitRewordNameBgImg = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitRewordNameBgImg == null) {
        break missingId;
      }

      id = R.id.gift_suit_view_pager2;
      // Declared as ViewPager2. A view with this id but another class throws ClassCastException on
      // assignment instead of taking the missing-view path.
      ViewPager2 giftSuitViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (giftSuitViewPager2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all seven lookups have
      // succeeded.
      return new FragmentGiftSuitDetailBinding((ConstraintLayout) rootView, giftSuitOperatorBtn,
          giftSuitRewordIconImg, giftSuitRewordImg, giftSuitRewordLl, giftSuitRewordName,
          giftSuitRewordNameBgImg, giftSuitViewPager2);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
