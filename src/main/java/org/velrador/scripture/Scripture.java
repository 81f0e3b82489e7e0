/*
 * Runs a home-screen widget that shows a daily entry chosen by today's date. An update broadcast
 * makes the provider start the nested service, as a foreground service on Android 8 and later. The
 * service reads today's entry from a per-month string array resource and builds the widget views
 * from it. It pushes those views to every instance of the widget and then stops itself. On Android
 * 8 and later it creates the notification channel before calling startForeground, because the
 * notification names that channel.
 */
package org.velrador.scripture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

public class Scripture extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		System.out.println("Scripture widget onUpdate... ");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(new Intent(context, Scripture.UpdateService.class));
		}
		else{
			context.startService(new Intent(context, Scripture.UpdateService.class));
		}
	}

	public static class UpdateService extends Service 
{
        /**
         * Both the channel and the foreground notification use this id, so the two must stay
         * equal.
         */
        public final String ANDROID_SCRIPTURE_CHANNEL_ID = "18300406";
        private NotificationManager notificationManager;
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) 
		{
			System.out.println("Starting widget service... startId: " + startId);
			// A service started with startForegroundService must call startForeground soon after,
			// and the channel has to exist before its notification can post.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				createScriptureNotificationChannel();
				startForeground(1, new Notification.Builder(this, ANDROID_SCRIPTURE_CHANNEL_ID)
						.setContentTitle("Daily Scripture Widget")
						.setContentText("Updating the daily scripture...")
						.setSmallIcon(R.mipmap.ic_moroni)
						.setAutoCancel(true).build());
			}
			RemoteViews views = buildUpdate(this);
			
			// Updating by component name sets the same views on every placed instance of this
			// widget.
			ComponentName componentName = new ComponentName(this, Scripture.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			manager.updateAppWidget(componentName, views);
			// All the work above runs synchronously, so the service can stop as soon as the views
			// are pushed, which also ends its foreground state.
			this.stopSelf();
			return START_STICKY_COMPATIBILITY;
        }
		
		@Override
		public void onDestroy()
		{
			System.out.println("Daily Scripture service onDestroy()");
		}

        private void createScriptureNotificationChannel() 
		{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(ANDROID_SCRIPTURE_CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("Updating the daily scripture...");
                channel.enableVibration(false);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }

		public RemoteViews buildUpdate(Context context)
		{	
			Resources res = context.getResources();
			String word = "";
			String[] scripture = null;
			// Calendar.MONTH is zero-based and matches the month constants, while DATE starts at
			// 1, so for March 5 the March array is read at index 4.
			Calendar calendar = Calendar.getInstance();
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DATE);
			System.out.println("Month: " + month + "  Day: " + day);
			switch (month) {
				case Calendar.JANUARY:
				scripture = res.getStringArray(R.array.January);
				break;
				case Calendar.FEBRUARY:
				scripture = res.getStringArray(R.array.February);
				break;
				case Calendar.MARCH:
				scripture = res.getStringArray(R.array.March);
				break;        
				case Calendar.APRIL:
				scripture = res.getStringArray(R.array.April);
				break;        
				case Calendar.MAY:
				scripture = res.getStringArray(R.array.May);
				break;        
				case Calendar.JUNE:
				scripture = res.getStringArray(R.array.June);
				break;        
				case Calendar.JULY:
				scripture = res.getStringArray(R.array.July);
				break;
				case Calendar.AUGUST:
				scripture = res.getStringArray(R.array.August);
				break;        
				case Calendar.SEPTEMBER:
				scripture = res.getStringArray(R.array.September);
				break;        
				case Calendar.OCTOBER:
				scripture = res.getStringArray(R.array.October);
				break;
				case Calendar.NOVEMBER:
				scripture = res.getStringArray(R.array.November);
				break;      
				case Calendar.DECEMBER:
				scripture = res.getStringArray(R.array.December);
				break;      
				default:
				scripture = res.getStringArray(R.array.September);
				break;
			}
			// If the month's array has fewer entries than the day, for example day 31 with 30
			// entries, the exception is logged and word stays empty.
			try {
				word = scripture[day - 1];
			} catch (Exception ex) {
				Log.e("Scripture", "Couldn't get scripture", ex);
			}

			RemoteViews updateViews;
			// An empty entry shows the error message layout instead of the entry layout.
			if(word.length() > 0){
				updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_word);
				// Entry format: fields separated by '|'; [1] title, [2] link parameter, [3] text
				String[] parts = word.split("\\|");
				updateViews.setTextViewText(R.id.word_title, parts[1]);
				updateViews.setTextViewText(R.id.word_type, "");
				updateViews.setTextViewText(R.id.definition, parts[3]);
				// The entry's link parameter fills the template string resource's format argument
				// to make the URL opened on tap.
				String url = res.getString(R.string.template_define_url, parts[2]);
				System.out.println("Widget clicked for link: " + url);
				Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse(url));
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, 0);
				// Tapping anywhere on the widget root fires the view intent for that URL.
				updateViews.setOnClickPendingIntent(R.id.widget, pendingIntent);
			}
			else {
				updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_message);
				updateViews.setTextViewText(R.id.message, context.getText(R.string.widget_error));
			}
			return updateViews;
		}


		// Binding is not supported.
		@Override
		public IBinder onBind(Intent intent) { return null; }      
	}
}
