/*
 * Binds the family member list layout. inflate builds the view tree and always hands the root to
 * bind. bind looks up six required children by id, stops at the first one absent and reports it by
 * resource name. Otherwise it returns an object holding the ConstraintLayout root and each child
 * as a final field, so one binding stays tied to one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FamilyFragmentMemberListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inviteJoinFamilyTxt;

  @NonNull
  public final FragmentContainerView memberFragmentContainer;

  @NonNull
  public final TextView memberListBackIv;

  @NonNull
  public final View memberListViewStatusBar;

  @NonNull
  public final TextView overFamilyTxt;

  @NonNull
  public final TextView quitFamilyTxt;

  /**
   * Stores references only and performs no lookups or checks, so a caller using it directly must
   * supply views from the same tree itself.
   */
  public FamilyFragmentMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inviteJoinFamilyTxt,
      @NonNull FragmentContainerView memberFragmentContainer, @NonNull TextView memberListBackIv,
      @NonNull View memberListViewStatusBar, @NonNull TextView overFamilyTxt,
      @NonNull TextView quitFamilyTxt) {
    this.rootView = rootView;
    this.inviteJoinFamilyTxt = inviteJoinFamilyTxt;
    this.memberFragmentContainer = memberFragmentContainer;
    this.memberListBackIv = memberListBackIv;
    this.memberListViewStatusBar = memberListViewStatusBar;
    this.overFamilyTxt = overFamilyTxt;
    this.quitFamilyTxt = quitFamilyTxt;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyFragmentMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyFragmentMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root for bind. Attaching is then done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.family_fragment_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyFragmentMemberListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and each failed one breaks out with id still set, so only the
    // first missing view is named. For example, if memberFragmentContainer and quitFamilyTxt are
    // both absent, the message names memberFragmentContainer.
    missingId: {
      id = R.id.inviteJoinFamilyTxt;
      TextView inviteJoinFamilyTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteJoinFamilyTxt == null) {
        break missingId;
      }

      id = R.id.memberFragmentContainer;
      FragmentContainerView memberFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberFragmentContainer == null) {
        break missingId;
      }

      id = R.id.memberListBackIv;
      TextView memberListBackIv = ViewBindings.findChildViewById(rootView, id);
      if (memberListBackIv == null) {
        break missingId;
      }

      id = R.id.memberListViewStatusBar;
      View memberListViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (memberListViewStatusBar == null) {
        break missingId;
      }

      id = R.id.overFamilyTxt;
      TextView overFamilyTxt = ViewBindings.findChildViewById(rootView, id);
      if (overFamilyTxt == null) {
        break missingId;
      }

      id = R.id.quitFamilyTxt;
      TextView quitFamilyTxt = ViewBindings.findChildViewById(rootView, id);
      if (quitFamilyTxt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all six lookups succeed, so a root of
      // another type fails here with a ClassCastException.
      return new FamilyFragmentMemberListBinding((ConstraintLayout) rootView,
          inviteJoinFamilyTxt, memberFragmentContainer, memberListBackIv, memberListViewStatusBar,
          overFamilyTxt, quitFamilyTxt);
    }
    // getResourceName throws if id has no resource entry; otherwise the message carries the full
    // package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
