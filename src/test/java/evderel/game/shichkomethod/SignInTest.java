/*
 * Exercises signActivity's login and registration forms and the method page against a
 * MockWebServer on which each test queues replies. setUp starts the server and sets quest.url to
 * its address before the activity launches; tearDown clears the property and shuts the server
 * down. MockWebServer answers queued replies in order, so a registration that gets through its
 * checks needs two of them: one for the name lookup and one for the create call. Results are read
 * back from the recorded requests, the stored preferences, the latest toast and the next started
 * activity.
 */
package evderel.game.shichkomethod;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.ui.main.signActivity;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4 and 5: log in, register and the method page, against a server the test controls. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * One user record with all eleven fields that login is expected to store. Each field holds a
     * distinct value, so a field stored under the wrong key would show in the joined check.
     */
    static final String USER = "{\"id\":\"12\",\"USER_NAME\":\"Иван\",\"USER_PASSWORD\":\"secret\","
            + "\"USER_CITY\":\"Тула\",\"USER_DAY\":\"01.02.2025\",\"USER_DIARY\":\"4\",\"USER_INFO\":\"gone\","
            + "\"USER_DATA\":\"10:00:00 05.02.2025\",\"USER_MANY\":\"200\",\"USER_TARGET\":\"2\",\"USER_FINISH\":\"0\"}";

    private final MockWebServer server = new MockWebServer();
    private signActivity sign;

    @Before
    public void setUp() throws IOException {
        server.start();
        System.setProperty("quest.url", server.url("/").toString());
        AppHost.freshProcess();
        sign = AppHost.launch(signActivity.class, new Intent());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("quest.url");
        server.shutdown();
    }

    @Test
    public void loginStoresTheElevenFieldsAndOpensTheMainScreen() throws InterruptedException {
        // The reply is a JSON array holding the one user.
        server.enqueue(new MockResponse().setBody("[" + USER + "]"));

        AppHost.login(sign, "Иван", "secret");
        AppHost.idleUntilFinishing(sign, Duration.ofSeconds(5));

        // The name and password travel as the UserName and USER_PASSWORD query parameters of
        // /db/getUserByNamePassword.php.
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/db/getUserByNamePassword.php", url.encodedPath());
        assertEquals("Иван", url.queryParameter("UserName"));
        assertEquals("secret", url.queryParameter("USER_PASSWORD"));
        AppPreference pref = AppHost.pref();
        // The eleven stored values, joined by "|" in this order, must match USER's fields one for
        // one.
        assertEquals("12|Иван|secret|Тула|01.02.2025|4|gone|10:00:00 05.02.2025|200|2|0", String.join("|",
                pref.GetUserID(), pref.GetUserName(), pref.GetUserPassword(), pref.GetUserCity(), pref.GetUserDay(),
                pref.GetUserDiary(), pref.GetUserInfo(), pref.GetUserData(), pref.GetUserMany(),
                pref.GetUserTarget(), pref.GetUserFinish()));
        assertStarted(MainActivityBottomNavigation.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndNoConnectionWithoutAsking() {
        // Each refusal is shown as a toast. The empty name, the empty password and the offline
        // case are each tried with the other inputs filled.
        AppHost.login(sign, "", "secret");
        assertEquals("Не заполнен пользователь!", ShadowToast.getTextOfLatestToast());
        AppHost.login(sign, "Иван", "");
        assertEquals("Не заполнен Пароль!", ShadowToast.getTextOfLatestToast());

        AppHost.offline();
        AppHost.login(sign, "Иван", "secret");
        assertEquals("Нет соединения с интернетом!", ShadowToast.getTextOfLatestToast());

        // None of the three refusals may reach the server, and the sign screen stays open.
        assertEquals(0, server.getRequestCount());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void wrongPairIsRefusedAndNothingStored() {
        // An id of "NULL" in the reply is how an unknown name and password pair is answered.
        server.enqueue(new MockResponse().setBody("[{\"id\":\"NULL\"}]"));

        AppHost.login(sign, "Иван", "wrong");
        // The toast shows that the reply was handled, so the wait ends at the first toast or after
        // 5 s.
        AppHost.idleUntil(() -> ShadowToast.shownToastCount() > 0, Duration.ofSeconds(5));

        assertEquals("Не верная комбинация логина и пароля", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppHost.pref().GetUserID());
        assertFalse(sign.isFinishing());
    }

    private void assertTheDialogClosesAndNothingIsStored() {
        // Shared check for failed replies: no dialog is left after 5 s, no user id is stored and
        // the sign screen is still open.
        assertFalse(AppHost.aDialogShowsAfter(Duration.ofSeconds(5)));
        assertEquals("", AppHost.pref().GetUserID());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void errorRepliesCloseTheLoadingDialog() {
        // Case one: the login request fails with status 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        AppHost.login(sign, "Иван", "secret");
        assertTheDialogClosesAndNothingIsStored();

        View form = AppHost.registerForm(sign);
        AppHost.fill(form, "Пётр", "pass", "Омск");
        AppHost.pickDate(form, 2025, Calendar.MARCH, 9);
        // Case two: the first registration request, the name lookup, fails.
        server.enqueue(new MockResponse().setResponseCode(500));
        form.findViewById(R.id.btnRegister).performClick();
        assertTheDialogClosesAndNothingIsStored();

        // Case three: the lookup reports the name as free with an empty array, and then the create
        // call fails. The form keeps its inputs from case two.
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setResponseCode(500));
        form.findViewById(R.id.btnRegister).performClick();
        assertTheDialogClosesAndNothingIsStored();
    }

    @Test
    public void registerCreatesTheUserAndOpensTheMainScreen() throws InterruptedException {
        server.enqueue(new MockResponse().setBody("[]"));
        // Two replies, used in order: an empty lookup result, then the new id 42, which becomes
        // the stored user id.
        server.enqueue(new MockResponse().setBody("{\"NewUserID\":\"42\"}"));
        View form = AppHost.registerForm(sign);
        AppHost.fill(form, "Пётр", "pass", "Омск");
        // Calendar months count from 0, so MARCH with day 9 is expected in the query as day 09 and
        // month 03.
        AppHost.pickDate(form, 2025, Calendar.MARCH, 9);
        form.findViewById(R.id.btnRegister).performClick();
        AppHost.idleUntilFinishing(sign, Duration.ofSeconds(5));

        assertEquals("Пётр", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("UserName"));
        HttpUrl create = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/db/getNewUser.php", create.encodedPath());
        // Without the first switch, the diary is sent as 1 and finish as 0.
        assertEquals("Пётр|pass|Омск|09.03.2025|1|0", String.join("|", create.queryParameter("UserName"),
                create.queryParameter("USER_PASSWORD"), create.queryParameter("USER_CITY"),
                create.queryParameter("USER_DAY"), create.queryParameter("USER_DIARY"),
                create.queryParameter("USER_FINISH")));
        assertEquals("42", AppHost.pref().GetUserID());
        assertStarted(MainActivityBottomNavigation.class);
    }

    @Test
    public void registerRefusesBadInputAndATakenLogin() throws InterruptedException {
        View form = AppHost.registerForm(sign);
        // The city is empty and no date has been picked yet.
        AppHost.fill(form, "Пётр", "pass", "");
        form.findViewById(R.id.btnRegister).performClick();
        assertEquals("Заполните все поля!", ShadowToast.getTextOfLatestToast());

        AppHost.fill(form, "<Пётр>", "pass", "Омск");
        AppHost.pickDate(form, 2025, Calendar.MARCH, 9);
        form.findViewById(R.id.btnRegister).performClick();
        assertEquals("Нельзя использовать символы <>", ShadowToast.getTextOfLatestToast());

        // Turning on the first switch shows the diary number field; 56 is one past the accepted 1
        // to 55.
        form.findViewById(R.id.switchFirst).performClick();
        AppHost.fill(form, "Пётр", "pass", "Омск");
        ((TextView) form.findViewById(R.id.editNumberDiary)).setText("56");
        form.findViewById(R.id.btnRegister).performClick();
        assertEquals("Номер дневника должен быть только от 1 до 55", ShadowToast.getTextOfLatestToast());
        // All three refusals happen before any request is sent.
        assertEquals(0, server.getRequestCount());

        // A lookup reply that holds an existing user means the name is taken.
        server.enqueue(new MockResponse().setBody("[" + USER + "]"));
        ((TextView) form.findViewById(R.id.editNumberDiary)).setText("5");
        form.findViewById(R.id.btnRegister).performClick();
        AppHost.idleUntil(() -> "Пользователь с таким логином уже существует".equals(
                ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5));
        assertEquals("Пользователь с таким логином уже существует", ShadowToast.getTextOfLatestToast());
        // Exactly one request was made, the lookup; no create call follows and no id is stored.
        assertEquals(1, server.getRequestCount());
        assertEquals("", AppHost.pref().GetUserID());
    }

    @Test
    public void datePickerRefusesAFutureDay() {
        View form = AppHost.registerForm(sign);
        Calendar next = Calendar.getInstance();
        // Two days after today, which the picker must refuse.
        next.add(Calendar.DAY_OF_MONTH, 2);

        AppHost.pickDate(form, next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));

        assertEquals("Дата не может быть позже текущей", ShadowToast.getTextOfLatestToast());
        assertEquals(AppPreference.DateNow(), ((TextView) form.findViewById(R.id.editdata)).getText().toString());
        // The refused date leaves USER_DAY empty, and the field shows today as
        // AppPreference.DateNow formats it.
        assertEquals("", AppHost.pref().GetUserDay());
    }

    @Test
    public void switchesShowTheDiaryNumberAndFinishedMeansDiary55() throws InterruptedException {
        View form = AppHost.registerForm(sign);
        form.findViewById(R.id.switchFirst).performClick();
        // The first switch reveals both the finished switch and the diary number row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.switchEnd).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.edittextDiary).getVisibility());

        form.findViewById(R.id.switchEnd).performClick();
        // The finished switch fills in 55 and hides the number row.
        assertEquals("55", ((TextView) form.findViewById(R.id.editNumberDiary)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.edittextDiary).getVisibility());

        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setBody("{\"NewUserID\":\"43\"}"));
        AppHost.fill(form, "Пётр", "pass", "Омск");
        AppHost.pickDate(form, 2024, Calendar.JANUARY, 1);
        form.findViewById(R.id.btnRegister).performClick();
        AppHost.idleUntilFinishing(sign, Duration.ofSeconds(5));
        // The first recorded request is the name lookup and is discarded; the second is the create
        // call.
        server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl create = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("55", create.queryParameter("USER_DIARY"));
        // A finished registration sends finish 1 along with diary 55.
        assertEquals("1", create.queryParameter("USER_FINISH"));
    }

    @Test
    public void aboutTheMethodOpensTheMethodPageWhoseBackReturns() {
        AppHost.registerForm(sign).findViewById(R.id.btnAboutMethod).performClick();
        // The about button replaces the sign screen with the Method activity.
        assertTrue(sign.isFinishing());

        Method method = (Method) AppHost.followStarted(sign);
        assertEquals("https://telegra.ph/Sut-metoda-SHichko-07-04",
                shadowOf((android.webkit.WebView) method.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The back button on the method page closes it and starts the sign screen again.
        method.findViewById(R.id.back).performClick();

        assertTrue(method.isFinishing());
        assertStarted(signActivity.class);
    }

    private void assertStarted(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started, in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }
}
