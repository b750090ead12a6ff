/*
 * Binds one relation item layout: a LinearLayout root and fourteen required child views for an
 * announcement action, level and progress texts, two progress views and relation details. inflate
 * builds the tree and passes the root to bind. bind looks each child up in a fixed order and
 * either hands them all to the constructor or throws, naming the first id it could not find. The
 * binding only stores the references and sets no text or state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class CpRelationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout announcementActionFl;

  @NonNull
  public final CommonNetImageView announcementActionIv;

  @NonNull
  public final TextView announcementRuleTxt;

  @NonNull
  public final TypeFontTextView currentLevelTxt;

  /**
   * Typed only as View, so callers need a cast to use anything beyond the View methods.
   * remainProgress is handled the same way.
   */
  @NonNull
  public final View currentProgress;

  @NonNull
  public final TypeFontTextView nextLevelTxt;

  @NonNull
  public final TextView relationCreateTimeTxt;

  @NonNull
  public final LinearLayout relationInfoLl;

  @NonNull
  public final TypeFontTextView relationLevelTxt;

  @NonNull
  public final TextView relationProgressDescTxt;

  @NonNull
  public final LinearLayout relationProgressLl;

  @NonNull
  public final TypeFontTextView relationTogetherDayTxt;

  @NonNull
  public final CommonNetImageView relationTypeIconIv;

  @NonNull
  public final View remainProgress;

  /**
   * Several parameters share a type: four TypeFontTextViews, three TextViews, two LinearLayouts,
   * two CommonNetImageViews and two Views. Swapping two of the same type still compiles but binds
   * the wrong views.
   */
  public CpRelationItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout announcementActionFl,
      @NonNull CommonNetImageView announcementActionIv, @NonNull TextView announcementRuleTxt,
      @NonNull TypeFontTextView currentLevelTxt, @NonNull View currentProgress,
      @NonNull TypeFontTextView nextLevelTxt, @NonNull TextView relationCreateTimeTxt,
      @NonNull LinearLayout relationInfoLl, @NonNull TypeFontTextView relationLevelTxt,
      @NonNull TextView relationProgressDescTxt, @NonNull LinearLayout relationProgressLl,
      @NonNull TypeFontTextView relationTogetherDayTxt,
      @NonNull CommonNetImageView relationTypeIconIv, @NonNull View remainProgress) {
    this.rootView = rootView;
    this.announcementActionFl = announcementActionFl;
    this.announcementActionIv = announcementActionIv;
    this.announcementRuleTxt = announcementRuleTxt;
    this.currentLevelTxt = currentLevelTxt;
    this.currentProgress = currentProgress;
    this.nextLevelTxt = nextLevelTxt;
    this.relationCreateTimeTxt = relationCreateTimeTxt;
    this.relationInfoLl = relationInfoLl;
    this.relationLevelTxt = relationLevelTxt;
    this.relationProgressDescTxt = relationProgressDescTxt;
    this.relationProgressLl = relationProgressLl;
    this.relationTogetherDayTxt = relationTogetherDayTxt;
    this.relationTypeIconIv = relationTypeIconIv;
    this.remainProgress = remainProgress;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CpRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.contract_detail_fragment_cp_item_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpRelationItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups stop at the first missing id. For example, if relationInfoLl is absent, seven
      // views are found first, id then holds relationInfoLl at the break, and the six later ids
      // are never searched.
      id = R.id.announcementActionFl;
      FrameLayout announcementActionFl = ViewBindings.findChildViewById(rootView, id);
      if (announcementActionFl == null) {
        break missingId;
      }

      id = R.id.announcementActionIv;
      CommonNetImageView announcementActionIv = ViewBindings.findChildViewById(rootView, id);
      if (announcementActionIv == null) {
        break missingId;
      }

      id = R.id.announcementRuleTxt;
      TextView announcementRuleTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementRuleTxt == null) {
        break missingId;
      }

      id = R.id.currentLevelTxt;
      // The generic lookup is cast to the variable's type at this assignment. A view with this id
      // but another class throws ClassCastException here rather than taking the null branch.
      TypeFontTextView currentLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTxt == null) {
        break missingId;
      }

      id = R.id.currentProgress;
      // Any View subclass is accepted for the two progress views, so the layout may use any widget
      // with these ids.
      View currentProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.nextLevelTxt;
      TypeFontTextView nextLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTxt == null) {
        break missingId;
      }

      id = R.id.relationCreateTimeTxt;
      TextView relationCreateTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationCreateTimeTxt == null) {
        break missingId;
      }

      id = R.id.relationInfoLl;
      LinearLayout relationInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (relationInfoLl == null) {
        break missingId;
      }

      id = R.id.relationLevelTxt;
      TypeFontTextView relationLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationLevelTxt == null) {
        break missingId;
      }

      id = R.id.relationProgressDescTxt;
      TextView relationProgressDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationProgressDescTxt == null) {
        break missingId;
      }

      id = R.id.relationProgressLl;
      LinearLayout relationProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (relationProgressLl == null) {
        break missingId;
      }

      id = R.id.relationTogetherDayTxt;
      TypeFontTextView relationTogetherDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationTogetherDayTxt == null) {
        break missingId;
      }

      id = R.id.relationTypeIconIv;
      CommonNetImageView relationTypeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (relationTypeIconIv == null) {
        break missingId;
      }

      id = R.id.remainProgress;
      View remainProgress = ViewBindings.findChildViewById(rootView, id);
      if (remainProgress == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter order exactly. It must stay in step
      // if a view is added or reordered.
      return new CpRelationItemBinding((LinearLayout) rootView, announcementActionFl,
          announcementActionIv, announcementRuleTxt, currentLevelTxt, currentProgress, nextLevelTxt,
          relationCreateTimeTxt, relationInfoLl, relationLevelTxt, relationProgressDescTxt,
          relationProgressLl, relationTogetherDayTxt, relationTypeIconIv, remainProgress);
    }
    // getResourceName yields the package-qualified name, for example one ending in
    // id/relationInfoLl, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
