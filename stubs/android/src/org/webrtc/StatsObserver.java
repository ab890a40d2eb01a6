/* Stand-in for org.webrtc, whose native library cannot load here: receives connection
 * statistics. */
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
