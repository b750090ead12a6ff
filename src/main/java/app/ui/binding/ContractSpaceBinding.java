/*
 * Binds the contract_detail_fragment_space_shell layout, exposing its title bar icons and text,
 * scrolling content, header, video view, spacers and several FrameLayout section containers as
 * typed fields. The inflate overloads build the tree and pass its root to bind. bind casts the
 * root to ConstraintLayout and then resolves nineteen child ids in a fixed order. If every id is
 * found, it returns the binding; the first missing id ends the lookup and is reported in a
 * NullPointerException. When built by bind, rootLayout and contentLayout both hold the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Source file: contract_detail_fragment_space_shell.xml
 */
public final class ContractSpaceBinding implements ViewBinding {
  /**
   * When the binding comes from bind, this is the same object as contentLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space defaultBottomSpace;

  @NonNull
  public final FrameLayout fightSectionFl;

  @NonNull
  public final FrameLayout limitSectionFl;

  @NonNull
  public final Space previewBottomSpace;

  @NonNull
  public final FrameLayout relationSectionFl;

  @NonNull
  public final ImageView spaceBackIv;

  @NonNull
  public final ConstraintLayout spaceContentCl;

  @NonNull
  public final NestedScrollView spaceContentNsv;

  @NonNull
  public final LinearLayout spaceExtraSectionLl;

  @NonNull
  public final FrameLayout spaceFixedExtraFl;

  @NonNull
  public final Space spaceHeaderAnchorProxyV;

  @NonNull
  public final FrameLayout spaceHeaderFl;

  @NonNull
  public final ImageView spaceMoreIv;

  @NonNull
  public final ImageView spaceSaveLocalIv;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View spaceStatusBarV;

  @NonNull
  public final TextView spaceTitleTxt;

  @NonNull
  public final VideoView spaceVideoView;

  @NonNull
  public final FrameLayout taskSectionFl;

  @NonNull
  public final FrameLayout titleBarFl;

  /**
   * Parameter order matches field order; bind passes the root twice, for rootLayout and
   * contentLayout, while a direct caller could supply two different layouts.
   */
  public ContractSpaceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull Space defaultBottomSpace,
      @NonNull FrameLayout fightSectionFl, @NonNull FrameLayout limitSectionFl,
      @NonNull Space previewBottomSpace, @NonNull FrameLayout relationSectionFl,
      @NonNull ImageView spaceBackIv, @NonNull ConstraintLayout spaceContentCl,
      @NonNull NestedScrollView spaceContentNsv, @NonNull LinearLayout spaceExtraSectionLl,
      @NonNull FrameLayout spaceFixedExtraFl, @NonNull Space spaceHeaderAnchorProxyV,
      @NonNull FrameLayout spaceHeaderFl, @NonNull ImageView spaceMoreIv,
      @NonNull ImageView spaceSaveLocalIv, @NonNull View spaceStatusBarV,
      @NonNull TextView spaceTitleTxt, @NonNull VideoView spaceVideoView,
      @NonNull FrameLayout taskSectionFl, @NonNull FrameLayout titleBarFl) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.defaultBottomSpace = defaultBottomSpace;
    this.fightSectionFl = fightSectionFl;
    this.limitSectionFl = limitSectionFl;
    this.previewBottomSpace = previewBottomSpace;
    this.relationSectionFl = relationSectionFl;
    this.spaceBackIv = spaceBackIv;
    this.spaceContentCl = spaceContentCl;
    this.spaceContentNsv = spaceContentNsv;
    this.spaceExtraSectionLl = spaceExtraSectionLl;
    this.spaceFixedExtraFl = spaceFixedExtraFl;
    this.spaceHeaderAnchorProxyV = spaceHeaderAnchorProxyV;
    this.spaceHeaderFl = spaceHeaderFl;
    this.spaceMoreIv = spaceMoreIv;
    this.spaceSaveLocalIv = spaceSaveLocalIv;
    this.spaceStatusBarV = spaceStatusBarV;
    this.spaceTitleTxt = spaceTitleTxt;
    this.spaceVideoView = spaceVideoView;
    this.taskSectionFl = taskSectionFl;
    this.titleBarFl = titleBarFl;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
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

  @NonNull
  public static ContractSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below because inflating with attach set would return the
    // parent rather than the root that bind expects.
    View root = inflater.inflate(R.layout.contract_detail_fragment_space_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which searches only the root's descendants,
      // so it is cast directly; a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      // Lookups run in alphabetical order of id name, and that order only decides which id gets
      // reported; for example, if both spaceMoreIv and titleBarFl are missing, the exception names
      // spaceMoreIv alone.
      id = R.id.defaultBottomSpace;
      Space defaultBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (defaultBottomSpace == null) {
        break missingId;
      }

      id = R.id.fightSectionFl;
      FrameLayout fightSectionFl = ViewBindings.findChildViewById(rootView, id);
      if (fightSectionFl == null) {
        break missingId;
      }

      id = R.id.limitSectionFl;
      FrameLayout limitSectionFl = ViewBindings.findChildViewById(rootView, id);
      if (limitSectionFl == null) {
        break missingId;
      }

      id = R.id.previewBottomSpace;
      Space previewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (previewBottomSpace == null) {
        break missingId;
      }

      id = R.id.relationSectionFl;
      FrameLayout relationSectionFl = ViewBindings.findChildViewById(rootView, id);
      if (relationSectionFl == null) {
        break missingId;
      }

      id = R.id.spaceBackIv;
      ImageView spaceBackIv = ViewBindings.findChildViewById(rootView, id);
      if (spaceBackIv == null) {
        break missingId;
      }

      id = R.id.spaceContentCl;
      // Found among the root's descendants, so this is a nested layout, distinct from the root
      // held in contentLayout.
      ConstraintLayout spaceContentCl = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentCl == null) {
        break missingId;
      }

      id = R.id.spaceContentNsv;
      NestedScrollView spaceContentNsv = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentNsv == null) {
        break missingId;
      }

      id = R.id.spaceExtraSectionLl;
      LinearLayout spaceExtraSectionLl = ViewBindings.findChildViewById(rootView, id);
      if (spaceExtraSectionLl == null) {
        break missingId;
      }

      id = R.id.spaceFixedExtraFl;
      FrameLayout spaceFixedExtraFl = ViewBindings.findChildViewById(rootView, id);
      if (spaceFixedExtraFl == null) {
        break missingId;
      }

      id = R.id.spaceHeaderAnchorProxyV;
      Space spaceHeaderAnchorProxyV = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderAnchorProxyV == null) {
        break missingId;
      }

      id = R.id.spaceHeaderFl;
      FrameLayout spaceHeaderFl = ViewBindings.findChildViewById(rootView, id);
      if (spaceHeaderFl == null) {
        break missingId;
      }

      id = R.id.spaceMoreIv;
      ImageView spaceMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (spaceMoreIv == null) {
        break missingId;
      }

      id = R.id.spaceSaveLocalIv;
      ImageView spaceSaveLocalIv = ViewBindings.findChildViewById(rootView, id);
      if (spaceSaveLocalIv == null) {
        break missingId;
      }

      id = R.id.spaceStatusBarV;
      View spaceStatusBarV = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarV == null) {
        break missingId;
      }

      id = R.id.spaceTitleTxt;
      TextView spaceTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleTxt == null) {
        break missingId;
      }

      id = R.id.spaceVideoView;
      // The found view must be the imported exomedia VideoView type, since the generic lookup
      // result is assigned to that type.
      VideoView spaceVideoView = ViewBindings.findChildViewById(rootView, id);
      if (spaceVideoView == null) {
        break missingId;
      }

      id = R.id.taskSectionFl;
      FrameLayout taskSectionFl = ViewBindings.findChildViewById(rootView, id);
      if (taskSectionFl == null) {
        break missingId;
      }

      id = R.id.titleBarFl;
      FrameLayout titleBarFl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarFl == null) {
        break missingId;
      }

      // Each of the nineteen found children plus the root, given twice, fill all twenty-one
      // constructor parameters in field order.
      return new ContractSpaceBinding(contentLayout, contentLayout, defaultBottomSpace,
          fightSectionFl, limitSectionFl, previewBottomSpace, relationSectionFl, spaceBackIv,
          spaceContentCl, spaceContentNsv, spaceExtraSectionLl, spaceFixedExtraFl,
          spaceHeaderAnchorProxyV, spaceHeaderFl, spaceMoreIv, spaceSaveLocalIv, spaceStatusBarV,
          spaceTitleTxt, spaceVideoView, taskSectionFl, titleBarFl);
    }
    // id still holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
