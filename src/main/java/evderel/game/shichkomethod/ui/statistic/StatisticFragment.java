/*
 * Shows how many users are registered. When the view is created it requests the user count from
 * the server asynchronously and, once a successful response arrives, writes the first entry's
 * count into textCount followed by "человек". The preference instance is fetched in
 * InitialElements before the request is sent.
 */
package evderel.game.shichkomethod.ui.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.ModelClasses.CountUsers;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentStatisticBinding;
import evderel.game.shichkomethod.quest.NetworkService;

public class StatisticFragment extends Fragment {

    private StatisticViewModel mViewModel;
    private FragmentStatisticBinding binding;
    AppPreference Pref;

    public static StatisticFragment newInstance() {
        return new StatisticFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The returned root is attached by the fragment manager, so attachToParent is false.
        binding = FragmentStatisticBinding.inflate(inflater, container, false);//прикрепляет созданный объект
        View root = binding.getRoot();

        InitialElements();


        NetworkService.getInstance()
                .getJSONApi()
                .GetCountUsers()
                .enqueue(new Callback<List<CountUsers>>() {
                    @Override
                    public void onResponse(Call<List<CountUsers>> call, Response<List<CountUsers>> response) {
                        if (response.isSuccessful()) {
                            // The server returns a list, but only its first entry's count is
                            // displayed, with the word for "people" appended.
                            binding.textCount.setText(response.body().get(0).getCount() + " человек");
                        }
                    }

                    // On failure nothing is shown, and textCount keeps its layout text.
                    @Override
                    public void onFailure(Call<List<CountUsers>> call, Throwable t) {

                    }
                });

        return root;
    }

    void InitialElements(){
        Pref = AppPreference.getInstance(getContext());
    }
}
