/*
 * Shows a searchable list of all users fetched from the server. onCreateView shows a loading
 * dialog and requests every user. On a successful reply, TableLoad turns the records into display
 * rows in the users field, and an AdapterTable shows them in the ListView. A text watcher repeats
 * that build on each change of the search text, reusing the same reply. getDayInterval formats
 * each user's day count as years, months and days.
 */
package evderel.game.shichkomethod.ui.members;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.AdapterTable;
import evderel.game.shichkomethod.Data;
import evderel.game.shichkomethod.ModelClasses.UserJSON;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.User;
import evderel.game.shichkomethod.databinding.FragmentMembersBinding;
import evderel.game.shichkomethod.quest.NetworkService;

public class MembersFragment extends Fragment {

    ListView listView1;
    Button button1;
    EditText editText1;
    /**
     * Non-cancelable loading dialog, dismissed once the user request ends either way.
     */
    AlertDialog dialog;
    AdapterTable adapterTable;
    private FragmentMembersBinding binding;

    /**
     * Rows currently shown. TableLoad replaces this with a new list on each call rather than
     * clearing it.
     */
    ArrayList<User> users =new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        MembersViewModel membersViewModel =
                new ViewModelProvider(this).get(MembersViewModel.class);

        binding = FragmentMembersBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        listView1 = root.findViewById(R.id.listView1);
        button1 = root.findViewById(R.id.btnIbfoNext);
        editText1 = root.findViewById(R.id.editText1);

        dialog = new SpotsDialog.Builder()
                .setContext(getContext())
                .setMessage("Загрузка")
                .setCancelable(false)
                .build();

        dialog.show();

        NetworkService.getInstance()
                .getJSONApi()
                .GetAllUsers().enqueue(new Callback<List<UserJSON>>() {
            @Override
            public void onResponse(Call<List<UserJSON>> call, Response<List<UserJSON>> response) {

                if(response.isSuccessful()) {
                    // Builds the first list from the search text as it stands when the reply
                    // arrives.
                    TableLoad(editText1.getText().toString(),response.body());

                    adapterTable = new AdapterTable(getActivity(), users);
                    listView1.setAdapter(adapterTable);

                    // Refilter the list on every change of the search text
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // The watcher captures the reply body, so filtering runs locally
                            // without another request.
                            TableLoad(s.toString(),response.body());

                            // A fresh adapter is needed because TableLoad has replaced users; an
                            // adapter built earlier would still hold the old list.
                            adapterTable = new AdapterTable(getActivity(), users);
                            listView1.setAdapter(adapterTable);

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                }
                // Also runs for unsuccessful replies, so the dialog never stays up after a
                // response.
                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<UserJSON>> call, Throwable t) {
                dialog.dismiss();
            }
        });

        return root;
    }

    /**
     * Rebuilds users from the reply. In the second branch, a user is kept only if the name or city
     * contains the search text, ignoring case. An empty search text keeps every user there too,
     * since contains of an empty string is true. Both branches build identical rows.
     */
    void TableLoad(String Contains,List<UserJSON> userJSON){
        users = new ArrayList<>();
        for (UserJSON item: userJSON) {
            if (Contains == "") {
                // diary must parse as an integer, or parseInt throws NumberFormatException. Above
                // 50, the row shows the finished-program text instead of the current diary number.
                if (Integer.parseInt(item.diary) > 50) {
                    users.add(
                            new User("",
                                    "Ник: " + item.name,
                                    "",
                                    "Город: " + item.city,
                                    "Не травится ядом: " + getDayInterval(Data.getDayCount(item.day)) + " ",
                                    "ПРОШЕЛ ПРОГРАММУ!",
                                    "",
                                    "")
                    );
                } else {
                    users.add(
                            new User("",
                                    "Ник: " + item.name,
                                    "",
                                    "Город: " + item.city,
                                    "Не травится ядом: " + getDayInterval(Data.getDayCount(item.day)) + " ",
                                    "Сейчас на: " + item.diary + " дневнике",
                                    "",
                                    "")
                    );
                }
            } else if (item.name.toLowerCase().contains(Contains.toLowerCase())||
                    item.city.toLowerCase().contains(Contains.toLowerCase())) {
                // Same row layout as in the first branch.
                if (Integer.parseInt(item.diary) > 50) {
                    users.add(
                            new User("",
                                    "Ник: " + item.name,
                                    "",
                                    "Город: " + item.city,
                                    "Не травится ядом: " + getDayInterval(Data.getDayCount(item.day)) + " ",
                                    "ПРОШЕЛ ПРОГРАММУ!",
                                    "",
                                    "")
                    );
                } else {
                    users.add(
                            new User("",
                                    "Ник: " + item.name,
                                    "",
                                    "Город: " + item.city,
                                    "Не травится ядом: " + getDayInterval(Data.getDayCount(item.day)) + " ",
                                    "Сейчас на: " + item.diary + " дневнике",
                                    "",
                                    "")
                    );
                }
            }
        }
    }

    /**
     * Splits a day count into years of 365 days and months of 30 days, leaving the remainder as
     * days. For example, 800 days gives 2 years (730), leaving 70; then 2 months (60), leaving 10
     * days, so the result is "2 г.2 м. 10д.".
     */
    String getDayInterval(long days)
    {
        long year = days / 365;
        days = days - (year * 365);
        long month = days / 30;
        days = days - (month * 30);

        // From five years on, the year abbreviation switches; the numbers are formatted the same
        // way.
        if (year < 5)
            return  year+" г."+month+" м. "+days+"д.";
        else
            return  year+" л."+month+" м. "+days+"д.";

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference once the view is destroyed, so the fragment does not hold on
        // to the old view hierarchy.
        binding = null;
    }
}
