/*
 * Binds the funny_fragment_match_ing layout, holding its ConstraintLayout root, two TextViews, an
 * SVGAImageView and an ImageView. The inflate overloads pass the inflated root to bind, which
 * requires all four children to be present and throws a NullPointerException naming the first id
 * it cannot find; otherwise it returns a binding whose getRoot is the layout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MatchIngBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelMatchTxt;

  @NonNull
  public final TextView matchHintTxt;

  @NonNull
  public final SVGAImageView matchSvga;

  @NonNull
  public final ImageView matchTxtIv;

  public MatchIngBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView cancelMatchTxt,
      @NonNull TextView matchHintTxt, @NonNull SVGAImageView matchSvga,
      @NonNull ImageView matchTxtIv) {
    this.rootLayout = rootLayout;
    this.cancelMatchTxt = cancelMatchTxt;
    this.matchHintTxt = matchHintTxt;
    this.matchSvga = matchSvga;
    this.matchTxtIv = matchTxtIv;
  }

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
  public static MatchIngBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.funny_fragment_match_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchIngBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checks begin with cancelMatchTxt; a layout missing both matchHintTxt and matchSvga reports
      // only matchHintTxt, since the first miss ends the search.
      id = R.id.cancelMatchTxt;
      TextView cancelMatchTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelMatchTxt == null) {
        break missingId;
      }

      id = R.id.matchHintTxt;
      TextView matchHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (matchHintTxt == null) {
        break missingId;
      }

      id = R.id.matchSvga;
      // The generic lookup casts to SVGAImageView at this assignment, so a view of another class
      // under matchSvga throws ClassCastException instead of reaching the null check.
      SVGAImageView matchSvga = ViewBindings.findChildViewById(rootView, id);
      if (matchSvga == null) {
        break missingId;
      }

      id = R.id.matchTxtIv;
      ImageView matchTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (matchTxtIv == null) {
        break missingId;
      }

      return new MatchIngBinding((ConstraintLayout) rootView, cancelMatchTxt, matchHintTxt,
          matchSvga, matchTxtIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
