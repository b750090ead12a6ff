package pickerdata;

/** Hears what the image picker's preview hands back ({@code ImagePickerListener.onPreviewResult}). */
public interface PreviewCallback {
}
