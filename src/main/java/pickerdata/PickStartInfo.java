package pickerdata;

import java.io.Serializable;

/** What the image picker hands {@code ImagePickerListener.onPickStart} as a pick begins. */
public class PickStartInfo implements Serializable {
}
