package com.ypx.imagepicker.widget.cropimage;

import java.io.Serializable;

/**
 * Stand-in for YImagePicker's crop state (the picker is not served by the registry): the crop
 * frame last used, kept with the crop settings.
 */
public class Info implements Serializable {
}
