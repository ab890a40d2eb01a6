/* Stand-in for org.webrtc, whose native library cannot load here: native log settings; the level
 * is only kept. */
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    static Severity debugOutput = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity severity) {
        debugOutput = severity;
    }
}
