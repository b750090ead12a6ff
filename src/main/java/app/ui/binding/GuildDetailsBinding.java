/*
 * Wraps the view tree of the activity_guild_details layout and holds a typed reference to each
 * required view, so callers read fields instead of repeating ID lookups. The inflate methods build
 * the tree from the layout resource and pass its root to bind. bind looks up every child by ID in
 * a fixed order. It either hands all of them to the constructor or throws on the first one it
 * cannot find. The constructor only stores references, and getRoot and getRootLayout both return
 * the same root ConstraintLayout. Callers may also call bind directly on a tree inflated
 * elsewhere, provided that tree carries every ID checked below.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * All fields are final and have no setters, but the views they point to stay mutable. Because the
 * binding holds strong references to them, keeping it reachable keeps the whole view tree
 * reachable.
 */
public final class GuildDetailsBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout before storing it here,
   * so a layout with any other root class cannot produce a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView authIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final ImageView copyTv;

  @NonNull
  public final ImageView descIv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView exitGuildTv;

  @NonNull
  public final RoundedImageView guildCoverIv;

  @NonNull
  public final ConstraintLayout guildHonorCl;

  @NonNull
  public final ImageView guildHonorIv;

  @NonNull
  public final TextView guildHonorMoreTv;

  @NonNull
  public final TextView guildHonorTitleTv;

  /**
   * Each of the three ranks uses the same trio of views: an image, a rounded avatar and a name
   * text. bind requires all nine, so removing one rank from the layout breaks binding of the whole
   * screen.
   */
  @NonNull
  public final ImageView guildHonorTop1Iv;

  @NonNull
  public final RoundedImageView guildHonorTop1UserAvatarIv;

  @NonNull
  public final TextView guildHonorTop1UserNameTv;

  @NonNull
  public final ImageView guildHonorTop2Iv;

  @NonNull
  public final RoundedImageView guildHonorTop2UserAvatarIv;

  @NonNull
  public final TextView guildHonorTop2UserNameTv;

  @NonNull
  public final ImageView guildHonorTop3Iv;

  @NonNull
  public final RoundedImageView guildHonorTop3UserAvatarIv;

  @NonNull
  public final TextView guildHonorTop3UserNameTv;

  @NonNull
  public final LinearLayout guildIdLl;

  @NonNull
  public final TextView guildIdTxt;

  @NonNull
  public final TextView guildLevelDescTv;

  @NonNull
  public final ImageView guildLevelIv;

  /**
   * Declared with the project's TypeFontTextView type, so the view found at this ID must be that
   * class or a subclass. A plain TextView there fails at the assignment in bind.
   */
  @NonNull
  public final TypeFontTextView guildLevelLeftTv;

  @NonNull
  public final TypeFontTextView guildLevelRightTv;

  @NonNull
  public final TextView guildNameTv;

  @NonNull
  public final ConstraintLayout guildNoticeCl;

  @NonNull
  public final FrameLayout guildNoticeCoreFl;

  @NonNull
  public final TextView guildNoticeMoreTv;

  @NonNull
  public final TextView guildNoticeTv;

  /**
   * Exposed only as FrameLayout. bind checks that these containers exist, but it does not look at
   * anything placed inside them.
   */
  @NonNull
  public final FrameLayout guildRoomFl;

  @NonNull
  public final FrameLayout guildTopPlayersFl;

  @NonNull
  public final FrameLayout guildTurnoverFl;

  @NonNull
  public final ConstraintLayout guildUserListCl;

  /**
   * bind only locates this list and sets no adapter on it. It shows no items until the caller
   * supplies an adapter.
   */
  @NonNull
  public final RecyclerView guildUserListRv;

  @NonNull
  public final TextView guildUserMoreTv;

  @NonNull
  public final TextView guildUserTitleTv;

  @NonNull
  public final ImageView healthGradeIv;

  @NonNull
  public final TextView joinGuildUserTv;

  @NonNull
  public final FrameLayout myIncomeFl;

  @NonNull
  public final FrameLayout myIntegralFl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleBarCl;

  /**
   * Typed as plain View, so any view class at this ID satisfies bind.
   */
  @NonNull
  public final View viewStatusBar;

  public GuildDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authIv,
      @NonNull ImageView backIv, @NonNull ConstraintLayout contentCl, @NonNull ImageView copyTv,
      @NonNull ImageView descIv, @NonNull ImageView editIv, @NonNull TextView exitGuildTv,
      @NonNull RoundedImageView guildCoverIv, @NonNull ConstraintLayout guildHonorCl,
      @NonNull ImageView guildHonorIv, @NonNull TextView guildHonorMoreTv,
      @NonNull TextView guildHonorTitleTv, @NonNull ImageView guildHonorTop1Iv,
      @NonNull RoundedImageView guildHonorTop1UserAvatarIv,
      @NonNull TextView guildHonorTop1UserNameTv, @NonNull ImageView guildHonorTop2Iv,
      @NonNull RoundedImageView guildHonorTop2UserAvatarIv,
      @NonNull TextView guildHonorTop2UserNameTv, @NonNull ImageView guildHonorTop3Iv,
      @NonNull RoundedImageView guildHonorTop3UserAvatarIv,
      @NonNull TextView guildHonorTop3UserNameTv, @NonNull LinearLayout guildIdLl,
      @NonNull TextView guildIdTxt, @NonNull TextView guildLevelDescTv,
      @NonNull ImageView guildLevelIv, @NonNull TypeFontTextView guildLevelLeftTv,
      @NonNull TypeFontTextView guildLevelRightTv, @NonNull TextView guildNameTv,
      @NonNull ConstraintLayout guildNoticeCl, @NonNull FrameLayout guildNoticeCoreFl,
      @NonNull TextView guildNoticeMoreTv, @NonNull TextView guildNoticeTv,
      @NonNull FrameLayout guildRoomFl, @NonNull FrameLayout guildTopPlayersFl,
      @NonNull FrameLayout guildTurnoverFl, @NonNull ConstraintLayout guildUserListCl,
      @NonNull RecyclerView guildUserListRv, @NonNull TextView guildUserMoreTv,
      @NonNull TextView guildUserTitleTv, @NonNull ImageView healthGradeIv,
      @NonNull TextView joinGuildUserTv, @NonNull FrameLayout myIncomeFl,
      @NonNull FrameLayout myIntegralFl, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout titleBarCl,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.authIv = authIv;
    this.backIv = backIv;
    this.contentCl = contentCl;
    this.copyTv = copyTv;
    this.descIv = descIv;
    this.editIv = editIv;
    this.exitGuildTv = exitGuildTv;
    this.guildCoverIv = guildCoverIv;
    this.guildHonorCl = guildHonorCl;
    this.guildHonorIv = guildHonorIv;
    this.guildHonorMoreTv = guildHonorMoreTv;
    this.guildHonorTitleTv = guildHonorTitleTv;
    this.guildHonorTop1Iv = guildHonorTop1Iv;
    this.guildHonorTop1UserAvatarIv = guildHonorTop1UserAvatarIv;
    this.guildHonorTop1UserNameTv = guildHonorTop1UserNameTv;
    this.guildHonorTop2Iv = guildHonorTop2Iv;
    this.guildHonorTop2UserAvatarIv = guildHonorTop2UserAvatarIv;
    this.guildHonorTop2UserNameTv = guildHonorTop2UserNameTv;
    this.guildHonorTop3Iv = guildHonorTop3Iv;
    this.guildHonorTop3UserAvatarIv = guildHonorTop3UserAvatarIv;
    this.guildHonorTop3UserNameTv = guildHonorTop3UserNameTv;
    this.guildIdLl = guildIdLl;
    this.guildIdTxt = guildIdTxt;
    this.guildLevelDescTv = guildLevelDescTv;
    this.guildLevelIv = guildLevelIv;
    this.guildLevelLeftTv = guildLevelLeftTv;
    this.guildLevelRightTv = guildLevelRightTv;
    this.guildNameTv = guildNameTv;
    this.guildNoticeCl = guildNoticeCl;
    this.guildNoticeCoreFl = guildNoticeCoreFl;
    this.guildNoticeMoreTv = guildNoticeMoreTv;
    this.guildNoticeTv = guildNoticeTv;
    this.guildRoomFl = guildRoomFl;
    this.guildTopPlayersFl = guildTopPlayersFl;
    this.guildTurnoverFl = guildTurnoverFl;
    this.guildUserListCl = guildUserListCl;
    this.guildUserListRv = guildUserListRv;
    this.guildUserMoreTv = guildUserMoreTv;
    this.guildUserTitleTv = guildUserTitleTv;
    this.healthGradeIv = healthGradeIv;
    this.joinGuildUserTv = joinGuildUserTv;
    this.myIncomeFl = myIncomeFl;
    this.myIntegralFl = myIntegralFl;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleBarCl = titleBarCl;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific calls without casting.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Satisfies ViewBinding. This is the view to pass to setContentView or to return from a
   * fragment's onCreateView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element have no parent to be resolved
   * against. This form suits callers that attach the root themselves, for example through
   * setContentView.
   */
  @NonNull
  public static GuildDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams from the root's layout_ attributes,
    // while false keeps it from attaching. The returned view is therefore always the inflated root
    // and never the parent.
    View root = inflater.inflate(R.layout.activity_guild_details, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so bind sees the same subtree whether or not it was added
    // to a parent.
    return bind(root);
  }

  /**
   * Fails fast instead of returning a binding with null fields, so a layout that lacks a required
   * view is caught at the first bind rather than on a later field access.
   */
  @NonNull
  public static GuildDetailsBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID being searched for. When a check breaks out, id
    // still names the view that was not found.
    int id;
    // A labeled block used as a forward jump. Any break lands after the block, on the error path,
    // and reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.auth_iv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none matches. Its generic result is cast at this assignment, so a view of the
      // wrong class at this ID throws ClassCastException instead of reaching the null check.
      ImageView authIv = ViewBindings.findChildViewById(rootView, id);
      if (authIv == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. For example, if auth_iv is
      // found but back_iv is not, id equals R.id.back_iv when the break runs, and no later view is
      // searched.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      ImageView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.desc_iv;
      ImageView descIv = ViewBindings.findChildViewById(rootView, id);
      if (descIv == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.exit_guild_tv;
      TextView exitGuildTv = ViewBindings.findChildViewById(rootView, id);
      if (exitGuildTv == null) {
        break missingId;
      }

      id = R.id.guild_cover_iv;
      RoundedImageView guildCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (guildCoverIv == null) {
        break missingId;
      }

      id = R.id.guild_honor_cl;
      ConstraintLayout guildHonorCl = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorCl == null) {
        break missingId;
      }

      id = R.id.guild_honor_iv;
      ImageView guildHonorIv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorIv == null) {
        break missingId;
      }

      id = R.id.guild_honor_more_tv;
      TextView guildHonorMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorMoreTv == null) {
        break missingId;
      }

      id = R.id.guild_honor_title_tv;
      TextView guildHonorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTitleTv == null) {
        break missingId;
      }

      // Ranks one to three are checked in order, each as image, then avatar, then name. A missing
      // rank-two avatar is therefore reported even when rank-three views are also absent.
      id = R.id.guild_honor_top1_iv;
      ImageView guildHonorTop1Iv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop1Iv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top1_user_avatar_iv;
      RoundedImageView guildHonorTop1UserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop1UserAvatarIv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top1_user_name_tv;
      TextView guildHonorTop1UserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop1UserNameTv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top2_iv;
      ImageView guildHonorTop2Iv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop2Iv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top2_user_avatar_iv;
      RoundedImageView guildHonorTop2UserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop2UserAvatarIv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top2_user_name_tv;
      TextView guildHonorTop2UserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop2UserNameTv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top3_iv;
      ImageView guildHonorTop3Iv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop3Iv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top3_user_avatar_iv;
      RoundedImageView guildHonorTop3UserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop3UserAvatarIv == null) {
        break missingId;
      }

      id = R.id.guild_honor_top3_user_name_tv;
      TextView guildHonorTop3UserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guildHonorTop3UserNameTv == null) {
        break missingId;
      }

      id = R.id.guild_id_ll;
      LinearLayout guildIdLl = ViewBindings.findChildViewById(rootView, id);
      if (guildIdLl == null) {
        break missingId;
      }

      id = R.id.guild_id_txt;
      TextView guildIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (guildIdTxt == null) {
        break missingId;
      }

      id = R.id.guild_level_desc_tv;
      TextView guildLevelDescTv = ViewBindings.findChildViewById(rootView, id);
      if (guildLevelDescTv == null) {
        break missingId;
      }

      id = R.id.guild_level_iv;
      ImageView guildLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (guildLevelIv == null) {
        break missingId;
      }

      id = R.id.guild_level_left_tv;
      TypeFontTextView guildLevelLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (guildLevelLeftTv == null) {
        break missingId;
      }

      id = R.id.guild_level_right_tv;
      TypeFontTextView guildLevelRightTv = ViewBindings.findChildViewById(rootView, id);
      if (guildLevelRightTv == null) {
        break missingId;
      }

      id = R.id.guild_name_tv;
      TextView guildNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guildNameTv == null) {
        break missingId;
      }

      id = R.id.guild_notice_cl;
      ConstraintLayout guildNoticeCl = ViewBindings.findChildViewById(rootView, id);
      if (guildNoticeCl == null) {
        break missingId;
      }

      id = R.id.guild_notice_core_fl;
      FrameLayout guildNoticeCoreFl = ViewBindings.findChildViewById(rootView, id);
      if (guildNoticeCoreFl == null) {
        break missingId;
      }

      id = R.id.guild_notice_more_tv;
      TextView guildNoticeMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (guildNoticeMoreTv == null) {
        break missingId;
      }

      id = R.id.guild_notice_tv;
      TextView guildNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (guildNoticeTv == null) {
        break missingId;
      }

      id = R.id.guild_room_fl;
      FrameLayout guildRoomFl = ViewBindings.findChildViewById(rootView, id);
      if (guildRoomFl == null) {
        break missingId;
      }

      id = R.id.guild_top_players_fl;
      FrameLayout guildTopPlayersFl = ViewBindings.findChildViewById(rootView, id);
      if (guildTopPlayersFl == null) {
        break missingId;
      }

      id = R.id.guild_turnover_fl;
      FrameLayout guildTurnoverFl = ViewBindings.findChildViewById(rootView, id);
      if (guildTurnoverFl == null) {
        break missingId;
      }

      id = R.id.guild_user_list_cl;
      ConstraintLayout guildUserListCl = ViewBindings.findChildViewById(rootView, id);
      if (guildUserListCl == null) {
        break missingId;
      }

      id = R.id.guild_user_list_rv;
      RecyclerView guildUserListRv = ViewBindings.findChildViewById(rootView, id);
      if (guildUserListRv == null) {
        break missingId;
      }

      id = R.id.guild_user_more_tv;
      TextView guildUserMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (guildUserMoreTv == null) {
        break missingId;
      }

      id = R.id.guild_user_title_tv;
      TextView guildUserTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guildUserTitleTv == null) {
        break missingId;
      }

      // The layout spells this ID in camel case, unlike the snake-case IDs around it. The
      // reference here must match that exact spelling.
      id = R.id.healthGradeIv;
      ImageView healthGradeIv = ViewBindings.findChildViewById(rootView, id);
      if (healthGradeIv == null) {
        break missingId;
      }

      id = R.id.join_guild_user_tv;
      TextView joinGuildUserTv = ViewBindings.findChildViewById(rootView, id);
      if (joinGuildUserTv == null) {
        break missingId;
      }

      id = R.id.my_income_fl;
      FrameLayout myIncomeFl = ViewBindings.findChildViewById(rootView, id);
      if (myIncomeFl == null) {
        break missingId;
      }

      id = R.id.my_integral_fl;
      FrameLayout myIntegralFl = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralFl == null) {
        break missingId;
      }

      // The layout ID is progressbar, all lowercase, while the field is progressBar. Renaming one
      // does not rename the other.
      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This ID and view_status_bar come from cn.lannenia.im.R, not this module's R. The layout must
      // use those exact IDs or the lookup returns null.
      id = cn.lannenia.im.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup has passed. If the layout's root
      // element is not a ConstraintLayout, it throws ClassCastException rather than the
      // missing-view error.
      return new GuildDetailsBinding((ConstraintLayout) rootView, authIv, backIv, contentCl, copyTv,
          descIv, editIv, exitGuildTv, guildCoverIv, guildHonorCl, guildHonorIv, guildHonorMoreTv,
          guildHonorTitleTv, guildHonorTop1Iv, guildHonorTop1UserAvatarIv,
          guildHonorTop1UserNameTv, guildHonorTop2Iv, guildHonorTop2UserAvatarIv,
          guildHonorTop2UserNameTv, guildHonorTop3Iv, guildHonorTop3UserAvatarIv,
          guildHonorTop3UserNameTv, guildIdLl, guildIdTxt, guildLevelDescTv, guildLevelIv,
          guildLevelLeftTv, guildLevelRightTv, guildNameTv, guildNoticeCl, guildNoticeCoreFl,
          guildNoticeMoreTv, guildNoticeTv, guildRoomFl, guildTopPlayersFl, guildTurnoverFl,
          guildUserListCl, guildUserListRv, guildUserMoreTv, guildUserTitleTv, healthGradeIv,
          joinGuildUserTv, myIncomeFl, myIntegralFl, progressBar, scrollView, titleBarCl,
          viewStatusBar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:id/entry, so for the earlier example the message ends with id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and a mismatch between
    // layout and binding surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
