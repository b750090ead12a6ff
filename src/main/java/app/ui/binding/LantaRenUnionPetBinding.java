/*
 * Binds the union pet dialog layout: inflate builds the view tree and hands its ConstraintLayout
 * root to bind, which looks up twenty-nine required descendants by id and passes them, with the
 * root, to the constructor. Lookups run in the same order as the fields and constructor
 * parameters. The first absent id stops the search and raises an exception naming it, so a
 * returned binding never holds a null view. Each field name matches its R.id name exactly, so the
 * layout can be searched by field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class LantaRenUnionPetBinding implements ViewBinding {
  /**
   * The same object as the rootView given to bind, cast to ConstraintLayout; bind never looks it
   * up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * backImg is searched first; if it is missing, no other view is looked up and the message names
   * backImg.
   */
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final RoundedImageView bgImg;

  /**
   * commPetPag and petBasePag share the RendaLorImageView type, so the compiler cannot catch the
   * two being swapped in the constructor call.
   */
  @NonNull
  public final RendaLorImageView commPetPag;

  /**
   * currentProgressView, progressTotalView and unionLineView are typed only as View, so callers
   * get no subclass methods on them without a cast.
   */
  @NonNull
  public final View currentProgressView;

  @NonNull
  public final TypeFontTextView endtLevelTv;

  @NonNull
  public final AppCompatImageView explainImg;

  @NonNull
  public final AppCompatImageView feedConfirmImg;

  /**
   * Six fields are AppCompatTextView, six NetImageView and six TypeFontTextView; the constructor
   * takes each group positionally, so an order mismatch within a group still compiles.
   */
  @NonNull
  public final AppCompatTextView indexTv1;

  @NonNull
  public final AppCompatTextView indexTv2;

  @NonNull
  public final TypeFontTextView joinStatusTv;

  @NonNull
  public final RendaLorImageView petBasePag;

  @NonNull
  public final NetImageView petContentImg;

  @NonNull
  public final TypeFontTextView petNameTv;

  @NonNull
  public final NetImageView petStageLevelImg;

  @NonNull
  public final View progressTotalView;

  @NonNull
  public final TypeFontTextView startLevelTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final NetImageView unionContentView;

  @NonNull
  public final RoundedImageView unionCoverImg;

  @NonNull
  public final NetImageView unionFlagImg;

  @NonNull
  public final View unionLineView;

  /**
   * unionMemberRv is the only RecyclerView here; the binding only finds it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView unionMemberRv;

  @NonNull
  public final AppCompatTextView unionNameTv;

  @NonNull
  public final AppCompatTextView unionNumberTv;

  @NonNull
  public final NetImageView unionPetTagImg;

  @NonNull
  public final AppCompatTextView unionPetTipTv;

  @NonNull
  public final TypeFontTextView unionRankNumberTv;

  @NonNull
  public final NetImageView unionTagImg;

  @NonNull
  public final TypeFontTextView unionUserNumberTv;

  /**
   * Stores each argument unchanged. Because it is public, callers may bypass bind, and then the
   * NonNull annotations are not enforced at run time.
   */
  public LantaRenUnionPetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView backImg, @NonNull RoundedImageView bgImg,
      @NonNull RendaLorImageView commPetPag, @NonNull View currentProgressView,
      @NonNull TypeFontTextView endtLevelTv, @NonNull AppCompatImageView explainImg,
      @NonNull AppCompatImageView feedConfirmImg, @NonNull AppCompatTextView indexTv1,
      @NonNull AppCompatTextView indexTv2, @NonNull TypeFontTextView joinStatusTv,
      @NonNull RendaLorImageView petBasePag, @NonNull NetImageView petContentImg,
      @NonNull TypeFontTextView petNameTv, @NonNull NetImageView petStageLevelImg,
      @NonNull View progressTotalView, @NonNull TypeFontTextView startLevelTv,
      @NonNull AppCompatTextView titleTv, @NonNull NetImageView unionContentView,
      @NonNull RoundedImageView unionCoverImg, @NonNull NetImageView unionFlagImg,
      @NonNull View unionLineView, @NonNull RecyclerView unionMemberRv,
      @NonNull AppCompatTextView unionNameTv, @NonNull AppCompatTextView unionNumberTv,
      @NonNull NetImageView unionPetTagImg, @NonNull AppCompatTextView unionPetTipTv,
      @NonNull TypeFontTextView unionRankNumberTv, @NonNull NetImageView unionTagImg,
      @NonNull TypeFontTextView unionUserNumberTv) {
    this.rootLayout = rootLayout;
    this.backImg = backImg;
    this.bgImg = bgImg;
    this.commPetPag = commPetPag;
    this.currentProgressView = currentProgressView;
    this.endtLevelTv = endtLevelTv;
    this.explainImg = explainImg;
    this.feedConfirmImg = feedConfirmImg;
    this.indexTv1 = indexTv1;
    this.indexTv2 = indexTv2;
    this.joinStatusTv = joinStatusTv;
    this.petBasePag = petBasePag;
    this.petContentImg = petContentImg;
    this.petNameTv = petNameTv;
    this.petStageLevelImg = petStageLevelImg;
    this.progressTotalView = progressTotalView;
    this.startLevelTv = startLevelTv;
    this.titleTv = titleTv;
    this.unionContentView = unionContentView;
    this.unionCoverImg = unionCoverImg;
    this.unionFlagImg = unionFlagImg;
    this.unionLineView = unionLineView;
    this.unionMemberRv = unionMemberRv;
    this.unionNameTv = unionNameTv;
    this.unionNumberTv = unionNumberTv;
    this.unionPetTagImg = unionPetTagImg;
    this.unionPetTipTv = unionPetTipTv;
    this.unionRankNumberTv = unionRankNumberTv;
    this.unionTagImg = unionTagImg;
    this.unionUserNumberTv = unionUserNumberTv;
  }

  /**
   * Satisfies ViewBinding with the root typed as View; getRootLayout returns the same reference
   * typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LantaRenUnionPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenUnionPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with it true, LayoutInflater would return parent instead
    // of the layout root, and bind would then search and cast the wrong view. Passing parent still
    // lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_union_pet, parent, false);
    // Attaching by hand keeps the returned view as the layout root; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include all twenty-nine ids; findChildViewById searches
   * below rootView, so a matching id on rootView itself does not count.
   */
  @NonNull
  public static LantaRenUnionPetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block lets each failed lookup leave with break, skipping the remaining lookups
    // and the constructor, while id keeps the last id assigned.
    missingId: {
      id = R.id.backImg;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // Example: if backImg exists but bgImg does not, id ends as R.id.bgImg, and commPetPag and
      // every later view are never searched.
      id = R.id.bgImg;
      RoundedImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.commPetPag;
      RendaLorImageView commPetPag = ViewBindings.findChildViewById(rootView, id);
      if (commPetPag == null) {
        break missingId;
      }

      id = R.id.currentProgressView;
      View currentProgressView = ViewBindings.findChildViewById(rootView, id);
      if (currentProgressView == null) {
        break missingId;
      }

      id = R.id.endtLevelTv;
      TypeFontTextView endtLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (endtLevelTv == null) {
        break missingId;
      }

      id = R.id.explainImg;
      AppCompatImageView explainImg = ViewBindings.findChildViewById(rootView, id);
      if (explainImg == null) {
        break missingId;
      }

      id = R.id.feedConfirmImg;
      AppCompatImageView feedConfirmImg = ViewBindings.findChildViewById(rootView, id);
      if (feedConfirmImg == null) {
        break missingId;
      }

      id = R.id.indexTv1;
      AppCompatTextView indexTv1 = ViewBindings.findChildViewById(rootView, id);
      if (indexTv1 == null) {
        break missingId;
      }

      id = R.id.indexTv2;
      AppCompatTextView indexTv2 = ViewBindings.findChildViewById(rootView, id);
      if (indexTv2 == null) {
        break missingId;
      }

      id = R.id.joinStatusTv;
      TypeFontTextView joinStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (joinStatusTv == null) {
        break missingId;
      }

      id = R.id.petBasePag;
      RendaLorImageView petBasePag = ViewBindings.findChildViewById(rootView, id);
      if (petBasePag == null) {
        break missingId;
      }

      id = R.id.petContentImg;
      NetImageView petContentImg = ViewBindings.findChildViewById(rootView, id);
      if (petContentImg == null) {
        break missingId;
      }

      id = R.id.petNameTv;
      TypeFontTextView petNameTv = ViewBindings.findChildViewById(rootView, id);
      if (petNameTv == null) {
        break missingId;
      }

      id = R.id.petStageLevelImg;
      NetImageView petStageLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (petStageLevelImg == null) {
        break missingId;
      }

      id = R.id.progressTotalView;
      View progressTotalView = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalView == null) {
        break missingId;
      }

      id = R.id.startLevelTv;
      TypeFontTextView startLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (startLevelTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unionContentView;
      NetImageView unionContentView = ViewBindings.findChildViewById(rootView, id);
      if (unionContentView == null) {
        break missingId;
      }

      id = R.id.unionCoverImg;
      RoundedImageView unionCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (unionCoverImg == null) {
        break missingId;
      }

      id = R.id.unionFlagImg;
      NetImageView unionFlagImg = ViewBindings.findChildViewById(rootView, id);
      if (unionFlagImg == null) {
        break missingId;
      }

      id = R.id.unionLineView;
      View unionLineView = ViewBindings.findChildViewById(rootView, id);
      if (unionLineView == null) {
        break missingId;
      }

      // Each local's declared type sets the generic return of findChildViewById, so a view found
      // with the wrong class fails with ClassCastException at the assignment, not with the
      // missing-view message.
      id = R.id.unionMemberRv;
      RecyclerView unionMemberRv = ViewBindings.findChildViewById(rootView, id);
      if (unionMemberRv == null) {
        break missingId;
      }

      id = R.id.unionNameTv;
      AppCompatTextView unionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unionNameTv == null) {
        break missingId;
      }

      id = R.id.unionNumberTv;
      AppCompatTextView unionNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (unionNumberTv == null) {
        break missingId;
      }

      id = R.id.unionPetTagImg;
      NetImageView unionPetTagImg = ViewBindings.findChildViewById(rootView, id);
      if (unionPetTagImg == null) {
        break missingId;
      }

      id = R.id.unionPetTipTv;
      AppCompatTextView unionPetTipTv = ViewBindings.findChildViewById(rootView, id);
      if (unionPetTipTv == null) {
        break missingId;
      }

      id = R.id.unionRankNumberTv;
      TypeFontTextView unionRankNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (unionRankNumberTv == null) {
        break missingId;
      }

      id = R.id.unionTagImg;
      NetImageView unionTagImg = ViewBindings.findChildViewById(rootView, id);
      if (unionTagImg == null) {
        break missingId;
      }

      // unionUserNumberTv is searched last, so it is named only when all twenty-eight earlier ids
      // were found.
      id = R.id.unionUserNumberTv;
      TypeFontTextView unionUserNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserNumberTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast comes last, so a wrong
      // root type surfaces as ClassCastException after all searches.
      return new LantaRenUnionPetBinding((ConstraintLayout) rootView, backImg, bgImg, commPetPag,
          currentProgressView, endtLevelTv, explainImg, feedConfirmImg, indexTv1, indexTv2,
          joinStatusTv, petBasePag, petContentImg, petNameTv, petStageLevelImg, progressTotalView,
          startLevelTv, titleTv, unionContentView, unionCoverImg, unionFlagImg, unionLineView,
          unionMemberRv, unionNameTv, unionNumberTv, unionPetTagImg, unionPetTipTv, unionRankNumberTv,
          unionTagImg, unionUserNumberTv);
    }
    // Runs only after a break; getResourceName turns the first missing id into package:id/name
    // form, so a missing titleTv yields a message ending in id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
