package evderel.game.shichkomethod;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import evderel.game.shichkomethod.ui.main.signActivity;

/**
 * The README's start: launches the manifest's launcher entry under Robolectric as Android does,
 * follows the activities that the app starts, and prints the screen it reaches. Run it with
 * mvn test -Dtest=AppStart (the test suite leaves it out). On the sign screen it can act as a
 * person would, once: -Dsign=login:NAME:PASSWORD types into the entry tab and taps the login
 * button; -Dsign=register:NAME:PASSWORD:CITY:dd.MM.yyyy fills the registration tab, picks the
 * day in the date picker and taps the register button. On the main screen, -Dtab=TITLE taps the
 * bottom bar's item with that title.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        AppHost.freshProcess();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppHost.launch(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        AppHost.showWindow(screen);
        String sign = System.getProperty("sign", "");
        while (true) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof signActivity && !sign.isEmpty()) {
                act((signActivity) screen, sign.split(":"));
                sign = "";
            }
            AppHost.idleUntilFinishing(screen, Duration.ofSeconds(3));
            Activity next = AppHost.followStarted(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        String tab = System.getProperty("tab", "");
        if (screen instanceof MainActivityBottomNavigation && !tab.isEmpty()) {
            Menu bar = ((BottomNavigationView) screen.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < bar.size(); i++) {
                if (bar.getItem(i).getTitle().toString().equals(tab)) {
                    screen.findViewById(bar.getItem(i).getItemId()).performClick();
                }
            }
            AppHost.idle(Duration.ofSeconds(2));
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("last message: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void act(signActivity sign, String[] step) {
        if (step[0].equals("login")) {
            AppHost.login(sign, step[1], step[2]);
        } else {
            View form = AppHost.registerForm(sign);
            AppHost.fill(form, step[1], step[2], step[3]);
            String[] day = step[4].split("\\.");
            AppHost.pickDate(form, Integer.parseInt(day[2]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[0]));
            form.findViewById(R.id.btnRegister).performClick();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
