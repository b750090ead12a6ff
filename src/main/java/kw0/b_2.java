package kw0;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Set;

import app.imagepicker.ImagePickerListener;
import app.imagepicker.config.d_2;
import cn.lannenia.peanut.module.trend.TrendMultiImagePickerFragment;
import iw0.c_2;
import lw0.h_2;

/**
 * Builds a multi-picker page: the settings in {@link #a}, the media types, and the listener that
 * gets the pick.
 */
public class b_2 {
    public final d_2 a = new d_2();
    private final ImagePickerListener presenter;

    public b_2(ImagePickerListener presenter) {
        this.presenter = presenter;
    }

    /** Starts the pick with nothing selected. */
    public b_2 i() {
        a.setPresetItems(new ArrayList<>());
        return this;
    }

    /** The media types offered. */
    public b_2 j(Set<c_2> types) {
        a.setTypes(types);
        return this;
    }

    /** The picker page, which hands the pick to listener. */
    public Fragment m(h_2 listener) {
        TrendMultiImagePickerFragment fragment = new TrendMultiImagePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MultiSelectConfig", a);
        bundle.putSerializable("IPickerPresenter", presenter);
        fragment.setArguments(bundle);
        fragment.setOnImagePickCompleteListener(listener);
        return fragment;
    }
}
