/*
 * Shows a splash animation and, when it ends, opens signActivity and closes itself. The animation
 * file depends on the user colour stored in AppPreference.
 */
package evderel.game.shichkomethod.ui.Launcher;

import android.animation.Animator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.ui.main.signActivity;

public class LauncherActivity extends AppCompatActivity {

    private Context mContext;

    AppPreference Pref;

    AlarmManager alarmManager;
    PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        mContext = this;

        Pref = AppPreference.getInstance(this);

        LottieAnimationView mAnimationView = findViewById(R.id.animation);
        // A stored value of "1" picks data1, and any other string picks data.
        int id_an = Pref.GetUserColor().equals("1") ? R.raw.data1 : R.raw.data;

        mAnimationView.setAnimation(id_an);
        // At 1.3 times normal speed, a 2-second clip finishes in about 1.54 seconds.
        mAnimationView.setSpeed(1.3f);

        // После окончания запускаем  Activity игры
        mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only onAnimationEnd moves on, so a cancelled or endlessly repeating animation
                // keeps the user on this screen.
                OpenSign();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });

    }


    // Переход в Игру при окончании анимации
    void OpenSign() {
        Intent intent = new Intent(getBaseContext(), signActivity.class);

        startActivity(intent);
        // Finishing removes the launcher from the back stack, so pressing Back in signActivity
        // does not return here.
        finish();

    }

}
