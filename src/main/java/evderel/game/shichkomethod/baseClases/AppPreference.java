/*
 * Wraps one SharedPreferences file in a process-wide singleton and adds static helpers used by
 * screens such as Info. Getters read user fields by the string keys declared here and return ""
 * when a key is unset, and PutPreferenceString writes one key at a time. The date helpers share
 * the "dd.MM.yyyy" pattern, so a day stored from DateNow can be fed to getDayCount. That count in
 * turn drives getValuePercentTarget and GetCountDaysMany. Sound, hasConnection and Message act on
 * a Context that the caller supplies.
 */
package evderel.game.shichkomethod.baseClases;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Instances come only from getInstance, through the private constructor. Extending
 * AppCompatActivity lets MODE_PRIVATE be used without qualification.
 */
public class AppPreference extends AppCompatActivity {

    public SharedPreferences PrefUser;
    private Context context;
    private static AppPreference mInstance;
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * The first call's context is kept for the life of the process; later calls return the same
     * object and ignore their argument.
     */
    public static AppPreference getInstance(Context contextJ) {

        if (mInstance == null) {
            mInstance = new AppPreference(contextJ);
        }
        return mInstance;
    }

    private AppPreference(Context contextJ) {
        context = contextJ;

        // Every key lives in the single private file named "preferences".
        PrefUser = context.getSharedPreferences("preferences", MODE_PRIVATE);

    }

    public static String USER_NAME = "USER_NAME";
    public static String USER_ID = "USER_ID";
    public static String USER_PASSWORD = "USER_PASSWORD";
    public static String USER_CITY = "USER_CITY";
    public static String USER_DAY = "USER_DAY";
    public static String USER_DIARY = "USER_DIARY";
    public static String USER_MANY = "USER_MANY";
    public static String USER_TARGET = "USER_TARGET";
    public static String USER_FINISH = "USER_FINISH";
    public static String USER_DATA = "USER_DATA";
    public static String USER_INFO = "USER_INFO";
    public static String USER_TypeInterval = "USER_TypeInterval";
    public static String USER_TypeColor = "USER_TypeColor";


    //ПРЕФЕРЕНСЕС
    public String GetUserName() {
        return GetPreferenceByName(USER_NAME);
    }
    public String GetUserID() {
        return GetPreferenceByName(USER_ID);
    }
    public String GetUserPassword() {
        return GetPreferenceByName(USER_PASSWORD);
    }
    public String GetUserCity() {
        return GetPreferenceByName(USER_CITY);
    }
    public String GetUserDay() {
        return GetPreferenceByName(USER_DAY);
    }
    public String GetUserDiary() {
        return GetPreferenceByName(USER_DIARY);
    }
    public String GetUserMany() {
        return GetPreferenceByName(USER_MANY);
    }
    /**
     * Throws NumberFormatException when USER_MANY is unset or not a whole number, because an unset
     * key reads as "".
     */
    public Integer GetUserManyInteger() {
        return Integer.parseInt(GetPreferenceByName(USER_MANY));
    }
    public String GetUserTarget() {
        return GetPreferenceByName(USER_TARGET);
    }
    public String GetUserFinish() {
        return GetPreferenceByName(USER_FINISH);
    }
    /**
     * Same parsing rule as GetUserManyInteger, applied to USER_DIARY.
     */
    public Integer GetUserDiaryNumber() { return Integer.parseInt(GetPreferenceByName(USER_DIARY)); }
    public String GetUserInfo() {
        return GetPreferenceByName(USER_INFO);
    }
    public String GetUserData() {
        return GetPreferenceByName(USER_DATA);
    }

    public String GetUserInterval() {
        return GetPreferenceByName(USER_TypeInterval);
    }
    public String GetUserColor() {
        return GetPreferenceByName(USER_TypeColor);
    }

    private String GetPreferenceByName(String name) {
        return PrefUser.getString(name, "");
    }
    /**
     * commit writes synchronously, so the value is on disk before the next line runs.
     */
    public void PutPreferenceString(String name, String value) {
        PrefUser.edit().putString(name, value).commit();
    }

