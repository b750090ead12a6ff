/*
 * Binds the views of layout_user_profile_mbti_result into final fields so callers can set text,
 * images and visibility directly. The inflate overloads create the layout, optionally add it to a
 * parent, and hand the new root to bind. bind treats the root as a ConstraintLayout and then finds
 * twenty-one required children in a fixed order. The first child that is missing ends the search
 * and causes a NullPointerException naming its id. rootView and rootContainer are the same object,
 * exposed under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * Each field is final and assigned once by the constructor; no lookups happen after construction.
 */
public final class MbtiResultBinding implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout; bind casts the root, so a root of any other type
   * fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView descBgView;

  @NonNull
  public final ImageView descIconIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView emptyDescTv;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TypeFontTextView emptyTitleTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView matchBg;

  @NonNull
  public final Space matchDescBottomSpace;

  @NonNull
  public final Group matchDescGroup;

  @NonNull
  public final TextView matchDescTv;

  @NonNull
  public final Group matchGroup;

  @NonNull
  public final TextView matchScoreTv;

  @NonNull
  public final RecyclerView tagRv;

  @NonNull
  public final ImageView titleBgView;

  @NonNull
  public final ImageView titleIconIv;

  @NonNull
  public final TypeFontTextView titleTv;

  @NonNull
  public final Group topGroup;

  @NonNull
  public final TextView tvMBTIDetail;

  /**
   * Argument order must match the call in bind: rootView, rootContainer, then the children in
   * lookup order.
   */
  public MbtiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentTv,
      @NonNull ImageView descBgView, @NonNull ImageView descIconIv, @NonNull TextView descTv,
      @NonNull TextView emptyDescTv, @NonNull ConstraintLayout emptyLayout,
      @NonNull TypeFontTextView emptyTitleTv, @NonNull ImageView iconIv, @NonNull ImageView matchBg,
      @NonNull Space matchDescBottomSpace, @NonNull Group matchDescGroup,
      @NonNull TextView matchDescTv, @NonNull Group matchGroup, @NonNull TextView matchScoreTv,
      @NonNull RecyclerView tagRv, @NonNull ImageView titleBgView, @NonNull ImageView titleIconIv,
      @NonNull TypeFontTextView titleTv, @NonNull Group topGroup, @NonNull TextView tvMBTIDetail) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.descBgView = descBgView;
    this.descIconIv = descIconIv;
    this.descTv = descTv;
    this.emptyDescTv = emptyDescTv;
    this.emptyLayout = emptyLayout;
    this.emptyTitleTv = emptyTitleTv;
    this.iconIv = iconIv;
    this.matchBg = matchBg;
    this.matchDescBottomSpace = matchDescBottomSpace;
    this.matchDescGroup = matchDescGroup;
    this.matchDescTv = matchDescTv;
    this.matchGroup = matchGroup;
    this.matchScoreTv = matchScoreTv;
    this.tagRv = tagRv;
    this.titleBgView = titleBgView;
    this.titleIconIv = titleIconIv;
    this.titleTv = titleTv;
    this.topGroup = topGroup;
    this.tvMBTIDetail = tvMBTIDetail;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers need no cast.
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

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its XML layout_ attributes
   * until it is added somewhere.
   */
  @NonNull
  public static MbtiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, a null parent
   * makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static MbtiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without attaching. Attachment, when requested, happens separately below, so the value
    // returned here is the layout's own root view.
    View root = inflater.inflate(R.layout.layout_user_profile_mbti_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound, not parent, so getRoot returns this layout's own view even when
    // it has been attached.
    return bind(root);
  }

  /**
   * Each lookup result goes into a typed local; because findChildViewById is generic, a view with
   * the right id but another class throws ClassCastException there instead of reaching the
   * missing-view message.
   */
  @NonNull
  public static MbtiResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child exists.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups run in field order and the first absent id is the one reported; for example, with
      // both emptyLayout and tagRv absent, the message names emptyLayout.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.descBgView;
      ImageView descBgView = ViewBindings.findChildViewById(rootView, id);
      if (descBgView == null) {
        break missingId;
      }

      id = R.id.descIconIv;
      ImageView descIconIv = ViewBindings.findChildViewById(rootView, id);
      if (descIconIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.emptyDescTv;
      TextView emptyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTitleTv;
      TypeFontTextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.matchBg;
      ImageView matchBg = ViewBindings.findChildViewById(rootView, id);
      if (matchBg == null) {
        break missingId;
      }

      id = R.id.matchDescBottomSpace;
      Space matchDescBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (matchDescBottomSpace == null) {
        break missingId;
      }

      id = R.id.matchDescGroup;
      Group matchDescGroup = ViewBindings.findChildViewById(rootView, id);
      if (matchDescGroup == null) {
        break missingId;
      }

      id = R.id.matchDescTv;
      TextView matchDescTv = ViewBindings.findChildViewById(rootView, id);
      if (matchDescTv == null) {
        break missingId;
      }

      id = R.id.matchGroup;
      Group matchGroup = ViewBindings.findChildViewById(rootView, id);
      if (matchGroup == null) {
        break missingId;
      }

      id = R.id.matchScoreTv;
      TextView matchScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (matchScoreTv == null) {
        break missingId;
      }

      id = R.id.tagRv;
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.titleBgView;
      ImageView titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.titleIconIv;
      ImageView titleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TypeFontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.tvMBTIDetail;
      TextView tvMBTIDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMBTIDetail == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root is cast again for the rootView
      // parameter, giving the same object as rootContainer.
      return new MbtiResultBinding((ConstraintLayout) rootView, rootContainer, contentLayout,
          contentTv, descBgView,
          descIconIv, descTv, emptyDescTv, emptyLayout, emptyTitleTv, iconIv, matchBg,
          matchDescBottomSpace, matchDescGroup, matchDescTv, matchGroup, matchScoreTv, tagRv,
          titleBgView, titleIconIv, titleTv, topGroup, tvMBTIDetail);
    }
    // getResourceName converts the numeric id of the failed lookup into a readable
    // package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
