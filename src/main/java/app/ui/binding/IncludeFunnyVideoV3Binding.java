/*
 * Binds the include_funny_video_v3 layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, together with six required children: a TextView, a RecyclerView and four
 * ImageViews. bind resolves the children in order and fails with the first missing id. The inflate
 * overloads only create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IncludeFunnyVideoV3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.funnySexTypeTxt.
   */
  @NonNull
  public final TextView funnySexType;

  /**
   * Bound from R.id.homeVideoCardRv; the four ImageView fields keep their id names unchanged.
   */
  @NonNull
  public final RecyclerView homeVideoCardList;

  @NonNull
  public final ImageView slideCardEdit;

  @NonNull
  public final ImageView slideCardRefresh;

  @NonNull
  public final ImageView slideCardVisitor;

  @NonNull
  public final ImageView slideCardVoiceOpen;

  public IncludeFunnyVideoV3Binding(@NonNull LinearLayout rootLayout,
      @NonNull TextView funnySexType, @NonNull RecyclerView homeVideoCardList,
      @NonNull ImageView slideCardEdit, @NonNull ImageView slideCardRefresh,
      @NonNull ImageView slideCardVisitor, @NonNull ImageView slideCardVoiceOpen) {
    this.rootLayout = rootLayout;
    this.funnySexType = funnySexType;
    this.homeVideoCardList = homeVideoCardList;
    this.slideCardEdit = slideCardEdit;
    this.slideCardRefresh = slideCardRefresh;
    this.slideCardVisitor = slideCardVisitor;
    this.slideCardVoiceOpen = slideCardVoiceOpen;
  }

  /**
   * Typed as LinearLayout because that is the layout's root type; getRoot returns the same object
   * as a View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
  return rootLayout;
}

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeFunnyVideoV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFunnyVideoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it.
    // Attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_funny_video_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout at the end, so a root of another type throws
   * ClassCastException only after all six children have been found. Example: with slideCardRefresh
   * missing, funnySexTypeTxt, homeVideoCardRv and slideCardEdit resolve, then the break leaves id
   * at R.id.slideCardRefresh and the message names it.
   */
  @NonNull
  public static IncludeFunnyVideoV3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.funnySexTypeTxt;
      TextView funnySexType = ViewBindings.findChildViewById(rootView, id);
      if (funnySexType == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRv;
      RecyclerView homeVideoCardList = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardList == null) {
        break missingId;
      }

      id = R.id.slideCardEdit;
      ImageView slideCardEdit = ViewBindings.findChildViewById(rootView, id);
      if (slideCardEdit == null) {
        break missingId;
      }

      id = R.id.slideCardRefresh;
      ImageView slideCardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slideCardRefresh == null) {
        break missingId;
      }

      id = R.id.slideCardVisitor;
      ImageView slideCardVisitor = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVisitor == null) {
        break missingId;
      }

      id = R.id.slideCardVoiceOpen;
      ImageView slideCardVoiceOpen = ViewBindings.findChildViewById(rootView, id);
      if (slideCardVoiceOpen == null) {
        break missingId;
      }

      return new IncludeFunnyVideoV3Binding((LinearLayout) rootView, funnySexType,
          homeVideoCardList, slideCardEdit, slideCardRefresh, slideCardVisitor, slideCardVoiceOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
