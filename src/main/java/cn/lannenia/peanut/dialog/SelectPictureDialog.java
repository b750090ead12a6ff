/*
 * Shows a full-width bottom dialog that offers camera, album or cancel. Every choice dismisses the
 * dialog, and camera or album then notify the listener passed to the constructor when it is not
 * null.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.peanut.R;

/**
 * 选择照片的弹窗
 *
 */
public class SelectPictureDialog extends AbsBaseDialog {
    public OnPictureSelectListener listener;

    public interface OnPictureSelectListener {
        void onTakePhoto();

        void onSelectAlbum();
    }

    public SelectPictureDialog(@NonNull Context context, OnPictureSelectListener listener) {
        super(context, R.style.dialog_bottom_anim);
        // Width -1 and height -2 are the Android match-parent and wrap-content layout values.
        setGravity2(Gravity.BOTTOM);
        setSize(-1, -2);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_picture);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_take_photo).setOnClickListener(this::onTakePhotoClick);
        findViewById(R.id.tv_select_album).setOnClickListener(this::onSelectAlbumClick);
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    public final void onTakePhotoClick(View v) {
        // Dismissing first means the dialog is already closing when the listener starts its camera
        // or album flow; a null listener only closes it.
        dismiss();
        if (listener != null) {
            listener.onTakePhoto();
        }
    }

    public final void onSelectAlbumClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onSelectAlbum();
        }
    }
}
