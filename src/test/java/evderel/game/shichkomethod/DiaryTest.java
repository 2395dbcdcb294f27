/*
 * Drives the main screen's diary tab under Robolectric against a mock web server that answers from
 * the replies map, with the user's preferences seeded before launch. Most tests call openDiary
 * first, which sets main; they then tap the diary button, read the stored preferences through
 * AppHost.pref() and check the requests the server recorded. replySlowly wraps the server's
 * dispatcher so that leaveBeforeTheReplyTo can leave the tab while a reply is still held. The
 * library, rules and techniques tests follow the activities that main starts, and the reminder
 * test calls AlarmReceiver directly without launching any screen.
 */
package evderel.game.shichkomethod;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.ui.donate.DonateFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 to 13: the diary screen, library and rules, techniques and the reminder. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * An issue time already in the past, in the "HH:mm:ss dd.MM.yyyy" form the preferences use, so
     * the wait is over and the download button shows. Tests write it back between downloads so
     * that each further download is allowed.
     */
    static final String PAST = "10:00:00 05.02.2025";
    /**
     * Two helper rows; the donate test expects the second name, at adapter position 1.
     */
    static final String HELPERS = "[{\"name\":\"Анна\"},{\"name\":\"Сергей\"}]";
    private MockWebServer server;
    /**
     * Null until openDiary runs, so tests that skip openDiary must not touch it.
     */
    private MainActivityBottomNavigation main;
    /** The server's replies, read as each request comes, so a test may change them. */
    private final Map<String, String> replies = new HashMap<>(Map.of("/ShichkoWrite.php", "{\"WriteUser\":\"1\"}",
            "/db/getHelpers.php", HELPERS));

    /**
     * Clears the quest.url property so it does not carry into the next test. The null check covers
     * the reminder test, which never starts a server.
     */
    @After
    public void tearDown() throws IOException {
        System.clearProperty("quest.url");
        if (server != null) server.shutdown();
    }

    private void openDiary(String... pairs) throws IOException {
        // The server starts before the process is reset and the activity launches, so the screen's
        // first requests already find it.
        server = AppHost.questServer(replies);
        AppHost.freshProcess();
        // Base state for a signed-in user with a past issue time and an empty info list. The
        // second call writes the test's pairs afterwards, which lets a test replace any of these;
        // waitingHidesTheButtonAndShowsTheCountdown depends on this to set a future issue time.
        AppHost.signedIn(AppPreference.USER_DAY, "01.02.2025", AppPreference.USER_INFO, "", AppPreference.USER_DATA, PAST);
        AppHost.signedIn(pairs);
        main = AppHost.launch(MainActivityBottomNavigation.class, new Intent());
        // The activity opens on the home tab, so the dashboard item must be tapped to reach the
        // diary tab; the short idle lets that fragment appear before tests look up its views.
        main.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    /**
     * Rounds the gap to whole hours so the milliseconds spent by the test vanish. For example, an
     * issue time 24 h minus 40 ms away gives 86,399,960 / 3,600,000 ≈ 23.99999, which rounds to
     * 24.
     */
    private static long hoursFromNow(String time) {
        return Math.round((Data.dateToMilliSeconds(time) - System.currentTimeMillis()) / 3_600_000.0);
    }

    /**
     * btnIbfoNext on the diary tab is the "Скачать дневник №N" button; each tap downloads the
     * current diary and moves the stored diary on.
     */
    private void download() {
        main.findViewById(R.id.btnIbfoNext).performClick();
    }

    /** Holds each of the server's replies for half a second. */
    private void replySlowly() {
        // The previous dispatcher is kept, so answers still come from the replies map; only the
        // reply headers are held, by 500 ms.
        Dispatcher answers = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return answers.dispatch(request).setHeadersDelay(500, TimeUnit.MILLISECONDS);
            }
        });
    }

    /** Taps the home item, then lets the held reply to the path arrive. */
    private void leaveBeforeTheReplyTo(String path) throws InterruptedException {
        // Leaves the diary or donate screen first, then waits until the server has recorded the
        // request. The 800 ms sleep outlasts the 500 ms hold, and the final idle runs whatever the
        // late reply posts to the main thread.
        main.findViewById(R.id.navigation_home).performClick();
        AppHost.idle(Duration.ofMillis(100));
        AppHost.request(server, path);
        Thread.sleep(800);
        AppHost.idle(Duration.ofMillis(100));
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given string, or
     * null when none matches. Visibility is not checked, so a hidden view with that text is still
     * found.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View onScreen(String text) {
        return withText(main.getWindow().getDecorView(), text);
    }

    @Test
    public void lessonListShowsTheRowsUpToTheDiaryAndATapOpensTheVideo() throws IOException {
        // With diary 3 the list holds 4 rows, one more than the diary number; after a download to
        // diary 4 the same list holds 5.
        openDiary(AppPreference.USER_DIARY, "3");
        ListView list = main.findViewById(R.id.list);

        assertEquals(4, list.getAdapter().getCount());
        // Row 1 is expected to start a view intent with a vnd.youtube URI for its video.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("vnd.youtube:dMu3_2dMPAA"), video.getData());
    }

    @Test
    public void waitingHidesTheButtonAndShowsTheCountdown() throws IOException {
        // The issue time is 5 hours ahead, so the button hides and shows a countdown. The pattern
        // accepts 04 as well as 05 because a few seconds pass between seeding and reading. The
        // reminder alarm repeats every 12 h, which is 43,200,000 ms.
        openDiary(AppPreference.USER_DIARY, "3", AppPreference.USER_DATA, AppHost.fromNow(Calendar.HOUR_OF_DAY, 5));
        Button button = main.findViewById(R.id.btnIbfoNext);

        assertEquals(View.GONE, button.getVisibility());
        assertTrue(button.getText().toString(), button.getText().toString().matches("0[45]:\\d\\d:\\d\\d"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertEquals(12 * 60 * 60 * 1000L, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void pastTheLastTitleTheEndedWaitShowsTheLastTitleAndTheButton() throws IOException {
        // Diary 50 with an issue time 2 s ahead: the button starts hidden and must come back
        // within 5 s, labelled for diary 50, while the title view shows the last entry of
        // Data.VideoName because 50 lies past the titles.
        openDiary(AppPreference.USER_DIARY, "50", AppPreference.USER_DATA, AppHost.fromNow(Calendar.SECOND, 2));
        Button button = main.findViewById(R.id.btnIbfoNext);
        assertEquals(View.GONE, button.getVisibility());

        AppHost.idleUntil(() -> button.getVisibility() == View.VISIBLE, Duration.ofSeconds(5));
        assertEquals("Скачать дневник №50", button.getText().toString());
        Data data = new Data();
        assertEquals(data.VideoName[data.VideoName.length - 1],
                ((TextView) main.findViewById(R.id.textView4)).getText().toString());
    }

    @Test
    public void downloadTakesTheDiaryMovesOnAndSavesToTheServer() throws Exception {
        // One download of diary 3 must queue exactly one DownloadManager request for its PDF,
        // store diary 4 with an issue time 24 h ahead, and send User_ID 7, the new diary and that
        // same issue time to ShichkoWrite.php. The button then turns into an HH:mm:ss countdown
        // and hides, and the list gains a row.
        openDiary(AppPreference.USER_DIARY, "3");
        Button button = main.findViewById(R.id.btnIbfoNext);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Скачать дневник №3", button.getText().toString());

        download();

        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(Uri.parse("http://docs.example/3.pdf"), shadowOf(shadowOf(manager).getRequest(0)).getUri());
        assertEquals("4", AppHost.pref().GetUserDiary());
        assertEquals(24, hoursFromNow(AppHost.pref().GetUserData()));
        HttpUrl saved = AppHost.request(server, "/ShichkoWrite.php").getRequestUrl();
        assertEquals("7|4|" + AppHost.pref().GetUserData(), saved.queryParameter("User_ID") + "|"
                + saved.queryParameter("USER_DIARY") + "|" + saved.queryParameter("USER_DATA"));
        AppHost.idleUntil(() -> button.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"), Duration.ofSeconds(5));
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(5, ((ListView) main.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void waitDaysFollowTheDiaryNumber() throws IOException {
        openDiary(AppPreference.USER_DIARY, "12");
        // Each pair is {stored diary, expected wait in days}. For example, a download at diary 40
        // must set the issue time 5 × 24 = 120 h ahead and store diary 41. The issue time is reset
        // to PAST before every download so each one is allowed.
        int[][] waits = {{12, 2}, {20, 3}, {28, 4}, {40, 5}, {49, 1}, {50, 6}};
        for (int[] wait : waits) {
            AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "" + wait[0]);
            AppHost.pref().PutPreferenceString(AppPreference.USER_DATA, PAST);
            download();
            assertEquals("diary " + wait[0], wait[1] * 24, hoursFromNow(AppHost.pref().GetUserData()));
            assertEquals("" + (wait[0] + 1), AppHost.pref().GetUserDiary());
        }
    }

    @Test
    public void infoSlotsGiveTheNextDiaryUntilGone() throws IOException {
        // The info list "0,9,14" holds slots for later diaries. From diary 7 a download jumps to 9
        // and zeroes that slot, giving "0,0,14". The next download jumps to 14, marks the list
        // "gone" and waits 2 days. A list of only zeros at diary 14 leaves the diary at 14 and the
        // list "gone".
        openDiary(AppPreference.USER_DIARY, "7", AppPreference.USER_INFO, "0,9,14");

        download();
        assertEquals("9|0,0,14", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());

        AppHost.pref().PutPreferenceString(AppPreference.USER_DATA, PAST);
        download();
        assertEquals("14|gone", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());
        assertEquals(2 * 24, hoursFromNow(AppHost.pref().GetUserData()));

        AppHost.pref().PutPreferenceString(AppPreference.USER_INFO, "0,0,0");
        AppHost.pref().PutPreferenceString(AppPreference.USER_DATA, PAST);
        download();
        assertEquals("14|gone", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());
    }

    @Test
    public void aSaveReplyAfterLeavingTheScreenLeavesItAlone() throws Exception {
        // The save reply is held and lands after the diary tab is gone; the test passes only if
        // that late reply neither fails nor changes the stored diary, which stays 4.
        openDiary(AppPreference.USER_DIARY, "3");
        replySlowly();
        download();
        leaveBeforeTheReplyTo("/ShichkoWrite.php");
        assertEquals("4", AppHost.pref().GetUserDiary());
    }

    @Test
    public void achievementAndSupportBarsAppearAndSupportOpensDonate() throws IOException {
        // Downloading diary 10 shows an achievement bar whose "Закрыть" button removes it from the
        // view tree, since onScreen then finds nothing.
        openDiary(AppPreference.USER_DIARY, "10");
        download();
        assertNotNull(onScreen("У тебя новое достижение!"));
        ((Button) onScreen("Закрыть")).performClick();
        assertNull(onScreen("У тебя новое достижение!"));

        Fragment shown = openDonate();
        assertTrue(shown instanceof DonateFragment);
        ListView list = shown.requireView().findViewById(R.id.lvMain);
        AppHost.idleUntil(() -> list.getAdapter() != null, Duration.ofSeconds(5));
        // Waits for the adapter, which is set once the getHelpers reply arrives, and reads the
        // second name from HELPERS.
        assertEquals("Сергей", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textlistDonate)).getText());

        shown.requireView().findViewById(R.id.btnIbfoNext).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0000 0000 0000 0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Скопировано в буфер\n\"0000 0000 0000 0000\"", ShadowToast.getTextOfLatestToast());

        shown.requireView().findViewById(R.id.listovka).performClick();
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 2 because the diary 10 and diary 13 downloads already took requests 0 and 1; the
        // leaflet download is the third request.
        assertEquals(Uri.parse("http://files.example/list.jpg"), shadowOf(shadowOf(manager).getRequest(2)).getUri());
        assertEquals("Идет загрузка файла!", ShadowToast.getTextOfLatestToast());
    }

    /** Downloads diary 13, whose support bar's action opens the donate screen. */
    private Fragment openDonate() {
        AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "13");
        AppHost.pref().PutPreferenceString(AppPreference.USER_DATA, PAST);
        download();
        assertNotNull(onScreen(main.getString(R.string.diary_TextHelp)));
        onScreen("Поддержать").performClick();
        AppHost.idle(Duration.ofMillis(100));
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main_bottom_navigation);
        return host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main_bottom_navigation);
    }

    @Test
    public void donateClosesItsDialogOnAnErrorReplyAndOutlivesLeaving() throws Exception {
        openDiary(AppPreference.USER_DIARY, "3");
        // A "500" reply makes the helpers request fail; the loading dialog must be gone within 5
        // s.
        replies.put("/db/getHelpers.php", "500");
        openDonate();
        assertFalse(AppHost.aDialogShowsAfter(Duration.ofSeconds(5)));

        // Returns to the diary tab so that openDonate can tap the diary button again, then reopens
        // donate with a held reply and leaves before it arrives. The donate fragment must be
        // detached and the late reply must not fail the test.
        main.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle(Duration.ofMillis(100));
        replies.put("/db/getHelpers.php", HELPERS);
        replySlowly();
        Fragment donate = openDonate();
        leaveBeforeTheReplyTo("/db/getHelpers.php");
        assertFalse(donate.isAdded());
    }

    @Test
    public void aFinishedCourseKeepsNoButtonAndNoReminder() throws IOException {
        // A finished course at diary 55 shows no download button and schedules no reminder alarm.
        openDiary(AppPreference.USER_DIARY, "55", AppPreference.USER_FINISH, "1");

        assertEquals(View.GONE, main.findViewById(R.id.btnIbfoNext).getVisibility());
        assertNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void diary55FinishesTheCourse() throws IOException {
        // Downloading diary 55 ends the course: finish becomes 1, the diary stays 55, a toast
        // announces the end and a congratulation text appears.
        openDiary(AppPreference.USER_DIARY, "55");
        download();

        assertEquals("Поздравляю курс пройден больше дневников нет, это последний!", ShadowToast.getTextOfLatestToast());
        assertEquals("1|55", AppHost.pref().GetUserFinish() + "|" + AppHost.pref().GetUserDiary());
        assertEquals(View.GONE, main.findViewById(R.id.btnIbfoNext).getVisibility());
        assertNotNull(onScreen("Поздравляем !"));
    }

    @Test
    public void libraryOpensInfoWithTheBotLinkAndRulesReturnToTheMainScreen() throws IOException {
        openDiary(AppPreference.USER_DIARY, "3");
        main.findViewById(R.id.btnLibraly).performClick();
        // The library button starts Info, whose WebView loads the library page; its main button
        // opens the bot link, and button2 finishes Info and starts the main screen again.
        Info info = (Info) AppHost.followStarted(main);

        assertEquals("Библиотека", ((Button) info.findViewById(R.id.btnIbfoNext)).getText().toString());
        assertEquals("https://telegra.ph/library-page-example",
                shadowOf((WebView) info.findViewById(R.id.webView1)).getLastLoadedUrl());
        info.findViewById(R.id.btnIbfoNext).performClick();
        assertEquals(Uri.parse("https://t.me/trezvyjbot"), shadowOf(info).getNextStartedActivity().getData());
        info.findViewById(R.id.button2).performClick();
        assertTrue(info.isFinishing());
        assertEquals(MainActivityBottomNavigation.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // The settings button starts Rules, whose back button likewise finishes and starts the
        // main screen.
        main.findViewById(R.id.btnSettingMain).performClick();
        Rules rules = (Rules) AppHost.followStarted(main);
        rules.findViewById(R.id.back).performClick();
        assertTrue(rules.isFinishing());
        assertEquals(MainActivityBottomNavigation.class.getName(),
                shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs the toolbar's techniques item as a menu tap would and returns the Info activity that
     * main starts in response.
     */
    private Info techniques() {
        MaterialToolbar bar = main.findViewById(R.id.topAppBar);
        bar.getMenu().performIdentifierAction(R.id.menu_techniques, 0);
        return (Info) AppHost.followStarted(main);
    }

    @Test
    public void techniquesRestartTheDiariesAndSyncThem() throws Exception {
        // From diary 15, applying the techniques restarts at diary 7 with slots "3,9,14", sets the
        // start day to today and puts the issue time no later than 5 s from now. It sends both
        // values to the server and then returns to the main screen.
        openDiary(AppPreference.USER_DIARY, "15");
        Info info = techniques();
        assertEquals("https://telegra.ph/techniques-page-example",
                shadowOf((WebView) info.findViewById(R.id.webView1)).getLastLoadedUrl());

        info.findViewById(R.id.btnIbfoNext).performClick();
        AppHost.idleUntilFinishing(info, Duration.ofSeconds(5));

        AppPreference pref = AppHost.pref();
        assertEquals("7|3,9,14|" + AppPreference.DateNow(), pref.GetUserDiary() + "|" + pref.GetUserInfo() + "|" + pref.GetUserDay());
        assertTrue(Data.dateToMilliSeconds(pref.GetUserData()) - System.currentTimeMillis() < 5_000);
        HttpUrl saved = AppHost.request(server, "/ShichkoWrite.php").getRequestUrl();
        assertEquals("7|3,9,14", saved.queryParameter("USER_DIARY") + "|" + saved.queryParameter("USER_INFO"));
        assertEquals(MainActivityBottomNavigation.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void techniquesBranchesAndOffline() throws IOException {
        // From diary 8 the reset goes to diary 1 with an empty info list, and from diary 30 with
        // slots it goes to diary 1 with the list "gone". The loop waits until the main screen has
        // been started once for each of these two saves.
        openDiary(AppPreference.USER_DIARY, "8");
        Info info = techniques();
        info.findViewById(R.id.btnIbfoNext).performClick();
        assertEquals("1|", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());

        AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "30");
        AppHost.pref().PutPreferenceString(AppPreference.USER_INFO, "0,9,14");
        info.findViewById(R.id.btnIbfoNext).performClick();
        assertEquals("1|gone", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());
        for (int save = 0; save < 2; save++) {
            AppHost.idleUntil(() -> shadowOf(info).getNextStartedActivity() != null, Duration.ofSeconds(5));
        }

        // When the save gets a "500" reply, the server-error toast shows and diary 15 with its
        // empty list stays stored unchanged.
        replies.put("/ShichkoWrite.php", "500");
        AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "15");
        AppHost.pref().PutPreferenceString(AppPreference.USER_INFO, "");
        info.findViewById(R.id.btnIbfoNext).performClick();
        AppHost.idleUntil(() -> "Ошибка соединения с сервером".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
        assertEquals("Ошибка соединения с сервером", ShadowToast.getTextOfLatestToast());
        assertEquals("15|", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());
        AppHost.pref().PutPreferenceString(AppPreference.USER_INFO, "gone");

        // Offline, the tap shows the internet-error toast at once, and diary 30 with "gone" stays
        // as it was.
        AppHost.offline();
        AppHost.pref().PutPreferenceString(AppPreference.USER_DIARY, "30");
        info.findViewById(R.id.btnIbfoNext).performClick();
        assertEquals("Ошибка соединения с интернетом", ShadowToast.getTextOfLatestToast());
        assertEquals("30|gone", AppHost.pref().GetUserDiary() + "|" + AppHost.pref().GetUserInfo());
    }

    @Test
    public void reminderIsPostedOnlyOnceTheIssueTimeHasPassedAndTheCourseIsOpen() {
        // No screen is launched; each onReceive call reads the preferences that signedIn has just
        // written.
        AppHost.freshProcess();
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // None of these three cases may post anything: an empty issue time, an issue time far in
        // the future, and a finished course.
        AppHost.signedIn(AppPreference.USER_DATA, "");
        new AlarmReceiver().onReceive(context, new Intent());
        AppHost.signedIn(AppPreference.USER_DATA, "10:00:00 05.02.2099");
        new AlarmReceiver().onReceive(context, new Intent());
        AppHost.signedIn(AppPreference.USER_DATA, PAST, AppPreference.USER_FINISH, "1");
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Only with a past issue time and finish "0" does a notification appear, under id 123 and
        // on the channel "3260".
        AppHost.signedIn(AppPreference.USER_DATA, PAST, AppPreference.USER_FINISH, "0");
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals("3260", shadowOf(notifications).getNotification(123).getChannelId());
    }
}
