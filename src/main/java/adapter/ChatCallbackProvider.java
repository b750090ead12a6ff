package adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialog.support.StringConverter;
import listener.CloseClickListener;

/**
 * The items of a wheel: a range of numbers with an optional unit, such as the years or months of
 * a date, or a list of values shown through a converter.
 */
public abstract class ChatCallbackProvider {

    public final Context context;
    private final List<Object> items = new ArrayList<>();
    private final String suffix;
    private final StringConverter converter;

    /** The numbers from start to end, both included, each shown with the suffix after it. */
    public ChatCallbackProvider(Context context, int start, int end, String suffix) {
        this.context = context;
        for (int i = start; i <= end; i++) {
            items.add(i);
        }
        this.suffix = suffix;
        this.converter = null;
    }

    /** The values, each shown as the converter turns it into text, or as itself without one. */
    public ChatCallbackProvider(Context context, List<?> values, StringConverter converter) {
        this.context = context;
        if (values != null) {
            items.addAll(values);
        }
        this.suffix = null;
        this.converter = converter;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The position of the item among the items, or -1 when it is not one of them. */
    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public Object getItemValue(int index) {
        return getItem(index);
    }

    /** The text of the item at index, or null outside the items. */
    public CharSequence getItemText(int index) {
        Object item = getItem(index);
        if (item == null) {
            return null;
        }
        CloseClickListener formatter = getFormatter();
        if (formatter != null) {
            return formatter.format(item);
        }
        // Numbers are at least two digits wide, as a date picker's month and day are read back (yyyyMMdd).
        String text = converter != null ? converter.convert(item)
                : item instanceof Integer ? String.format(Locale.US, "%02d", item) : String.valueOf(item);
        return suffix == null || suffix.isEmpty() ? text : text + suffix;
    }

    /** A formatter that overrides the text of the items; none by default. */
    public CloseClickListener getFormatter() {
        return null;
    }
}
