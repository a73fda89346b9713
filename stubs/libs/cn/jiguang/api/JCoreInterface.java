/* Stand-in for the JCore SDK (not served by any registry): only the members this app calls. */
package cn.jiguang.api;

public final class JCoreInterface {
    private JCoreInterface() {
    }

    /** The current time in seconds since the epoch (this device's clock). */
    public static long getReportTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
