/*
 * Binds the guild integral layout: inflate builds it, bind resolves the day and week value views
 * and two more text views by id, and the constructor stores them with the ConstraintLayout root,
 * which is also exposed as rootLayout. The first missing child stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class GuildIntegralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A TypeFontTextView, as is weekIntegralText; the two fields between them are plain TextViews.
   */
  @NonNull
  public final TypeFontTextView dayIntegralText;

  @NonNull
  public final TextView myIntegralMoreText;

  @NonNull
  public final TextView myIntegralTitleText;

  @NonNull
  public final TypeFontTextView weekIntegralText;

  public GuildIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView dayIntegralText, @NonNull TextView myIntegralMoreText,
      @NonNull TextView myIntegralTitleText, @NonNull TypeFontTextView weekIntegralText) {
    this.rootView = rootView;
    // rootLayout receives the same instance as rootView, so the two fields can never point at
    // different views.
    this.rootLayout = rootView;
    this.dayIntegralText = dayIntegralText;
    this.myIntegralMoreText = myIntegralMoreText;
    this.myIntegralTitleText = myIntegralTitleText;
    this.weekIntegralText = weekIntegralText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuildIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but not attached; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guild_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildIntegralBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this block with id set to the failing id. For example, if only
    // week_integral_tv is absent, the first three lookups succeed and the message names
    // week_integral_tv.
    missingId: {
      id = R.id.day_integral_tv;
      TypeFontTextView dayIntegralText = ViewBindings.findChildViewById(rootView, id);
      if (dayIntegralText == null) {
        break missingId;
      }

      id = R.id.my_integral_more_tv;
      TextView myIntegralMoreText = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralMoreText == null) {
        break missingId;
      }

      id = R.id.my_integral_title_tv;
      TextView myIntegralTitleText = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralTitleText == null) {
        break missingId;
      }

      id = R.id.week_integral_tv;
      TypeFontTextView weekIntegralText = ViewBindings.findChildViewById(rootView, id);
      if (weekIntegralText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new GuildIntegralBinding((ConstraintLayout) rootView, dayIntegralText,
          myIntegralMoreText, myIntegralTitleText, weekIntegralText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
