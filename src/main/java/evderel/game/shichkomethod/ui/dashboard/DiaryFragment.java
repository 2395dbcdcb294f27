/*
 * Shows the user's progress through the diaries: a list of video rows built from Data, a countdown
 * to the moment the next diary may be downloaded, and buttons that open the library, rules and
 * technique pages. Progress is kept in AppPreference under USER_DIARY, USER_DATA, USER_INFO and
 * USER_FINISH. The download button advances these values, queues a DownloadManager download, sets
 * a new deadline and sends everything to the server through SaveData; a successful reply refreshes
 * the screen through UpDate and fillData. UpDate starts a Runnable on the shared Handler that
 * ticks once a second until the deadline passes. It also registers a repeating alarm for
 * AlarmReceiver, which a download or Finish cancels.
 */
package evderel.game.shichkomethod.ui.dashboard;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.aviran.cookiebar2.CookieBar;
import org.aviran.cookiebar2.OnActionClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.AlarmReceiver;
import evderel.game.shichkomethod.BoxAdapter;
import evderel.game.shichkomethod.Data;
import evderel.game.shichkomethod.Info;
import evderel.game.shichkomethod.ModelClasses.WriteUser;
import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.Rules;
import evderel.game.shichkomethod.Videos;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentDiaryBinding;
import evderel.game.shichkomethod.quest.NetworkService;
import evderel.game.shichkomethod.ui.donate.DonateFragment;

public class DiaryFragment extends Fragment {
    private FragmentDiaryBinding binding;                   // биндинг элементов экрана
    Data data = new Data();                                 // данные вб ссылка на видос и названия...
    ListView listView;                                      // список дневников
    TextView textView1, textView3, textView4;               // текст для упр. значениями
    Button button1;                                         // таймер
    Button button2;
    Button button3;
    Button button4;
    ArrayList<Videos> video = new ArrayList<>();            // поля видоса и названия
    BoxAdapter boxAdapter;                                  // отображение списки
    private Runnable runnable;                              // таймер для отображения
    Handler handler = new Handler();                        // старт таймера
    /**
     * Shared by the click handlers, Finish checks and SaveData; UpDate and the countdown fetch the
     * instance again from the activity instead.
     */
    AppPreference Pref = AppPreference.getInstance(getContext()); // ссылка на настройки
    AlarmManager alarmManager;                              // оповещение
    PendingIntent pendingIntent;
    /**
     * Filled by splitting USER_INFO on commas; the download handler reads and rewrites exactly
     * three entries.
     */
    String[] ArrayDiary;                                    // временно записи инфо пользователя

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DiaryViewModel diaryViewModel =
                new ViewModelProvider(this).get(DiaryViewModel.class);
        binding = FragmentDiaryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        listView = root.findViewById(R.id.list);                        //вывод дневника
        textView1 = root.findViewById(R.id.textView1);
        textView3 = root.findViewById(R.id.textView3);
        textView4 = root.findViewById(R.id.textView4);    //информация
        button1 = root.findViewById(R.id.btnIbfoNext);        //таймер
        button2 = root.findViewById(R.id.button2);
        button3 = root.findViewById(R.id.btnSettingMain);        // правила

        // Channel creation comes before fillData, and an exception from either is shown as a
        // message instead of aborting view creation.
        try {
            createNotificationChannel();                    // канал уведомлений
            fillData();                                     // информация
        } catch (Exception ex) {
            AppPreference.Message(getActivity(), ex.getMessage());
        }

