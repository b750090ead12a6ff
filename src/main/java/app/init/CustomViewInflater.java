/*
 * Builds views during layout inflation by matching the tag name against a fixed set of framework,
 * AndroidX and library classes, then calling their (Context, AttributeSet) constructors directly.
 * Any name outside that set falls through to AppCompatViewInflater's own createView. Each newX
 * method is a thin constructor wrapper. verifyNotNull is a separate guard that throws when a
 * produced view is null.
 */
package app.init;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public class CustomViewInflater extends AppCompatViewInflater {

	@Override
	@Nullable
	public View createView(Context context, String name, AttributeSet attrs) {
		View view;
		// Matching is exact and case-sensitive. Framework widgets match by their short tag, but
		// AndroidX and library views need the fully qualified name, so a tag written as plain
		// "RecyclerView" would not match here and goes to the superclass.
		switch (name) {
			case "FrameLayout":
				view = newFrameLayout(context, attrs);
				break;
			case "LinearLayout":
				view = newLinearLayout(context, attrs);
				break;
			case "androidx.recyclerview.widget.RecyclerView":
				view = newRecyclerView(context, attrs);
				break;
			case "View":
				view = new View(context, attrs);
				break;
			case "androidx.constraintlayout.widget.ConstraintLayout":
				view = newConstraintLayout(context, attrs);
				break;
			case "cn.lannenia.common.image.NetImageView":
				view = newNetImageView(context, attrs);
				break;
			case "cn.lannenia.common.image.RoundedImageView":
				view = newRoundedImageView(context, attrs);
				break;
			case "com.airbnb.lottie.LottieAnimationView":
				view = newLottieAnimationView(context, attrs);
				break;
			case "com.opensource.svgaplayer.SVGAImageView":
				view = newSVGAImageView(context, attrs);
				break;
			default:
				// Null means "not handled here", which sends the tag to the superclass below.
				view = null;
				break;
		}

		if (view != null) return view;

		// Unlisted tags get AppCompat's handling, and that result is returned as-is.
		return super.createView(context, name, attrs);
	}

	/**
	 * Each helper calls the class's two-argument inflation constructor and returns the new
	 * instance.
	 */
	public final ConstraintLayout newConstraintLayout(Context context, AttributeSet attrs) {
		ConstraintLayout constraintLayout = new ConstraintLayout(context, attrs);
		return constraintLayout;
	}

	public final NetImageView newNetImageView(Context context, AttributeSet attrs) {
		NetImageView netImageView = new NetImageView(context, attrs);
		return netImageView;
	}

	public final RoundedImageView newRoundedImageView(Context context, AttributeSet attrs) {
		RoundedImageView roundedImageView = new RoundedImageView(context, attrs);
		return roundedImageView;
	}

	public final LottieAnimationView newLottieAnimationView(Context context, AttributeSet attrs) {
		LottieAnimationView lottieAnimationView = new LottieAnimationView(context, attrs);
		return lottieAnimationView;
	}

	public final SVGAImageView newSVGAImageView(Context context, AttributeSet attrs) {
		SVGAImageView svgaImageView = new SVGAImageView(context, attrs);
		return svgaImageView;
	}

	public final FrameLayout newFrameLayout(Context context, AttributeSet attrs) {
		FrameLayout frameLayout = new FrameLayout(context, attrs);
		return frameLayout;
	}

	public final LinearLayout newLinearLayout(Context context, AttributeSet attrs) {
		LinearLayout linearLayout = new LinearLayout(context, attrs);
		return linearLayout;
	}

	public final RecyclerView newRecyclerView(Context context, AttributeSet attrs) {
		RecyclerView recyclerView = new RecyclerView(context, attrs);
		return recyclerView;
	}

	/**
	 * Throws IllegalStateException naming this inflater's class and the tag, for example
	 * "...CustomViewInflater asked to inflate view for <Foo>, but returned null". It does nothing
	 * for a non-null view, and createView above does not call it.
	 */
	public final void verifyNotNull(View view, String name) {
		if (view == null) {
			throw new IllegalStateException(getClass().getName() + " asked to inflate view for <" + name + ">, but returned null");
		}
	}
}
