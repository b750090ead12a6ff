package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} that does nothing, for watchers that override only the callbacks they need.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
