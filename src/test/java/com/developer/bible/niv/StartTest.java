/*
 * Drives the app from its manifest's launcher entry, the way Android starts it, and checks what
 * that first screen leaves behind. It checks the daily alarm it schedules, the date file it writes
 * and the Bible screen it opens. A second launch in the same app sandbox then checks the notify
 * marker file. The Bible screen is built from the intent the first screen fired, and its grid
 * entries are printed before their count is checked. The two helpers read the app's private files
 * and reach the shadowed alarm service.
 */
package com.developer.bible.niv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.developer.bible.activities.Bible;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Starts the app as Android does and prints the books the Bible screen shows:
 * mvn -B test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns only the first line of an app-private file; openFileInput throws if the file was
     * never written, which fails the test.
     */
    static String read(Context context, String file) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(context.openFileInput(file)));
        String line = in.readLine();
        in.close();
        return line;
    }

    static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest instead of being named, so the test
        // follows whatever the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Class<? extends Activity> start = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        // setup() runs create, start and resume, so the alarm and file writes done in those
        // callbacks are finished before the checks below.
        index first = (index) Robolectric.buildActivity(start, main).setup().get();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(app).getNextScheduledAlarm();
        assertEquals(112, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares minutes after midnight: 9 * 60 + 30 = 570, i.e. 09:30 in the default time zone.
        assertEquals(9 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, read(app, "ConfigHoraAlarma.txt"));
        // the first start finds no date and reschedules without the marker; the next one writes it
        assertEquals("", first.GetConfiguracionHora("ReAsignarNotify.txt"));
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(Bible.class.getName(), opened.getComponent().getClassName());
        // The second launch shares the first one's files, so it sees today's date and writes the
        // marker.
        Robolectric.buildActivity(start, main).setup();
        assertEquals("2.1", read(app, "ReAsignarNotify.txt"));

        // Reusing the captured intent gives Bible any extras the launcher screen put on it.
        Bible bible = Robolectric.buildActivity(Bible.class, opened).setup().get();
        GridView grid = bible.findViewById(R.id.gridView1);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(grid.getAdapter().getItem(i));
        }
        System.out.println("Bible screen: " + names);
        // 66 entries, one per grid cell as counted by the adapter.
        assertEquals(66, grid.getAdapter().getCount());
    }
}
