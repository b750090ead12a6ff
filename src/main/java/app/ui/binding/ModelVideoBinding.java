/*
 * Binds the model video fragment layout, exposing seven children of its ConstraintLayout root: a
 * diamond text, a hint text, a model list, a generate image, a RendaLorImageView, an AITextView
 * and a nested ConstraintLayout. inflate produces the tree and passes its root to bind. bind looks
 * up each child by id and fails with NullPointerException naming the first one missing. It then
 * stores all seven in final fields of the returned object.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.peanut.module.ai.ui.write.view.AITextView;
import cn.lannenia.sweet.R;

public final class ModelVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final ImageView generateIv;

  @NonNull
  public final RendaLorImageView generatePag;

  @NonNull
  public final AITextView generateTv;

  /**
   * A second ConstraintLayout, found by id like any other child and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout generateVideoCl;

  @NonNull
  public final TextView modelHintTv;

  @NonNull
  public final RecyclerView modelListRv;

  public ModelVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diamondTv,
      @NonNull ImageView generateIv, @NonNull RendaLorImageView generatePag,
      @NonNull AITextView generateTv, @NonNull ConstraintLayout generateVideoCl,
      @NonNull TextView modelHintTv, @NonNull RecyclerView modelListRv) {
    this.rootView = rootView;
    this.diamondTv = diamondTv;
    this.generateIv = generateIv;
    this.generatePag = generatePag;
    this.generateTv = generateTv;
    this.generateVideoCl = generateVideoCl;
    this.modelHintTv = modelHintTv;
    this.modelListRv = modelListRv;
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
  public static ModelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes become LayoutParams for
    // that parent; attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_model_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several children are missing only the first
      // one's id is reported.
      id = R.id.diamondTv;
      TextView diamondTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.generateIv;
      ImageView generateIv = ViewBindings.findChildViewById(rootView, id);
      if (generateIv == null) {
        break missingId;
      }

      id = R.id.generatePag;
      // The generic lookup is cast on assignment, so a generatePag element of another class throws
      // ClassCastException here rather than breaking out as missing.
      RendaLorImageView generatePag = ViewBindings.findChildViewById(rootView, id);
      if (generatePag == null) {
        break missingId;
      }

      id = R.id.generateTv;
      AITextView generateTv = ViewBindings.findChildViewById(rootView, id);
      if (generateTv == null) {
        break missingId;
      }

      id = R.id.generateVideoCl;
      ConstraintLayout generateVideoCl = ViewBindings.findChildViewById(rootView, id);
      if (generateVideoCl == null) {
        break missingId;
      }

      id = R.id.modelHintTv;
      TextView modelHintTv = ViewBindings.findChildViewById(rootView, id);
      if (modelHintTv == null) {
        break missingId;
      }

      id = R.id.modelListRv;
      RecyclerView modelListRv = ViewBindings.findChildViewById(rootView, id);
      if (modelListRv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when all seven children were found.
      return new ModelVideoBinding((ConstraintLayout) rootView, diamondTv, generateIv, generatePag,
          generateTv, generateVideoCl, modelHintTv, modelListRv);
    }
    // Reached only through a break, with id holding the missing child's id, which getResourceName
    // turns into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
