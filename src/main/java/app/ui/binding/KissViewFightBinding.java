/*
 * Binds the fight section layout, whose root is a LinearLayout. It exposes six text views, three
 * child linear layouts, a horizontal scroll view and a title image. The root is exposed twice, as
 * rootLayout and rootContainer. inflate builds contract_detail_fragment_kiss_view_fight and hands
 * the root to bind. bind resolves eleven children by id, one after another, and calls the
 * constructor only when all are present; the first missing id ends bind with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class KissViewFightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView confessionTimesTv;

  @NonNull
  public final LinearLayout fightDescLl;

  @NonNull
  public final LinearLayout fightEmptyLl;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout fightRecordLl;

  @NonNull
  public final HorizontalScrollView fightRecordSv;

  @NonNull
  public final TextView fightTitle0;

  @NonNull
  public final TextView fightTitle1;

  @NonNull
  public final TextView fightTitle2;

  @NonNull
  public final TextView fightTitle3;

  @NonNull
  public final ImageView fightTitleIv;

  @NonNull
  public final TextView fightToRoomTxt;

  /**
   * rootLayout and rootContainer are separate parameters, but bind passes the same root view for
   * both.
   */
  public KissViewFightBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView confessionTimesTv, @NonNull LinearLayout fightDescLl,
      @NonNull LinearLayout fightEmptyLl, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout fightRecordLl,
      @NonNull HorizontalScrollView fightRecordSv, @NonNull TextView fightTitle0,
      @NonNull TextView fightTitle1, @NonNull TextView fightTitle2, @NonNull TextView fightTitle3,
      @NonNull ImageView fightTitleIv, @NonNull TextView fightToRoomTxt) {
    this.rootLayout = rootLayout;
    this.confessionTimesTv = confessionTimesTv;
    this.fightDescLl = fightDescLl;
    this.fightEmptyLl = fightEmptyLl;
    this.rootContainer = rootContainer;
    this.fightRecordLl = fightRecordLl;
    this.fightRecordSv = fightRecordSv;
    this.fightTitle0 = fightTitle0;
    this.fightTitle1 = fightTitle1;
    this.fightTitle2 = fightTitle2;
    this.fightTitle3 = fightTitle3;
    this.fightTitleIv = fightTitleIv;
    this.fightToRoomTxt = fightToRoomTxt;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // When the binding is built through bind, this returns the same view as the rootContainer
    // field.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static KissViewFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KissViewFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; the parent only lends layout params.
    View root = inflater.inflate(R.layout.contract_detail_fragment_kiss_view_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KissViewFightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // Ids are tried in the order written here; the first missing one stops the lookup and is the
      // one reported.
      id = R.id.confessionTimesTv;
      TextView confessionTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (confessionTimesTv == null) {
        break missingId;
      }

      id = R.id.fightDescLl;
      LinearLayout fightDescLl = ViewBindings.findChildViewById(rootView, id);
      if (fightDescLl == null) {
        break missingId;
      }

      id = R.id.fightEmptyLl;
      LinearLayout fightEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (fightEmptyLl == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so it can never trigger the missing-view
      // path. A root that is not a LinearLayout throws ClassCastException here, after three
      // children were already found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.fightRecordLl;
      LinearLayout fightRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (fightRecordLl == null) {
        break missingId;
      }

      id = R.id.fightRecordSv;
      HorizontalScrollView fightRecordSv = ViewBindings.findChildViewById(rootView, id);
      if (fightRecordSv == null) {
        break missingId;
      }

      // Each of the four title views is checked separately, so any one that is missing stops the
      // bind even if the others exist.
      id = R.id.fightTitle0;
      TextView fightTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (fightTitle0 == null) {
        break missingId;
      }

      id = R.id.fightTitle1;
      TextView fightTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (fightTitle1 == null) {
        break missingId;
      }

      id = R.id.fightTitle2;
      TextView fightTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (fightTitle2 == null) {
        break missingId;
      }

      id = R.id.fightTitle3;
      TextView fightTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (fightTitle3 == null) {
        break missingId;
      }

      id = R.id.fightTitleIv;
      ImageView fightTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (fightTitleIv == null) {
        break missingId;
      }

      id = R.id.fightToRoomTxt;
      TextView fightToRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (fightToRoomTxt == null) {
        break missingId;
      }

      // The root goes in twice: cast again for rootLayout, and through the local rootLayout for
      // rootContainer, so both fields refer to one view.
      return new KissViewFightBinding((LinearLayout) rootView, confessionTimesTv, fightDescLl,
          fightEmptyLl, rootLayout, fightRecordLl, fightRecordSv, fightTitle0, fightTitle1,
          fightTitle2, fightTitle3, fightTitleIv, fightToRoomTxt);
    }
    // id still holds the child whose lookup failed, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
