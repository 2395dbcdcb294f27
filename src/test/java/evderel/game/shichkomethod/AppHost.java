package evderel.game.shichkomethod;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.quest.NetworkService;
import evderel.game.shichkomethod.ui.registration.FragmentRegister;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays and Robolectric leaves out: a fresh process (no singletons
 * left from another test), media info for MediaPlayer, a window that is visible to the app, and
 * the activities that the app starts, launched in turn.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Forgets the singletons of an earlier run and lets MediaPlayer.create find its media. */
    public static void freshProcess() {
        // Retrofit hands its callbacks to the main thread only on the Dalvik VM, as on Android.
        System.setProperty("java.vm.name", "Dalvik");
        ReflectionHelpers.setStaticField(AppPreference.class, "mInstance", null);
        ReflectionHelpers.setStaticField(NetworkService.class, "mInstance", null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Now plus amount of the Calendar field, in the diary's "HH:mm:ss dd.MM.yyyy" pattern. */
    public static String fromNow(int field, int amount) {
        Calendar time = Calendar.getInstance();
        time.add(field, amount);
        return new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(time.getTime());
    }

    public static AppPreference pref() {
        return AppPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Launches an activity through create, start, resume and the first layout. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Makes the activity's window visible to the app, as the system does once it is on screen,
     * so that its views draw and animate (the splash needs it).
     */
    public static void showWindow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Object viewRoot = ReflectionHelpers.callInstanceMethod(decor, "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(viewRoot, "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Lets the main looper run for the given time, in 16 ms frames. */
    public static void idle(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until no shown dialog shows or the time is up; true if one still shows. */
    public static boolean aDialogShowsAfter(Duration limit) {
        BooleanSupplier shows = () -> ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
        idleUntil(() -> !shows.getAsBoolean(), limit);
        return shows.getAsBoolean();
    }

    /** Runs the main looper until the activity finishes or the time is up. */
    public static void idleUntilFinishing(Activity activity, Duration limit) {
        idleUntil(activity::isFinishing, limit);
    }

    /**
     * Runs the main looper, in 16 ms frames, until the condition holds or the time is up. The
     * time is also waited in real time, since some work (a Lottie composition, a server's reply)
     * comes from another thread.
     */
    public static void idleUntil(BooleanSupplier condition, Duration limit) {
        long end = System.currentTimeMillis() + limit.toMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Launches the activity that the given one started last, or returns null when none. */
    public static Activity followStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types a name and a password into the entry tab and taps the login button. */
    public static void login(Activity sign, String name, String password) {
        ((TextView) sign.findViewById(R.id.LoginText)).setText(name);
        ((TextView) sign.findViewById(R.id.TextPassword)).setText(password);
        sign.findViewById(R.id.btnLogin).performClick();
    }

    /** The registration tab's form. */
    public static View registerForm(FragmentActivity sign) {
        for (Fragment fragment : sign.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentRegister) {
                return fragment.requireView();
            }
        }
        throw new IllegalStateException("no registration tab");
    }

    public static void fill(View form, String name, String password, String city) {
        ((TextView) form.findViewById(R.id.LoginText)).setText(name);
        ((TextView) form.findViewById(R.id.TextPassword)).setText(password);
        ((TextView) form.findViewById(R.id.TextCity)).setText(city);
    }

    /** Opens the form's date picker, sets the date and taps its OK button. */
    public static void pickDate(View form, int year, int month, int day) {
        form.findViewById(R.id.editdata).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device off every network. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Stores a signed-in user: the pairs are preference keys and values. */
    public static void signedIn(String... pairs) {
        AppPreference pref = pref();
        pref.PutPreferenceString(AppPreference.USER_ID, "7");
        pref.PutPreferenceString(AppPreference.USER_NAME, "Иван");
        pref.PutPreferenceString(AppPreference.USER_PASSWORD, "secret");
        pref.PutPreferenceString(AppPreference.USER_CITY, "Тула");
        pref.PutPreferenceString(AppPreference.USER_MANY, "100");
        pref.PutPreferenceString(AppPreference.USER_TARGET, "0");
        pref.PutPreferenceString(AppPreference.USER_FINISH, "0");
        for (int i = 0; i < pairs.length; i += 2) {
            pref.PutPreferenceString(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * A server that answers each path with its body, "[]" for the others, and keeps the requests.
     * A body of three digits is answered as that HTTP status instead.
     */
    public static MockWebServer questServer(Map<String, String> bodies) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = bodies.getOrDefault(request.getRequestUrl().encodedPath(), "[]");
                return body.matches("\\d{3}") ? new MockResponse().setResponseCode(Integer.parseInt(body))
                        : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("quest.url", server.url("/").toString());
        return server;
    }

    /** The request the server got for the path, waiting up to five seconds for it. */
    public static RecordedRequest request(MockWebServer server, String path) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS); r != null;
                r = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                return r;
            }
        }
        throw new AssertionError("no request for " + path);
    }
}
