/*
 * Exposes the views of the audition_guide_dialog_user layout through typed fields. inflate builds
 * the tree and passes its root to bind. bind looks up five required children, casts the root to
 * ConstraintLayout and returns a binding holding them in final fields set once by the constructor.
 * A binding is only returned complete: the first child that cannot be found makes bind throw a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AuditionGuideDialogUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this ID; callers needing more
   * than View methods must cast it themselves.
   */
  @NonNull
  public final View auditionGuideBgIv;

  @NonNull
  public final ImageButton auditionGuideCloseBtn;

  @NonNull
  public final ImageView auditionGuideUserContentBgIv;

  @NonNull
  public final CardView auditionGuideUserContentCard;

  @NonNull
  public final RecyclerView auditionGuideUserListRv;

  public AuditionGuideDialogUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull View auditionGuideBgIv, @NonNull ImageButton auditionGuideCloseBtn,
      @NonNull ImageView auditionGuideUserContentBgIv,
      @NonNull CardView auditionGuideUserContentCard, @NonNull RecyclerView auditionGuideUserListRv) {
    this.rootView = rootView;
    this.auditionGuideBgIv = auditionGuideBgIv;
    this.auditionGuideCloseBtn = auditionGuideCloseBtn;
    this.auditionGuideUserContentBgIv = auditionGuideUserContentBgIv;
    this.auditionGuideUserContentCard = auditionGuideUserContentCard;
    this.auditionGuideUserListRv = auditionGuideUserListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditionGuideDialogUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditionGuideDialogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view; with true the inflater would return parent
    // instead.
    View root = inflater.inflate(R.layout.audition_guide_dialog_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditionGuideDialogUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id naming the lookup that failed, so the throw below
    // reports that ID; for instance, a missing auditionGuideUserContentCard skips the
    // auditionGuideUserListRv lookup.
    missingId: {
      id = R.id.auditionGuideBgIv;
      View auditionGuideBgIv = ViewBindings.findChildViewById(rootView, id);
      if (auditionGuideBgIv == null) {
        break missingId;
      }

      id = R.id.auditionGuideCloseBtn;
      ImageButton auditionGuideCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (auditionGuideCloseBtn == null) {
        break missingId;
      }

      id = R.id.auditionGuideUserContentBgIv;
      ImageView auditionGuideUserContentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (auditionGuideUserContentBgIv == null) {
        break missingId;
      }

      id = R.id.auditionGuideUserContentCard;
      CardView auditionGuideUserContentCard = ViewBindings.findChildViewById(rootView, id);
      if (auditionGuideUserContentCard == null) {
        break missingId;
      }

      id = R.id.auditionGuideUserListRv;
      RecyclerView auditionGuideUserListRv = ViewBindings.findChildViewById(rootView, id);
      if (auditionGuideUserListRv == null) {
        break missingId;
      }

      // Reached only when all five children were found; a root that is not a ConstraintLayout
      // fails at this cast.
      return new AuditionGuideDialogUserBinding((ConstraintLayout) rootView, auditionGuideBgIv,
          auditionGuideCloseBtn, auditionGuideUserContentBgIv, auditionGuideUserContentCard,
          auditionGuideUserListRv);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
