/*
 * Binds the layout_cp_guide layout to fifteen typed child views plus its ConstraintLayout root.
 * inflate creates the tree detached, optionally adds it to a parent by hand, and then hands the
 * root to bind. bind looks up each child by ID in a fixed order and fails on the first one it
 * cannot find. Only when every lookup succeeds is the root cast and the binding built, so bind
 * never returns an instance with a missing child. Each field is final, so a binding keeps the
 * views it was built with.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CpGuideBinding implements ViewBinding {
  /**
   * The layout root. getRootView returns it typed as ConstraintLayout, and getRoot returns it as a
   * plain View to satisfy the ViewBinding interface.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as RoundedImageView, so the view under avatar_iv must be that class or a subclass.
   * Otherwise assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView cpLuckTv;

  @NonNull
  public final TextView cpMatchingTv;

  @NonNull
  public final TextView cpMoreTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvTagsList;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout voiceCl;

  @NonNull
  public final ImageView voicePlayIv;

  /**
   * Bound by ID like the others; any other view class under voice_play_lott fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView voicePlayLott;

  /**
   * Stores the views exactly as given and checks none of them. Only bind guarantees that each is
   * non-null.
   */
  public CpGuideBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull ConstraintLayout content,
      @NonNull TextView cpLuckTv, @NonNull TextView cpMatchingTv, @NonNull TextView cpMoreTv,
      @NonNull TextView descTv, @NonNull TextView nameTv, @NonNull RecyclerView rvTagsList,
      @NonNull TextView sexTv, @NonNull TextView timeTv, @NonNull LinearLayout voiceCl,
      @NonNull ImageView voicePlayIv, @NonNull LottieAnimationView voicePlayLott) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.content = content;
    this.cpLuckTv = cpLuckTv;
    this.cpMatchingTv = cpMatchingTv;
    this.cpMoreTv = cpMoreTv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rvTagsList = rvTagsList;
    this.sexTv = sexTv;
    this.timeTv = timeTv;
    this.voiceCl = voiceCl;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's XML
    // layout attributes are therefore not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself instead of the parent.
    // That root is what bind must receive, and it is why attaching is a separate step that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_cp_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null check breaks out with id still set to the failed lookup, so later views are never
    // searched. For instance, if close_iv is missing, the message names close_iv even if content
    // is also absent.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // This ID comes from a different R class than the rest, but it is looked up against rootView
      // in the same way.
      id = cn.lannenia.im.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cp_luck_tv;
      TextView cpLuckTv = ViewBindings.findChildViewById(rootView, id);
      if (cpLuckTv == null) {
        break missingId;
      }

      id = R.id.cp_matching_tv;
      TextView cpMatchingTv = ViewBindings.findChildViewById(rootView, id);
      if (cpMatchingTv == null) {
        break missingId;
      }

      id = R.id.cp_more_tv;
      TextView cpMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (cpMoreTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rv_tags_list;
      RecyclerView rvTagsList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagsList == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.voice_cl;
      LinearLayout voiceCl = ViewBindings.findChildViewById(rootView, id);
      if (voiceCl == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayLott = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayLott == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. It throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CpGuideBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv, content,
          cpLuckTv, cpMatchingTv, cpMoreTv, descTv, nameTv, rvTagsList, sexTv, timeTv, voiceCl,
          voicePlayIv, voicePlayLott);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
