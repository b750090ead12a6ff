/*
 * Binds the gift_wall_tab_item layout, a ConstraintLayout root with one ImageView and one
 * TypeFontTextView. Both inflate overloads hand the new tree to bind. bind looks up the two
 * children by ID, throws a NullPointerException naming the first one absent, and otherwise wraps
 * them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class PrinoLiaTabItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView prinoLiaTabIv;

	@NonNull
	public final TypeFontTextView prinoLiaTabTxt;

	public PrinoLiaTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView prinoLiaTabIv,
			@NonNull TypeFontTextView prinoLiaTabTxt) {
		this.rootView = rootView;
		this.prinoLiaTabIv = prinoLiaTabIv;
		this.prinoLiaTabTxt = prinoLiaTabTxt;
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
	public static PrinoLiaTabItemBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no LayoutParams from its XML attributes and is returned
		// detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PrinoLiaTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attaching is done by hand below, so attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.gift_wall_tab_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PrinoLiaTabItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.prinoLiaTabIv;
			// The search covers descendants of rootView only, and the typed assignment casts the
			// match, so a wrong view class throws ClassCastException.
			ImageView prinoLiaTabIv = ViewBindings.findChildViewById(rootView, id);
			if (prinoLiaTabIv == null) {
				break missingId;
			}

			id = R.id.prinoLiaTabTxt;
			TypeFontTextView prinoLiaTabTxt = ViewBindings.findChildViewById(rootView, id);
			if (prinoLiaTabTxt == null) {
				break missingId;
			}

			// Reached only when both children exist. A root that is not a ConstraintLayout fails
			// on this cast.
			return new PrinoLiaTabItemBinding((ConstraintLayout) rootView, prinoLiaTabIv, prinoLiaTabTxt);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
