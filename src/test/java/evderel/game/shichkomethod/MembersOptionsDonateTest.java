/*
 * Drives the members and options tabs of MainActivityBottomNavigation against a mock HTTP server,
 * whose replies each test gives as a map from path to body. open builds the server, a fresh
 * signed-in state and the activity, then clicks one bottom-navigation item. The server field it
 * fills is the one tearDown shuts down, so every test must call open first. Options tests edit
 * fields and then call leaveOptions, because the tab sends changes to /ShichkoWrite.php and stores
 * them when it is left. menu picks a toolbar item by its title, and confirm presses the positive
 * button of the dialog that item opens.
 */
package evderel.game.shichkomethod;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.ui.main.signActivity;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15: members and options; donate is reached from the diary, in DiaryTest. */
@RunWith(RobolectricTestRunner.class)
public class MembersOptionsDonateTest {
    /**
     * Three users, each with id "1", that the members list is expected to show as three rows in
     * this order. Their cities let one search term match one user by name and another by city.
     */
    static final String USERS = "[" + user("Иван", "Тула", "3", 400) + "," + user("Олег", "Омск", "51", 10) + ","
            + user("Анна", "Иваново", "20", 30) + "]";
    private MockWebServer server;
    private MainActivityBottomNavigation main;

    static String user(String name, String city, String diary, int daysAgo) {
        // Builds one user object as JSON text. The start day is written through
        // MainScreenTest.daysAgo, so it is counted back from the day the test runs.
        return "{\"id\":\"1\",\"USER_NAME\":\"" + name + "\",\"USER_CITY\":\"" + city + "\",\"USER_DIARY\":\"" + diary
                + "\",\"USER_DAY\":\"" + MainScreenTest.daysAgo(daysAgo) + "\"}";
    }

    @After
    public void tearDown() throws IOException {
        // Clears the quest.url property so that its value does not reach the next test.
        System.clearProperty("quest.url");
        server.shutdown();
    }

