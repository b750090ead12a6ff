/*
 * Inflates view_supreme_worship and resolves nine descendant views by id into typed final fields.
 * Both inflate overloads funnel into bind, which creates the binding only after every lookup
 * succeeds and otherwise throws with the first missing id. The root is exposed twice: as rootView
 * through getRoot, and as rootLayout. Both are filled from the same cast of the inflated root, so
 * they always refer to the same ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SupremeWorshipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView supermeCountTimeTxt;

  @NonNull
  public final TextView supermeTipTxt;

  @NonNull
  public final ImageView supermeWorshipIv;

  @NonNull
  public final RoundedImageView supremeAvatarIv;

  @NonNull
  public final SVGAImageView supremeBgSvga;

  @NonNull
  public final Group supremeMemberGroup;

  @NonNull
  public final TypeFontTextView supremeMemberNumTxt;

  @NonNull
  public final TextView supremeNameTxt;

  @NonNull
  public final ImageView supremePlusIv;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public SupremeWorshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView supermeCountTimeTxt, @NonNull TextView supermeTipTxt,
      @NonNull ImageView supermeWorshipIv, @NonNull RoundedImageView supremeAvatarIv,
      @NonNull SVGAImageView supremeBgSvga, @NonNull Group supremeMemberGroup,
      @NonNull TypeFontTextView supremeMemberNumTxt, @NonNull TextView supremeNameTxt,
      @NonNull ImageView supremePlusIv, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.supermeCountTimeTxt = supermeCountTimeTxt;
    this.supermeTipTxt = supermeTipTxt;
    this.supermeWorshipIv = supermeWorshipIv;
    this.supremeAvatarIv = supremeAvatarIv;
    this.supremeBgSvga = supremeBgSvga;
    this.supremeMemberGroup = supremeMemberGroup;
    this.supremeMemberNumTxt = supremeMemberNumTxt;
    this.supremeNameTxt = supremeNameTxt;
    this.supremePlusIv = supremePlusIv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupremeWorshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupremeWorshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater itself never attaches the root. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_supreme_worship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupremeWorshipBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before each lookup. On a break it holds the id that failed,
    // and the lookups after it never run.
    missingId: {
      id = R.id.supermeCountTimeTxt;
      TextView supermeCountTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (supermeCountTimeTxt == null) {
        break missingId;
      }

      id = R.id.supermeTipTxt;
      TextView supermeTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (supermeTipTxt == null) {
        break missingId;
      }

      id = R.id.supermeWorshipIv;
      ImageView supermeWorshipIv = ViewBindings.findChildViewById(rootView, id);
      if (supermeWorshipIv == null) {
        break missingId;
      }

      id = R.id.supremeAvatarIv;
      RoundedImageView supremeAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (supremeAvatarIv == null) {
        break missingId;
      }

      id = R.id.supremeBgSvga;
      SVGAImageView supremeBgSvga = ViewBindings.findChildViewById(rootView, id);
      if (supremeBgSvga == null) {
        break missingId;
      }

      id = R.id.supremeMemberGroup;
      // A ConstraintLayout Group is a View subclass, so it is found by the same id search as
      // ordinary children.
      Group supremeMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (supremeMemberGroup == null) {
        break missingId;
      }

      id = R.id.supremeMemberNumTxt;
      TypeFontTextView supremeMemberNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (supremeMemberNumTxt == null) {
        break missingId;
      }

      id = R.id.supremeNameTxt;
      TextView supremeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (supremeNameTxt == null) {
        break missingId;
      }

      id = R.id.supremePlusIv;
      ImageView supremePlusIv = ViewBindings.findChildViewById(rootView, id);
      if (supremePlusIv == null) {
        break missingId;
      }

      // rootLayout is not looked up, because findChildViewById searches below the view it is given
      // and would not match the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all the child lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SupremeWorshipBinding((ConstraintLayout) rootView, supermeCountTimeTxt,
          supermeTipTxt, supermeWorshipIv, supremeAvatarIv, supremeBgSvga, supremeMemberGroup,
          supremeMemberNumTxt, supremeNameTxt, supremePlusIv, rootLayout);
    }
    // The resource name for id is resolved only on the failure path, giving a readable name for
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
