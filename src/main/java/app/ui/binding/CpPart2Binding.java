/*
 * Wraps the layout_cp_part2 layout, whose views are put straight into a caller's parent rather
 * than under a root of their own. inflate inflates the layout into the parent and then calls bind
 * on that parent, so root is the parent and every lookup searches beneath it. bind checks nineteen
 * required views in a fixed order and throws on the first absent one, so a returned binding has
 * every field set. The fields are final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CpPart2Binding implements ViewBinding {
  /**
   * The view the lookups ran under. After inflate this is the caller's parent, not a view created
   * by this class.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ImageView bottomPulseLine;

  @NonNull
  public final ImageView centerPulseLine;

  @NonNull
  public final TextView cpPart2ProcessTv;

  @NonNull
  public final ImageView cpTitle2Iv;

  @NonNull
  public final Group groupPart2;

  @NonNull
  public final Space seat1Holder;

  @NonNull
  public final Space seat2Holder;

  @NonNull
  public final Space seat3Holder;

  @NonNull
  public final Space seat4Holder;

  @NonNull
  public final Space seat5Holder;

  @NonNull
  public final Space seat6Holder;

  @NonNull
  public final ImageView team1Bg;

  @NonNull
  public final TextView team1ScoreTv;

  @NonNull
  public final ImageView team2Bg;

  @NonNull
  public final TextView team2ScoreTv;

  @NonNull
  public final ImageView team3Bg;

  @NonNull
  public final TextView team3ScoreTv;

  @NonNull
  public final TextView teamScoreTitle;

  @NonNull
  public final ImageView topPulseLine;

  public CpPart2Binding(@NonNull View root, @NonNull ImageView bottomPulseLine,
      @NonNull ImageView centerPulseLine, @NonNull TextView cpPart2ProcessTv,
      @NonNull ImageView cpTitle2Iv, @NonNull Group groupPart2, @NonNull Space seat1Holder,
      @NonNull Space seat2Holder, @NonNull Space seat3Holder, @NonNull Space seat4Holder,
      @NonNull Space seat5Holder, @NonNull Space seat6Holder, @NonNull ImageView team1Bg,
      @NonNull TextView team1ScoreTv, @NonNull ImageView team2Bg, @NonNull TextView team2ScoreTv,
      @NonNull ImageView team3Bg, @NonNull TextView team3ScoreTv, @NonNull TextView teamScoreTitle,
      @NonNull ImageView topPulseLine) {
    this.root = root;
    this.bottomPulseLine = bottomPulseLine;
    this.centerPulseLine = centerPulseLine;
    this.cpPart2ProcessTv = cpPart2ProcessTv;
    this.cpTitle2Iv = cpTitle2Iv;
    this.groupPart2 = groupPart2;
    this.seat1Holder = seat1Holder;
    this.seat2Holder = seat2Holder;
    this.seat3Holder = seat3Holder;
    this.seat4Holder = seat4Holder;
    this.seat5Holder = seat5Holder;
    this.seat6Holder = seat6Holder;
    this.team1Bg = team1Bg;
    this.team1ScoreTv = team1ScoreTv;
    this.team2Bg = team2Bg;
    this.team2ScoreTv = team2ScoreTv;
    this.team3Bg = team3Bg;
    this.team3ScoreTv = team3ScoreTv;
    this.teamScoreTitle = teamScoreTitle;
    this.topPulseLine = topPulseLine;
  }

  /**
   * Returns that same parent, so removing getRoot from its own parent removes the parent and
   * everything else in it, not just this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CpPart2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checks for null at run time, because the annotation alone does not stop a null being passed.
    // Without a parent the inflater would have nowhere to put the layout, and bind would have no
    // view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once. Its return value is
    // not kept because bind is given the parent itself.
    inflater.inflate(R.layout.layout_cp_part2, parent);
    return bind(parent);
  }

  @NonNull
  public static CpPart2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the first view not found.
    // Views later in the order are not searched once one is missing.
    missingId: {
      id = R.id.bottom_pulse_line;
      ImageView bottomPulseLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomPulseLine == null) {
        break missingId;
      }

      id = R.id.center_pulse_line;
      ImageView centerPulseLine = ViewBindings.findChildViewById(rootView, id);
      if (centerPulseLine == null) {
        break missingId;
      }

      id = R.id.cp_part2_process_tv;
      TextView cpPart2ProcessTv = ViewBindings.findChildViewById(rootView, id);
      if (cpPart2ProcessTv == null) {
        break missingId;
      }

      id = R.id.cp_title2_iv;
      ImageView cpTitle2Iv = ViewBindings.findChildViewById(rootView, id);
      if (cpTitle2Iv == null) {
        break missingId;
      }

      // The Group is found and required like any other child: a null here takes the same failure
      // path as a missing image or text view.
      id = R.id.group_part2;
      Group groupPart2 = ViewBindings.findChildViewById(rootView, id);
      if (groupPart2 == null) {
        break missingId;
      }

      // The six seat holders are Space views, looked up and required like the visible ones. A
      // layout that lacks any one of them makes bind throw.
      id = R.id.seat1_holder;
      Space seat1Holder = ViewBindings.findChildViewById(rootView, id);
      if (seat1Holder == null) {
        break missingId;
      }

      id = R.id.seat2_holder;
      Space seat2Holder = ViewBindings.findChildViewById(rootView, id);
      if (seat2Holder == null) {
        break missingId;
      }

      id = R.id.seat3_holder;
      Space seat3Holder = ViewBindings.findChildViewById(rootView, id);
      if (seat3Holder == null) {
        break missingId;
      }

      id = R.id.seat4_holder;
      Space seat4Holder = ViewBindings.findChildViewById(rootView, id);
      if (seat4Holder == null) {
        break missingId;
      }

      id = R.id.seat5_holder;
      Space seat5Holder = ViewBindings.findChildViewById(rootView, id);
      if (seat5Holder == null) {
        break missingId;
      }

      id = R.id.seat6_holder;
      Space seat6Holder = ViewBindings.findChildViewById(rootView, id);
      if (seat6Holder == null) {
        break missingId;
      }

      id = R.id.team1_bg;
      ImageView team1Bg = ViewBindings.findChildViewById(rootView, id);
      if (team1Bg == null) {
        break missingId;
      }

      id = R.id.team1_score_tv;
      TextView team1ScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (team1ScoreTv == null) {
        break missingId;
      }

      id = R.id.team2_bg;
      ImageView team2Bg = ViewBindings.findChildViewById(rootView, id);
      if (team2Bg == null) {
        break missingId;
      }

      id = R.id.team2_score_tv;
      TextView team2ScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (team2ScoreTv == null) {
        break missingId;
      }

      id = R.id.team3_bg;
      ImageView team3Bg = ViewBindings.findChildViewById(rootView, id);
      if (team3Bg == null) {
        break missingId;
      }

      id = R.id.team3_score_tv;
      TextView team3ScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (team3ScoreTv == null) {
        break missingId;
      }

      id = R.id.team_score_title;
      TextView teamScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamScoreTitle == null) {
        break missingId;
      }

      id = R.id.top_pulse_line;
      ImageView topPulseLine = ViewBindings.findChildViewById(rootView, id);
      if (topPulseLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. rootView is passed as a plain View with
      // no cast, so any view type can serve as the root here.
      return new CpPart2Binding(rootView, bottomPulseLine, centerPulseLine, cpPart2ProcessTv,
          cpTitle2Iv, groupPart2, seat1Holder, seat2Holder, seat3Holder, seat4Holder, seat5Holder,
          seat6Holder, team1Bg, team1ScoreTv, team2Bg, team2ScoreTv, team3Bg, team3ScoreTv,
          teamScoreTitle, topPulseLine);
    }
    // For example, if seat4_holder is the first absent view, id still holds R.id.seat4_holder and
    // the message ends with that resource name. seat5_holder onward were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
