// Stand-in for the name the app's code gives YImagePicker's picker presenter (the picker is not
// served by the registry), which the crop screen is opened with; the int is its style.
package pickermode;

public class PickerMode {
    public final int mode;

    public PickerMode(int mode) {
        this.mode = mode;
    }
}
