/*
 * Checks the rules behind the resume tab. These are the three target labels chosen from how long
 * ago the start day was, the achievement image and text an interval earns, and AppPreference's day
 * count, target percent and money total. setUp stores a signed-in user with diary 3 and an issue
 * time, which later steps overwrite.
 */
package evderel.game.shichkomethod.ui.home.resume;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.text.SimpleDateFormat;

import evderel.game.shichkomethod.AppHost;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;

import static org.junit.Assert.assertEquals;

/** The rules the resume tab rests on: target labels, achievements, day counts and percents. */
@RunWith(RobolectricTestRunner.class)
public class ResumeRulesTest {

    @Before
    public void setUp() {
        AppHost.freshProcess();
        AppHost.signedIn(AppPreference.USER_DIARY, "3", AppPreference.USER_DATA, "10:00:00 05.02.2025");
    }

    private static String ago(int field, int amount) {
        // Today minus amount of the given Calendar field, formatted as dd.MM.yyyy like USER_DAY.
        Calendar day = Calendar.getInstance();
        day.add(field, -amount);
        return new SimpleDateFormat("dd.MM.yyyy").format(day.getTime());
    }

    /** The three labels, top, middle and low, for a start that long ago. */
    private static String labels(int field, int amount) {
        AppHost.pref().PutPreferenceString(AppPreference.USER_DAY, ago(field, amount));
        // Each call builds a new bare activity and adds the fragment with commitNow, so its views
        // exist by the time the labels are read.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ResumeFragment()).commitNow();
        return ((TextView) host.findViewById(R.id.TextLarge)).getText() + "|"
                + ((TextView) host.findViewById(R.id.TextMedium)).getText() + "|"
                + ((TextView) host.findViewById(R.id.TextSmall)).getText();
    }

    @Test
    public void targetLabelsFollowTheElapsedTime() {
        // The labels step up with elapsed time. 4 days gives 3 months, 1 month, 10 days; 2 months
        // gives 1 year, 6 months, 3 months; 4 months gives 3 years, 1 year, 6 months; 7 months
        // gives 5 years, 3 years, 1 year.
        assertEquals("3 Месяца|1 Месяц|10 Дней", labels(Calendar.DAY_OF_MONTH, 4));
        assertEquals("1 год|6 Месяцев|3 Месяца", labels(Calendar.MONTH, 2));
        assertEquals("3 года|1 год|6 Месяцев", labels(Calendar.MONTH, 4));
        assertEquals("5 лет|3 года|1 год", labels(Calendar.MONTH, 7));
    }

    /** An interval list as getDateInterval builds it. */
    private static ArrayList<String> interval(int years, int months, int totalDays) {
        // Only positions 0, 1 and 7 (years, months and total days) vary; the rest are fixed
        // placeholders.
        return new ArrayList<>(Arrays.asList("" + years, "" + months, "0", "г.", "0", "0", "0", "" + totalDays));
    }

    @Test
    public void achievementFollowsDaysYearsAndDiaryNumbers() {
        ResumeFragment resume = new ResumeFragment();
        // Fewer than 3 days earns nothing, shown as 0. From there each image follows a threshold:
        // for example, 60 days gives day50 and 12 years gives year10.
        assertEquals(0, resume.getAchivment(interval(0, 0, 2)));
        assertEquals(R.drawable.day3, resume.getAchivment(interval(0, 0, 3)));
        assertEquals(R.drawable.day50, resume.getAchivment(interval(0, 1, 60)));
        assertEquals(R.drawable.day100, resume.getAchivment(interval(0, 3, 100)));
        assertEquals(R.drawable.month6, resume.getAchivment(interval(0, 6, 190)));
        assertEquals(R.drawable.day250, resume.getAchivment(interval(0, 8, 250)));
        assertEquals(R.drawable.year1, resume.getAchivment(interval(1, 0, 370)));
        assertEquals(R.drawable.year10, resume.getAchivment(interval(12, 0, 4400)));
        // 6 years is expected to give the 5-year text.
        assertEquals(R.string.ach_5year, resume.getTextAchivment(interval(6, 0, 2200)));

        AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "51");
        // At diary 51 the diary achievement wins over the 3-day one, for both image and text.
        assertEquals(R.drawable.deary50, resume.getAchivment(interval(0, 0, 3)));
        assertEquals(R.string.ach_diary50, resume.getTextAchivment(interval(0, 0, 3)));

        AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "55");
        AppHost.pref().PutPreferenceString(AppPreference.USER_FINISH, "1");
        // Diary 55 with finish 1 still gives day3 while the issue time is the one from setUp. Only
        // after USER_DATA is moved to a far later time does it give deary55.
        assertEquals(R.drawable.day3, resume.getAchivment(interval(0, 0, 3)));
        AppHost.pref().PutPreferenceString(AppPreference.USER_DATA, "10:00:00 05.02.2099");
        assertEquals(R.drawable.deary55, resume.getAchivment(interval(0, 0, 3)));
    }

    @Test
    public void dayCountAndTargetPercent() {
        assertEquals(3, AppPreference.getDayCount(ago(Calendar.DAY_OF_MONTH, 3)));
        // A text that cannot be read as a day gives -1.
        assertEquals(-1, AppPreference.getDayCount("not a day"));
        // 46 days is expected to be half of "3 Месяца", the whole of "1 Месяц" and 0 for
        // "Навсегда".
        assertEquals(50.0, AppPreference.getValuePercentTarget(ago(Calendar.DAY_OF_MONTH, 46), "3 Месяца"), 0.001);
        assertEquals(100.0, AppPreference.getValuePercentTarget(ago(Calendar.DAY_OF_MONTH, 46), "1 Месяц"), 0.001);
        assertEquals(0.0, AppPreference.getValuePercentTarget(ago(Calendar.DAY_OF_MONTH, 46), "Навсегда"), 0.001);
        // 300 per day over 10 days gives 3000, returned as text.
        assertEquals("3000", AppPreference.GetCountDaysMany("300", ago(Calendar.DAY_OF_MONTH, 10)));
    }
}
