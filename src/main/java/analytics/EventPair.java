/*
 * Mutable name and value pair of strings used as a single event parameter.
 */
package analytics;

public class EventPair {
    public String name;
    public String value;

    public EventPair() {}

    /**
     * Ignores its argument; both fields stay null.
     */
    public EventPair(int i) {}
}
