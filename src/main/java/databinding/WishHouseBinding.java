/*
 * bind builds each instance by looking up nineteen children of the FrameLayout root one by one, in
 * the order of the fields, and passing them positionally to the private constructor; inflate just
 * inflates the layout and hands the root to bind. A lookup that finds nothing breaks out of the
 * labelled block with id still set to it, and the code after the block throws a
 * NullPointerException naming that id. Field names often differ from their ids, so match fields to
 * the layout by the id used in bind, not by name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.view.sphere.SphereView;

/**
 * Binds R.layout.wish_house, the wish house home page: the top bar and its entries, the crystal
 * ball with its sphere of wish texts, the wish input, the summon button, the first-use guide and
 * the splash image over the content.
 */
public final class WishHouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from R.id.sv_wish_house_content, and topBar below from R.id.fl_wish_house_top_bar, so
   * neither field name can be found in the layout as an id.
   */
  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView aciHeartbeatResBoothEntry;

  @NonNull
  public final ImageView aciResponseCrystalEntry;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView remainingTimesText;

  @NonNull
  public final ImageView ballBackground;

  @NonNull
  public final ImageView circularOrnament;

  @NonNull
  public final ImageView crystalBall;

  @NonNull
  public final SphereView sphereView;

  @NonNull
  public final ImageView ivSummoning;

  @NonNull
  public final FrameLayout inputBackground;

  /**
   * Found by R.id.et_wish_house_input; a view under that id that is not an AppCompatEditText fails
   * the cast in bind, because the assignment narrows to AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText inputEdit;

  @NonNull
  public final TextView inputCountText;

  @NonNull
  public final ImageView btnWishHouseRandomCopy;

  @NonNull
  public final ImageView btnStartSummoning;

  @NonNull
  public final TextView firstGuideHint;

  @NonNull
  public final ImageView splashImage;

  /**
   * Parameters are positional and many share a type, eleven of them ImageView, so swapping two of
   * them at the call in bind still compiles but binds the wrong views.
   */
  private WishHouseBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView contentLayout,
      @NonNull FrameLayout topBar,
      @NonNull ImageView btnBack,
      @NonNull ImageView aciHeartbeatResBoothEntry,
      @NonNull ImageView aciResponseCrystalEntry,
      @NonNull ImageView headerImage,
      @NonNull TextView remainingTimesText,
      @NonNull ImageView ballBackground,
      @NonNull ImageView circularOrnament,
      @NonNull ImageView crystalBall,
      @NonNull SphereView sphereView,
      @NonNull ImageView ivSummoning,
      @NonNull FrameLayout inputBackground,
      @NonNull AppCompatEditText inputEdit,
      @NonNull TextView inputCountText,
      @NonNull ImageView btnWishHouseRandomCopy,
      @NonNull ImageView btnStartSummoning,
      @NonNull TextView firstGuideHint,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topBar = topBar;
    this.btnBack = btnBack;
    this.aciHeartbeatResBoothEntry = aciHeartbeatResBoothEntry;
    this.aciResponseCrystalEntry = aciResponseCrystalEntry;
    this.headerImage = headerImage;
    this.remainingTimesText = remainingTimesText;
    this.ballBackground = ballBackground;
    this.circularOrnament = circularOrnament;
    this.crystalBall = crystalBall;
    this.sphereView = sphereView;
    this.ivSummoning = ivSummoning;
    this.inputBackground = inputBackground;
    this.inputEdit = inputEdit;
    this.inputCountText = inputCountText;
    this.btnWishHouseRandomCopy = btnWishHouseRandomCopy;
    this.btnStartSummoning = btnStartSummoning;
    this.firstGuideHint = firstGuideHint;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, the view a caller places on screen or adds to a parent.
    return rootView;
  }

  @NonNull
  public static WishHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the layout root, which bind casts to FrameLayout;
    // attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.wish_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishHouseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, so when several ids are missing only the first is reported, for
    // example sv_wish_house_content before fl_wish_house_top_bar.
    missingId: {
      id = R.id.sv_wish_house_content;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_wish_house_top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // btn_back is the same id the title bar bindings use, but here the view must be an
      // ImageView, not a TextView.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.aci_heartbeat_res_booth_entry;
      ImageView aciHeartbeatResBoothEntry = ViewBindings.findChildViewById(rootView, id);
      if (aciHeartbeatResBoothEntry == null) {
        break missingId;
      }

      id = R.id.aci_response_crystal_entry;
      ImageView aciResponseCrystalEntry = ViewBindings.findChildViewById(rootView, id);
      if (aciResponseCrystalEntry == null) {
        break missingId;
      }

      id = R.id.iv_wish_house_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.tv_wish_house_remaining_times;
      TextView remainingTimesText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimesText == null) {
        break missingId;
      }

      id = R.id.iv_wish_house_ball_bg;
      ImageView ballBackground = ViewBindings.findChildViewById(rootView, id);
      if (ballBackground == null) {
        break missingId;
      }

      id = R.id.iv_wish_house_circular_ornament;
      ImageView circularOrnament = ViewBindings.findChildViewById(rootView, id);
      if (circularOrnament == null) {
        break missingId;
      }

      id = R.id.iv_wish_house_crystal_ball;
      ImageView crystalBall = ViewBindings.findChildViewById(rootView, id);
      if (crystalBall == null) {
        break missingId;
      }

      // The assignment casts the lookup's result to SphereView, so a view of another class under
      // R.id.sv_wish_house_sphere throws ClassCastException rather than breaking out.
      id = R.id.sv_wish_house_sphere;
      SphereView sphereView = ViewBindings.findChildViewById(rootView, id);
      if (sphereView == null) {
        break missingId;
      }

      id = R.id.iv_summoning;
      ImageView ivSummoning = ViewBindings.findChildViewById(rootView, id);
      if (ivSummoning == null) {
        break missingId;
      }

      id = R.id.fl_wish_house_input;
      FrameLayout inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.et_wish_house_input;
      AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.tv_wish_house_input_count;
      TextView inputCountText = ViewBindings.findChildViewById(rootView, id);
      if (inputCountText == null) {
        break missingId;
      }

      id = R.id.btn_wish_house_random_copy;
      ImageView btnWishHouseRandomCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnWishHouseRandomCopy == null) {
        break missingId;
      }

      id = R.id.btn_start_summoning;
      ImageView btnStartSummoning = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSummoning == null) {
        break missingId;
      }

      id = R.id.tv_wish_house_first_guide;
      TextView firstGuideHint = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideHint == null) {
        break missingId;
      }

      // The splash image is looked up last, so its absence is reported only when all eighteen
      // earlier views were found.
      id = R.id.iv_wish_house_splash;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so a layout whose root is another container fails
      // with ClassCastException; the arguments must follow the constructor's parameter order
      // exactly.
      return new WishHouseBinding((FrameLayout) rootView, contentLayout, topBar, btnBack, aciHeartbeatResBoothEntry, aciResponseCrystalEntry, headerImage, remainingTimesText, ballBackground, circularOrnament, crystalBall, sphereView, ivSummoning, inputBackground, inputEdit, inputCountText, btnWishHouseRandomCopy, btnStartSummoning, firstGuideHint, splashImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
