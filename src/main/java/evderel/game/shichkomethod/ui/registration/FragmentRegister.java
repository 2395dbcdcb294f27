/*
 * Runs the registration screen: it collects login, password, city, a date and an optional diary
 * number, checks them on the device, then asks the server whether the login is free before
 * creating the account. When the login is free, the values are first written to AppPreference and
 * then read back from it to build the CreateUser request, so those writes must come before that
 * call. The returned ID is stored and the host activity is replaced by
 * MainActivityBottomNavigation. The two switches decide whether the diary field is shown and
 * whether it is fixed at 55, and a date picker fills the date field. The spinner dialog built in
 * InitialElements stays up while the requests run.
 */
package evderel.game.shichkomethod.ui.registration;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.MainActivityBottomNavigation;
import evderel.game.shichkomethod.Method;
import evderel.game.shichkomethod.ModelClasses.NewUserJSON;
import evderel.game.shichkomethod.ModelClasses.UserJSON;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentRegisterBinding;
import evderel.game.shichkomethod.quest.NetworkService;

public class FragmentRegister extends Fragment {

    EditText LoginText, PasswordText, CityText, Editdata;
    AlertDialog dialog;
    TextInputLayout  EditLayoutDiary;
    TextView TextViewDiary;
    /**
     * Preference wrapper shared by the date picker and the registration callbacks; the values
     * written through it are what CreateUser later sends.
     */
    AppPreference Pref =AppPreference.getInstance(getContext());
    TextInputEditText EditNumberDiary;
    SwitchMaterial switchEnd,switchFirst;
    private FragmentRegisterBinding binding;
    /**
     * mYear, mMonth and mDay hold today's date so the picker opens on it.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Set to the date_error resource id when a picked date is rejected.
     */
    int errorMessage;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentRegisterBinding.inflate(inflater, container, false);//прикрепляет созданный объект
        View root = binding.getRoot();

        // Must run before the listeners below, since it assigns every field they use; called
        // later, those fields would still be null.
        InitialElements();

        switchFirst.setOnClickListener(v -> setVisibility());

        // Checked means the diary number is fixed at 55, the top of the allowed 1–55 range, and
        // its input is hidden. Unchecked clears it, so the user either types a number or it
        // becomes 1 on submit.
        switchEnd.setOnClickListener(v -> {
            if (switchEnd.isChecked()){
                EditNumberDiary.setText("55");
                TextViewDiary.setVisibility(View.GONE);
                EditLayoutDiary.setVisibility(View.GONE);
            } else {
                EditNumberDiary.setText("");
                TextViewDiary.setVisibility(View.VISIBLE);
                EditLayoutDiary.setVisibility(View.VISIBLE);
            }
        });

