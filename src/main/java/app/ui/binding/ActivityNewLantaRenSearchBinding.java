/*
 * Wraps the views of one inflated search layout in typed final fields, so callers reach them
 * without repeated lookups. A caller either calls inflate, which inflates
 * activity_new_voice_room_search and hands its root to bind, or calls bind on a view tree it
 * already holds. bind resolves the seven required children by id in a fixed order and builds the
 * instance only when every one is found. Otherwise it throws, naming the first id that was not
 * found. The root must be a ConstraintLayout, because bind casts it and both root getters return
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ActivityNewLantaRenSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView defaultContainer;

  @NonNull
  public final FragmentContainerView resultContainer;

  @NonNull
  public final ImageView searchBackIv;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ConstraintLayout searchParentLl;

  @NonNull
  public final TextView searchTxt;

  /**
   * Only assigns fields and checks nothing, so the non-null promise on each field rests on bind,
   * which calls this only after every lookup has succeeded.
   */
  public ActivityNewLantaRenSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView defaultContainer,
      @NonNull FragmentContainerView resultContainer, @NonNull ImageView searchBackIv,
      @NonNull ImageView searchClearIv, @NonNull EditText searchEdt,
      @NonNull ConstraintLayout searchParentLl, @NonNull TextView searchTxt) {
    this.rootView = rootView;
    this.defaultContainer = defaultContainer;
    this.resultContainer = resultContainer;
    this.searchBackIv = searchBackIv;
    this.searchClearIv = searchClearIv;
    this.searchEdt = searchEdt;
    this.searchParentLl = searchParentLl;
    this.searchTxt = searchTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static ActivityNewLantaRenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the layout_
    // attributes on the XML root are not applied here.
    return ActivityNewLantaRenSearchBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLantaRenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView makes the returned root the inflated view
    // rather than parent, while parent still supplies its layout params; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_new_voice_room_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityNewLantaRenSearchBinding.bind(root);
  }

  @NonNull
  public static ActivityNewLantaRenSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null;
    // the first missing view ends the block and later lookups never run.
    missingId: {
      id = R.id.defaultContainer;
      FragmentContainerView defaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultContainer == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      FragmentContainerView resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.searchBackIv;
      ImageView searchBackIv = ViewBindings.findChildViewById(rootView, id);
      if (searchBackIv == null) {
        break missingId;
      }

      id = R.id.searchClearIv;
      ImageView searchClearIv = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchParentLl;
      ConstraintLayout searchParentLl = ViewBindings.findChildViewById(rootView, id);
      if (searchParentLl == null) {
        break missingId;
      }

      id = R.id.searchTxt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      return new ActivityNewLantaRenSearchBinding((ConstraintLayout) rootView, defaultContainer,
          resultContainer, searchBackIv, searchClearIv, searchEdt, searchParentLl, searchTxt);
    }
    // getResourceName returns the full package:type/entry name, so a missing search field gives a
    // message ending in ":id/searchEdt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
