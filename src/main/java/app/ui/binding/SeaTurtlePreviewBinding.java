/*
 * Binds the sea turtle preview fragment layout: a ConstraintLayout root plus 21 child views found
 * by ID. These include three RecyclerViews, a Guideline, a LottieAnimationView, two
 * RoundedImageViews, several nested ConstraintLayouts and a set of TextViews. inflate builds the
 * tree and passes it to bind. bind checks each ID in a fixed order and either returns a binding
 * with every field set or throws, naming the first missing ID. The root is exposed twice, as
 * rootView and as container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class SeaTurtlePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind passes the cast root into both the rootView and container
   * parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout gameViewCard;

  @NonNull
  public final ConstraintLayout seaTurtleBottom;

  /**
   * A Guideline is an invisible positioning helper. It is still a required view, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline seaTurtleBottomLine;

  @NonNull
  public final ConstraintLayout seaTurtleContent;

  @NonNull
  public final TextView seaTurtleContentTxt;

  /**
   * Bound from sea_turtle_game_host_img. The field name and the ID differ, so search by ID when
   * tracing this view in the layout.
   */
  @NonNull
  public final RoundedImageView seaGaldaZoHostImg;

  @NonNull
  public final ConstraintLayout seaTurtleHeader;

  @NonNull
  public final TextView seaTurtleHostName;

  @NonNull
  public final TextView seaTurtleHostTipsTxt;

  @NonNull
  public final ImageView seaTurtleJoinRoom;

  @NonNull
  public final RecyclerView seaTurtleLeftSeatList;

  @NonNull
  public final TextView seaTurtleOnlineTxt;

  @NonNull
  public final RecyclerView seaTurtleRightSeatList;

  @NonNull
  public final RoundedImageView seaTurtleRoomBgImg;

  @NonNull
  public final TextView seaTurtleSecondTitleTxt;

  @NonNull
  public final LinearLayout seaTurtleStateLl;

  @NonNull
  public final LottieAnimationView seaTurtleStateLottieView;

  @NonNull
  public final TextView seaTurtleStateTxt;

  @NonNull
  public final RecyclerView seaTurtleTagsRv;

  @NonNull
  public final TextView seaTurtleTipsTxt;

  @NonNull
  public final TextView seaTurtleTitleTxt;

  /**
   * Parameter order differs from field order: gameViewCard is second and container is fourteenth,
   * between seaTurtleOnlineTxt and seaTurtleRightSeatList. Many neighbouring parameters share a
   * type, such as TextView or RecyclerView. Arguments swapped between them still compile and wire
   * the wrong views, so match them by position with care.
   */
  public SeaTurtlePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameViewCard,
      @NonNull ConstraintLayout seaTurtleBottom, @NonNull Guideline seaTurtleBottomLine,
      @NonNull ConstraintLayout seaTurtleContent, @NonNull TextView seaTurtleContentTxt,
      @NonNull RoundedImageView seaGaldaZoHostImg, @NonNull ConstraintLayout seaTurtleHeader,
      @NonNull TextView seaTurtleHostName, @NonNull TextView seaTurtleHostTipsTxt,
      @NonNull ImageView seaTurtleJoinRoom, @NonNull RecyclerView seaTurtleLeftSeatList,
      @NonNull TextView seaTurtleOnlineTxt, @NonNull ConstraintLayout container,
      @NonNull RecyclerView seaTurtleRightSeatList,
      @NonNull RoundedImageView seaTurtleRoomBgImg, @NonNull TextView seaTurtleSecondTitleTxt,
      @NonNull LinearLayout seaTurtleStateLl,
      @NonNull LottieAnimationView seaTurtleStateLottieView, @NonNull TextView seaTurtleStateTxt,
      @NonNull RecyclerView seaTurtleTagsRv, @NonNull TextView seaTurtleTipsTxt,
      @NonNull TextView seaTurtleTitleTxt) {
    this.rootView = rootView;
    this.container = container;
    this.gameViewCard = gameViewCard;
    this.seaTurtleBottom = seaTurtleBottom;
    this.seaTurtleBottomLine = seaTurtleBottomLine;
    this.seaTurtleContent = seaTurtleContent;
    this.seaTurtleContentTxt = seaTurtleContentTxt;
    this.seaGaldaZoHostImg = seaGaldaZoHostImg;
    this.seaTurtleHeader = seaTurtleHeader;
    this.seaTurtleHostName = seaTurtleHostName;
    this.seaTurtleHostTipsTxt = seaTurtleHostTipsTxt;
    this.seaTurtleJoinRoom = seaTurtleJoinRoom;
    this.seaTurtleLeftSeatList = seaTurtleLeftSeatList;
    this.seaTurtleOnlineTxt = seaTurtleOnlineTxt;
    this.seaTurtleRightSeatList = seaTurtleRightSeatList;
    this.seaTurtleRoomBgImg = seaTurtleRoomBgImg;
    this.seaTurtleSecondTitleTxt = seaTurtleSecondTitleTxt;
    this.seaTurtleStateLl = seaTurtleStateLl;
    this.seaTurtleStateLottieView = seaTurtleStateLottieView;
    this.seaTurtleStateTxt = seaTurtleStateTxt;
    this.seaTurtleTagsRv = seaTurtleTagsRv;
    this.seaTurtleTipsTxt = seaTurtleTipsTxt;
    this.seaTurtleTitleTxt = seaTurtleTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeaTurtlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeaTurtlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached but lets a non-null parent provide layout params.
    // attachToParent controls the add below.
    View root = inflater.inflate(R.layout.fragment_sea_turtle_preview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeaTurtlePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming the failed view. The
    // 21 checks run top to bottom. For example, if both sea_turtle_header_cl and
    // sea_turtle_tags_rv are missing, only sea_turtle_header_cl is reported.
    missingId: {
      id = R.id.game_view_card_cl;
      ConstraintLayout gameViewCard = ViewBindings.findChildViewById(rootView, id);
      if (gameViewCard == null) {
        break missingId;
      }

      id = R.id.sea_turtle_bottom_cl;
      ConstraintLayout seaTurtleBottom = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleBottom == null) {
        break missingId;
      }

      id = R.id.sea_turtle_bottom_line;
      // Guideline must match the found view's class, or the assignment fails at run time.
      Guideline seaTurtleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleBottomLine == null) {
        break missingId;
      }

      id = R.id.sea_turtle_content_cl;
      ConstraintLayout seaTurtleContent = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleContent == null) {
        break missingId;
      }

      id = R.id.sea_turtle_content_txt;
      TextView seaTurtleContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleContentTxt == null) {
        break missingId;
      }

      id = R.id.sea_turtle_game_host_img;
      // Typed as RoundedImageView, so the layout must use that class, or a subclass, under this
      // ID.
      RoundedImageView seaGaldaZoHostImg = ViewBindings.findChildViewById(rootView, id);
      if (seaGaldaZoHostImg == null) {
        break missingId;
      }

      id = R.id.sea_turtle_header_cl;
      ConstraintLayout seaTurtleHeader = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleHeader == null) {
        break missingId;
      }

      id = R.id.sea_turtle_host_name;
      TextView seaTurtleHostName = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleHostName == null) {
        break missingId;
      }

      id = R.id.sea_turtle_host_tips_txt;
      TextView seaTurtleHostTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleHostTipsTxt == null) {
        break missingId;
      }

      id = R.id.sea_turtle_join_room;
      ImageView seaTurtleJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleJoinRoom == null) {
        break missingId;
      }

      id = R.id.sea_turtle_left_seat_list;
      RecyclerView seaTurtleLeftSeatList = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleLeftSeatList == null) {
        break missingId;
      }

      id = R.id.sea_turtle_online_txt;
      TextView seaTurtleOnlineTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleOnlineTxt == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the view it is given, so it is
      // cast. Placed after twelve lookups, a root that is not a ConstraintLayout throws
      // ClassCastException only once those twelve views are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sea_turtle_right_seat_list;
      RecyclerView seaTurtleRightSeatList = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleRightSeatList == null) {
        break missingId;
      }

      id = R.id.sea_turtle_room_bg_img;
      RoundedImageView seaTurtleRoomBgImg = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleRoomBgImg == null) {
        break missingId;
      }

      id = R.id.sea_turtle_second_title_txt;
      TextView seaTurtleSecondTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleSecondTitleTxt == null) {
        break missingId;
      }

      id = R.id.sea_turtle_state_ll;
      LinearLayout seaTurtleStateLl = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleStateLl == null) {
        break missingId;
      }

      id = R.id.sea_turtle_state_lottie_view;
      // Requires a LottieAnimationView, or a subclass, under this ID.
      LottieAnimationView seaTurtleStateLottieView = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleStateLottieView == null) {
        break missingId;
      }

      id = R.id.sea_turtle_state_txt;
      TextView seaTurtleStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleStateTxt == null) {
        break missingId;
      }

      id = R.id.sea_turtle_tags_rv;
      RecyclerView seaTurtleTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleTagsRv == null) {
        break missingId;
      }

      id = R.id.sea_turtle_tips_txt;
      TextView seaTurtleTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleTipsTxt == null) {
        break missingId;
      }

      id = R.id.sea_turtle_title_txt;
      TextView seaTurtleTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (seaTurtleTitleTxt == null) {
        break missingId;
      }

      // container is passed both first and fourteenth, matching the constructor's order. That
      // makes rootView and container the same object.
      return new SeaTurtlePreviewBinding(container, gameViewCard,
          seaTurtleBottom, seaTurtleBottomLine, seaTurtleContent, seaTurtleContentTxt,
          seaGaldaZoHostImg, seaTurtleHeader, seaTurtleHostName, seaTurtleHostTipsTxt,
          seaTurtleJoinRoom, seaTurtleLeftSeatList, seaTurtleOnlineTxt, container,
          seaTurtleRightSeatList,
          seaTurtleRoomBgImg, seaTurtleSecondTitleTxt, seaTurtleStateLl, seaTurtleStateLottieView,
          seaTurtleStateTxt, seaTurtleTagsRv, seaTurtleTipsTxt, seaTurtleTitleTxt);
    }
    // getResourceName converts the failing ID to package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
