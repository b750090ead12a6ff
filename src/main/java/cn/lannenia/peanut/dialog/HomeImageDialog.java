/*
 * Shows a tab's image popup once its first image has loaded, with a five-second limit on the
 * loading. setImagePopup starts the timeout and loads the image into an offscreen view. Success
 * cancels the timeout and asks the caller to show the dialog through showCallback, while failure,
 * a missing image or the timeout closes it and runs dismissCallback. Showing reports one
 * impression and saves the raised daily count. The dismissed flag makes every path after a dismiss
 * a no-op.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import analytics2.AnalyticsReporter;
import app.ui.binding.DialogHomeImageBinding;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.ImagePopupBean;
import callback.ImageLoadCallback;
import app.route.RouteScheme;
import app.chat.safe.KeyValueManager;
import app.util.JsonParams;

public class HomeImageDialog extends AbsBaseDialog {
    /**
     * Milliseconds allowed for the image to load; a successful load cancels this timeout.
     */
    public static final long DISPLAY_DELAY = 5000L;

    public DialogHomeImageBinding binding;
    public Drawable drawable;
    public ImagePopupBean imagePopup;
    public int tabIndex;

    /**
     * Bound to the main looper, so the timeout, failure and show callbacks all run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable dismissCallback;

    public boolean dismissed, impressionReported;

    public android.view.View loadTarget;

    public HomeImageDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_anim);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT.
        setSize(-1, -2);
    }

    public void setImagePopup(@NonNull ImagePopupBean bean, int tabIndex, @NonNull Runnable showCallback, @NonNull Runnable dismissCallback) {
        // Only the first call on a dialog that is still open takes effect; later calls are
        // ignored.
        if (null == imagePopup && !dismissed) {
            imagePopup = bean;
            this.tabIndex = tabIndex;
            this.dismissCallback = dismissCallback;
            handler.postDelayed(this::dismissAndCallback, DISPLAY_DELAY);

            if (null == bean.images || bean.images.isEmpty() || TextUtils.isEmpty(bean.images.get(0))) {
                handler.post(this::dismissAndCallback);
                return;
            }
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm.widthPixels <= 0 || dm.heightPixels <= 0) {
                handler.post(this::dismissAndCallback);
                return;
            }
            loadTarget = new android.view.View(context);
            // The offscreen target is sized to the display so the loader has real bounds to decode
            // against.
            loadTarget.setLayoutParams(new android.view.ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
            cn.ralvitor.image.ImageLoader.ImageOptions options = new cn.ralvitor.image.ImageLoader.ImageOptions(0, 0, android.widget.ImageView.ScaleType.FIT_CENTER);
            cn.ralvitor.image.ImageLoader.getInstance().loadIntoView(context, loadTarget, bean.images.get(0), options, new ImageLoadCallback(0) {
                @Override
                public void onLoadReady(Drawable image) {
                    if (dismissed) {
                        return;
                    }
                    drawable = image;
                    if (image == null) {
                        if (binding != null) {
                            binding.ivImage.setImageDrawable(null);
                        }
                        handler.post(HomeImageDialog.this::dismissAndCallback);
                    } else {
                        // Clears the pending five-second dismiss, so a loaded image stays until
                        // closed.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(() -> {
                            // Rechecked when the post runs, because the dialog may have been
                            // dismissed in between.
                            if (canShow()) {
                                showCallback.run();
                            }
                        });
                    }
                }

                @Override
                public void onLoadFailed() {
                    handler.post(HomeImageDialog.this::dismissAndCallback);
                }
            });
        }
    }

    public final void setupViews() {
        JsonParams params = new JsonParams();
        params.put("dex", imagePopup.dex);
        String dex = params.json.toString();
        // Going through String.valueOf lets id be any type whose text is an integer; other text
        // throws NumberFormatException.
        int id = Integer.parseInt(String.valueOf(imagePopup.id));
        // A cant_close value of 1 hides the close button and also blocks back-press and
        // outside-tap cancel below.
        binding.ivClose.setVisibility(imagePopup.cant_close == 1 ? View.GONE : View.VISIBLE);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.ivImage.setImageDrawable(drawable);
        binding.ivImage.setOnClickListener(view -> onImageClick(id, dex, view));
        setCancelable(imagePopup.cant_close != 1);
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    public final void onImageClick(int id, String dex, View view) {
        AnalyticsReporter.reportClickWithExtra(context, id, 30, dex);
        RouteScheme.navigate(imagePopup.link, null);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
        // Cancels the timeout and any queued show or failure post so none fire after closing.
        handler.removeCallbacksAndMessages(null);
        dismissCallback = null;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        drawable = null;
        if (binding != null) {
            binding.ivImage.setImageDrawable(null);
        }
        if (loadTarget != null) {
            cn.ralvitor.image.ImageLoader.getInstance().clear(context, loadTarget);
        }
        loadTarget = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogHomeImageBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        setupViews();
    }

    @Override
    public void show() {
        // onCreate and setupViews run during the first super.show, which this guard allows only
        // after the image has loaded, so imagePopup is set by then.
        if (canShow()) {
            super.show();
            // The flag keeps a second show from counting or reporting another impression.
            if (isShowing() && !impressionReported) {
                impressionReported = true;
                imagePopup.todayShowCount++;
                KeyValueManager.saveTabImagePopup(imagePopup, tabIndex);
                JsonParams params = new JsonParams();
                params.put("dex", imagePopup.dex);
                String dex = params.json.toString();
                int id = Integer.parseInt(String.valueOf(imagePopup.id));
                AnalyticsReporter.reportViewWithExtra(context, id, 30, dex);
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        }
    }

    public final void dismissAndCallback() {
        if (!dismissed) {
            // Read before dismiss because dismiss clears the field; the dismissed check makes the
            // callback run at most once.
            Runnable runnable = dismissCallback;
            dismiss();
            if (null != runnable) {
                runnable.run();
            }
        }
    }

    public boolean canShow() {
        return !dismissed && null != drawable;
    }
}
