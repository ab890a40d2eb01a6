package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.rallavex.LogService;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** J49: the log service that the app starts has logcat write the file that the feedback reads. */
public class LogServiceJobTest extends AppTestBase {

    @Test
    public void startedLogServiceHasLogcatWriteTheFileThatTheFeedbackReads() throws Exception {
        List<String>[] paths = new List[1];
        waitUntil("logcat's file", () -> (paths[0] = LogService.getLogFilePaths()).size() == 1
                && new File(paths[0].get(0)).length() > 0);
        assertTrue(paths[0].get(0).endsWith("/miravan/MFW.log"));
        String log = new String(Files.readAllBytes(new File(paths[0].get(0)).toPath()), StandardCharsets.UTF_8);
        assertEquals("--------- beginning of main", log.split("\n")[0]);
    }
}
