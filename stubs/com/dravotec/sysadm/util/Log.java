// Framework replacement (stubs/): logging to standard error. The level comes from the system
// property sysadm.log (0 = warnings and worse, 1 = info, 2 = debug, 3 = trace).
package com.dravotec.sysadm.util;

public class Log {

    private static final int LEVEL = Integer.getInteger("sysadm.log", 0).intValue();

    public static boolean isLevelOn(int level) { return level <= LEVEL; }

    public static void trace(String cls, String msg) { print(3, "TRACE", cls, msg); }

    public static void debug(String cls, String msg) { print(2, "DEBUG", cls, msg); }

    public static void info(String cls, String msg) { print(1, "INFO", cls, msg); }

    public static void warning(String cls, String msg) { print(0, "WARNING", cls, msg); }

    /** Logs a fatal error and returns; the caller goes on. */
    public static void fatal(String msg) { print(0, "FATAL", null, msg); }

    /** Logs msg when cond is false and returns; the caller goes on. */
    public static void assertTrue(boolean cond, String msg) {
        if (!cond) {
            print(0, "ASSERTION FAILED", null, msg);
        }
    }

    private static void print(int level, String tag, String cls, String msg) {
        if (isLevelOn(level)) {
            System.err.println(tag + (cls == null ? "" : " " + cls) + ": " + msg);
        }
    }
}
