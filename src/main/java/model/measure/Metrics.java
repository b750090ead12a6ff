/*
 * Measure keeps only its value; its constructor ignores the name and flags arguments.
 */
package model.measure;

public interface Metrics {

    public static class Measure {
        public double value;

        public Measure(String name, double value, int flags) {
            this.value = value;
        }
    }
}
