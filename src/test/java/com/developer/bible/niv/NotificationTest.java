/*
 * Tests the daily verse chain: the alarm broadcast that posts and saves a passage, the screen a
 * tap opens and its share action, the other notification builders, and alarm scheduling by
 * StarterService and Utils. Notifications are read from the shadow NotificationManager and alarms
 * through StartTest.alarms(), then checked against the intents they carry. Scheduling writes
 * today's date to ConfigHoraAlarma.txt, and Utils.AsignarNotificaciones compares against that date
 * to decide whether to schedule again.
 */
package com.developer.bible.niv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.developer.bible.activities.Utils;
import com.developer.bible.data.Verse;
import com.developer.bible.providers.BibleLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    /**
     * Same yyyy-MM-dd form as the date the scheduling code stores.
     */
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The alarm's broadcast; the passage can read past the verse list (caught in MyReceiver), so it is sent until one posts. */
    Notification dailyVerse() {
        // At most 200 broadcasts; get(0) throws if none posted.
        for (int i = 0; i < 200 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            new MyReceiver().onReceive(app, new Intent(app, MyReceiver.class));
        }
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void alarmBroadcastPostsAndSavesADailyPassage() {
        // The text reads "reference : verse", the reference naming one of books 19 to 22 with a
        // chapter:verse or a verse range.
        Notification notification = dailyVerse();
        List<String> texts = new ArrayList<String>();
        for (Verse verse : BibleLibrary.getVerses4(app, " Bookid  in(19,20,21,22) ")) {
            texts.add(verse.text);
        }
        String[] titleAndText = notification.extras.getString(Notification.EXTRA_TEXT).split(" : ");
        assertTrue(titleAndText[0], titleAndText[0].matches("(Salmos|Proverbios|Eclesiastés|Cantares) \\d+:\\d+(-\\d+)?"));
        assertTrue(titleAndText[1], texts.contains(titleAndText[1]));
        assertEquals(app.getString(R.string.customnotificationticker), notification.extras.getString(Notification.EXTRA_TITLE));

        // The passage is also stored under today's weekday name, the same preferences the history
        // dialog lists.
        SharedPreferences saved = app.getSharedPreferences("Verse_" + libreria.obtenerDiaSemana(app), 0);
        assertEquals(titleAndText[0], saved.getString("Texto", null));
        assertEquals(titleAndText[1], saved.getString("Detalle", null));
        // The content intent is a stack of intents; the last one opens AlarmDetails with the verse
        // in "text".
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(AlarmDetails.class.getName(), stack[stack.length - 1].getComponent().getClassName());
        assertEquals(titleAndText[1], stack[stack.length - 1].getStringExtra("text"));
    }

    @Test
    public void tappedNotificationShowsAndSharesTheVerse() {
        Notification notification = dailyVerse();
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        Intent tap = stack[stack.length - 1];
        // Opening the tapped intent shows its title and text, clears posted notifications and logs
        // once under AppAdsManager.
        AlarmDetails details = Robolectric.buildActivity(AlarmDetails.class, tap).setup().get();

        assertEquals(tap.getStringExtra("title"), ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals(tap.getStringExtra("text"), ((TextView) details.findViewById(R.id.text)).getText().toString());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("AppAdsManager").size());

        // Share button, then entry 0: the text is title, blank line, verse, blank line and
        // link_url1.
        details.findViewById(R.id.imageButton1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(tap.getStringExtra("title") + "\n\n" + tap.getStringExtra("text") + "\n\n" + app.getString(R.string.link_url1), sent);
    }

    @Test
    public void displayNotificationPostsTimesUpThatOpensAlarmDetails() {
        Intent intent = new Intent(app, DisplayNotification.class).putExtra("NotifID", 5);
        // Only create() runs; that is enough to post notification 5 and finish the activity.
        DisplayNotification activity = Robolectric.buildActivity(DisplayNotification.class, intent).create().get();

        Notification notification = shadowOf(manager).getNotification(5);
        assertEquals("Time's up!", notification.tickerText.toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent is implicit: action "AlarmDetails" must resolve to that activity through
        // the manifest, and it carries the id back.
        assertEquals("AlarmDetails", tap.getAction());
        assertEquals(5, tap.getIntExtra("NotifID", 0));
        assertEquals(AlarmDetails.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void generateNotification2PostsItsNotificationWithTheActionButton() {
        // NotifID 0: Utils keeps it for the later daily posts of the other tests in this JVM.
        Intent intent = new Intent(app, DisplayNotification.class).putExtra("NotifID", 0);
        Utils.generateNotification2(Robolectric.buildActivity(DisplayNotification.class, intent).create().get());

        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Android Notification Tutorial", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Action Button", notification.actions[0].title.toString());
        // The single action's intent names AlarmDetails explicitly.
        Intent tap = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(AlarmDetails.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void starterServiceSetsTheDailyAlarmAndStops() throws Exception {
        // One start command schedules the daily alarm, request code 112, to MyReceiver at 9:30
        // local time, records today's date and stops itself.
        StarterService service = Robolectric.buildService(StarterService.class).create().startCommand(0, 1).get();

        ShadowAlarmManager.ScheduledAlarm alarm = StartTest.alarms(app).getNextScheduledAlarm();
        assertEquals(112, shadowOf(alarm.operation).getRequestCode());
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(9 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(today, StartTest.read(app, "ConfigHoraAlarma.txt"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * A date the given number of days back, in the stored form.
     */
    String daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
    }

    @Test
    public void sixtyOneAlarmsOnlyFifteenDaysAfterTheLastScheduling() throws Exception {
        // Fourteen days since the last scheduling, or a value that is not a date, schedules
        // nothing.
        Utils.GuardarConfiguracionHora(daysAgo(14), app);
        Utils.AsignarNotificaciones(app);
        assertTrue(StartTest.alarms(app).getScheduledAlarms().isEmpty());
        Utils.GuardarConfiguracionHora("no date", app);
        Utils.AsignarNotificaciones(app);
        assertTrue(StartTest.alarms(app).getScheduledAlarms().isEmpty());

        // At fifteen days it schedules 61 alarms with request codes 112 to 172 (172 - 112 + 1 =
        // 61) and stores today's date again.
        Utils.GuardarConfiguracionHora(daysAgo(15), app);
        Utils.AsignarNotificaciones(app);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = StartTest.alarms(app).getScheduledAlarms();
        assertEquals(61, alarms.size());
        List<Integer> codes = new ArrayList<Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        for (int code = 112; code <= 172; code++) {
            assertTrue(codes.contains(code));
        }
        assertEquals(today, StartTest.read(app, "ConfigHoraAlarma.txt"));
    }
}
