/*
 * Shows the page named by Data.Site in a WebView, with two buttons whose effect depends on
 * Data.Case. Network links load inside the view, and any other scheme goes to an external app
 * through ACTION_VIEW. With Case 1 the first button opens an outside link. With Case 2 it rewrites
 * the diary fields in the AppPreference store, stamps today and a timestamp, then passes every
 * user field to UpdateUserDB and enqueues the call. It moves to MainActivityBottomNavigation only
 * after an HTTP success, and otherwise puts the four earlier values back. The second button goes
 * to that screen at once.
 */
package evderel.game.shichkomethod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import evderel.game.shichkomethod.ModelClasses.WriteUser;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.quest.NetworkService;

public class Info extends AppCompatActivity {

    Button button1,button2;
    WebView webView1;
    Data data = new Data();
    /**
     * This initializer runs when the activity object is built, before onCreate. getInstance
     * returns the existing singleton and uses the context only when none exists yet.
     */
    AppPreference Pref = AppPreference.getInstance(this.getBaseContext());


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        webView1 = findViewById(R.id.webView1);
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true below tells the WebView not to load the URL itself, even when no
                // app takes it and only the toast appears.
                String uri = request.getUrl().toString();
                if (URLUtil.isNetworkUrl(uri)) {
                    // Если это обычный URL, то пусть Webview сам загрузит
                    return false;
                }

                // Иначе открываем ссылку внешним приложением, если оно есть
                try {
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                    i.setData(Uri.parse(uri));
                    startActivity(i);
                }
                catch (ActivityNotFoundException e) {
                    Log.e("AndroiRide", e.toString());
                    Toast toast = Toast.makeText(Info.this, "No activity found", Toast.LENGTH_LONG);
                    toast.show();
                }
                return true;
            }});
        // A WebChromeClient gives page scripts a handler for dialogs and new-window requests,
        // which the next setting lets them open without a user gesture.
        webView1 .setWebChromeClient(new WebChromeClient());
        webView1 .getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView1.getSettings().setDefaultFontSize(18);
        webView1.loadUrl(Data.Site);

        button1 = findViewById(R.id.btnIbfoNext);
        button2 = findViewById(R.id.button2);


        // Only Case 1 relabels the button; any other Case keeps the label from the layout.
        if (Data.Case==1) button1.setText("Библиотека");

        button1.setOnClickListener(view -> {

            // The sound plays on every tap, whatever Case holds, before either branch runs.
            Pref.Sound(R.raw.finish,Info.this);
            if (Data.Case==1) {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/trezvyjbot"));
                startActivity(browser);
            }
            if (Data.Case==2){

                // Without a connection nothing in the store changes and only an error toast is
                // shown.
                if (AppPreference.hasConnection(this)) {
                    // The values before this tap, put back when the sync fails.
                    final String[] before = {Pref.GetUserDiary(), Pref.GetUserInfo(), Pref.GetUserDay(), Pref.GetUserData()};
                    // USER_DIARY must parse as an int here, whatever USER_INFO holds, or
                    // NumberFormatException ends the tap. There are three outcomes: a diary of 10
                    // or less with empty info gives diary "1"; non-empty info gives diary "1" and
                    // info "gone"; otherwise a diary of "12" sets info to "3,9,11" and diary to
                    // "7".
                    if (Integer.parseInt(Pref.GetUserDiary()) <= 10 && Pref.GetUserInfo().isEmpty()) {
                        Pref.PutPreferenceString("USER_DIARY", "1");
                    } else {
                        if (!Pref.GetUserInfo().isEmpty()) {
                            Pref.PutPreferenceString("USER_DIARY", "1");
                            Pref.PutPreferenceString("USER_INFO", "gone");
                        } else {
                            int i = Integer.parseInt(Pref.GetUserDiary()) - 1;
                            Pref.PutPreferenceString("USER_INFO", "3,9," + i);
                            Pref.PutPreferenceString("USER_DIARY", "7");
                        }
                    }
                    Pref.PutPreferenceString("USER_DAY", data.DateNow());
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    Date dayDate = null;
                    try {
                        dayDate = sdf.parse(Pref.GetUserDay());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(dayDate);
                    c.add(Calendar.DATE, 1);
                    // dateAddDay(1, true) adds one second, not a day: at 10:15:30 it yields
                    // "10:15:31" followed by today's date.
                    String issueTime = dateAddDay(1,true);
                    Pref.PutPreferenceString("USER_DATA", issueTime);



                    // Sends eleven fields, read back after the writes above, without blocking.
                    // Retrofit on Android runs the callback on the main thread, so starting an
                    // activity or showing a toast from it is allowed.
                    NetworkService.getInstance()
                            .getJSONApi()
                            .UpdateUserDB(Pref.GetUserID(),Pref.GetUserName(),Pref.GetUserPassword(),Pref.GetUserCity(),
                                    Pref.GetUserDay(),Pref.GetUserDiary(),Pref.GetUserInfo(),Pref.GetUserData(),
                                    Pref.GetUserMany(),Pref.GetUserTarget(),Pref.GetUserFinish())
                            .enqueue(new Callback<WriteUser>() {
                                @Override
                                public void onResponse(Call<WriteUser> call, Response<WriteUser> response) {
                                    // It only leaves on an HTTP success. On a failure or error
                                    // reply the user stays here and the earlier values come back,
                                    // so a second tap starts from them.
                                    if (response.isSuccessful()) {
                                        Intent intent = new Intent(Info.this, MainActivityBottomNavigation.class);
                                        startActivity(intent);//Продолжаем работу
                                        finish();
                                    } else onFailure(call, null);
                                }
                                @Override
                                public void onFailure(Call<WriteUser> call, Throwable t) {
                                    Pref.PutPreferenceString("USER_DIARY", before[0]);
                                    Pref.PutPreferenceString("USER_INFO", before[1]);
                                    Pref.PutPreferenceString("USER_DAY", before[2]);
                                    Pref.PutPreferenceString("USER_DATA", before[3]);
                                    Pref.Message(Info.this, "Ошибка соединения с сервером");
                                }
                            });
                }
                else Pref.Message(this,"Ошибка соединения с интернетом");


            }

        });
        // Leaves for the main screen at once, without touching the store or the server.
        button2.setOnClickListener(view -> {
            Intent intent = new Intent(Info.this, MainActivityBottomNavigation.class);
            startActivity(intent);//Продолжаем работу
            finish();
        });


    }

    /**
     * Returns the current time moved by count seconds when isAddNextSeconds is true, or by count
     * days when it is false, formatted as "HH:mm:ss dd.MM.yyyy". A negative count moves it back.
     */
    String dateAddDay(int count, boolean isAddNextSeconds) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
        if(!isAddNextSeconds)
            cal.add(Calendar.DAY_OF_MONTH, count);
        else cal.add(Calendar.SECOND, count);

        return sdf.format(cal.getTime());
    }
}
