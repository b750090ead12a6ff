/*
 * Builds and holds typed references to the nine child views of the fragment_tree_hole_home layout,
 * which has a ConstraintLayout root. Callers either inflate through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by ID in a fixed order. It throws a NullPointerException naming the first ID it cannot
 * find, and only builds the instance once all nine are present. The fields are final, so a binding
 * keeps the same views for its whole life.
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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DraveNoHomeBinding2 implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final RendaLorImageView animImg;

	@NonNull
	public final ImageView entranceImg;

	@NonNull
	public final TextView firstBubbleTv;

	@NonNull
	public final TypeFontTextView matchDraveNoImg;

	@NonNull
	public final View myDraveNoBg;

	@NonNull
	public final View myDraveNoRedPoint;

	@NonNull
	public final TextView myDraveNoTitle;

	@NonNull
	public final TypeFontTextView postDraveNoImg;

	@NonNull
	public final RecyclerView starRv;

	/**
	 * Arguments are assigned by position only. Several share a type (two TextViews, two
	 * TypeFontTextViews, two plain Views), so swapped arguments would still compile and bind the
	 * wrong views.
	 */
	public DraveNoHomeBinding2(@NonNull ConstraintLayout rootView, @NonNull RendaLorImageView animImg,
			@NonNull ImageView entranceImg, @NonNull TextView firstBubbleTv,
			@NonNull TypeFontTextView matchDraveNoImg, @NonNull View myDraveNoBg,
			@NonNull View myDraveNoRedPoint, @NonNull TextView myDraveNoTitle,
			@NonNull TypeFontTextView postDraveNoImg, @NonNull RecyclerView starRv) {
		this.rootView = rootView;
		this.animImg = animImg;
		this.entranceImg = entranceImg;
		this.firstBubbleTv = firstBubbleTv;
		this.matchDraveNoImg = matchDraveNoImg;
		this.myDraveNoBg = myDraveNoBg;
		this.myDraveNoRedPoint = myDraveNoRedPoint;
		this.myDraveNoTitle = myDraveNoTitle;
		this.postDraveNoImg = postDraveNoImg;
		this.starRv = starRv;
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
	public static DraveNoHomeBinding2 inflate(@NonNull LayoutInflater inflater) {
		// A null parent means the inflater builds no LayoutParams for the root from its XML
		// attributes, and the result comes back detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DraveNoHomeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The inflater is always told not to attach, and the attach is done by hand below. A
		// non-null parent still lets the inflater generate matching LayoutParams for the root.
		// attachToParent true with a null parent fails at parent.addView.
		View root = inflater.inflate(R.layout.fragment_tree_hole_home, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after the optional addView, so a missing ID throws while root is already
		// inside parent.
		return bind(root);
	}

	@NonNull
	public static DraveNoHomeBinding2 bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID in id before searching and breaks out of this block on null.
		// When control reaches the throw, id therefore holds the first missing ID in lookup order.
		// For example, if animImg is found but entranceImg is not, the message names entranceImg.
		missingId: {
			id = R.id.animImg;
			// findChildViewById searches only the descendants of rootView, not rootView itself,
			// and returns null when nothing matches or rootView is not a ViewGroup. Assigning the
			// result to a typed local inserts a cast, so a view with this ID but another class
			// throws ClassCastException instead of breaking out.
			RendaLorImageView animImg = ViewBindings.findChildViewById(rootView, id);
			if (animImg == null) {
				break missingId;
			}

			id = R.id.entranceImg;
			ImageView entranceImg = ViewBindings.findChildViewById(rootView, id);
			if (entranceImg == null) {
				break missingId;
			}

			id = R.id.firstBubbleTv;
			TextView firstBubbleTv = ViewBindings.findChildViewById(rootView, id);
			if (firstBubbleTv == null) {
				break missingId;
			}

			id = R.id.matchDraveNoImg;
			TypeFontTextView matchDraveNoImg = ViewBindings.findChildViewById(rootView, id);
			if (matchDraveNoImg == null) {
				break missingId;
			}

			// Typed as a plain View, so any view type carrying this ID matches. The same holds for
			// myDraveNoRedPoint.
			id = R.id.myDraveNoBg;
			View myDraveNoBg = ViewBindings.findChildViewById(rootView, id);
			if (myDraveNoBg == null) {
				break missingId;
			}

			id = R.id.myDraveNoRedPoint;
			View myDraveNoRedPoint = ViewBindings.findChildViewById(rootView, id);
			if (myDraveNoRedPoint == null) {
				break missingId;
			}

			id = R.id.myDraveNoTitle;
			TextView myDraveNoTitle = ViewBindings.findChildViewById(rootView, id);
			if (myDraveNoTitle == null) {
				break missingId;
			}

			id = R.id.postDraveNoImg;
			TypeFontTextView postDraveNoImg = ViewBindings.findChildViewById(rootView, id);
			if (postDraveNoImg == null) {
				break missingId;
			}

			id = R.id.starRv;
			RecyclerView starRv = ViewBindings.findChildViewById(rootView, id);
			if (starRv == null) {
				break missingId;
			}

			// The root is cast only after every child has been found. A root that is not a
			// ConstraintLayout throws ClassCastException here rather than the missing-ID
			// exception.
			return new DraveNoHomeBinding2((ConstraintLayout) rootView, animImg, entranceImg, firstBubbleTv,
					matchDraveNoImg, myDraveNoBg, myDraveNoRedPoint, myDraveNoTitle, postDraveNoImg, starRv);
		}
		// getResourceName turns the int ID into its package:type/entry form, so the message
		// carries a readable name instead of a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
