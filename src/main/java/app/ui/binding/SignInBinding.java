/*
 * Binds the layout_sign_in layout. inflate builds the view tree from that resource and passes its
 * root to bind, which resolves seven required children in a fixed order under a ConstraintLayout
 * root and passes them to the constructor. The first missing child stops binding with an exception
 * that names its ID. Fields are final and set once, so a binding keeps pointing at the same views
 * for its whole life.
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

import cn.lannenia.sweet.R;

public final class SignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btSign;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout mainContentCs;

  /**
   * The binding only stores this list view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView topBannerIv;

  /**
   * Field names here differ from their resource IDs: descTv and tipTv are bound from tv_desc and
   * tv_tip.
   */
  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView tipTv;

  public SignInBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btSign,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout mainContentCs,
      @NonNull RecyclerView rvList, @NonNull ImageView topBannerIv, @NonNull TextView descTv,
      @NonNull TextView tipTv) {
    this.rootLayout = rootLayout;
    this.btSign = btSign;
    this.closeIv = closeIv;
    this.mainContentCs = mainContentCs;
    this.rvList = rvList;
    this.topBannerIv = topBannerIv;
    this.descTv = descTv;
    this.tipTv = tipTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which returns a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attachment happens only through addView below, so
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_sign;
      ImageView btSign = ViewBindings.findChildViewById(rootView, id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.main_content_cs;
      ConstraintLayout mainContentCs = ViewBindings.findChildViewById(rootView, id);
      if (mainContentCs == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one is read from another module's R class, so the layout
      // must declare rv_list with that module's ID.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_banner_iv;
      ImageView topBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (topBannerIv == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: when tv_desc and tv_tip are both absent, the
      // block exits here and the message names tv_desc.
      id = R.id.tv_desc;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type raises ClassCastException
      // after all lookups have succeeded.
      return new SignInBinding((ConstraintLayout) rootView, btSign, closeIv, mainContentCs, rvList,
          topBannerIv, descTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
