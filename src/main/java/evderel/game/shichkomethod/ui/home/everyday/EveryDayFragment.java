/*
 * Shows the daily-diary tab: an arc progress bar filled to the stored diary number, a countdown
 * started from the stored start date-time, and the first tip the server returns for the current
 * diary. The progress and countdown are set directly in onCreateView; the tip arrives later
 * through a callback while a blocking loading dialog is on screen. InitialElements must run before
 * getSovet, since it builds the dialog that getSovet shows.
 */
package evderel.game.shichkomethod.ui.home.everyday;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelrorio.arcprogressbar.DrawString;

import dmax.dialog.SpotsDialog;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.ModelClasses.Sovet;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentEveryDayBinding;
import evderel.game.shichkomethod.quest.NetworkService;

public class EveryDayFragment extends Fragment {


    private FragmentEveryDayBinding binding;
    AlertDialog dialog;
    AppPreference Pref = AppPreference.getInstance(getContext());

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentEveryDayBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        InitialElements();

        // The same maximum of 55 serves the main and the sub progress; the special scale marks
        // fall at each 10 up to 50.
        int max = 55;
        binding.progressDiary.setProgressMax(max);
        binding.progressDiary.setSubProgressMax(max);
        int week = Pref.GetUserDiaryNumber();

        // Unless the finish flag contains "1", the arc shows one less than the stored number: a
        // stored 3 draws 2.
        if (!Pref.GetUserFinish().contains("1")) {
            week = week - 1;
        }
        binding.progressDiary.progress(week, true, 1000L);
        binding.progressDiary.setSubProgress(0);
        binding.progressDiary.setSpecialScales(List.of(10, 20, 30,40,50));
        binding.progressDiary.setScaleValuePercent(1.0f);



        // Подпись дней обратного отсчета
        DrawString subTitle = binding.progressDiary.getSubTitleDesc();
        subTitle.setString("");
        binding.progressDiary.setSubTitleDesc(subTitle);


        DrawString title = binding.progressDiary.getTitle();
        title.setPercent(0.25f);
        title.setSize(60);
        binding.progressDiary.setTitle(title);



        // Проверяем, чтобы начальное значение было введено
        if (! Pref.GetUserData().isEmpty() && Pref.GetUserFinish().contains("0")) {
            DateTime dt = new DateTime();

            // Expects hour, minute and second before a dd.MM.yyyy date, the form the home screen
            // writes; a stored value in another form makes parseDateTime throw
            // IllegalArgumentException.
            DateTimeFormatter fmt = DateTimeFormat.forPattern("H:m:s dd.MM.yyyy");

            DateTime dateBD = fmt.parseDateTime(Pref.GetUserData());

            // Counts whole days from the stored start to now.
            Period period = new Period(dateBD, dt, PeriodType.days());

            // More than 5 days since the start replaces it with now: a start 6 days back gives a
            // countdown of 0 milliseconds.
            if (period.getDays() > 5) {
                dateBD = dt;
            }

            DateTime newend = new DateTime(dt);

            // The countdown length is the start minus now, in milliseconds.
            Period period2 = new Period(newend, dateBD,  PeriodType.millis());

            binding.countDownDiary.start(period2.toStandardDuration().getMillis());
        }


        getSovet();

        return root;
    }

    void InitialElements() {
        dialog = new SpotsDialog.Builder().setContext(getContext()).setMessage("Загрузка").setCancelable(false).build();
    }

    /**
     * Requests the tips for the stored diary, shows the first one's text or "Нет данных" for an
     * empty list, and closes the dialog on every reply or failure.
     */
    void getSovet() {
        dialog.show();
        NetworkService.getInstance()
                .getJSONApi()
                .GetSovetByDiary(Pref.GetUserDiary()).enqueue(new Callback<List<Sovet>>() {
            @Override
            public void onResponse(@NonNull Call<List<Sovet>> call, @NonNull Response<List<Sovet>> response) {
                if (response.isSuccessful()) {
                    if (response.body().isEmpty()) {
                        binding.textSovet.setText("Нет данных");
                        dialog.dismiss();
                        return;
                    }
                    // Only the first tip of the list is shown; the rest are ignored.
                    binding.textSovet.setText( response.body().get(0).getTextSovet());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<List<Sovet>> call, @NonNull Throwable t) {
                dialog.dismiss();
            }
        });
    }
}
