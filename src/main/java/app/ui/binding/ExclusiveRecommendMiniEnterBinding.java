/*
 * Wraps the inflated v3_view_exclusive_recommend_mini_enter layout in one object that holds typed
 * references to its root LinearLayout and seven views found inside it. A caller either inflates
 * through one of the two inflate overloads, which both end in bind, or passes an already inflated
 * view straight to bind. bind looks up every child once, in a fixed order, and either returns a
 * fully populated binding or throws. The fields are final and non-null, so callers read them
 * directly with no further lookups or null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ExclusiveRecommendMiniEnterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout exclusiveLayout;

  @NonNull
  public final cn.lannenia.common.image.NetImageView ktvRandomMatchingIv;

  @NonNull
  public final androidx.constraintlayout.widget.Group miniContentGroup;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView miniExclusiveAvatarIv;

  @NonNull
  public final TextView miniExclusiveHintTxt;

  @NonNull
  public final TextView miniExclusiveNameTxt;

  @NonNull
  public final cn.lannenia.common.image.NetImageView roomRecommendGameMatchIv;

  /**
   * Takes every view already resolved. Within this class bind is the only caller, and it passes
   * the root once for both root fields.
   */
  public ExclusiveRecommendMiniEnterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout exclusiveLayout,
      @NonNull cn.lannenia.common.image.NetImageView ktvRandomMatchingIv,
      @NonNull androidx.constraintlayout.widget.Group miniContentGroup,
      @NonNull cn.lannenia.common.image.RoundedImageView miniExclusiveAvatarIv,
      @NonNull TextView miniExclusiveHintTxt, @NonNull TextView miniExclusiveNameTxt,
      @NonNull cn.lannenia.common.image.NetImageView roomRecommendGameMatchIv) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.exclusiveLayout = exclusiveLayout;
    this.ktvRandomMatchingIv = ktvRandomMatchingIv;
    this.miniContentGroup = miniContentGroup;
    this.miniExclusiveAvatarIv = miniExclusiveAvatarIv;
    this.miniExclusiveHintTxt = miniExclusiveHintTxt;
    this.miniExclusiveNameTxt = miniExclusiveNameTxt;
    this.roomRecommendGameMatchIv = roomRecommendGameMatchIv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; a given parent only supplies the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.v3_view_exclusive_recommend_mini_enter, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding bind(@NonNull View rootView) {
    // Each missing child breaks out to report its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it was searching for.
    // For example, if miniContentGroup is absent, exclusive_cl and ktv_random_matching_iv resolve,
    // id is R.id.miniContentGroup at the break, the last four lookups never run, and the message
    // names that resource.
    missingId: {
      id = R.id.exclusive_cl;
      ConstraintLayout exclusiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLayout == null) {
        break missingId;
      }

      id = R.id.ktv_random_matching_iv;
      cn.lannenia.common.image.NetImageView ktvRandomMatchingIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvRandomMatchingIv == null) {
        break missingId;
      }

      id = R.id.miniContentGroup;
      androidx.constraintlayout.widget.Group miniContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (miniContentGroup == null) {
        break missingId;
      }

      id = R.id.miniExclusiveAvatarIv;
      cn.lannenia.common.image.RoundedImageView miniExclusiveAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (miniExclusiveAvatarIv == null) {
        break missingId;
      }

      id = R.id.miniExclusiveHintTxt;
      TextView miniExclusiveHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (miniExclusiveHintTxt == null) {
        break missingId;
      }

      id = R.id.miniExclusiveNameTxt;
      TextView miniExclusiveNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (miniExclusiveNameTxt == null) {
        break missingId;
      }

      id = R.id.roomRecommendGameMatchIv;
      cn.lannenia.common.image.NetImageView roomRecommendGameMatchIv = ViewBindings.findChildViewById(rootView, id);
      if (roomRecommendGameMatchIv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all seven children were found.
      return new ExclusiveRecommendMiniEnterBinding((LinearLayout) rootView, exclusiveLayout,
          ktvRandomMatchingIv, miniContentGroup, miniExclusiveAvatarIv, miniExclusiveHintTxt,
          miniExclusiveNameTxt, roomRecommendGameMatchIv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