        Editdata.setOnClickListener(v -> {
            // Today's date is read on each click, so the picker always opens on the current day.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            // Создаём диалог выбора даты.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    R.style.DatePickerDialog,
                    (datePicker, year, month, day) -> {
                        // The picker's month is zero-based, hence +1. Single digits are
                        // zero-padded, so day 5 and month index 2 become "05" and "03", matching
                        // the dd.MM.yyyy pattern that DateAfter parses.
                        String TrueDay = day+"", TrueMonth=(month+1)+"";
                        if (TrueDay.length() == 1)
                            TrueDay = "0"+TrueDay;
                        if (TrueMonth.length() == 1)
                            TrueMonth = "0"+TrueMonth;
                        String GotDate = TrueDay + "." + TrueMonth + "." + year;

                        try {
                            // Parsing gives midnight of the chosen day, so today is accepted and
                            // any later day is rejected.
                            if (DateAfter(GotDate)){
                                Pref.PutPreferenceString("USER_DAY",GotDate);
                                Editdata.setText(AppPreference.getInstance(getActivity()).GetUserDay());
                            } else {
                                // On rejection the stored day is cleared, but the field shows
                                // today's date. That means the "all fields filled" check on submit
                                // still passes, and today's date is what gets registered.
                                errorMessage = R.string.date_error;

                                Pref.PutPreferenceString("USER_DAY", "");
                                Editdata.setText(AppPreference.DateNow());

                                AppPreference.Message(getActivity(),"Дата не может быть позже текущей");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    },
                    mYear, mMonth, mDay);

            datePickerDialog.show();
        });

        binding.btnRegister.setOnClickListener(v ->{
            AppPreference.Sound(R.raw.finish,getActivity());

            // Matches any '<' or '>' character; none of the three text fields may contain one.
            Pattern specialRegex = Pattern.compile(">+|<+");
            String Login = LoginText.getText().toString().trim();
            String Passwd = PasswordText.getText().toString().trim();
            String City = CityText.getText().toString().trim();
            Matcher findSpesial = specialRegex.matcher(Login);
            Matcher findSpesialP = specialRegex.matcher(Passwd);
            Matcher findSpesialC = specialRegex.matcher(City);

            // Login, password, city and date are required; the diary number is optional.
            if (!Login.isEmpty() && !Passwd.isEmpty() && !City.isEmpty() && !Editdata.getText().toString().isEmpty()){
                if (!findSpesial.find() && !findSpesialP.find() && !findSpesialC.find()){
                    // An empty diary number defaults to 1, the lowest allowed value.
                    if(EditNumberDiary.getText().toString().isEmpty())
                        EditNumberDiary.setText("1");
                    // The number is parsed as a float, so fractional values such as 2.5 also pass
                    // the 1–55 range check.
                    float diaryNumber = Float.parseFloat(binding.editNumberDiary.getText().toString());
                    if (diaryNumber > 55 || diaryNumber < 1){
                        AppPreference.Message(getActivity(),"Номер дневника должен быть только от 1 до 55");
                        return;
                    }

                    // The dialog is shown before the first request, and each callback branch below
                    // dismisses it.
                    dialog.show();
                    NetworkService.getInstance()
                            .getJSONApi()
                            .GetUserByName(Login)
                            .enqueue(new Callback<List<UserJSON>>() {
                                @Override
                                public void onResponse(Call<List<UserJSON>> call, Response<List<UserJSON>> response) {
                                    if (response.isSuccessful()) {
                                        // A non-empty result list means the login is already
                                        // taken, so registration stops here.
                                        if (!response.body().isEmpty()){
                                            AppPreference.Message(getActivity(),"Пользователь с таким логином уже существует");
                                            dialog.dismiss();
                                            return;
                                        }

                                        // These writes must happen before CreateUser, because its
                                        // arguments are read back from the preferences rather than
                                        // from the fields.
                                        Pref.PutPreferenceString(AppPreference.USER_NAME, Login);
                                        Pref.PutPreferenceString(AppPreference.USER_PASSWORD, Passwd);
                                        Pref.PutPreferenceString(AppPreference.USER_CITY, City);
                                        Pref.PutPreferenceString(AppPreference.USER_DAY, Editdata.getText().toString());
                                        Pref.PutPreferenceString(AppPreference.USER_DIARY, EditNumberDiary.getText().toString());
                                        // USER_DATA, USER_MANY and USER_TARGET get their starting
                                        // values here; the last two are not among the CreateUser
                                        // arguments.
                                        Pref.PutPreferenceString(AppPreference.USER_DATA, "");
                                        Pref.PutPreferenceString(AppPreference.USER_MANY, "315");
                                        Pref.PutPreferenceString(AppPreference.USER_TARGET, "1");

                                        // The finish switch is stored as "1" or "0".
                                        Pref.PutPreferenceString(AppPreference.USER_FINISH, switchEnd.isChecked() ? "1" : "0");


                                        // GetUserInfo is sent as well, although this screen never
                                        // writes it.
                                        NetworkService.getInstance()
                                                .getJSONApi()
                                                .CreateUser(AppPreference.getInstance(getActivity()).GetUserName(),
                                                        Pref.GetUserPassword(),
                                                        Pref.GetUserCity(),
                                                        Pref.GetUserDay(),
                                                        Pref.GetUserDiary(),
                                                        Pref.GetUserInfo(),
                                                        Pref.GetUserData(),
                                                        Pref.GetUserFinish())
                                                .enqueue(new Callback<NewUserJSON>() {
                                                    @Override
                                                    public void onResponse(Call<NewUserJSON> call, Response<NewUserJSON> response) {
                                                        if (response.isSuccessful()) {
                                                            // The server-assigned ID is saved before navigating
                                                            // away.
                                                            AppPreference.getInstance(getActivity()).PutPreferenceString(AppPreference.USER_ID, response.body().getID());
                                                            dialog.dismiss();

                                                            // NextIntent finishes the host activity, so pressing
                                                            // back does not return to registration.
                                                            NextIntent(MainActivityBottomNavigation.class);


                                                        } else dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onFailure(Call<NewUserJSON> call, Throwable t) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                    } else dialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<List<UserJSON>> call, Throwable t) {
                                    dialog.dismiss();
                                }
                            });

                } else {
                    AppPreference.Message(getActivity(),"Нельзя использовать символы <>");
                }
            }
            else {
                AppPreference.Message(getActivity(),"Заполните все поля!");
            }
        });





        //Переходим к методу
        binding.btnAboutMethod.setOnClickListener(v ->{
            AppPreference.Sound(R.raw.finish,getActivity());
            // Opening the method screen also finishes the current activity.
            NextIntent(Method.class);
        });

        return root;
    }

    //Проверка на правильность ввода даты
    private boolean DateAfter(String d1) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        // Date.after is strict, so this is true only when the parsed date lies before the current
        // moment.
        return new Date().after(sdf.parse(d1));
    }

    void InitialElements(){
        LoginText = binding.LoginText;
        TextViewDiary = binding.textNumberDiary;
        EditLayoutDiary = binding.edittextDiary;
        EditNumberDiary = binding.editNumberDiary;
        PasswordText = binding.TextPassword;
        switchFirst = binding.switchFirst;
        switchEnd = binding.switchEnd;
        Editdata = binding.editdata;
        CityText = binding.TextCity;

        // The dialog is not cancelable, so the user cannot dismiss it while requests are running.
        dialog = new SpotsDialog.Builder()
                .setContext(getContext())
                .setMessage(R.string.text_load)
                .setCancelable(false)
                .build();
    }

    void setVisibility(){
        // switchFirst alone controls whether switchEnd and the diary input are visible.
        int vis = switchFirst.isChecked() ? View.VISIBLE : View.GONE;

        switchEnd.setVisibility(vis);
        TextViewDiary.setVisibility(vis);
        EditLayoutDiary.setVisibility(vis);

        // Clearing the field and unchecking switchEnd means toggling switchFirst never leaves a
        // hidden 55 or a stale number behind.
        EditNumberDiary.setText("");
        switchEnd.setChecked(false);
    }

    void NextIntent(Class intentClass){
        // getActivity() must be non-null, so this call needs the fragment to be attached; the new
        // activity starts first, then the current one finishes.
        startActivity(new Intent(getActivity(), intentClass ));
        getActivity().finish();
    }

}
