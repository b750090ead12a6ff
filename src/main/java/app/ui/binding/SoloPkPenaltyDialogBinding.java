/*
 * Wraps an inflated penalty-list dialog layout and exposes its root ConstraintLayout and eight
 * named child views as final fields. Callers can inflate the layout through either inflate
 * overload, and both of those end in bind. Callers can also hand an existing root view straight to
 * bind. The bind step finds every child before building the object, so a binding either holds all
 * the views or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SoloPkPenaltyDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerContentFrame;

  @NonNull
  public final TextView headerContentText;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView penaltyNumText;

  @NonNull
  public final RecyclerView penaltyRecyclerView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentTitleText;

  /**
   * Stores the views as given, without checks; only bind guarantees that every argument was found
   * under the same root.
   */
  public SoloPkPenaltyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerContentFrame, @NonNull TextView headerContentText,
      @NonNull ImageView headerIcon, @NonNull LinearLayout headerLayout,
      @NonNull TextView penaltyNumText, @NonNull RecyclerView penaltyRecyclerView,
      @NonNull TextView confirmText, @NonNull TextView contentTitleText) {
    this.rootView = rootView;
    this.headerContentFrame = headerContentFrame;
    this.headerContentText = headerContentText;
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.penaltyNumText = penaltyNumText;
    this.penaltyRecyclerView = penaltyRecyclerView;
    this.confirmText = confirmText;
    this.contentTitleText = contentTitleText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoloPkPenaltyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloPkPenaltyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters
    // here; the explicit addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_solo_pk_penalty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloPkPenaltyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each failed lookup jumps past the constructor call and leaves id set to the resource that
    // was not found. For example, if soloPKPenaltyNumTxt is absent, the first four lookups succeed
    // and id still holds that fifth id at the throw.
    missingId: {
      id = R.id.soloHeaderPKPenaltyContentFl;
      FrameLayout headerContentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContentFrame == null) {
        break missingId;
      }

      id = R.id.soloHeaderPKPenaltyContentTxt;
      TextView headerContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerContentText == null) {
        break missingId;
      }

      id = R.id.soloHeaderPKPenaltyIv;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.soloHeaderPKPenaltyLl;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.soloPKPenaltyNumTxt;
      TextView penaltyNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (penaltyNumText == null) {
        break missingId;
      }

      id = R.id.soloPKPenaltyRv;
      RecyclerView penaltyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (penaltyRecyclerView == null) {
        break missingId;
      }

      id = R.id.soloPkPenaltyConfirmTxt;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.soloPkPenaltyContentTitleTxt;
      TextView contentTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitleText == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root fails here with a
      // ClassCastException, not with the missing-view error.
      return new SoloPkPenaltyDialogBinding((ConstraintLayout) rootView, headerContentFrame,
          headerContentText, headerIcon, headerLayout, penaltyNumText, penaltyRecyclerView,
          confirmText, contentTitleText);
    }
    // Reached only through a break; the id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