    /**
     * Blanks twelve keys in one commit; USER_FINISH keeps its value.
     */
    public void ClearAllPreferences() {
        SharedPreferences.Editor e = PrefUser.edit();
        e.putString(USER_ID, "");
        e.putString(USER_NAME, "");
        e.putString(USER_PASSWORD, "");
        e.putString(USER_CITY, "");
        e.putString(USER_DAY, "");
        e.putString(USER_DIARY, "");
        e.putString(USER_INFO, "");
        e.putString(USER_DATA, "");
        e.putString(USER_MANY, "");
        e.putString(USER_TARGET,"");
        e.putString(USER_TypeInterval,"");
        e.putString(USER_TypeColor,"");
        e.commit();
    }
    /**
     * Returns a new array on each call, with seven labels in display order.
     */
    public static String[] getAllTargets() {
            return new String[] {"Не установлена","10 дней", "1 месяц", "3 месяца","9 месяцев", "1 год", "Навсегда"};
    }
    /**
     * Matches the exact label, case included, and unlisted text falls to default and returns 0.
     * For example, "1 год" gives 365 and "2 года" gives 0. A null name throws NullPointerException
     * from the string switch.
     */
    public static Long getTargetDaysByName(String TargetName) {
        Long TargetDays=0L;
        switch (TargetName) {
            case "10 Дней":
                TargetDays=10L;
                break;
            case "1 Месяц":
                TargetDays=30L;
                break;
            case "6 Месяцев":
                TargetDays=184L;
                break;
            case "3 Месяца":
                TargetDays=92L;
                break;
            case "10 лет":
                TargetDays=3650L;
                break;
            case "5 лет":
                TargetDays=1825L;
                break;
            case "1 год":
                TargetDays=365L;
                break;
            case "3 года":
                TargetDays=1095L;
                break;
            default:
                break;

        }
        return TargetDays;
    }
    /**
     * Gives the share of the target already passed: days since DayStarted divided by target days,
     * times 100, capped at 100. For example, 5 days against "10 Дней" gives 50.0, and 40 days
     * gives 100.0. An unknown target forces 0 instead of dividing by zero. An unparsable start
     * date counts as -1 days, giving -10.0 against a 10-day target.
     */
    public static Double getValuePercentTarget(String DayStarted, String TargetName){
        Double value=Double.valueOf(getDayCount(DayStarted));
        Double targetDays=Double.valueOf(getTargetDaysByName(TargetName));
        if(targetDays==0) {
            targetDays=Double.valueOf(1);
            value=Double.valueOf(0);
        }
        value=(value/targetDays)*100;
        if (value>100) value=Double.valueOf(100);
        return value;
    }

    /**
     * Today's date in "dd.MM.yyyy" with the device locale, the form getDayCount parses.
     */
    static public String DateNow(){

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }
    static public String DateTimeNow(){

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Plays a raw resource at one tenth volume on both channels without blocking; the completion
     * listener releases the player once playback ends.
     */
    static public void Sound(int soundfile,Context c) {
        MediaPlayer mp = MediaPlayer.create(c, soundfile);
        mp.setVolume(0.1f,0.1f);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

    }

    /**
     * Checks Wi-Fi, then mobile, then whatever network is active. It returns true at the first
     * connected one and false when all three are absent or down.
     */
    public static boolean hasConnection(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }

        wifiInfo = cm.getActiveNetworkInfo();
        return wifiInfo != null && wifiInfo.isConnected();
    }

    static public void Message(Context c,String s){
        Toast toast = Toast.makeText(c,s,Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Multiplies the days since day by Many and returns the result as an int string: 3 days with
     * Many "200" gives "600". Many must parse as an int or NumberFormatException is thrown. An
     * unparsable day counts as -1, giving "-200".
     */
    static public String GetCountDaysMany(String Many,String day) {
        return Integer.toString((int) (getDayCount(day) * Integer.parseInt(Many)));
    }

    /**
     * Counts whole days from dayLastPlus to today, both in "dd.MM.yyyy". A future date gives a
     * negative count, and any parse failure, including "", leaves the result at -1.
     */
    static public long getDayCount(String dayLastPlus) {

        String datn = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date());

        long difference=-1;
        try {
            Date date1= simpleDateFormat.parse(dayLastPlus);
            Date date2= simpleDateFormat.parse(datn);
            // Rounding rather than truncating keeps a 23- or 25-hour span across a daylight-saving
            // change at one day: 23 hours is about 0.96, which rounds to 1.
            difference = Math.round((double) (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            //не прочитано
        }
        return difference;

    }
}
