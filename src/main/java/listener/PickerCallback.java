package listener;

import pickerdata.PickStartInfo;

/**
 * A picker screen, as the picker's presenter and item checks see it when a pick starts.
 */
public interface PickerCallback extends PickStartInfo {
}
