/*
 * Binds dialog_wz_choose_match_team: a ConstraintLayout root with a back image, a
 * PullRefreshLayout, subtitle and title text views, and a RecyclerView. bind resolves these five
 * children in order, taking the title's id from cn.dorlalin.rtc.R and the rest from the app's R,
 * then builds the binding. A missing child stops binding with a NullPointerException naming its
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class WzChooseMatchTeamDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under backIv. Field names here do not always match ids (backIcon and backIv, teamList
   * and teamRv, subtitleText and subtitleTxt), so search the layout by id, not by field name.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final TypeFontTextView titleTxt;

  public WzChooseMatchTeamDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull TextView subtitleText, @NonNull RecyclerView teamList,
      @NonNull TypeFontTextView titleTxt) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.pullRefreshLayout = pullRefreshLayout;
    this.subtitleText = subtitleText;
    this.teamList = teamList;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WzChooseMatchTeamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzChooseMatchTeamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only if attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_wz_choose_match_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzChooseMatchTeamDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // A PullRefreshLayout is required: any other view type under pullRefresh fails at this
      // assignment with ClassCastException.
      id = R.id.pullRefresh;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTxt;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.teamRv;
      RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R. The view under it must be a
      // TypeFontTextView.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TypeFontTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new WzChooseMatchTeamDialogBinding((ConstraintLayout) rootView, backIcon, pullRefreshLayout,
          subtitleText, teamList, titleTxt);
    }
    // id names the first failing lookup; for example, if only titleTxt is absent, the message
    // carries the cn.dorlalin.rtc.R resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
