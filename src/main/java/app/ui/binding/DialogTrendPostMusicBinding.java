/*
 * Binds the three required children of the dialog_trend_post_music layout, a MagicIndicator, a
 * HackyViewPager and a plain view, to final fields alongside the ConstraintLayout root. inflate
 * creates the tree and hands it to bind. bind resolves the ids in a fixed order and throws, naming
 * the first absent one, if any child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogTrendPostMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Tab strip from the MagicIndicator library. Nothing in this class links it to musicViewPager,
   * so any pairing is set up by the caller.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final HackyViewPager musicViewPager;

  /**
   * Generic View found under the id view. Its concrete class is not checked.
   */
  @NonNull
  public final View view;

  public DialogTrendPostMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull HackyViewPager musicViewPager,
      @NonNull View view) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.musicViewPager = musicViewPager;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrendPostMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrendPostMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and addView below attaches it when requested. A true flag therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trend_post_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks indicator, then musicViewPager, then view. The first absent id ends the search and
   * becomes the error's subject.
   */
  @NonNull
  public static DialogTrendPostMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The indicator id is taken from cn.dorlalin.rtc.R. The layout's indicator must carry that
      // constant's value, or bind throws.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.musicViewPager;
      HackyViewPager musicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (musicViewPager == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogTrendPostMusicBinding((ConstraintLayout) rootView, indicator, musicViewPager,
          view);
    }
    // Reached only when a lookup came back null. The numeric id is turned into a resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
