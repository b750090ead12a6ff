/*
 * Builds typed references to the views of the R.layout.dialog_turtle_game_score layout, so callers
 * can reach them without their own lookups. The inflate methods build the view tree and pass its
 * root to bind. bind finds each required child by id in a fixed order and, once all twenty-five
 * are present, passes them with the root to the constructor. Every field is final and set once. If
 * any lookup fails, bind throws a NullPointerException naming the first missing id, so a partly
 * filled binding is never returned.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.RatingBar;
import cn.lannenia.sweet.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, which returns the
 * same ConstraintLayout as getRootLayout.
 */
public final class GaldaZoScoreDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout only after
   * every child lookup succeeds, so a root of another type gets through all the lookups and then
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as TypeFontTextView, not plain TextView. The lookup result is assigned to this type, so
   * a view of another class under compere_grade_tv throws ClassCastException in bind rather than
   * failing the null check.
   */
  @NonNull
  public final TypeFontTextView compereGradeText;

  @NonNull
  public final ConstraintLayout compereScoreLayout;

  @NonNull
  public final RatingBar compereScoreBar;

  @NonNull
  public final TextView compereText;

  @NonNull
  public final TextView compereTitle;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView inferenceOverIcon;

  @NonNull
  public final ImageView scoreCloseIcon;

  @NonNull
  public final TypeFontTextView scoreGradeText;

  @NonNull
  public final RatingBar scoreBar;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final ConstraintLayout selectMvpLayout;

  @NonNull
  public final RecyclerView selectMvpList;

  @NonNull
  public final TextView selectMvpTitle;

  @NonNull
  public final TextView soupBottomText;

  @NonNull
  public final TextView soupBottomTitle;

  @NonNull
  public final ImageView soupFaceBgIcon;

  @NonNull
  public final ConstraintLayout soupFaceScoreLayout;

  @NonNull
  public final TextView soupFaceText;

  @NonNull
  public final TextView soupFaceTime;

  @NonNull
  public final TextView soupFaceTitle;

  @NonNull
  public final RecyclerView threadList;

  @NonNull
  public final TextView threadTitle;

  /**
   * Filled from the turtle_game_name_tv id, the last one bind checks, so its absence is reported
   * only when every other view of the layout is present.
   */
  @NonNull
  public final TextView galdaZoName;

  /**
   * Stores each view as given, with no checks of its own; on the bind path every argument has
   * already passed a null check. Many neighbouring parameters share a type (TextView, ImageView,
   * ConstraintLayout), so the order here must stay in step with the call in bind, because a swap
   * would still compile and wire the wrong views.
   */
  public GaldaZoScoreDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TypeFontTextView compereGradeText, @NonNull ConstraintLayout compereScoreLayout,
      @NonNull RatingBar compereScoreBar, @NonNull TextView compereText,
      @NonNull TextView compereTitle, @NonNull ImageView confirmButton,
      @NonNull ImageView inferenceOverIcon, @NonNull ImageView scoreCloseIcon,
      @NonNull TypeFontTextView scoreGradeText, @NonNull RatingBar scoreBar,
      @NonNull TextView scoreText, @NonNull TextView scoreTitle,
      @NonNull ConstraintLayout selectMvpLayout, @NonNull RecyclerView selectMvpList,
      @NonNull TextView selectMvpTitle, @NonNull TextView soupBottomText,
      @NonNull TextView soupBottomTitle, @NonNull ImageView soupFaceBgIcon,
      @NonNull ConstraintLayout soupFaceScoreLayout, @NonNull TextView soupFaceText,
      @NonNull TextView soupFaceTime, @NonNull TextView soupFaceTitle,
      @NonNull RecyclerView threadList, @NonNull TextView threadTitle,
      @NonNull TextView galdaZoName) {
    this.rootLayout = rootLayout;
    this.compereGradeText = compereGradeText;
    this.compereScoreLayout = compereScoreLayout;
    this.compereScoreBar = compereScoreBar;
    this.compereText = compereText;
    this.compereTitle = compereTitle;
    this.confirmButton = confirmButton;
    this.inferenceOverIcon = inferenceOverIcon;
    this.scoreCloseIcon = scoreCloseIcon;
    this.scoreGradeText = scoreGradeText;
    this.scoreBar = scoreBar;
    this.scoreText = scoreText;
    this.scoreTitle = scoreTitle;
    this.selectMvpLayout = selectMvpLayout;
    this.selectMvpList = selectMvpList;
    this.selectMvpTitle = selectMvpTitle;
    this.soupBottomText = soupBottomText;
    this.soupBottomTitle = soupBottomTitle;
    this.soupFaceBgIcon = soupFaceBgIcon;
    this.soupFaceScoreLayout = soupFaceScoreLayout;
    this.soupFaceText = soupFaceText;
    this.soupFaceTime = soupFaceTime;
    this.soupFaceTitle = soupFaceTitle;
    this.threadList = threadList;
    this.threadTitle = threadTitle;
    this.galdaZoName = galdaZoName;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding with the stored root, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * so the root's layout attributes in the XML are not applied, and nothing is attached.
   */
  @NonNull
  public static GaldaZoScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than the
   * parent, which is the view bind needs. A given parent still supplies layout params. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static GaldaZoScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_turtle_game_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns id before each lookup so the failure path knows which view was missing. Each lookup
   * result is assigned to its declared view type, so a view of the wrong class under a matching id
   * throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public static GaldaZoScoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the return and drops to the error path with id still holding
    // the id that just failed. For example, if score_rb is absent, id equals R.id.score_rb when
    // the break runs, and the thirteen lookups after it never run.
    missingId: {
      id = R.id.compere_grade_tv;
      TypeFontTextView compereGradeText = ViewBindings.findChildViewById(rootView, id);
      if (compereGradeText == null) {
        break missingId;
      }

      id = R.id.compere_score_cl;
      ConstraintLayout compereScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (compereScoreLayout == null) {
        break missingId;
      }

      id = R.id.compere_score_rb;
      RatingBar compereScoreBar = ViewBindings.findChildViewById(rootView, id);
      if (compereScoreBar == null) {
        break missingId;
      }

      id = R.id.compere_text_tv;
      TextView compereText = ViewBindings.findChildViewById(rootView, id);
      if (compereText == null) {
        break missingId;
      }

      id = R.id.compere_title_tv;
      TextView compereTitle = ViewBindings.findChildViewById(rootView, id);
      if (compereTitle == null) {
        break missingId;
      }

      id = R.id.confirm_button_iv;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.inference_over_iv;
      ImageView inferenceOverIcon = ViewBindings.findChildViewById(rootView, id);
      if (inferenceOverIcon == null) {
        break missingId;
      }

      id = R.id.score_close_iv;
      ImageView scoreCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreCloseIcon == null) {
        break missingId;
      }

      id = R.id.score_grade_tv;
      TypeFontTextView scoreGradeText = ViewBindings.findChildViewById(rootView, id);
      if (scoreGradeText == null) {
        break missingId;
      }

      id = R.id.score_rb;
      RatingBar scoreBar = ViewBindings.findChildViewById(rootView, id);
      if (scoreBar == null) {
        break missingId;
      }

      id = R.id.score_text_tv;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.score_title_tv;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.select_mvp_cl;
      ConstraintLayout selectMvpLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMvpLayout == null) {
        break missingId;
      }

      id = R.id.select_mvp_list;
      RecyclerView selectMvpList = ViewBindings.findChildViewById(rootView, id);
      if (selectMvpList == null) {
        break missingId;
      }

      id = R.id.select_mvp_title_tv;
      TextView selectMvpTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMvpTitle == null) {
        break missingId;
      }

      id = R.id.soup_bottom_text_tv;
      TextView soupBottomText = ViewBindings.findChildViewById(rootView, id);
      if (soupBottomText == null) {
        break missingId;
      }

      id = R.id.soup_bottom_title_tv;
      TextView soupBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (soupBottomTitle == null) {
        break missingId;
      }

      id = R.id.soup_face_bg_iv;
      ImageView soupFaceBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceBgIcon == null) {
        break missingId;
      }

      id = R.id.soup_face_score_cl;
      ConstraintLayout soupFaceScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceScoreLayout == null) {
        break missingId;
      }

      id = R.id.soup_face_text_tv;
      TextView soupFaceText = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceText == null) {
        break missingId;
      }

      id = R.id.soup_face_time_tv;
      TextView soupFaceTime = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceTime == null) {
        break missingId;
      }

      id = R.id.soup_face_title_tv;
      TextView soupFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceTitle == null) {
        break missingId;
      }

      id = R.id.thread_list_rv;
      RecyclerView threadList = ViewBindings.findChildViewById(rootView, id);
      if (threadList == null) {
        break missingId;
      }

      id = R.id.thread_title_tv;
      TextView threadTitle = ViewBindings.findChildViewById(rootView, id);
      if (threadTitle == null) {
        break missingId;
      }

      id = R.id.turtle_game_name_tv;
      TextView galdaZoName = ViewBindings.findChildViewById(rootView, id);
      if (galdaZoName == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups have returned non-null views. The cast of
      // rootView here is the last check made.
      return new GaldaZoScoreDialogBinding((ConstraintLayout) rootView, compereGradeText,
          compereScoreLayout, compereScoreBar, compereText, compereTitle, confirmButton,
          inferenceOverIcon, scoreCloseIcon, scoreGradeText, scoreBar, scoreText, scoreTitle,
          selectMvpLayout, selectMvpList, selectMvpTitle, soupBottomText, soupBottomTitle,
          soupFaceBgIcon, soupFaceScoreLayout, soupFaceText, soupFaceTime, soupFaceTitle, threadList,
          threadTitle, galdaZoName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
