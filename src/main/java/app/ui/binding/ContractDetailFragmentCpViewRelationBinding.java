/*
 * Binds the contract_detail_fragment_cp_view_relation layout, a ConstraintLayout root with left
 * and right arrow icons, a title icon and a RecyclerView of cards. inflate builds the view tree
 * and forwards its root to bind. bind resolves the four children by id and either returns a
 * binding holding all of them or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractDetailFragmentCpViewRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView arrowLeftIcon;

  @NonNull
  public final ImageView arrowRightIcon;

  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final ImageView titleIcon;

  public ContractDetailFragmentCpViewRelationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView arrowLeftIcon, @NonNull ImageView arrowRightIcon,
      @NonNull RecyclerView cardRecycler, @NonNull ImageView titleIcon) {
    this.rootLayout = rootLayout;
    this.arrowLeftIcon = arrowLeftIcon;
    this.arrowRightIcon = arrowRightIcon;
    this.cardRecycler = cardRecycler;
    this.titleIcon = titleIcon;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContractDetailFragmentCpViewRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailFragmentCpViewRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is this
    // layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.contract_detail_fragment_cp_view_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailFragmentCpViewRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so these ids must belong to descendants of the
      // root, not to the root itself.
      id = R.id.relationArrowLeftIv;
      ImageView arrowLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftIcon == null) {
        break missingId;
      }

      id = R.id.relationArrowRightIv;
      ImageView arrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIcon == null) {
        break missingId;
      }

      id = R.id.relationCardRv;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.relationTitleIv;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast here rather than looked up.
      return new ContractDetailFragmentCpViewRelationBinding((ConstraintLayout) rootView,
          arrowLeftIcon, arrowRightIcon, cardRecycler, titleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null is dereferenced, so callers that catch
    // by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
