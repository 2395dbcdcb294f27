/*
 * Shows and edits the user's stored profile settings, keeping them in the AppPreference store and
 * pushing changes to a remote API through NetworkService. onCreateView binds the views and loads
 * current values with UpdateText. It also wires the toolbar menu items for program reset, logout,
 * resetting the issue time and account deletion. Edits are not saved as they are typed: onStop
 * checks the password and diary number and then calls SaveData, which writes the preferences and
 * sends the profile to the server. The shared autoSave flag lets logout and deletion stop onStop
 * from writing fields back into the cleared store, and the shared loading dialog covers network
 * calls.
 */
package evderel.game.shichkomethod.ui.options;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.ModelClasses.DeleteUserJSON;
import evderel.game.shichkomethod.ModelClasses.WriteUser;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentOptionBinding;
import evderel.game.shichkomethod.quest.NetworkService;
import evderel.game.shichkomethod.ui.main.signActivity;

public class OptionFragment extends Fragment {
    private FragmentOptionBinding binding;
    TextView textView1,txtPassword,txtCity,txtDay,txtDiary,txtMany;
    Button btnSetting;
    AlertDialog dialog;
    MaterialToolbar appToolBar;
    AppPreference Pref;
    /**
     * Set to today's date on each tap of the date field and used as the date picker's starting
     * value.
     */
    private int mYear,mMonth,mDay;
    /**
     * Cleared after logout or account deletion so that onStop skips SaveData once the preferences
     * have been wiped.
     */
    boolean autoSave=true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        OptionViewModel optionViewModel =
                new ViewModelProvider(this).get(OptionViewModel.class);

