package evderel.game.shichkomethod;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start: launches the manifest's launcher entry under Robolectric as Android does,
 * follows the activities that the app starts, and prints the screen it reaches. Run it with
 * mvn test -Dtest=AppStart (the test suite leaves it out).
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
        while (true) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            AppHost.idleUntilFinishing(screen, Duration.ofSeconds(3));
            Activity next = AppHost.followStarted(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        System.out.println("reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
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
