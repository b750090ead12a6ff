/*
 * Binds the activity_crush_call_match layout, whose ConstraintLayout root holds back and rule
 * icons, a price row, a loading view, a sphere view, a video view, two SVGA animation views and a
 * status bar view. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a view already inflated from that layout. bind looks up each required child in a fixed
 * order and throws on the first one that is absent, naming it in the message. One of those IDs
 * comes from another module's R class, so the layout must use that module's identifier for that
 * view. The resulting object holds only final references and keeps no other state.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.sphere.SphereView;
import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is public and final, and rootContainer and rootView refer to the same root view.
 */
public final class SyvaVikMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available on
   * it without a cast.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final RendaLorImageView bottomPag;

  @NonNull
  public final TextView callMinutesTv;

  @NonNull
  public final ImageView syvaVikIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView diamondIv;

  @NonNull
  public final SVGAImageView lightLineSvga;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView matchRecordIv;

  @NonNull
  public final VideoView matchVideo;

  @NonNull
  public final View personView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTv;

  /**
   * This is an ImageView despite the tv suffix. bind assigns whatever view carries this ID to that
   * type.
   */
  @NonNull
  public final ImageView randomConnectionTv;

  /**
   * Never looked up. bind fills it by casting the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ruleIv;

  @NonNull
  public final SphereView sphereView;

  /**
   * Found through an ID from another module's R class, as the note in bind explains.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final SVGAImageView voiceSvga;

  /**
   * Takes the views without checking them. bind calls this constructor only after every lookup has
   * returned non-null.
   */
  public SyvaVikMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull View bottomBg, @NonNull RendaLorImageView bottomPag, @NonNull TextView callMinutesTv,
      @NonNull ImageView syvaVikIv, @NonNull TextView descTv, @NonNull ImageView diamondIv,
      @NonNull SVGAImageView lightLineSvga, @NonNull LoadingView loadingView,
      @NonNull ImageView matchRecordIv, @NonNull VideoView matchVideo, @NonNull View personView,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceTv,
      @NonNull ImageView randomConnectionTv, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView ruleIv, @NonNull SphereView sphereView, @NonNull View statusBarView,
      @NonNull SVGAImageView voiceSvga) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomBg = bottomBg;
    this.bottomPag = bottomPag;
    this.callMinutesTv = callMinutesTv;
    this.syvaVikIv = syvaVikIv;
    this.descTv = descTv;
    this.diamondIv = diamondIv;
    this.lightLineSvga = lightLineSvga;
    this.loadingView = loadingView;
    this.matchRecordIv = matchRecordIv;
    this.matchVideo = matchVideo;
    this.personView = personView;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.randomConnectionTv = randomConnectionTv;
    this.rootContainer = rootContainer;
    this.ruleIv = ruleIv;
    this.sphereView = sphereView;
    this.statusBarView = statusBarView;
    this.voiceSvga = voiceSvga;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SyvaVikMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvaVikMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the inflated root, not parent, comes back and
    // can be handed to bind.
    View root = inflater.inflate(R.layout.activity_crush_call_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvaVikMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // For example, if ruleIv is missing, id equals R.id.ruleIv at the break and the exception
    // names that resource. Later lookups, such as the one for sphereView, never run.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bottomPag;
      RendaLorImageView bottomPag = ViewBindings.findChildViewById(rootView, id);
      if (bottomPag == null) {
        break missingId;
      }

      id = R.id.callMinutesTv;
      TextView callMinutesTv = ViewBindings.findChildViewById(rootView, id);
      if (callMinutesTv == null) {
        break missingId;
      }

      id = R.id.syvaVikIv;
      ImageView syvaVikIv = ViewBindings.findChildViewById(rootView, id);
      if (syvaVikIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.diamondIv;
      ImageView diamondIv = ViewBindings.findChildViewById(rootView, id);
      if (diamondIv == null) {
        break missingId;
      }

      id = R.id.lightLineSvga;
      SVGAImageView lightLineSvga = ViewBindings.findChildViewById(rootView, id);
      if (lightLineSvga == null) {
        break missingId;
      }

      // This ID uses the underscore form loading_view, unlike the camelCase IDs around it, and the
      // layout must use that same spelling.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.matchRecordIv;
      ImageView matchRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (matchRecordIv == null) {
        break missingId;
      }

      id = R.id.matchVideo;
      VideoView matchVideo = ViewBindings.findChildViewById(rootView, id);
      if (matchVideo == null) {
        break missingId;
      }

      id = R.id.personView;
      View personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.randomConnectionTv;
      ImageView randomConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (randomConnectionTv == null) {
        break missingId;
      }

      // Filled from the root rather than by a lookup, so it never takes the missing-ID path and
      // can only fail with a cast error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.ruleIv;
      ImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.sphereView;
      SphereView sphereView = ViewBindings.findChildViewById(rootView, id);
      if (sphereView == null) {
        break missingId;
      }

      // This id belongs to the cn.lannenia.im R class, not the app's. The layout must tag the status
      // bar view with that module's identifier.
      id = cn.lannenia.im.R.id.view_status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.voiceSvga;
      SVGAImageView voiceSvga = ViewBindings.findChildViewById(rootView, id);
      if (voiceSvga == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the two ConstraintLayout fields share
      // one object.
      return new SyvaVikMatchBinding((ConstraintLayout) rootView, backIv, bottomBg, bottomPag,
          callMinutesTv, syvaVikIv, descTv, diamondIv, lightLineSvga, loadingView, matchRecordIv,
          matchVideo, personView, priceLayout, priceTv, randomConnectionTv, rootContainer, ruleIv,
          sphereView, statusBarView, voiceSvga);
    }
    // Reached only through a break, while id still holds the ID of the view that was not found.
    // That ID may belong either to the app or to the other module's R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @androidx.annotation.NonNull
  ConstraintLayout getRootLayout() {
    return rootView;
  }

}
