/*
 * Checks how the app starts: the splash activity finishing into signActivity, the sign screen's
 * two tabs and the defaults it writes when no user is saved, and the jump to the main screen when
 * a user id is stored. Each test begins from AppHost.freshProcess.
 */
package evderel.game.shichkomethod;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.ui.Launcher.LauncherActivity;
import evderel.game.shichkomethod.ui.main.signActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the splash, then the sign screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppHost.freshProcess();
    }

    @Test
    public void splashPlaysToItsEndAndOpensTheSignScreen() {
        LauncherActivity launcher = AppHost.launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        // The window is shown before the wait so the splash can play; the wait is capped at 5 s.
        AppHost.showWindow(launcher);
        AppHost.idleUntilFinishing(launcher, Duration.ofSeconds(5));

        assertTrue(launcher.isFinishing());
        assertEquals(signActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signScreenShowsTwoTabsAndFillsEmptyDefaults() {
        signActivity sign = AppHost.launch(signActivity.class, new Intent());

        TabLayout tabs = sign.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Вход", tabs.getTabAt(0).getText().toString());
        assertEquals("Регистрация", tabs.getTabAt(1).getText().toString());
        AppPreference pref = AppHost.pref();
        // Opening the sign screen with nothing saved is expected to store amount 315, target 0 and
        // finish 0.
        assertEquals("315", pref.GetUserMany());
        assertEquals("0", pref.GetUserTarget());
        assertEquals("0", pref.GetUserFinish());
        assertTrue(!sign.isFinishing());
    }

    @Test
    public void savedUserGoesStraightToTheMainScreen() {
        // A stored user id, here 7, makes the sign screen finish at once and start the main
        // screen.
        AppHost.pref().PutPreferenceString(AppPreference.USER_ID, "7");

        signActivity sign = AppHost.launch(signActivity.class, new Intent());

        assertTrue(sign.isFinishing());
        assertEquals(MainActivityBottomNavigation.class.getName(),
                shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
    }
}
