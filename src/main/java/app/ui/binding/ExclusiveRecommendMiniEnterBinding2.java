/*
 * Wraps one inflated exclusive_recommend_mini_enter layout and exposes its LinearLayout root and
 * seven child views as final fields. Both inflate methods end in bind, and a caller that already
 * has the inflated view can call bind directly. bind looks up each child id in a fixed order. It
 * builds the binding only when every view is found; otherwise it throws and names the first id it
 * could not find. All fields are final, so the binding keeps the same view objects for as long as
 * it is held.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ExclusiveRecommendMiniEnterBinding2 implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout exclusiveCl;

  @NonNull
  public final NetImageView ktvRandomMatchingIv;

  /**
   * A ConstraintLayout Group has no drawing of its own; setting its visibility applies to the
   * widgets it references in the layout.
   */
  @NonNull
  public final Group miniContentGroup;

  @NonNull
  public final RoundedImageView miniExclusiveAvatarIv;

  @NonNull
  public final TextView miniExclusiveHintTxt;

  @NonNull
  public final TextView miniExclusiveNameTxt;

  @NonNull
  public final NetImageView randomMatchingIv;

  /**
   * Stores the views as given without checking them; bind calls this only after every lookup
   * returned a non-null view, so a direct caller must give the same guarantee.
   */
  public ExclusiveRecommendMiniEnterBinding2(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout exclusiveCl, @NonNull NetImageView ktvRandomMatchingIv,
      @NonNull Group miniContentGroup, @NonNull RoundedImageView miniExclusiveAvatarIv,
      @NonNull TextView miniExclusiveHintTxt, @NonNull TextView miniExclusiveNameTxt,
      @NonNull NetImageView randomMatchingIv) {
    this.rootLayout = rootLayout;
    this.exclusiveCl = exclusiveCl;
    this.ktvRandomMatchingIv = ktvRandomMatchingIv;
    this.miniContentGroup = miniContentGroup;
    this.miniExclusiveAvatarIv = miniExclusiveAvatarIv;
    this.miniExclusiveHintTxt = miniExclusiveHintTxt;
    this.miniExclusiveNameTxt = miniExclusiveNameTxt;
    this.randomMatchingIv = randomMatchingIv;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the root as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params
   * until some code adds the view to a container.
   */
  @NonNull
  public static ExclusiveRecommendMiniEnterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveRecommendMiniEnterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent's type without adding the view; the addView below does the attaching. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.exclusive_recommend_mini_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths run bind, so a layout without one of the required ids fails here with
    // bind's NullPointerException.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException even after all
   * lookups succeed.
   */
  @NonNull
  public static ExclusiveRecommendMiniEnterBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the return and lands on the
    // throw. Only the first missing id is reported, and the lookups after it never run.
    missingId: {
      id = R.id.exclusive_cl;
      // findChildViewById searches the children of rootView rather than rootView itself and
      // returns null when none matches.
      ConstraintLayout exclusiveCl = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCl == null) {
        break missingId;
      }

      id = R.id.ktv_random_matching_iv;
      NetImageView ktvRandomMatchingIv = ViewBindings.findChildViewById(rootView, id);
      if (ktvRandomMatchingIv == null) {
        break missingId;
      }

      id = R.id.miniContentGroup;
      Group miniContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (miniContentGroup == null) {
        break missingId;
      }

      id = R.id.miniExclusiveAvatarIv;
      RoundedImageView miniExclusiveAvatarIv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.random_matching_iv;
      NetImageView randomMatchingIv = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchingIv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ExclusiveRecommendMiniEnterBinding2((LinearLayout) rootView, exclusiveCl,
          ktvRandomMatchingIv, miniContentGroup, miniExclusiveAvatarIv, miniExclusiveHintTxt,
          miniExclusiveNameTxt, randomMatchingIv);
    }
    // Example: if exclusive_cl is found but ktv_random_matching_iv is not, id still holds the
    // second id, so the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
