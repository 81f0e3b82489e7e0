/*
 * Robolectric tests drive the widget provider with broadcasts, then check what two bound widgets
 * show and which alarm is left scheduled. Before each test, widget ids 1 and 2 are bound to the
 * provider. Each broadcast helper then idles the main looper so the receiver has run before any
 * assertion. Expected text comes from todaysEntry, which reads the same monthly array resources as
 * the widgets, so the tests pass on any day. blankWidgets clears the views between broadcasts, so
 * a passing check proves that this particular broadcast refreshed them.
 */
package org.velrador.scripture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class DailyScriptureAppWidgetTest {
    /**
     * Two ids, so every assertion loop proves that all bound widgets are updated, not just the
     * first.
     */
    private static final int[] WIDGET_IDS = {1, 2};
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName provider = new ComponentName(app, DailyScriptureAppWidget.class);
    /**
     * The shadows keep each widget's latest remote views and every scheduled alarm so the tests
     * can inspect them.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /** Today's entry, read from the resources as the widgets read it. */
    static String[] todaysEntry(Application app) {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so index 2 gives the English name "March", which is used
        // as the array resource name.
        String month = new DateFormatSymbols(Locale.ENGLISH).getMonths()[today.get(Calendar.MONTH)];
        // getIdentifier returns 0 when no array has that name, and the lookup on the next line
        // then fails.
        int id = app.getResources().getIdentifier(month, "array", app.getPackageName());
        // DAY_OF_MONTH starts at 1, so day 15 reads element 14. The split takes a regex, hence the
        // escaped pipe. Tests use fields 1, 2 and 3 of the result.
        return app.getResources().getStringArray(id)[today.get(Calendar.DAY_OF_MONTH) - 1].split("\\|");
    }

    @Before
    public void placeTwoWidgets() {
        for (int id : WIDGET_IDS) {
            widgets.bindAppWidgetId(id, provider);
        }
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling runs the queued main-thread work, so the receiver has handled the broadcast
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendUpdate() {
        // An update carries an explicit component and the ids to refresh, both widget ids here.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, WIDGET_IDS));
    }

    private TextView text(int widgetId, int viewId) {
        // getViewFor returns the view built from the widget's most recent remote views.
        return widgets.getViewFor(widgetId).findViewById(viewId);
    }

    private void blankWidgets() {
        for (int id : WIDGET_IDS) {
            text(id, R.id.word_title).setText("");
            text(id, R.id.quote_text).setText("");
        }
    }

    private void assertWidgetsShowToday() {
        String[] entry = todaysEntry(app);
        for (int id : WIDGET_IDS) {
            assertEquals(entry[1], text(id, R.id.word_title).getText().toString());
            assertEquals(entry[3], text(id, R.id.quote_text).getText().toString());
            // Clicking the quote fires its pending intent. The started activity's data must be the
            // scripture link ending in field 2.
            text(id, R.id.quote_text).performClick();
            assertEquals(Uri.parse("https://www.churchofjesuschrist.org/scriptures/" + entry[2]),
                    shadowOf(app).getNextStartedActivity().getData());
        }
    }

    /** The one alarm left set: a daily broadcast to the widget from 00:01 tomorrow. */
    private ScheduledAlarm assertDailyAlarmSet() {
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly one alarm must exist, even after the many refreshes in
        // alarmAndDateAndTimeBroadcastsRefreshEveryWidget, so rescheduling must replace the
        // earlier alarm rather than add one.
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The expected trigger is 00:01 tomorrow in local time, in epoch milliseconds. For
        // example, a run at 23:59 expects the alarm two minutes later.
        assertEquals(LocalDate.now().plusDays(1).atTime(0, 1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's pending intent must target the provider, so that firing it reaches the
        // widget's receiver.
        assertEquals(provider, shadowOf(alarm.operation).getSavedIntent().getComponent());
        return alarm;
    }

    @Test
    public void updateShowsTodaysVerseOnEveryWidgetAndSetsTheAlarm() {
        sendUpdate();
        assertWidgetsShowToday();
        assertDailyAlarmSet();
    }

    @Test
    public void firstWidgetPlacedUpdatesEveryWidgetAndSetsTheAlarm() {
        // ENABLED carries no widget ids, yet both bound widgets must still be filled.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider));
        assertWidgetsShowToday();
        assertDailyAlarmSet();
    }

    @Test
    public void alarmAndDateAndTimeBroadcastsRefreshEveryWidget() {
        sendUpdate();
        for (String action : new String[] {Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED}) {
            blankWidgets();
            // These broadcasts have no component, so the provider must pick them up by action
            // alone.
            send(new Intent(action));
            assertWidgetsShowToday();
        }
        blankWidgets();
        // Firing sends the alarm's pending intent. The idle that follows lets the provider handle
        // it.
        alarms.fireAlarm(assertDailyAlarmSet());
        shadowOf(Looper.getMainLooper()).idle();
        assertWidgetsShowToday();
    }

    @Test
    public void otherActionsLeaveTheWidgetsAlone() {
        sendUpdate();
        blankWidgets();
        // An unknown action sent straight to the provider must leave the blanked titles empty.
        send(new Intent("org.velrador.scripture.OTHER").setComponent(provider));
        for (int id : WIDGET_IDS) {
            assertEquals("", text(id, R.id.word_title).getText().toString());
        }
    }

    @Test
    public void lastWidgetRemovedCancelsTheAlarm() {
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider));
        assertDailyAlarmSet();
        // Removing the last widget must cancel the alarm set when the first one was placed.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(provider));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
