/*
 * Holds typed references to the root FrameLayout and thirteen child views of
 * R.layout.item_ai_agent_info, so callers reach each view through a field instead of repeated id
 * lookups. Either inflate overload creates the view tree and hands it to bind, which resolves
 * every child by id and constructs the binding only when all of them are found. bind can also be
 * called directly on a tree inflated elsewhere. Once built, the instance does not change: every
 * field is final and points into the one tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.view.GradientBbView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class AiAgentInfoBinding implements ViewBinding {
  /**
   * The layout's root, typed as FrameLayout because bind casts the inflated root to that class; a
   * layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView borderView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final GradientBbView gradientBackgroundView;

  @NonNull
  public final NetImageView itemImage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View overlayMask;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final RecyclerView tagRv;

  @NonNull
  public final FrameLayout videoContentFl;

  @NonNull
  public final LottieAnimationView voiceAnim;

  public AiAgentInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView ageTv,
      @NonNull View bgView, @NonNull ImageView borderView, @NonNull CardView cardView,
      @NonNull LinearLayout chatLayout, @NonNull GradientBbView gradientBackgroundView,
      @NonNull NetImageView itemImage, @NonNull TextView nameTv, @NonNull View overlayMask,
      @NonNull ImageView sexIv, @NonNull RecyclerView tagRv, @NonNull FrameLayout videoContentFl,
      @NonNull LottieAnimationView voiceAnim) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.bgView = bgView;
    this.borderView = borderView;
    this.cardView = cardView;
    this.chatLayout = chatLayout;
    this.gradientBackgroundView = gradientBackgroundView;
    this.itemImage = itemImage;
    this.nameTv = nameTv;
    this.overlayMask = overlayMask;
    this.sexIv = sexIv;
    this.tagRv = tagRv;
    this.videoContentFl = videoContentFl;
    this.voiceAnim = voiceAnim;
  }

  /**
   * Returns the same object as getRoot, but keeps its FrameLayout type so callers need no cast.
   */
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any parent's
   * LayoutParams type.
   */
  @NonNull
  public static AiAgentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachToRoot false, so the root receives LayoutParams from
   * parent without being added; the manual addView runs only on request and then needs a non-null
   * parent.
   */
  @NonNull
  public static AiAgentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_agent_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAgentInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id still holding that child's id, which skips
    // the constructor and reaches the throw below; the return runs only when all thirteen lookups
    // succeed.
    missingId: {
      id = R.id.ageTv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.borderView;
      ImageView borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.gradientBackgroundView;
      GradientBbView gradientBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackgroundView == null) {
        break missingId;
      }

      id = R.id.item_image;
      NetImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.overlayMask;
      View overlayMask = ViewBindings.findChildViewById(rootView, id);
      if (overlayMask == null) {
        break missingId;
      }

      id = R.id.sexIv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.tagRv;
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.videoContentFl;
      FrameLayout videoContentFl = ViewBindings.findChildViewById(rootView, id);
      if (videoContentFl == null) {
        break missingId;
      }

      id = R.id.voiceAnim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; the children were found beneath it
      // whatever its class.
      return new AiAgentInfoBinding((FrameLayout) rootView, ageTv, bgView, borderView, cardView,
          chatLayout, gradientBackgroundView, itemImage, nameTv, overlayMask, sexIv, tagRv,
          videoContentFl, voiceAnim);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the layout element rather than a bare number. For example, if only voiceAnim is absent, the
    // first twelve lookups succeed and id equals R.id.voiceAnim when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
