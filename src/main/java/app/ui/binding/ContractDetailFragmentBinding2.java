/*
 * Gives typed access to nine child views of the contract_detail_fragment_cp_view_limit layout plus
 * its ConstraintLayout root. Callers either inflate the layout, which creates the tree and passes
 * its root to bind, or call bind on a tree they already hold. bind resolves every child before it
 * constructs the binding, so an instance exists only when each field points at a real view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractDetailFragmentBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout limitContentLayout;

  @NonNull
  public final LinearLayout limitDescLayout;

  @NonNull
  public final ImageView limitTitleIcon;

  @NonNull
  public final TextView limitToRoomText;

  @NonNull
  public final LinearLayout relationEmptyLayout;

  @NonNull
  public final TextView relationHintText;

  @NonNull
  public final LinearLayout relationRecordLayout;

  @NonNull
  public final HorizontalScrollView relationRecordScroll;

  @NonNull
  public final TextView relationTitleText;

  /**
   * Stores the views without checking them. The non-null guarantee on the fields comes from bind,
   * which calls this only after every lookup has passed. Calling it directly skips those checks.
   */
  public ContractDetailFragmentBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout limitContentLayout, @NonNull LinearLayout limitDescLayout,
      @NonNull ImageView limitTitleIcon, @NonNull TextView limitToRoomText,
      @NonNull LinearLayout relationEmptyLayout, @NonNull TextView relationHintText,
      @NonNull LinearLayout relationRecordLayout, @NonNull HorizontalScrollView relationRecordScroll,
      @NonNull TextView relationTitleText) {
    this.rootLayout = rootLayout;
    this.limitContentLayout = limitContentLayout;
    this.limitDescLayout = limitDescLayout;
    this.limitTitleIcon = limitTitleIcon;
    this.limitToRoomText = limitToRoomText;
    this.relationEmptyLayout = relationEmptyLayout;
    this.relationHintText = relationHintText;
    this.relationRecordLayout = relationRecordLayout;
    this.relationRecordScroll = relationRecordScroll;
    this.relationTitleText = relationTitleText;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes. A container that adds the
   * root later supplies its own params.
   */
  @NonNull
  public static ContractDetailFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the root's layout params are built from it. Attach stays false so
    // inflate returns the root itself, which is the view bind needs; with attach true it would
    // return the parent.
    View root = inflater.inflate(R.layout.contract_detail_fragment_cp_view_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailFragmentBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. Once one missing view is restored, the next
      // run can stop at a later missing one.
      id = R.id.limitContentLl;
      LinearLayout limitContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitContentLayout == null) {
        break missingId;
      }

      id = R.id.limitDescLl;
      LinearLayout limitDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitDescLayout == null) {
        break missingId;
      }

      id = R.id.limitTitleIv;
      ImageView limitTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleIcon == null) {
        break missingId;
      }

      id = R.id.limitToRoomTxt;
      TextView limitToRoomText = ViewBindings.findChildViewById(rootView, id);
      if (limitToRoomText == null) {
        break missingId;
      }

      id = R.id.relationEmptyLl;
      LinearLayout relationEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationEmptyLayout == null) {
        break missingId;
      }

      id = R.id.relationHintTxt;
      TextView relationHintText = ViewBindings.findChildViewById(rootView, id);
      if (relationHintText == null) {
        break missingId;
      }

      id = R.id.relationRecordLl;
      LinearLayout relationRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationRecordLayout == null) {
        break missingId;
      }

      id = R.id.relationRecordSv;
      // The generic lookup takes its type from the variable. If the layout puts another view class
      // under relationRecordSv, this assignment throws ClassCastException instead of the
      // missing-view error.
      HorizontalScrollView relationRecordScroll = ViewBindings.findChildViewById(rootView, id);
      if (relationRecordScroll == null) {
        break missingId;
      }

      id = R.id.relationTitleTxt;
      TextView relationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (relationTitleText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass. A tree that lacks a child therefore
      // reports that child, even if its root is also the wrong type.
      return new ContractDetailFragmentBinding2((ConstraintLayout) rootView, limitContentLayout,
          limitDescLayout, limitTitleIcon, limitToRoomText, relationEmptyLayout, relationHintText,
          relationRecordLayout, relationRecordScroll, relationTitleText);
    }
    // For example, if only relationHintTxt is missing, the lookups for limitContentLl through
    // relationEmptyLl pass, id holds R.id.relationHintTxt, and the message ends with
    // id/relationHintTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
