package pickerdata;

import java.io.Serializable;

/** What the image picker hands {@code ImagePickerListener.onPickStart} as a pick begins: the picker itself. */
public interface PickStartInfo extends Serializable {
}
