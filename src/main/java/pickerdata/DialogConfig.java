package pickerdata;

import java.io.Serializable;

/** What the image picker asks {@code ImagePickerListener.createDialog} to show. */
public class DialogConfig implements Serializable {
}
