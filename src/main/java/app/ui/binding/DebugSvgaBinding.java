/*
 * Holds typed references to the views of the SVGA debug screen so callers can reach them without
 * doing their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds each required child by ID, stops at the first one that is absent and throws
 * with that ID's resource name. When every child is found, bind hands all of them to the
 * constructor. Every field is final and set once, so an instance stays tied to the view tree it
 * was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/** ViewBinding for R.layout.activity_debug_svga */
public final class DebugSvgaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnBounce;

    @NonNull
    public final Button btnFade;

    @NonNull
    public final Button btnPause;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final Button btnPulse;

    @NonNull
    public final Button btnReload;

    @NonNull
    public final Button btnRotate;

    @NonNull
    public final Button btnShake;

    @NonNull
    public final Button btnStop;

    @NonNull
    public final Button btnStopEffects;

    @NonNull
    public final LinearLayout controlPanel;

    @NonNull
    public final LinearLayout statusPanel;

    @NonNull
    public final SVGAImageView svgaImageView;

    @NonNull
    public final TextView tvAnimationInfo;

    @NonNull
    public final TextView tvFileInfo;

    @NonNull
    public final TextView tvStatus;

    public DebugSvgaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBounce,
            @NonNull Button btnFade, @NonNull Button btnPause, @NonNull Button btnPlay,
            @NonNull Button btnPulse, @NonNull Button btnReload, @NonNull Button btnRotate,
            @NonNull Button btnShake, @NonNull Button btnStop, @NonNull Button btnStopEffects,
            @NonNull LinearLayout controlPanel, @NonNull LinearLayout statusPanel,
            @NonNull SVGAImageView svgaImageView, @NonNull TextView tvAnimationInfo,
            @NonNull TextView tvFileInfo, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnBounce = btnBounce;
        this.btnFade = btnFade;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnPulse = btnPulse;
        this.btnReload = btnReload;
        this.btnRotate = btnRotate;
        this.btnShake = btnShake;
        this.btnStop = btnStop;
        this.btnStopEffects = btnStopEffects;
        this.controlPanel = controlPanel;
        this.statusPanel = statusPanel;
        this.svgaImageView = svgaImageView;
        this.tvAnimationInfo = tvAnimationInfo;
        this.tvFileInfo = tvFileInfo;
        this.tvStatus = tvStatus;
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

    /**
     * With a null parent the inflater builds no layout params from the root's layout_ attributes,
     * and the root is left unattached for the caller to add.
     */
    @NonNull
    public static DebugSvgaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugSvgaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attachment is
        // always false here. Attaching is done by hand below so bind always receives the layout's
        // own root and not the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_debug_svga, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugSvgaBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        // Lookups run in a fixed order and id is set before each one. If btnBounce and btnFade are
        // found but btnPause is not, id equals R.id.btnPause at the break, and no later view is
        // looked up.
        missingId: {
            id = R.id.btnBounce;
            // findChildViewById searches only below the root, so none of these IDs can match the
            // root itself. The declared type on the left decides the cast, so a view of another
            // class fails here with ClassCastException.
            Button btnBounce = ViewBindings.findChildViewById(rootView, id);
            if (btnBounce == null) {
                break missingId;
            }

            id = R.id.btnFade;
            Button btnFade = ViewBindings.findChildViewById(rootView, id);
            if (btnFade == null) {
                break missingId;
            }

            id = R.id.btnPause;
            Button btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btnPulse;
            Button btnPulse = ViewBindings.findChildViewById(rootView, id);
            if (btnPulse == null) {
                break missingId;
            }

            id = R.id.btnReload;
            Button btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.btnRotate;
            Button btnRotate = ViewBindings.findChildViewById(rootView, id);
            if (btnRotate == null) {
                break missingId;
            }

            id = R.id.btnShake;
            Button btnShake = ViewBindings.findChildViewById(rootView, id);
            if (btnShake == null) {
                break missingId;
            }

            id = R.id.btnStop;
            Button btnStop = ViewBindings.findChildViewById(rootView, id);
            if (btnStop == null) {
                break missingId;
            }

            id = R.id.btnStopEffects;
            Button btnStopEffects = ViewBindings.findChildViewById(rootView, id);
            if (btnStopEffects == null) {
                break missingId;
            }

            id = R.id.controlPanel;
            LinearLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
            if (controlPanel == null) {
                break missingId;
            }

            id = R.id.statusPanel;
            LinearLayout statusPanel = ViewBindings.findChildViewById(rootView, id);
            if (statusPanel == null) {
                break missingId;
            }

            id = R.id.svgaImageView;
            SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView == null) {
                break missingId;
            }

            id = R.id.tvAnimationInfo;
            TextView tvAnimationInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimationInfo == null) {
                break missingId;
            }

            id = R.id.tvFileInfo;
            TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFileInfo == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view. The root is cast only here, so a
            // root that is not a ConstraintLayout passes every lookup and then fails with
            // ClassCastException.
            return new DebugSvgaBinding((ConstraintLayout) rootView, btnBounce, btnFade, btnPause,
                    btnPlay, btnPulse, btnReload, btnRotate, btnShake, btnStop, btnStopEffects,
                    controlPanel, statusPanel, svgaImageView, tvAnimationInfo, tvFileInfo,
                    tvStatus);
        }
        // getResourceName returns the full package:type/entry form, so for the btnPause case the
        // message ends with id/btnPause.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced; code
        // catching a layout mismatch must expect that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
