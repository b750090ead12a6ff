/*
 * Binds the dialog_pet_v2_feed_meat_success layout. Either inflate overload builds the view tree
 * and hands its root to bind, which finds seven required descendants by ID. It turns the included
 * level-info view into its own nested binding and stores everything in final fields. A binding is
 * returned only when every lookup succeeds; otherwise bind throws, naming the missing ID.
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

import cn.lannenia.sweet.R;

/**
 * 宠物喂食成功绑定器.
 */
public final class PetFeedMeatSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RecyclerView petFeedAwardRv;

  /**
   * Nested binding for the included pet level layout, created by bind from the view with ID
   * petLevelInfoLayout rather than an ID matching this field's name.
   */
  @NonNull
  public final IncludePetLevelInfoBinding petLevelInfo;

  @NonNull
  public final LinearLayout petLevelInfoLl;

  @NonNull
  public static PetFeedMeatSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetFeedMeatSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pet_v2_feed_meat_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public PetFeedMeatSuccessBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgIv,
      @NonNull TextView btnTv, @NonNull ConstraintLayout contentCl, @NonNull TextView hintTv,
      @NonNull RecyclerView petFeedAwardRv, @NonNull IncludePetLevelInfoBinding petLevelInfo,
      @NonNull LinearLayout petLevelInfoLl) {
    this.rootLayout = rootLayout;
    this.bgIv = bgIv;
    this.btnTv = btnTv;
    this.contentCl = contentCl;
    this.hintTv = hintTv;
    this.petFeedAwardRv = petFeedAwardRv;
    this.petLevelInfo = petLevelInfo;
    this.petLevelInfoLl = petLevelInfoLl;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PetFeedMeatSuccessBinding bind(@NonNull View view) {
    // Lookups run in a fixed order and id is updated before each, so if several children are
    // missing the exception reports the first of bgIv, btnTv, contentCl, hintTv, petFeedAwardRv,
    // petLevelInfoLayout, petLevelInfoLl.
    int id = R.id.bgIv;
    missingId: {
    ImageView bgIv = ViewBindings.findChildViewById(view, id);
    if (bgIv == null) {
      break missingId;
    }

    id = R.id.btnTv;
    TextView btnTv = ViewBindings.findChildViewById(view, id);
    if (btnTv == null) {
      break missingId;
    }

    id = R.id.contentCl;
    ConstraintLayout contentCl = ViewBindings.findChildViewById(view, id);
    if (contentCl == null) {
      break missingId;
    }

    id = R.id.hintTv;
    TextView hintTv = ViewBindings.findChildViewById(view, id);
    if (hintTv == null) {
      break missingId;
    }

    id = R.id.petFeedAwardRv;
    RecyclerView petFeedAwardRv = ViewBindings.findChildViewById(view, id);
    if (petFeedAwardRv == null) {
      break missingId;
    }

    id = R.id.petLevelInfoLayout;
    // Looked up as a plain View because its children are bound by the nested binding class, not
    // here.
    View petLevelInfo = ViewBindings.findChildViewById(view, id);
    if (petLevelInfo == null) {
      break missingId;
    }
    // The nested bind runs before petLevelInfoLl is checked, so it is called even when that later
    // lookup then fails.
    IncludePetLevelInfoBinding binding = IncludePetLevelInfoBinding.bind(petLevelInfo);

    id = R.id.petLevelInfoLl;
    LinearLayout petLevelInfoLl = ViewBindings.findChildViewById(view, id);
    if (petLevelInfoLl == null) {
      break missingId;
    }

    return new PetFeedMeatSuccessBinding((ConstraintLayout) view, bgIv, btnTv, contentCl, hintTv,
        petFeedAwardRv, binding, petLevelInfoLl);

    }
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }
}
