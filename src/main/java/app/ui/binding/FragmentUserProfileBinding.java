/*
 * Binds the fragment_user_profile layout, whose root is a NestedScrollView, to typed fields for
 * twelve of its descendants: a CardView, seven FrameLayouts, a ConstraintLayout Group, a
 * RendaLorImageView, a TextView and an inner ConstraintLayout. The inflate overloads inflate the
 * layout and hand the root to bind, which can also be called on a root inflated elsewhere. bind
 * resolves the twelve ids one at a time in a fixed order and builds the binding only when every
 * one is found; otherwise it throws, naming the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Bound to the view with id MBTIInfoFl, which bind casts to CardView.
   */
  @NonNull
  public final CardView accompanyHallLayoutCv;

  @NonNull
  public final FrameLayout anchorAuthLayout;

  /**
   * Bound to the view with id flFendeTix.
   */
  @NonNull
  public final FrameLayout fendeTixLayout;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so those views can be toggled through this one field.
   */
  @NonNull
  public final Group groupCustomTagGuide;

  /**
   * Bound to the view with id highlightTimeHallFl.
   */
  @NonNull
  public final FrameLayout highlightTimeLayout;

  @NonNull
  public final FrameLayout impressionsLayout;

  @NonNull
  public final RendaLorImageView ivCustomTagGuideFinger;

  /**
   * Bound to the view with id nameplateDisplayLayout.
   */
  @NonNull
  public final FrameLayout nameplateLayout;

  @NonNull
  public final FrameLayout profileCardLayout;

  @NonNull
  public final TextView tvCustomTagGuide;

  @NonNull
  public final FrameLayout unionInfoLayout;

  /**
   * An inner ConstraintLayout found by its own id under the scroll root; it is a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout vgUserProfile;

  public FragmentUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView accompanyHallLayoutCv, @NonNull FrameLayout anchorAuthLayout,
      @NonNull FrameLayout fendeTixLayout, @NonNull Group groupCustomTagGuide,
      @NonNull FrameLayout highlightTimeLayout, @NonNull FrameLayout impressionsLayout,
      @NonNull RendaLorImageView ivCustomTagGuideFinger, @NonNull FrameLayout nameplateLayout,
      @NonNull FrameLayout profileCardLayout, @NonNull TextView tvCustomTagGuide,
      @NonNull FrameLayout unionInfoLayout, @NonNull ConstraintLayout vgUserProfile) {
    this.rootView = rootView;
    this.accompanyHallLayoutCv = accompanyHallLayoutCv;
    this.anchorAuthLayout = anchorAuthLayout;
    this.fendeTixLayout = fendeTixLayout;
    this.groupCustomTagGuide = groupCustomTagGuide;
    this.highlightTimeLayout = highlightTimeLayout;
    this.impressionsLayout = impressionsLayout;
    this.ivCustomTagGuideFinger = ivCustomTagGuideFinger;
    this.nameplateLayout = nameplateLayout;
    this.profileCardLayout = profileCardLayout;
    this.tvCustomTagGuide = tvCustomTagGuide;
    this.unionInfoLayout = unionInfoLayout;
    this.vgUserProfile = vgUserProfile;
  }

  /**
   * Returns the same object as getRoot, typed as NestedScrollView so scrolling methods can be
   * called without a cast.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching happens
    // through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Success returns from inside this block and any failed lookup breaks out to the throw; if
    // every view up to impressionsFl resolves but iv_custom_tag_guide_finger does not, the message
    // names that id, and later ones are never checked.
    missingId: {
      id = R.id.MBTIInfoFl;
      CardView accompanyHallLayoutCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (accompanyHallLayoutCv == null) {
        break missingId;
      }

      id = R.id.anchorAuthFl;
      FrameLayout anchorAuthLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (anchorAuthLayout == null) {
        break missingId;
      }

      id = R.id.flFendeTix;
      FrameLayout fendeTixLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fendeTixLayout == null) {
        break missingId;
      }

      id = R.id.group_custom_tag_guide;
      // Group is a View subclass, so it is found and null-checked like the other children.
      Group groupCustomTagGuide = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCustomTagGuide == null) {
        break missingId;
      }

      id = R.id.highlightTimeHallFl;
      FrameLayout highlightTimeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeLayout == null) {
        break missingId;
      }

      id = R.id.impressionsFl;
      FrameLayout impressionsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (impressionsLayout == null) {
        break missingId;
      }

      id = R.id.iv_custom_tag_guide_finger;
      RendaLorImageView ivCustomTagGuideFinger =
          (RendaLorImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomTagGuideFinger == null) {
        break missingId;
      }

      id = R.id.nameplateDisplayLayout;
      FrameLayout nameplateLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameplateLayout == null) {
        break missingId;
      }

      id = R.id.profileCardFl;
      FrameLayout profileCardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileCardLayout == null) {
        break missingId;
      }

      id = R.id.tv_custom_tag_guide;
      TextView tvCustomTagGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTagGuide == null) {
        break missingId;
      }

      id = R.id.unionInfoFl;
      FrameLayout unionInfoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (unionInfoLayout == null) {
        break missingId;
      }

      id = R.id.vgUserProfile;
      ConstraintLayout vgUserProfile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgUserProfile == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; any other root type fails
      // here with ClassCastException, after all twelve lookups have passed.
      return new FragmentUserProfileBinding((NestedScrollView) rootView, accompanyHallLayoutCv,
          anchorAuthLayout, fendeTixLayout, groupCustomTagGuide, highlightTimeLayout, impressionsLayout,
          ivCustomTagGuideFinger, nameplateLayout, profileCardLayout, tvCustomTagGuide, unionInfoLayout,
          vgUserProfile);
    }
    // getResourceName gives the full resource name, so the message points to the exact id; it is
    // reached only after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
