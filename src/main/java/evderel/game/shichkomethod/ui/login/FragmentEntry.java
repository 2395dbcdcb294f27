/*
 * Signs a user in on the login tab. The button's click handler checks the network and both fields,
 * then EntryUser sends the name and password to the server asynchronously. On a match, the user's
 * fields are copied one by one into AppPreference, and the app opens MainActivityBottomNavigation
 * and ends the current activity. A loading dialog covers the request and is dismissed on every
 * outcome, so the screen never stays blocked after a reply or a failure.
 */
package evderel.game.shichkomethod.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import dmax.dialog.SpotsDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.MainActivityBottomNavigation;
import evderel.game.shichkomethod.ModelClasses.UserJSON;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentEntryBinding;
import evderel.game.shichkomethod.quest.NetworkService;

public class FragmentEntry extends Fragment {
    /**
     * Shared preference store, assigned in InitialElements; the login callback writes the user's
     * profile into it.
     */
    AppPreference Pref;
    private FragmentEntryBinding binding;

    EditText editTextLogin;
    EditText editTextPassword;
    Button btnLogin;
    /**
     * Non-cancelable loading dialog, shown while the login request is in flight.
     */
    AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEntryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must run before the listener below is set, because it binds the button and fields and
        // creates the Pref and dialog that the handler and EntryUser rely on.
        InitialElements();

        btnLogin.setOnClickListener(v -> {
            // The checks run in order and stop at the first failure with a message, so a request
            // is only sent when there is a connection and both fields are non-empty.
            if (!AppPreference.hasConnection(getContext())) {
                AppPreference.Message(getContext(), "Нет соединения с интернетом!");
                return;
            }
            if (editTextLogin.getText().toString().isEmpty()) {
                AppPreference.Message(getContext(), "Не заполнен пользователь!");
                return;
            }
            if (editTextPassword.getText().toString().isEmpty()) {
                AppPreference.Message(getContext(), "Не заполнен Пароль!");
                return;
            }
            EntryUser(editTextLogin.getText().toString(),editTextPassword.getText().toString());
        });

        return root;
    }

    void EntryUser(String NAME,String Password)
    {
        // Shown before enqueue; every branch of the callback dismisses it.
        dialog.show();
        NetworkService.getInstance()
                .getJSONApi()
                .GetUserByNamePassword(NAME,Password).enqueue(new Callback<List<UserJSON>>() {
            @Override
            public void onResponse(Call<List<UserJSON>> call, Response<List<UserJSON>> response) {
                if(response.isSuccessful()){
                    // Only the first list element is read. An id containing "NULL" is treated as a
                    // wrong login and password pair, and nothing is saved in that case.
                    if (response.body().get(0).id.contains("NULL"))
                    {
                        AppPreference.Message(getContext(),"Не верная комбинация логина и пароля");
                        dialog.dismiss();
                        return;
                    }

                    // Stores eleven profile fields from the first element under the AppPreference
                    // keys, so they are in place before the next activity starts.
                    Pref.PutPreferenceString(AppPreference.USER_ID, response.body().get(0).getID());
                    Pref.PutPreferenceString(AppPreference.USER_NAME, response.body().get(0).getName());
                    Pref.PutPreferenceString(AppPreference.USER_PASSWORD, response.body().get(0).getPassword() );
                    Pref.PutPreferenceString(AppPreference.USER_CITY, response.body().get(0).getCity());
                    Pref.PutPreferenceString(AppPreference.USER_DAY, response.body().get(0).getDay());
                    Pref.PutPreferenceString(AppPreference.USER_DIARY, response.body().get(0).getDiary() );
                    Pref.PutPreferenceString(AppPreference.USER_INFO, response.body().get(0).getInfo() );
                    Pref.PutPreferenceString(AppPreference.USER_DATA, response.body().get(0).getData() );
                    Pref.PutPreferenceString(AppPreference.USER_MANY, response.body().get(0).getMany() );
                    Pref.PutPreferenceString(AppPreference.USER_TARGET, response.body().get(0).getTarget() );
                    Pref.PutPreferenceString(AppPreference.USER_FINISH, response.body().get(0).getFinish() );

                    dialog.dismiss();
                    NextIntent(MainActivityBottomNavigation.class);
                } else dialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<UserJSON>> call, Throwable t) {
                // A network or conversion failure only hides the dialog; the user sees no message.
                dialog.dismiss();

            }
        });
    }

    void InitialElements()
    {
        Pref = AppPreference.getInstance(getActivity());
        btnLogin = binding.btnLogin;
        editTextLogin = binding.LoginText;
        editTextPassword = binding.TextPassword;

        dialog = new SpotsDialog.Builder()
                .setContext(getContext())
                .setMessage("Загрузка")
                .setCancelable(false)
                .build();
    }

    /**
     * Starts the target activity from the host activity, then finishes the host, so Back does not
     * return to the sign-in screen.
     */
    void NextIntent(Class<?> target)
    {
        Intent intent1 = new Intent(getActivity(),target);
        startActivity(intent1);
        getActivity().finish();
    }
}
