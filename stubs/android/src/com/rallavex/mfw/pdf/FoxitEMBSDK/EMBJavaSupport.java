/* Stand-in for the vendor PDF renderer com.rallavex.mfw.pdf, which no registry serves: the bridge
 * that tells the content sender which page and which visible part of it (per mille) to send. It
 * only keeps them. */
package com.rallavex.mfw.pdf.FoxitEMBSDK;

public class EMBJavaSupport {
    static int pageHandle;
    static int[] visibleRange;

    public static void setPage(int pageHandle, int hStart, int hEnd, int vStart, int vEnd) {
        EMBJavaSupport.pageHandle = pageHandle;
        visibleRange = new int[] {hStart, hEnd, vStart, vEnd};
    }

    public static void closeDoc() {
        pageHandle = 0;
        visibleRange = null;
    }
}
