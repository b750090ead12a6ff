/*
 * Picks the item with the lowest priority from a list of index and priority pairs.
 */
package app.sorting;

import java.util.List;

public class ScrollPositionHelper {
    public static ScoredItem findSmallest(List<ScoredItem> list) {
        // Requires a non-empty list, since get(0) throws otherwise.
        ScoredItem smallest = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            // Using <= lets ties go to the last lowest item: priorities 3, 1, 1 yield the third
            // item.
            if (list.get(i).priority <= smallest.priority) {
                smallest = list.get(i);
            }
        }
        return smallest;
    }

    public static class ScoredItem {
        public int index;
        public int priority;

        public ScoredItem(int index, int priority) {
            this.index = index;
            this.priority = priority;
        }
    }
}
