/*
 * Binds guardian_dialog_call_ing_bystander so callers can reach its views without repeated
 * lookups. inflate creates the tree, using the parent for layout params and attaching to it only
 * when asked, and then calls bind. bind resolves six views by ID in a fixed order and wraps them
 * together with the ConstraintLayout root. A missing view makes bind throw a NullPointerException
 * whose message carries that view's full resource name; a root of another type fails on the cast
 * instead.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * Binds R.layout.guardian_dialog_call_ing_bystander, where six descendants are required. Several
 * fields are named differently from their IDs: bgIv is dravoTraBgIv, memberLayout is
 * guardianMemberLl and guardianPetPag is guardianPetPag.
 */
public final class DravoTraIngBystanderBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView assemblerTxt;

  @NonNull public final ImageView bgIv;

  @NonNull public final LinearLayout memberLayout;

  @NonNull public final RendaLorImageView guardianPetPag;

  @NonNull public final RecyclerView memberRv;

  @NonNull public final TextView unionNameTxt;

  /**
   * Plain field assignment; no view is checked here, so only instances returned by bind are known
   * to hold every required view.
   */
  public DravoTraIngBystanderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assemblerTxt, @NonNull ImageView bgIv,
      @NonNull LinearLayout memberLayout, @NonNull RendaLorImageView guardianPetPag,
      @NonNull RecyclerView memberRv, @NonNull TextView unionNameTxt) {
    this.rootView = rootView;
    this.assemblerTxt = assemblerTxt;
    this.bgIv = bgIv;
    this.memberLayout = memberLayout;
    this.guardianPetPag = guardianPetPag;
    this.memberRv = memberRv;
    this.unionNameTxt = unionNameTxt;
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

  /**
   * Same as the three-argument form with no parent and no attaching; the root comes back detached.
   */
  @NonNull
  public static DravoTraIngBystanderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravoTraIngBystanderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guardian_dialog_call_ing_bystander, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravoTraIngBystanderBinding bind(@NonNull View rootView) {
    int id;
    // The order of the six lookups decides which ID is reported. For example, if assemblerTxt is
    // present but dravoTraBgIv and memberRv are both absent, the block exits at dravoTraBgIv and
    // memberRv is never searched.
    missingId: {
      id = R.id.assemblerTxt;
      TextView assemblerTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assemblerTxt == null) {
        break missingId;
      }

      id = R.id.dravoTraBgIv;
      ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.guardianMemberLl;
      LinearLayout memberLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.guardianPetPag;
      // Each cast assumes the view carrying that ID has the declared type; a mismatch throws
      // ClassCastException rather than the missing-view error.
      RendaLorImageView guardianPetPag = (RendaLorImageView) ViewBindings.findChildViewById(rootView, id);
      if (guardianPetPag == null) {
        break missingId;
      }

      id = R.id.memberRv;
      RecyclerView memberRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.unionNameTxt;
      TextView unionNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unionNameTxt == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so every field of the new
      // binding is set.
      return new DravoTraIngBystanderBinding((ConstraintLayout) rootView, assemblerTxt, bgIv,
          memberLayout, guardianPetPag, memberRv, unionNameTxt);
    }
    // Because id was assigned before the failing lookup, this resolves the name of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
