/*
 * Binds the fragment_hidden_gift_album layout. The inflate methods build the view tree and hand it
 * to bind. bind finds six child views by id, some of them with ids taken from other modules' R
 * classes, and returns an instance holding them along with the root. The root is stored twice, as
 * rootLayout and as container, so both fields refer to one ConstraintLayout. A missing view makes
 * bind throw rather than return a partial binding.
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

public final class HiddenGiftAlbumBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View statusBarView;

  @NonNull
  public static HiddenGiftAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static HiddenGiftAlbumBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because inflate with true would return parent, not the new root. When
    // attachToParent is true, attaching is done by addView, which then needs a non-null parent.
    View root = layoutInflater.inflate(R.layout.fragment_hidden_gift_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootLayout and container are separate parameters, but bind passes the same root for both.
   */
  public HiddenGiftAlbumBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backButton, @NonNull ConstraintLayout titleBarLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull HackyViewPager viewPager, @NonNull View statusBarView) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleBarLayout = titleBarLayout;
    this.magicIndicator = magicIndicator;
    this.container = container;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public static HiddenGiftAlbumBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is named in the error if that view is missing.
    int id;
    missingId: {
      // This id is read from cn.dorlalin.rtc.R, not the app's R. The view is still searched only
      // among rootView's descendants.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast on assignment, so a view with this id that
      // is not a ConstraintLayout fails with ClassCastException rather than null.
      id = R.id.include_title_bar;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged and no null check is needed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This id is read from cn.lannenia.im.R. As before, the view must sit under rootView.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Passing rootView again as the first argument makes rootLayout and container the same
      // object.
      return new HiddenGiftAlbumBinding((ConstraintLayout) rootView, backButton, titleBarLayout,
          magicIndicator, container, titleText, viewPager, statusBarView);
    }
    // Reached only through a break, so id names the first view not found, in the order above. For
    // example, it is view_pager if every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same object as getRoot and as container, typed as ConstraintLayout.
   */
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
