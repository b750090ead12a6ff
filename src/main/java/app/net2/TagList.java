/*
 * Holder for a list of string values; values stays null until assigned.
 */
package app.net2;

import java.util.List;

public class TagList {
    public List<String> values;

    public TagList() {
    }

    public TagList(int i) {
    }
}
