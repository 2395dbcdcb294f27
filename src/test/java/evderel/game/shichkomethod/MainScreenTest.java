/*
 * Launches the main screen under Robolectric and checks the bottom bar, the home tab with its
 * summary and daily tabs, and the statistic tab. Each test calls start with its own fixed reply
 * map and preference pairs; start runs the mock server, resets the process, seeds a signed-in
 * user, launches the activity and idles briefly. current finds the fragment the navigation host
 * shows, and text reads a TextView by id. tearDown shuts the server down without a null check, so
 * every test must go through start.
 */
package evderel.game.shichkomethod;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import cn.iwgang.countdownview.CountdownView;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.ui.dashboard.DiaryFragment;
import evderel.game.shichkomethod.ui.home.HomeFragment;
import evderel.game.shichkomethod.ui.members.MembersFragment;
import evderel.game.shichkomethod.ui.options.OptionFragment;
import evderel.game.shichkomethod.ui.statistic.StatisticFragment;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7, 8, 9 and 17: the main screen, home with its two tabs, and the statistic. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MockWebServer server;

    @After
    public void tearDown() throws IOException {
        System.clearProperty("quest.url");
        server.shutdown();
    }

    /**
     * Uses the local calendar and the dd.MM.yyyy form of the start day preference. For example,
     * daysAgo(10) names the date ten calendar days before today, which the summary shows as "0 г.
     * 0 м. 10 д. ".
     */
    static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd.MM.yyyy").format(day.getTime());
    }

    private MainActivityBottomNavigation start(Map<String, String> replies, String... pairs) throws IOException {
        server = AppHost.questServer(replies);
        AppHost.freshProcess();
        AppHost.signedIn(pairs);
        MainActivityBottomNavigation main = AppHost.launch(MainActivityBottomNavigation.class, new Intent());
        AppHost.idle(Duration.ofMillis(100));
        return main;
    }

    /**
     * The primary navigation fragment of the host's child manager is the destination now on
     * screen.
     */
    private static Fragment current(AppCompatActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main_bottom_navigation);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void barHoldsEveryDestinationAndEachTapOpensItsScreen() throws IOException {
        // The reply for the user count lets the statistic destination load while the loop passes
        // through it.
        MainActivityBottomNavigation main = start(Map.of("/db/getCountUsers.php", "[{\"CountUsers\":\"2\"}]"),
                AppPreference.USER_DAY, daysAgo(10), AppPreference.USER_DIARY, "3");
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_activity_main_bottom_navigation);
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        assertTrue(current(main) instanceof HomeFragment);
        assertEquals(5, bar.getMenu().size());

        Class<?>[] screens = {HomeFragment.class, DiaryFragment.class, MembersFragment.class,
                StatisticFragment.class, OptionFragment.class};
        // Starts from the last item, so each tap in the order options, statistic, members, diary,
        // home changes the destination, since home is already shown. For each tap the navigation
        // destination must equal the menu item's id, and the fragment class must match the same
        // index in screens.
        for (int i = screens.length - 1; i >= 0; i--) {
            int id = bar.getMenu().getItem(i).getItemId();
            bar.findViewById(id).performClick();
            AppHost.idle(Duration.ofMillis(50));
            assertEquals(id, nav.getCurrentDestination().getId());
            assertEquals(screens[i], current(main).getClass());
        }
    }

    @Test
    public void homeShowsTheUserTheTabsAndOpensTheChannel() throws IOException {
        // USER_DATA is given as a date with no time; home rewrites it to "00:00:00 05.02.2025",
        // the full form the rest of the app reads.
        MainActivityBottomNavigation main = start(Map.of(), AppPreference.USER_DAY, "01.02.2025",
                AppPreference.USER_DIARY, "3", AppPreference.USER_DATA, "05.02.2025");
        MaterialToolbar bar = main.findViewById(R.id.topAppBar);
        TabLayout tabs = current(main).requireView().findViewById(R.id.tabs);

        assertEquals("Иван", bar.getTitle().toString());
        assertEquals("Начал с: 01.02.2025", bar.getSubtitle().toString());
        assertEquals("Резюме", tabs.getTabAt(0).getText().toString());
        assertEquals("Каждый день", tabs.getTabAt(1).getText().toString());
        assertEquals("00:00:00 05.02.2025", AppHost.pref().GetUserData());

        // The channel menu item must start an ACTION_VIEW intent for the channel link.
        bar.getMenu().performIdentifierAction(R.id.menu_channel, 0);
        Intent channel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals(Uri.parse("https://t.me/sample_channel"), channel.getData());
    }

    @Test
    public void homeSetsAnEmptyIssueTimeToNow() throws IOException {
        // With no issue time seeded, home stores the current time. Nineteen characters is the
        // "HH:mm:ss dd.MM.yyyy" form (8 + 1 + 10), and the value must lie within a minute of now.
        start(Map.of(), AppPreference.USER_DAY, daysAgo(1), AppPreference.USER_DIARY, "3");

        assertEquals(19, AppHost.pref().GetUserData().length());
        assertTrue(Math.abs(Data.dateToMilliSeconds(AppHost.pref().GetUserData()) - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void resumeTabShowsPeriodTargetsMoneyAndAchievement() throws IOException {
        MainActivityBottomNavigation main = start(Map.of(), AppPreference.USER_DAY, daysAgo(10),
                AppPreference.USER_DIARY, "3");

        // Ten days in the default interval mode shows years, months and days, with the three
        // targets 6, 3 and 1 months.
        assertEquals("0 г. 0 м. 10 д. ", text(main, R.id.PeriodText));
        assertEquals("6 Месяцев|3 Месяца|1 Месяц", text(main, R.id.TextLarge) + "|" + text(main, R.id.TextMedium)
                + "|" + text(main, R.id.TextSmall));
        String money = ((TickerView) main.findViewById(R.id.tickerView)).getText();
        assertTrue(money, money.startsWith("₽  "));
        // substring(3) drops the ruble sign and the two spaces after it. The comma is replaced so
        // that Float can parse the amount, which for ten days must fall in [1000, 1100).
        float rubles = Float.parseFloat(money.substring(3).replace(',', '.'));
        assertTrue(money, rubles >= 1000 && rubles < 1100);
        ImageView achievement = main.findViewById(R.id.imageAchivment);
        // Ten days have reached the week achievement, so the image is day7_ and a tap opens a
        // dialog titled "Неделя трезвости".
        assertEquals(R.drawable.day7_, shadowOf(achievement.getDrawable()).getCreatedFromResId());

        achievement.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Неделя трезвости", ((TextView) dialog.findViewById(R.id.textAchivment)).getText().toString());
    }

    @Test
    public void aTapOnTheAchievementBeforeTheFirstOneOpensNothing() throws IOException {
        MainActivityBottomNavigation main = start(Map.of(), AppPreference.USER_DAY, daysAgo(1),
                AppPreference.USER_DIARY, "3");

        main.findViewById(R.id.imageAchivment).performClick();
        // After one day there is no achievement yet; the test only requires that the latest dialog
        // has no achievement text view.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.textAchivment));
    }

    @Test
    public void resumeTabCountsDaysAloneWithTheIntervalOption() throws IOException {
        // With USER_TypeInterval "1" the period is counted in days alone, so 400 days shows "400
        // сут.", and the targets move to 10, 5 and 3 years.
        MainActivityBottomNavigation main = start(Map.of(), AppPreference.USER_DAY, daysAgo(400),
                AppPreference.USER_DIARY, "3", AppPreference.USER_TypeInterval, "1");

        assertEquals("400 сут.", text(main, R.id.PeriodText));
        assertEquals("10 лет|5 лет|3 года", text(main, R.id.TextLarge) + "|" + text(main, R.id.TextMedium)
                + "|" + text(main, R.id.TextSmall));
    }

    @Test
    public void everyDayTabShowsProgressCountdownAndAdvice() throws Exception {
        MainActivityBottomNavigation main = start(
                Map.of("/db/getSovetByDiary.php", "[{\"textSovet\":\"Пиши вечером\"}]"),
                AppPreference.USER_DAY, daysAgo(10), AppPreference.USER_DIARY, "3",
                AppPreference.USER_DATA, AppHost.fromNow(Calendar.HOUR_OF_DAY, 2));

        // The advice request must carry the stored diary number as UserDiary.
        assertEquals("3", AppHost.request(server, "/db/getSovetByDiary.php").getRequestUrl().queryParameter("UserDiary"));
        AppHost.idleUntil(() -> text(main, R.id.textSovet).length() > 0, Duration.ofSeconds(5));
        assertEquals("Пиши вечером", text(main, R.id.textSovet));
        // The progress bar's private progress field is read only after 1.1 s of idle, and it must
        // then be 2 for diary 3.
        AppHost.idle(Duration.ofMillis(1100));
        assertEquals(2f, (float) ReflectionHelpers.getField(main.findViewById(R.id.progressDiary), "progress"), 0.01f);
        // The issue time is 2 h ahead, which is 7,200,000 ms; the lower bound of 7,000,000 leaves
        // 200 s for the test's own run.
        long remain = ((CountdownView) main.findViewById(R.id.countDownDiary)).getRemainTime();
        assertTrue("remain " + remain, remain > 7_000_000 && remain <= 7_200_000);
    }

    @Test
    public void everyDayTabSaysNoDataForAnEmptyAdviceList() throws IOException {
        // An empty reply map gives no advice rows, so the text must read "Нет данных"; a finished
        // course at diary 55 shows a progress of 55.
        MainActivityBottomNavigation main = start(Map.of(), AppPreference.USER_DAY, daysAgo(10),
                AppPreference.USER_DIARY, "55", AppPreference.USER_FINISH, "1");

        AppHost.idleUntil(() -> text(main, R.id.textSovet).length() > 0, Duration.ofSeconds(5));
        assertEquals("Нет данных", text(main, R.id.textSovet));
        AppHost.idle(Duration.ofMillis(1100));
        assertEquals(55f, (float) ReflectionHelpers.getField(main.findViewById(R.id.progressDiary), "progress"), 0.01f);
    }

    @Test
    public void statisticShowsTheCountOfUsers() throws IOException {
        // The statistic tab shows the CountUsers value from the reply followed by "человек".
        MainActivityBottomNavigation main = start(Map.of("/db/getCountUsers.php", "[{\"CountUsers\":\"17\"}]"),
                AppPreference.USER_DAY, daysAgo(10), AppPreference.USER_DIARY, "3");

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).findViewById(R.id.navigation_statistic).performClick();
        AppHost.idle(Duration.ofMillis(50));
        AppHost.idleUntil(() -> text(main, R.id.textCount).length() > 0, Duration.ofSeconds(5));

        assertEquals("17 человек", text(main, R.id.textCount));
    }

    /**
     * Assumes the id belongs to a TextView on the current screen; a missing id fails with a
     * NullPointerException.
     */
    private static String text(AppCompatActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
