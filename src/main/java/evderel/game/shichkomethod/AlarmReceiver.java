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

/**
 * Posts a reminder only once the stored date has passed and the finish flag is not "1".
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        AppPreference appPreference = AppPreference.getInstance(context);
        // With no stored date there is nothing to compare against, so no notification is posted.
        if (appPreference.GetUserData().isEmpty()) {
            return;
        }
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
        try {
            // A value not in this time-then-day.month.year pattern fails to parse. The date stays
            // null and nothing is posted.
            date = simpleDateFormat.parse(appPreference.GetUserData());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = new Date();
        if (date != null && date2.after(date) && !appPreference.GetUserFinish().equals("1")) {
            Intent intent2 = new Intent(context, MainActivityBottomNavigation.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
            NotificationManagerCompat from = NotificationManagerCompat.from(context);
            NotificationCompat.Builder contentIntent = new NotificationCompat.Builder(context, "3260").setSmallIcon(R.drawable.noti).setContentTitle("ВТрезвости").setContentText("Сегодня тебя ждет новый дневник!").setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(activity);
            // The fixed id makes each reminder replace the previous one instead of stacking.
            from.notify(123, contentIntent.build());
        }
    }
}
