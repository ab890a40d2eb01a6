/*
 * Waits until the log service started by the app reports one log file path and logcat has written
 * something to that file. Then checks the path ends in "/miravan/MFW.log" and the file's first
 * line is logcat's header.
 */
package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.rallavex.LogService;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The log service that the app starts has logcat write the file that the feedback reads. */
public class LogServiceJobTest extends AppTestBase {

    @Test
    public void startedLogServiceHasLogcatWriteTheFileThatTheFeedbackReads() throws Exception {
        // Both conditions are polled: the path can be listed before logcat has written any bytes.
        waitUntil("logcat's file", () -> LogService.getLogFilePaths().size() == 1
                && new File(LogService.getLogFilePaths().get(0)).length() > 0);
        String path = LogService.getLogFilePaths().get(0);
        assertTrue(path, path.endsWith("/miravan/MFW.log"));
        String log = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        // Logcat begins its output with this buffer header line, so it shows logcat itself wrote
        // the file.
        assertEquals("--------- beginning of main", log.split("\n")[0]);
    }
}
