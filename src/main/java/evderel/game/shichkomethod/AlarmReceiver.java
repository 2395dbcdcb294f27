/*
 * On each broadcast, reads a stored date-time string and parses it. If that moment has passed and
 * the stored finish flag is not "1", it posts a high-priority notification whose tap opens
 * MainActivityBottomNavigation in a fresh task. Nothing is posted when the string is empty, fails
 * to parse or names a future time.
 */
package evderel.game.shichkomethod;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import evderel.game.shichkomethod.baseClases.AppPreference;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreference appPreference = AppPreference.getInstance(context);
        if (appPreference.GetUserData().isEmpty()) {
            return;
        }
        Date date = null;
        // The pattern has to match how the stored value was written: time first, then day, month
        // and four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
        try {
            date = simpleDateFormat.parse(appPreference.GetUserData());
        } catch (ParseException e) {
            // On a malformed value the trace is printed and date stays null, which skips the
            // notification below.
            e.printStackTrace();
        }
        Date now = new Date();
        if (date != null && now.after(date) && !appPreference.GetUserFinish().equals("1")) {
            Intent mainIntent = new Intent(context, MainActivityBottomNavigation.class);
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
            // drops any existing task stack before it opens.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "3260").setSmallIcon(R.drawable.noti).setContentTitle("ВТрезвости").setContentText("Сегодня тебя ждет новый дневник!").setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(pendingIntent);
            // A fixed id makes a later notification replace an earlier one still showing, rather
            // than stacking.
            notificationManager.notify(123, builder.build());
        }
    }
}
