/*
 * offer feeds elements through a min-heap, so the head is always the smallest element kept.
 * toSortedList copies the heap into a list and sorts the copy ascending, leaving the heap
 * unchanged.
 */
package app.ranking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Keeps the largest elements offered, up to {@code capacity}, in a min-heap.
 */
public class BoundedTopK<E extends Comparable> {
    public int capacity;
    public PriorityQueue<E> heap;

    public BoundedTopK(int capacity) {
        // A capacity of zero or less throws, so the heap always has room for at least one element.
        if (capacity <= 0) {
            throw new IllegalStateException();
        }
        this.capacity = capacity;
        this.heap = new PriorityQueue<>(capacity, new ComparableComparator());
    }

    public List<E> toSortedList() {
        ArrayList<E> result = new ArrayList<>(heap);
        Collections.sort(result);
        return result;
    }

    public void offer(E element) {
        // Once the heap is full, an element equal to the current minimum is dropped. For example,
        // with capacity 2 holding 3 and 5, offering 3 changes nothing, while offering 4 evicts 3.
        if (heap.size() < capacity) {
            heap.add(element);
        } else if (element.compareTo(heap.peek()) > 0) {
            // Replace the smallest kept element with the larger one.
            heap.poll();
            heap.add(element);
        }
    }

    public static class ComparableComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Natural ordering makes the PriorityQueue a min-heap, with the smallest element at
            // its head.
            return ((Comparable) o1).compareTo((Comparable) o2);
        }
    }
}