        // A finished course hides the download button and stops the timer and alarm as soon as the
        // view is built.
        if(Pref.GetUserFinish().contains("1")){
            Finish();
        }
        // скачивание следующего дневника и расчёт срока ожидания следующего
        button1.setOnClickListener(view -> {
            AppPreference.Sound(R.raw.finish, getActivity());
            // The click only acts once the stored deadline is earlier than the current time;
            // before that, the countdown normally keeps the button hidden.
            boolean FlagDateOld = Data.dateToMilliSeconds(Pref.GetUserData()) < Data.dateToMilliSeconds(Data.DateTimeNow());
            if (FlagDateOld) {
                int currentDiary = Pref.GetUserDiaryNumber();
                cancelAlarm();
                // Downloads the diary whose number is stored before this click; the array is
                // indexed from zero, so diary 1 maps to Document[0].
                downloadFile(data.Document[currentDiary - 1]);
                String info = Pref.GetUserInfo();
                int newDay = 1;
                boolean FlagDiaryOld = false;
                // The first non-zero entry in USER_INFO becomes the new current diary and is
                // zeroed. For example, "0,7,9" gives diary 7 and stores "0,0,9". Next time, 9 is
                // taken from the last slot and USER_INFO becomes "gone". All zeros leave the diary
                // number unchanged, keep newDay at 1 and also store "gone".
                if (!info.isEmpty() && !info.equals("gone")) {
                    ArrayDiary = info.split(",");
                    // первая ненулевая запись становится текущим дневником
                    for (int i = 0; i < ArrayDiary.length; i++) {
                        int slot = Integer.parseInt(ArrayDiary[i]);
                        if (slot != 0) {
                            currentDiary = slot;
                            ArrayDiary[i] = "0";
                            newDay = currentDiary;
                            // True only when the taken entry is not the third, so the list is kept
                            // for later clicks; taking the third entry or finding none ends it.
                            FlagDiaryOld = i != 2;
                            break;
                        }
                    }
                    // Needs at least three comma-separated parts in USER_INFO.
                    String buf = ArrayDiary[0] + "," + ArrayDiary[1] + "," + ArrayDiary[2];
                    if (!FlagDiaryOld) {
                        Pref.PutPreferenceString("USER_INFO", "gone");
                    } else {
                        Pref.PutPreferenceString("USER_INFO", buf);
                    }
                } else {
                    // With no stored entries the diary number steps forward by one. Diary 55 is
                    // the last: instead of incrementing, the course is marked finished and Finish
                    // hides the button, so currentDiary stays 55 and newDay stays 1.
                    if(currentDiary == 55){
                        AppPreference.Message(getActivity(), "Поздравляю курс пройден больше дневников нет, это последний!");
                        Pref.PutPreferenceString("USER_FINISH", "1");
                        CookieBar.build(getActivity()).setTitle("Поздравляем !").
                                setMessage("У тебя новое достижение!").
                                setBackgroundColor(R.color.background).setTitleColor(R.color.black).
                                setMessageColor(R.color.black).
                                setCookiePosition(CookieBar.TOP).
                                setIcon(R.drawable.deary55).
                                 setEnableAutoDismiss(false).
                                 setSwipeToDismiss(true).
                                setAction("Закрыть", new OnActionClickListener() {
                                    @Override
                                    public void onClick() {
                                        CookieBar.dismiss(getActivity());
                                    }
                                }).setActionColor(R.color.black).
                        show();
                        Finish();
                    } else {
                        // Example: stored diary 9 becomes 10, and newDay is 9, so the next wait is
                        // one day.
                        currentDiary++;
                        newDay = currentDiary - 1;
                    }

                    // The achievement icon depends on the diary number after the increment; for
                    // example, 11 shows deary10. Any number not listed keeps ID at 0, and no
                    // achievement bar is shown.
                    int ID = 0;
                    if (currentDiary == 2) {
                        ID = R.drawable.deary1;
                    } else if (currentDiary == 11) {
                        ID = R.drawable.deary10;
                    } else if (currentDiary == 17) {
                        ID = R.drawable.deary16;
                    } else if (currentDiary == 21) {
                        ID = R.drawable.deary20;
                    } else if (currentDiary == 26) {
                        ID = R.drawable.deary25;
                    } else if (currentDiary == 51) {
                        ID = R.drawable.deary50;
                    }

                    // This reads the stored number, which is still the value from before this
                    // click because USER_DIARY is written only at the end of the handler.
                    if (Pref.GetUserDiaryNumber() == 13 || Pref.GetUserDiaryNumber() == 23 || Pref.GetUserDiaryNumber() == 43){
                        CookieBar.build(getActivity()).
                                setTitle("Обращение").
                                setMessage(R.string.diary_TextHelp).
                                setBackgroundColor(R.color.background).
                                setTitleColor(R.color.black).
                                setMessageColor(R.color.black).
                                setCookiePosition(CookieBar.TOP).
                                 setEnableAutoDismiss(false).
                                 setSwipeToDismiss(true).
                                setAction("Поддержать", new OnActionClickListener() {
                                    @Override
                                    public void onClick() {
                                        CookieBar.dismiss(getActivity());
                                        // Replaces whatever is in the bottom-navigation host with
                                        // the donation screen.
                                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.replace(R.id.nav_host_fragment_activity_main_bottom_navigation, new DonateFragment());
                                        ft.commit();
                                    }
                                }).
                                setActionColor(R.color.black).
                        show();
                    }

                    if (ID != 0) {
                        CookieBar.build(getActivity()).
                                 setTitle("Поздравляем").
                                setMessage("У тебя новое достижение!").
                                setBackgroundColor(R.color.background).setTitleColor(R.color.black).
                                setMessageColor(R.color.black).
                                setCookiePosition(CookieBar.TOP).setIcon(ID).
                                 setEnableAutoDismiss(false).
                                 setSwipeToDismiss(true).
                                setAction("Закрыть", new OnActionClickListener() {
                                    @Override
                                    public void onClick() {
                                        CookieBar.dismiss(getActivity());
                                    }
                                }).setActionColor(R.color.black).
                        show();
                    }
                }

                // Uses the same pattern as the countdown and as the formatting below, so the
                // deadline written to USER_DATA can be parsed back each tick.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
                Date resultdate = null;
                try {
                    resultdate = sdf.parse(AppPreference.DateTimeNow());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String endtime = "";
                // The wait in days grows with newDay; for example, 15 gives two days and 25 gives
                // three. Values outside the listed ranges keep one day.
                int plusDay = 1;
                if (newDay >= 10 && newDay <= 19) plusDay = 2;
                if (newDay >= 20 && newDay <= 27) plusDay = 3;
                if (newDay >= 28 && newDay < 34) plusDay = 4;
                if (newDay >= 34 && newDay < 49) plusDay = 5;
                if (newDay >= 50 && newDay <= 54) plusDay = 6;

                final Calendar cal = Calendar.getInstance();
                cal.setTime(resultdate);
                // Adding calendar days keeps the time of day, so a click at 18:30 with a two-day
                // wait gives a deadline two days later at 18:30.
                cal.add(Calendar.DATE, plusDay);
                Date currentDatePlusOne = cal.getTime();
                SimpleDateFormat sdfEnd = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
                endtime = sdfEnd.format(currentDatePlusOne);

                // Written only after all branches above, so each of them sees the diary number
                // from before this click.
                Pref.PutPreferenceString("USER_DIARY", "" + currentDiary);
                // установить текущее срока ожидания для скачивания нового дневника
                Pref.PutPreferenceString("USER_DATA", endtime);

                // Sends the new values to the server; the screen is refreshed only when that
                // request succeeds.
                SaveData(Pref);
            }
        });

        // view library
        binding.btnLibraly.setOnClickListener(view -> {
            AppPreference.Sound(R.raw.finish, getActivity());
            // The static Case and Site fields are set before the activity starts, so they describe
            // the page to open.
            Data.Case = 1;
            Data.Site = "https://telegra.ph/library-page-example";
            startActivity(new Intent(getActivity(), Info.class));
        });

        // правила сообщества
        button3.setOnClickListener(view -> {
            AppPreference.Sound(R.raw.finish, getActivity());
            startActivity(new Intent(getActivity(), Rules.class));
        });

        // инструмент для борьбы с дичью созлаем
        binding.topAppBar.setOnMenuItemClickListener(menuItem -> {
            // The condensed title of each menu item holds a numeric case id; only id 2 opens a
            // page, yet every click is reported as handled.
            int case_id = Integer.parseInt(menuItem.getTitleCondensed().toString());
            if (case_id == 2) {
                AppPreference.Sound(R.raw.finish, getActivity());
                Data.Case = 2;
                Data.Site = "https://telegra.ph/techniques-page-example";
                startActivity(new Intent(getActivity(), Info.class));
            }
            return true;
        });

        // открыть видео в приложении YouTube или в браузере
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row position indexes data.Video directly, so the list order must match that
            // array. The YouTube app scheme is tried first, and the web address is used when no
            // activity handles it.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + data.Video[position]));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + data.Video[position]));
            try {
                listView.getContext().startActivity(appIntent);
            } catch (ActivityNotFoundException ex) {
                listView.getContext().startActivity(webIntent);
            }
        });

        UpDate();
        return root;
    }

    // обновление таймера и его разновидностей
    void UpDate() {
        // Called from onCreateView and after a successful save. It relabels the button, starts a
        // new countdown, registers the alarm again and rebuilds the list.
        button1.setText("Скачать дневник №" + AppPreference.getInstance(getActivity()).GetUserDiary());
        try {
            countDownStart(AppPreference.getInstance(getActivity()).GetUserData());
        } catch (Exception ex) {
            AppPreference.Message(getActivity(), "error: timer");
        }
        setAlarm(AppPreference.getInstance(getActivity()).GetUserData());
        fillData();
        // A finished course keeps no timer, button or alarm.
        if (Pref.GetUserFinish().contains("1")) Finish();
    }

    // финиш блок
    void Finish(){
        // Cancelling the alarm and removing the countdown Runnable means nothing brings the
        // download button back once Finish has hidden it.
        cancelAlarm();

        button1.setVisibility(View.GONE);

        handler.removeCallbacks(runnable);
    }

    //AlarmReceiver
    private void setAlarm(String date_) {
        alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        // Request code 0 and the same explicit intent as in cancelAlarm, so both methods build
        // matching PendingIntents and cancel removes this alarm.
        pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, 5);
        long alarmStartTime = calendar.getTimeInMillis();

        // The alarm first fires 5 s from now, then every 12 h.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime, AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
    }

    private void cancelAlarm() {
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // cancelAlarm can run before setAlarm has assigned the manager, for example from the
        // finish check in onCreateView.
        if (alarmManager == null) {
            alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        }
        alarmManager.cancel(pendingIntent);
    }

    public void downloadFile(String media) {
        try {

            Uri downloadUri = Uri.parse(media);
            DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // The title swaps the file server prefix for a label. The saved file name is the last
            // path segment of the address, placed in the public Downloads folder.
            request.setTitle(media.replace("http://files.diary.example/", "Дневник №"));
            request.setDescription("В трезвости");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Дневник № " + new File(media).getName());
            manager.enqueue(request);

            AppPreference.Message(getActivity(), "Посмотреть счетчик можно в разделе Дневник Профиля");
        } catch (Exception ex) {
            AppPreference.Message(getActivity(), ex.getMessage());
        }
    }

    // для заброски данных на сервер
    void SaveData(AppPreference Pref) {
        // Sends every stored user field, in the parameter order UpdateUserDB expects, so local
        // progress and the server copy match.
        Call<WriteUser> call = NetworkService.getInstance().getJSONApi().UpdateUserDB(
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
        call.enqueue(new Callback<WriteUser>() {
            @Override
            public void onResponse(Call<WriteUser> call, Response<WriteUser> response) {
                // Failures are ignored. The local preferences already hold the new values either
                // way. A reply after the view is gone leaves the screen alone.
                if (response.isSuccessful() && binding != null) {
                    UpDate();
                    fillData();
                }
            }

            @Override
            public void onFailure(Call<WriteUser> call, Throwable t) {
            }
        });
    }

    // таймер
    private void countDownStart(String date_) {
        // The countdown Runnable. Each call of countDownStart replaces the field, and Finish and
        // onDestroyView remove whichever Runnable the field holds.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reposted first, so the tick keeps running even if parsing below throws; only
                    // the branch for a past deadline removes it.
                    handler.postDelayed(this, 1000);

                    //получаем даты
                    SimpleDateFormat Format = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
                    // Reads USER_DATA again on every tick, so a deadline saved by the download
                    // button takes effect without restarting the timer.
                    Date Dat = Format.parse(AppPreference.getInstance(getActivity()).GetUserData());
                    Date Now = new Date();

                    //проверка
                    if (!Now.after(Dat)) {
                        // считаем разница в даты и устанавливаем в все обьекты
                        long diff = Dat.getTime() - Now.getTime();
                        // Example: 3,723,000 ms left gives 1 hour, 2 minutes and 3 seconds, shown
                        // as "01:02:03"; the hour count wraps at 240.
                        long diffHours = diff / (60 * 60 * 1000) % 240;
                        long diffMinutes = diff / (60 * 1000) % 60;
                        long diffSeconds = diff / 1000 % 60;
                        button1.setVisibility(View.GONE);
                        // установки вывода
                        button1.setText(String.format("%02d:%02d:%02d", diffHours, diffMinutes, diffSeconds));
                    } else {
                        // все сообщение + кнопка
                        if (Integer.parseInt(AppPreference.getInstance(getActivity().getBaseContext()).GetUserDiary()) >= 2) {
                            // From diary 2 on, the name comes from the diary number itself,
                            // clamped to the last index of VideoName; diary 1 uses index 0.
                            textView4.setText(data.VideoName[Math.min(Integer.parseInt(AppPreference.getInstance(getActivity().getBaseContext()).GetUserDiary()), data.VideoName.length - 1)]);
                        } else {
                            textView4.setText(data.VideoName[Integer.parseInt(AppPreference.getInstance(getActivity().getBaseContext()).GetUserDiary()) - 1]);
                        }
                        button1.setVisibility(View.VISIBLE);
                        button1.setText("Скачать дневник №" + AppPreference.getInstance(getActivity().getBaseContext()).GetUserDiary());
                        // Stops ticking once the deadline has passed and the button is shown
                        // again.
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 0);
    }

    // заполнения данными
    void fillData() {
        video = new ArrayList<>();
        // USER_DIARY must hold an integer, or parseInt throws.
        int Day = Integer.parseInt(AppPreference.getInstance(getActivity().getBaseContext()).GetUserDiary());

        if(Day > 55){
            Finish();
        }
        // добавить видос
        boolean Plus = (Day >= 2);
        // The number of rows is Day + 1 for Day of 2 or more, and Day otherwise, with Day capped
        // at 24. So diary 5 gives 6 rows, diary 1 gives 1 row, and diary 40 gives 25 rows.
        if(Day >= 25) Day = 24;
        for (int i = 0; i < Day + (Plus ? 1 : 0); i++) {
            video.add(new Videos(data.VideoName[i], data.Image[i]));
        }

        // Заполнить коробку адаптер
        boxAdapter = new BoxAdapter(getActivity(), video);

        // вывод на экан
        listView.setAdapter(boxAdapter);
        // Scrolls to the newest row after each rebuild.
        scrollMyListViewToBottom();
    }

    // Сам спустить
    private void scrollMyListViewToBottom() {
        // Posted so it runs after the ListView has laid out the new adapter; an empty adapter asks
        // for selection -1.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                listView.setSelection(boxAdapter.getCount() - 1);
            }
        });
    }
    private void createNotificationChannel() {
        // Создание каналов уведомлений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "ReminderChannel";
            String description = "Channel For Alarm Manager";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Repeating this on every view creation keeps a single channel for this id, since the
            // system does not create a duplicate.
            NotificationChannel channel = new NotificationChannel("3260", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getActivity().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding marks the view as gone; SaveData's callback checks it before
        // touching the screen.
        binding = null;
        // Stops the countdown so it no longer updates views that have been destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any achievement or support bar that is still showing.
        CookieBar.dismiss(getActivity());
    }
}
