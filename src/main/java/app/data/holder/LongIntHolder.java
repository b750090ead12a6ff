/*
 * Mutable pair of a timestamp and a count, with a getter and setter for each.
 */
package app.data.holder;

public class LongIntHolder {

    public long timestamp;
    public int count;

    public LongIntHolder(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }
}