    private void open(int item, Map<String, String> replies, String... pairs) throws IOException {
        server = AppHost.questServer(replies);
        AppHost.freshProcess();
        // The default sign-in values (start day, diary 3, issue time) go in first. The caller's
        // pairs are applied after them, so a test can add keys such as USER_TARGET or USER_FINISH.
        AppHost.signedIn(AppPreference.USER_DAY, "01.02.2025", AppPreference.USER_DIARY, "3",
                AppPreference.USER_DATA, "10:00:00 05.02.2025");
        AppHost.signedIn(pairs);
        main = AppHost.launch(MainActivityBottomNavigation.class, new Intent());
        // The clicked item picks the tab, and the short idle lets its fragment load before the
        // test reads views.
        main.findViewById(item).performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    private String row(ListView list, int position, int id) {
        // Passing null as the convert view makes the adapter build a fresh row on every call, so
        // each read reflects the adapter's current, possibly filtered, data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void membersListsEveryUserAndTheSearchFilters() throws IOException {
        open(R.id.navigation_notifications, Map.of("/db/getUsers.php", USERS));
        ListView list = main.findViewById(R.id.listView1);
        AppHost.idleUntil(() -> list.getAdapter() != null, Duration.ofSeconds(5));

        assertEquals(3, list.getAdapter().getCount());
        // Иван started 400 days back, which his row is expected to show as 1 year, 1 month and 5
        // days, with his diary number 3 in the last field.
        assertEquals("Ник: Иван|Город: Тула|Не травится ядом: 1 г.1 м. 5д. |Сейчас на: 3 дневнике",
                row(list, 0, R.id.textView2) + "|" + row(list, 0, R.id.textView1) + "|" + row(list, 0, R.id.textView3)
                        + "|" + row(list, 0, R.id.textView4));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.btnStop).getVisibility());
        // Олег, on diary 51, is expected to show the finished text in place of a diary number, and
        // his stop button is visible while Иван's is gone.
        assertEquals("ПРОШЕЛ ПРОГРАММУ!", row(list, 1, R.id.textView4));
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.btnStop).getVisibility());

        ((TextView) main.findViewById(R.id.editText1)).setText("иван");
        // The search is expected to ignore case and to match both name and city. "иван" keeps Иван
        // by his name and Анна by her city Иваново, so the count drops from 3 to 2 and Анна moves
        // up to position 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Город: Иваново", row(list, 1, R.id.textView1));
        ((TextView) main.findViewById(R.id.editText1)).setText("омск");
        // "омск" leaves only Олег, now at position 0.
        assertEquals("Ник: Олег", row(list, 0, R.id.textView2));
    }

    @Test
    public void membersCloseTheDialogOnAnErrorReply() throws IOException {
        // The getUsers path answers with "500"; the test only checks that no dialog is still
        // showing within 5 s.
        open(R.id.navigation_notifications, Map.of("/db/getUsers.php", "500"));
        assertFalse(AppHost.aDialogShowsAfter(Duration.ofSeconds(5)));
    }

    private TextView field(int id) {
        return main.findViewById(id);
    }

    private void leaveOptions() {
        // Leaving the options tab by going home is what makes the tab save; the idle gives the
        // save time to send its request.
        main.findViewById(R.id.navigation_home).performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    @Test
    public void optionsShowTheStoredValuesAndSaveChangesOnLeaving() throws Exception {
        // USER_TARGET 2 is added to the defaults. The password secret, city Тула and amount 100 in
        // the next check are expected from the sign-in that AppHost sets up.
        open(R.id.navigation_options, Map.of("/ShichkoWrite.php", "{\"WriteUser\":\"1\"}"), AppPreference.USER_TARGET, "2");
        assertEquals("secret|Тула|01.02.2025|3|100", field(R.id.editPassword).getText() + "|" + field(R.id.editcity).getText()
                + "|" + field(R.id.editDay).getText() + "|" + field(R.id.editDiary).getText() + "|" + field(R.id.editMany).getText());
        // The spinner position follows the stored target: target 2 selects "1 месяц", and below,
        // position 3 is sent and stored as target "3".
        assertEquals("1 месяц", ((Spinner) main.findViewById(R.id.OptionsUserTarget)).getSelectedItem());
        main.findViewById(R.id.switchInterval).performClick();
        main.findViewById(R.id.switchColor).performClick();
        // Each switch click writes at once, so interval and color read "1" before the tab is left.
        assertEquals("1|1", AppHost.pref().GetUserInterval() + "|" + AppHost.pref().GetUserColor());

        field(R.id.editcity).setText("Омск");
        field(R.id.editDiary).setText("9");
        leaveOptions();

        // One save carries user id 7, the edited city and diary, and the unchanged target 2 as
        // query parameters.
        HttpUrl saved = AppHost.request(server, "/ShichkoWrite.php").getRequestUrl();
        assertEquals("7|Омск|9|2", saved.queryParameter("User_ID") + "|" + saved.queryParameter("USER_CITY") + "|"
                + saved.queryParameter("USER_DIARY") + "|" + saved.queryParameter("USER_TARGET"));
        assertEquals("Омск|9", AppHost.pref().GetUserCity() + "|" + AppHost.pref().GetUserDiary());

        // Reopening the tab and changing only the spinner still sends a new save when the tab is
        // left.
        main.findViewById(R.id.navigation_options).performClick();
        AppHost.idle(Duration.ofMillis(100));
        ((Spinner) main.findViewById(R.id.OptionsUserTarget)).setSelection(3);
        leaveOptions();
        assertEquals("3", AppHost.request(server, "/ShichkoWrite.php").getRequestUrl().queryParameter("USER_TARGET"));
        assertEquals("3", AppHost.pref().GetUserTarget());
    }

    @Test
    public void optionsCloseTheDialogOnErrorReplies() throws Exception {
        open(R.id.navigation_options, Map.of("/db/deleteUserByID.php", "500", "/ShichkoWrite.php", "500"));
        // Both paths answer "500": a failed delete must close its dialog and keep user id 7, and a
        // failed save must close its dialog too.
        menu("Удалить аккаунт");
        confirm();
        assertFalse(AppHost.aDialogShowsAfter(Duration.ofSeconds(5)));
        assertEquals("7", AppHost.pref().GetUserID());

        field(R.id.editcity).setText("Омск");
        leaveOptions();
        // The save request is taken from the server before the dialog check, so the check follows
        // a request that was really sent.
        AppHost.request(server, "/ShichkoWrite.php");
        assertFalse(AppHost.aDialogShowsAfter(Duration.ofSeconds(5)));
    }

    @Test
    public void optionsRefuseAnEmptyPasswordABadDiaryAndAFutureDay() throws IOException {
        // No replies are set, and every save attempt below is expected to be refused before any
        // request goes out, as the count at the end checks.
        open(R.id.navigation_options, Map.of());
        Calendar next = Calendar.getInstance();
        // Three days after today, which the date picker must refuse.
        next.add(Calendar.DAY_OF_MONTH, 3);
        field(R.id.editDay).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the positive button before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Дата не может быть позже текущей", ShadowToast.getTextOfLatestToast());
        // A refused date resets the field to today, formatted as AppPreference.DateNow gives it.
        assertEquals(AppPreference.DateNow(), field(R.id.editDay).getText().toString());

        // 56 is one past the accepted range of 1 to 55.
        field(R.id.editDiary).setText("56");
        leaveOptions();
        assertEquals("Номер дневника должен быть чилом от 1 до 55", ShadowToast.getTextOfLatestToast());

        // The tab is reopened so that the password can be cleared. The stored diary is still 3 at
        // the end, so the refused 56 was never stored.
        main.findViewById(R.id.navigation_options).performClick();
        AppHost.idle(Duration.ofMillis(100));
        field(R.id.editPassword).setText("");
        leaveOptions();
        assertEquals("Нельзя сохранить с пустым паролем", ShadowToast.getTextOfLatestToast());
        assertEquals("secret|3", AppHost.pref().GetUserPassword() + "|" + AppHost.pref().GetUserDiary());
        assertEquals(0, countOf("/ShichkoWrite.php"));
    }

    /**
     * Counts recorded requests whose path starts with path. It takes exactly getRequestCount
     * requests, because takeRequest blocks when none is waiting, and it removes them, so they
     * cannot be read again afterwards.
     */
    private int countOf(String path) {
        int count = 0;
        for (int i = server.getRequestCount(); i > 0; i--) {
            try {
                if (server.takeRequest().getPath().startsWith(path)) count++;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return count;
    }

    private void menu(String title) {
        MaterialToolbar bar = main.findViewById(R.id.topAppBar);
        // Items are matched by their title text, so a renamed title fails with the AssertionError
        // below instead of clicking nothing.
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                ((MenuBuilder) bar.getMenu()).performItemAction(item, 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsMenuResetsFinishAndIssueTime() throws IOException {
        // USER_FINISH starts at 1 so that the first menu item has something to reset; that item
        // needs no confirmation.
        open(R.id.navigation_options, Map.of(), AppPreference.USER_FINISH, "1");
        menu("Сброс 55 дневника");
        assertEquals("0", AppHost.pref().GetUserFinish());

        menu("Сбросить время выдачи");
        confirm();
        assertEquals("Счетчик сброшен", ShadowToast.getTextOfLatestToast());
        // Resetting the issue time is expected to move the diary field from 3 to 4.
        assertEquals("4", field(R.id.editDiary).getText().toString());
        // The stored issue time minus the current time must be under 5000 ms, which holds for a
        // time set at the reset.
        assertTrue(Data.dateToMilliSeconds(AppHost.pref().GetUserData()) - System.currentTimeMillis() < 5_000);

        // The preferences are changed while the activity stays open. At diary 55 with finish 1 the
        // same reset is refused, and the diary stays 55.
        AppHost.signedIn(AppPreference.USER_DIARY, "55", AppPreference.USER_FINISH, "1");
        menu("Сбросить время выдачи");
        confirm();
        assertEquals("Вы прошли уже 55 дневников.", ShadowToast.getTextOfLatestToast());
        assertEquals("55", AppHost.pref().GetUserDiary());
    }

    @Test
    public void optionsMenuLogsOutAndDeletesTheAccount() throws Exception {
        open(R.id.navigation_options, Map.of("/db/deleteUserByID.php", "{\"isDeleted\":\"1\"}"));
        menu("Выход");
        confirm();
        assertEquals("", AppHost.pref().GetUserID());
        assertTrue(main.isFinishing());
        assertEquals(signActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The first server is shut down here because the second open replaces the field, and
        // tearDown only reaches the new server.
        server.shutdown();

        open(R.id.navigation_options, Map.of("/db/deleteUserByID.php", "{\"isDeleted\":\"1\"}"));
        menu("Удалить аккаунт");
        confirm();
        // The delete request carries the stored user id 7 as its id parameter.
        assertEquals("7", AppHost.request(server, "/db/deleteUserByID.php").getRequestUrl().queryParameter("id"));
        // Logout is checked at once, but delete is checked only after waiting up to 5 s for the
        // activity to finish, since it goes through the server first.
        AppHost.idleUntilFinishing(main, Duration.ofSeconds(5));
        assertEquals("", AppHost.pref().GetUserID());
        assertEquals(signActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