        binding = FragmentOptionBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        btnSetting=root.findViewById(R.id.btnSettingMain);
        textView1 = root.findViewById(R.id.textView1);
        txtPassword= root.findViewById(R.id.editPassword);
        txtCity= root.findViewById(R.id.editcity);
        txtDay= root.findViewById(R.id.editDay);
        txtDiary= root.findViewById(R.id.editDiary);
        txtMany= root.findViewById(R.id.editMany);
        // Must run before dialog.show() and before any use of Pref below, since it assigns Pref,
        // appToolBar and dialog.
        InitialElements();
        dialog.show();
        appToolBar.setOnMenuItemClickListener(item -> {
            // Menu items are matched by their displayed title text, so renaming a title in the
            // menu resource stops its branch from running.
            switch (item.getTitle().toString()) {
                case "Сброс 55 дневника":
                    // Resets the finish flag to "0", which onStop later checks before it allows a
                    // save.
                    Pref.PutPreferenceString(AppPreference.USER_FINISH,"0");
                    AppPreference.Message(getContext(),"программа сброшена");
                    break;
                case "Выход" :
                    new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogMaterial))
                            .setTitle(R.string.option_messageLogOut)
                            .setNegativeButton(R.string.option_negativeTextDialog, (dialogInterface, i) -> {

                            })
                            .setPositiveButton(R.string.option_positiveTextDialog, (dialogInterface, i) -> {
                                AppPreference.Sound(R.raw.finish,getContext());
                                AppPreference.getInstance(getContext()).ClearAllPreferences();
                                // Set before leaving so that the onStop which follows does not
                                // write the still-filled fields back into the cleared store.
                                autoSave=false;
                                dialog.dismiss();
                                startActivity(new Intent(getContext(), signActivity.class));
                                getActivity().finish();
                            })
                            .show();
                    break;
                case "Сбросить время выдачи" :
                    new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogMaterial))
                            .setTitle(R.string.option_messageCrearTime)
                            .setNegativeButton(R.string.option_negativeTextDialog, (dialogInterface, i) -> {
                            })
                            .setPositiveButton(R.string.option_positiveTextDialog, (dialogInterface, i) -> {
                                // With second set to true this adds one second, so the stored
                                // issue time is just after now.
                                String AviableNow=dateAddDay(1,true);
                                // A user at diary 55 with the finish flag set only gets the time
                                // reset; otherwise the diary counter also advances, for example
                                // from 12 to 13, and the fields are refreshed.
                                if (Pref.GetUserDiaryNumber()==55&& Pref.GetUserFinish().contains("1")){
                                    AppPreference.Message(getContext(),"Вы прошли уже 55 дневников.");
                                    Pref.PutPreferenceString(AppPreference.USER_DATA,AviableNow);
                                }
                                else {
                                    Pref.PutPreferenceString(AppPreference.USER_DATA, AviableNow);
                                    Pref.PutPreferenceString(AppPreference.USER_DIARY, String.valueOf(Pref.GetUserDiaryNumber()+1));
                                    UpdateText(Pref);
                                    AppPreference.Message(getContext(),"Счетчик сброшен");
                                }
                            })
                            .show();
                    break;
                case "Удалить аккаунт":
                    new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogMaterial))
                            .setTitle(R.string.option_messageDeleteUser)
                            .setNegativeButton(R.string.option_negativeTextDialog, (dialogInterface, i) -> {
                            })
                            .setPositiveButton(R.string.option_positiveTextDialog, (dialogInterface, i) -> {
                                AppPreference.Sound(R.raw.finish,getContext());
                                // The request is sent only when a connection is available;
                                // otherwise confirming does nothing beyond playing the sound.
                                if (AppPreference.hasConnection(getContext())) {
                                    dialog.show();
                                    Call<DeleteUserJSON> call0 = NetworkService.getInstance().getJSONApi()
                                            .DeleteUsersByID(AppPreference.getInstance(getContext()).GetUserID());
                                    call0.enqueue(new Callback<DeleteUserJSON>() {
                                        @Override
                                        public void onResponse(
                                                @NonNull Call<DeleteUserJSON> call0,
                                                @NonNull Response<DeleteUserJSON> response) {
                                            // Only a successful HTTP response clears local data
                                            // and returns to sign-in; an error response or a
                                            // failure just hides the loading dialog and leaves the
                                            // user signed in.
                                            if (response.isSuccessful()) {
                                                autoSave=false;
                                                AppPreference.getInstance(getContext()).ClearAllPreferences();
                                                Intent intent = new Intent(getContext(), signActivity.class);
                                                dialog.dismiss();
                                                startActivity(intent);
                                                getActivity().finish();
                                            } else dialog.dismiss();

                                        }
                                        @Override
                                        public void onFailure(@NonNull Call<DeleteUserJSON> call0, @NonNull Throwable t) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .show();
                    break;
            }
            return true;
        });

        // The adapter's positions are the target indexes that are stored as USER_TARGET.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.row, R.id.targetitem, AppPreference.getAllTargets());
        binding.OptionsUserTarget.setAdapter(adapter);
        UpdateText(Pref);
        // A switch starts on when its stored value is non-empty; toggling writes "1" for on and ""
        // for off, keeping that convention.
        if (!Pref.GetUserInterval().isEmpty())      binding.switchInterval.setChecked(true);
        if(!Pref.GetUserColor().isEmpty())   binding.switchColor.setChecked(true);
        binding.switchInterval.setOnClickListener(view -> {
            if (binding.switchInterval.isChecked())     Pref.PutPreferenceString(AppPreference.USER_TypeInterval,"1");
            else Pref.PutPreferenceString(AppPreference.USER_TypeInterval,"");
        });
        binding.switchColor.setOnClickListener(view -> {
            if (binding.switchColor.isChecked())    Pref.PutPreferenceString(AppPreference.USER_TypeColor,"1");
              else Pref.PutPreferenceString(AppPreference.USER_TypeColor,"");
        });

        txtDay.setOnClickListener(view -> {
            final Calendar cldr = Calendar.getInstance();
            mYear = cldr.get(Calendar.YEAR);
            mMonth = cldr.get(Calendar.MONTH);
            mDay = cldr.get(Calendar.DAY_OF_MONTH);
            // The picker's month is zero-based, hence month+1, and one-digit parts are zero-padded
            // to match dd.MM.yyyy; for example, day 7 and month index 8 give "07" and "09".
            DatePickerDialog pickerDialog = new DatePickerDialog(getContext(),R.style.DatePickerDialog,( datePicker,  year,  month,  day) -> {
                String sDay=day+"";
                String sMonth=(month+1)+"";
                if (sDay.length()==1){
                    sDay="0"+sDay;
                }
                if (sMonth.length()==1){
                    sMonth="0"+sMonth;
                }
                String date = sDay+"."+sMonth+"."+year;
                try {
                    // Only a day before the current moment is accepted; otherwise USER_DAY is
                    // cleared and the field shows today's date.
                    if (DateAfter(date)) {
                        AppPreference.getInstance(getContext()).PutPreferenceString("USER_DAY", date);
                        txtDay.setText(AppPreference.getInstance(getContext()).GetUserDay());
                    }
                    else {
                        AppPreference.getInstance(getContext()).PutPreferenceString("USER_DAY", "");
                        txtDay.setText(AppPreference.DateNow());
                        AppPreference.Message(getContext(),"Дата не может быть позже текущей");
                    }
                }
                    catch (ParseException e) {
                    e.printStackTrace();
                }
            }, mYear, mMonth, mDay);
            pickerDialog.show();
        });

        // The loading dialog is dismissed before the view is returned, so it covers only the
        // synchronous setup.
        dialog.dismiss();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so that the binding does not outlive the fragment's view.
        binding = null;
    }

    /**
     * Refills every field from the store and discards unsaved edits; USER_TARGET must hold a
     * numeric position for setSelection.
     */
    void UpdateText(AppPreference Pref){
        txtPassword.setText(Pref.GetUserPassword());
        txtCity.setText(Pref.GetUserCity() );
        txtDay.setText(Pref.GetUserDay());
        txtDiary.setText(Pref.GetUserDiary());
        txtMany.setText(Pref.GetUserMany());
        binding.OptionsUserTarget.setSelection(Integer.parseInt(Pref.GetUserTarget()));
    }

    @Override
    public void onStop() {
        // Edits are committed here, so leaving the screen is what saves them.
        super.onStop();
        String diaryNumber;
        // An empty password blocks the save and restores the stored values.
        if (txtPassword.getText().toString().isEmpty()) {
            AppPreference.Message(getActivity(),"Нельзя сохранить с пустым паролем");
            UpdateText(Pref);
            return;
        }
        else {
            // An empty diary field counts as diary 1; the number must then lie between 1 and 55
            // inclusive.
            if (txtDiary.getText().toString().isEmpty()) txtDiary.setText("1");
            diaryNumber = txtDiary.getText().toString();
            if (Integer.parseInt(diaryNumber)<= 55 && Integer.parseInt(diaryNumber)>0) {
                // When the finish flag contains "1", the edits are discarded instead of saved.
                if (!Pref.GetUserFinish().contains("1")) {
                    if (Pref.GetUserFinish().contains("1")) {
                        diaryNumber = "55";
                    }
                    if (autoSave) SaveData(diaryNumber);
                }
                else {
                    UpdateText(Pref);
                }
            }
            else {
                AppPreference.Message(getActivity(),"Номер дневника должен быть чилом от 1 до 55");
                UpdateText(Pref);
            }
        }
    }

    /**
     * Parses the text as midnight local time of that day, so today itself counts as earlier than
     * now and is accepted; throws ParseException when the text does not match dd.MM.yyyy.
     */
    private boolean DateAfter(String Ddate) throws ParseException {
        SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        Date currentDate  = new Date();
        Date d1 = date.parse(Ddate);
        return currentDate.after(d1);
    }

    // Adds the amount in days, or in seconds when "second" is set
    String dateAddDay(int day,boolean second){
        // The result has the form "HH:mm:ss dd.MM.yyyy", the same format that is stored in
        // USER_DATA.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
        if (!second)cal.add(Calendar.DAY_OF_MONTH, day);
        else cal.add(Calendar.SECOND,day);
        return formatter.format(cal.getTime());
    }

    void SaveData(String diaryNumber){
        // Returns with no write and no request when every field already equals its stored value.
        if (txtPassword.getText().toString().equals(Pref.GetUserPassword())
            && txtCity.getText().toString().equals(Pref.GetUserCity())
            && txtDay.getText().toString().equals(Pref.GetUserDay())
            && diaryNumber.equals(Pref.GetUserDiary())
            && txtMany.getText().toString().equals(Pref.GetUserMany())
            && Long.toString(binding.OptionsUserTarget.getSelectedItemId()).equals(Pref.GetUserTarget())) return;
        Pref.PutPreferenceString("USER_NAME",Pref.GetUserName());
        Pref.PutPreferenceString("USER_PASSWORD",txtPassword.getText().toString());
        Pref.PutPreferenceString("USER_CITY",txtCity.getText().toString());
        Pref.PutPreferenceString("USER_DAY",txtDay.getText().toString());
        Pref.PutPreferenceString("USER_DIARY",diaryNumber);
        // An empty amount field is stored as "0".
        Pref.PutPreferenceString("USER_MANY",txtMany.getText().toString().isEmpty()?"0":txtMany.getText().toString());
        // For an ArrayAdapter the item id equals its position, so this stores the same index that
        // UpdateText later selects.
        Pref.PutPreferenceString("USER_TARGET",Long.toString(binding.OptionsUserTarget.getSelectedItemId()));
        dialog.show();
        // Sends the whole profile read back from the store, including fields not edited on this
        // screen, keyed by the user id.
        Call<WriteUser> call= NetworkService.getInstance ().getJSONApi().UpdateUserDB(
                Pref.GetUserID(),
                Pref.GetUserName(),
                Pref.GetUserPassword(),
                Pref.GetUserCity(),
                Pref.GetUserDay(),
                Pref.GetUserDiary(),
                Pref.GetUserInfo(),
                Pref.GetUserData(),
                Pref.GetUserMany(),
                Pref.GetUserTarget(),
                Pref.GetUserFinish());
        call.enqueue(new Callback <WriteUser> () {
            @Override
            public void onResponse(@NonNull Call <WriteUser> call,
                                   @NonNull Response <WriteUser> response) {
                // The dialog closes on any response or failure; the server's result is not
                // checked, and the local values stay written.
                dialog.dismiss();
            }
            @Override
            public void onFailure(@NonNull Call <WriteUser> call, @NonNull Throwable t) {
                dialog.dismiss();
            }

        });
    }
    void InitialElements(){
        Pref= AppPreference.getInstance(getContext());
        appToolBar=binding.topAppBar;
        // Not cancelable, so the user cannot dismiss it while a request runs.
        dialog = new SpotsDialog.Builder().setContext(getContext()).setMessage("Загрузка").
                setCancelable(false).build();
    }
}
