package com.miravan.vcs.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miravan.vcs.AppTestBase;
import com.miravan.vcs.rallavex.LogService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

/** J49: the app starts the log service; without logcat it goes on, and the file it has logcat write is the one the feedback uploads. */
public class LogServiceJobTest extends AppTestBase {

    @Test
    public void logServiceRunsWithoutLogcatAndWritesWhereTheFeedbackReads() throws Exception {
        Intent started;
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (!LogService.class.getName().equals(started.getComponent().getClassName()));
        ServiceController<LogService> controller = Robolectric.buildService(LogService.class, started).create();
        LogService service = controller.get();

        Field logPath = LogService.class.getDeclaredField("mLogPath"); // the file it hands to "logcat -f"
        logPath.setAccessible(true);
        File log = new File((String) logPath.get(service));
        Files.write(log.toPath(), "12-17 10:00:00.000  100  100 D CallControl: call\n".getBytes());
        assertEquals(Collections.singletonList(log.getAbsolutePath()), LogService.getLogFilePaths());
        log.delete();
        controller.destroy();
    }
}
