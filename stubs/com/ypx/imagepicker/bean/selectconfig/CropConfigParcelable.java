package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.widget.cropimage.Info;

import java.io.Serializable;

/**
 * Stand-in for YImagePicker's crop settings as handed to the crop screen (the picker is not served
 * by the registry), under the field names the app's CropPickerConfig sets.
 */
public class CropConfigParcelable implements Serializable {
    /** Crop width and height ratio. */
    public int b;
    public int c;
    /** Square crop. */
    public boolean d;
    /** Padding and style. */
    public int e;
    public int f;
    /** Mask colour. */
    public int g;
    /** Crop frame shown. */
    public boolean h;
    /** Crop time. */
    public long i;
    /** Compressed output. */
    public boolean j;
    public Info k;
}
