/*
 * Shows how much time has passed since a start date stored in AppPreference, together with target
 * rings, an achievement badge and a money counter that updates every second. Each of these is
 * driven by the list built by getDateInterval, which is called once when the view is created and
 * again on every tick. onCreateView caches the views, fills in the period text, chooses three
 * target labels by elapsed bracket and feeds their percentages to the arc view, then starts a
 * Handler loop. That loop reposts itself every second until onDestroyView removes it.
 */
package evderel.game.shichkomethod.ui.home.resume;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import devlight.io.library.ArcProgressStackView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import evderel.game.shichkomethod.R;
import evderel.game.shichkomethod.baseClases.AppPreference;
import evderel.game.shichkomethod.databinding.FragmentResumeBinding;

public class ResumeFragment extends Fragment {
     /**
      * Preference wrapper read by every method here; getDateInterval can also write the start day
      * into it.
      */
     AppPreference Pref=AppPreference.getInstance(getContext());
     /**
      * Created with no Looper argument, so it binds to the constructing thread's looper and runs
      * the ticker loop there.
      */
     Handler handler = new Handler();
     AlertDialog dialog;
     ImageView imageAchivmentDialog;
     TextView textAchivment;

    String TextInterval;
    TickerView tickerView;
    ArcProgressStackView arcProgressStackView;
    TextView periodText;
    Integer achivmentImage;
    /**
     * Number of arcs, and how many entries are read from each colour array, so both arrays need at
     * least three entries.
     */
    public static final int MODEL_COUNT = 3;
    private FragmentResumeBinding binding;
    private Runnable runnable;
    private File _screenshotFile;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentResumeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must follow the inflation above because it reads views from the binding.
        InitialElements();
        // Indexes: 0 years, 1 remaining months, 2 remaining days, 3 year suffix, 4 hours, 5
        // minutes, 6 seconds, 7 total whole days.
        final ArrayList<String> dateInterval = getDateInterval(Pref);
        // For 1 year, 2 months and 5 days this gives "1 г. 2 м. 5 д. ".
        String dateIn=dateInterval.get(0)  + " " + dateInterval.get(3)  + " "
                + dateInterval.get(1)  + " м. "
                + dateInterval.get(2)  + " д. ";
        // With no user interval stored, the calendar breakdown is shown; otherwise the day count
        // for the start day is shown with the "сут." suffix.
        if(Pref.GetUserInterval().isEmpty()){
            TextInterval=dateIn;
        }else{
            TextInterval=AppPreference.getDayCount(Pref.GetUserDay())+" сут.";
        }

        periodText.setText(TextInterval);
        final ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        // The alternate palette is used only when the colour setting equals "1"; background
        // colours never change.
        final String[] colorsArr = Pref.GetUserColor().equals("1")?getResources().getStringArray(R.array.devlight_alt):getResources().getStringArray(R.array.devlight);
        final String[] colorsBg = getResources().getStringArray(R.array.bg);
        final int[] colors = new int[MODEL_COUNT];
        final int[] colorsB = new int[MODEL_COUNT];
        for (int i = 0; i < MODEL_COUNT; i++) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort view creation.
            colors[i] = Color.parseColor(colorsArr[i]);
            colorsB[i] = Color.parseColor(colorsBg[i]);
        }
        String top="",mid="",low="";
        // Picks the three target labels by elapsed bracket, checked in order. For example, 0
        // years, 0 months and 7 days matches the first branch (low "10 Дней", mid "1 Месяц", top
        // "3 Месяца"), and 0 years with 4 months matches the fourth. If no branch matches, as with
        // a negative year count from a future start date, all three labels stay empty.
        if(Integer.parseInt(dateInterval.get(0))==0&&
                Integer.parseInt(dateInterval.get(1))==0&&
                Integer.parseInt(dateInterval.get(2))<10) {
            mid = "1 Месяц";
            top = "3 Месяца";
            low = "10 Дней";
        }
        else if(Integer.parseInt(dateInterval.get(0))==0
                &&Integer.parseInt(dateInterval.get(1))==0
                &&Integer.parseInt(dateInterval.get(2))>=10) {
            mid = "3 Месяца";
            top = "6 Месяцев";
            low = "1 Месяц";
        }
        else if(Integer.parseInt(dateInterval.get(0))==0
                &&Integer.parseInt(dateInterval.get(1))>=1
                &&Integer.parseInt(dateInterval.get(1))<3) {
            mid = "6 Месяцев";
            top = "1 год";
            low = "3 Месяца";
        }else if(Integer.parseInt(dateInterval.get(0))==0
                &&Integer.parseInt(dateInterval.get(1))>=3
                &&Integer.parseInt(dateInterval.get(1))<6){
                mid = "1 год";
                top = "3 года";
                low = "6 Месяцев";
            }else if(Integer.parseInt(dateInterval.get(0))==0
            &&Integer.parseInt(dateInterval.get(1))>=6){
            mid = "3 года";
            top = "5 лет";
            low = "1 год";
        }else if(Integer.parseInt(dateInterval.get(0))>=1){
            mid = "5 лет";
            top = "10 лет";
            low = "3 года";
        }
        binding.TextLarge.setText(top);
        binding.TextMedium.setText(mid);
        binding.TextSmall.setText(low);
        // Each percentage comes from the start day and the label text, so the labels must match
        // the strings AppPreference expects; intValue truncates, so 37.9 becomes 37.
        final Double value_low = AppPreference.getValuePercentTarget(Pref.GetUserDay(), low);
        final Double value_mid = AppPreference.getValuePercentTarget(Pref.GetUserDay(), mid);
        final Double value_top = AppPreference.getValuePercentTarget(Pref.GetUserDay(), top);
        // Order is top, mid, low, paired with colour indexes 0, 1 and 2.
        models.add(new ArcProgressStackView.Model("", value_top.intValue(), colorsB[0], colors[0]));
        models.add(new ArcProgressStackView.Model("", value_mid.intValue(), colorsB[1], colors[1]));
        models.add(new ArcProgressStackView.Model("", value_low.intValue(), colorsB[2], colors[2]));
        arcProgressStackView.animateProgress();
        arcProgressStackView.setTextColor(getResources().getColor(R.color.primaryTextColor));
        arcProgressStackView.setModels(models);


        // The number list lets digits scroll between values; a later setText with animation
        // enabled triggers that scrolling.
        tickerView.setCharacterLists(TickerUtils.provideNumberList());
        tickerView.setAnimationDuration(500L);
        tickerView.setAnimationInterpolator(new OvershootInterpolator());
        tickerView.setGravity(Gravity.START);
        tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
        // Resource id of the badge, or 0 when no rule applies.
        achivmentImage= getAchivment(dateInterval);
        binding.imageAchivment.setImageResource(achivmentImage);
        binding.imageAchivment.setOnClickListener(v -> {
            // No achievement yet: the image is empty and there is no text to show.
            if (achivmentImage == 0) return;
            View view1 = getLayoutInflater().inflate(R.layout.layoutachivment, getActivity().findViewById(R.id.toast_layout_root));
            imageAchivmentDialog = view1.findViewById(R.id.imageAchivment);
            imageAchivmentDialog.setImageResource(achivmentImage);
            textAchivment=view1.findViewById(R.id.textAchivment);
             // Uses the interval captured at view creation, so the text matches the badge as it
             // was then, not the current time.
             textAchivment.setText(getTextAchivment(dateInterval));
            // Not cancelable, so the dialog closes only through its button, whose empty listener
            // relies on the button's default dismissal.
            new MaterialAlertDialogBuilder(new ContextThemeWrapper(getContext(), R.style.AlertDialogMaterial))
                    .setCancelable(false)
                    .setView(view1).setPositiveButton("Закрыть", (dialog, which) -> {
            }).show();
        });

        countDownStart();
        return root;
    }
    /**
     * Builds the interval list from the stored start day up to now. If no start day is stored,
     * today is saved first, so the first call fixes the start date for all later calls. The start
     * is parsed as "dd.MM.yyyy", so it is local midnight, and the hour, minute and second fields
     * match the current time of day.
     */
    ArrayList<String> getDateInterval(AppPreference pref){
        ArrayList<String> date=new ArrayList<>();
        if(pref.GetUserDay().isEmpty()){
            pref.PutPreferenceString(AppPreference.USER_DAY,AppPreference.DateNow());
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        DateTime startTime = formatter.parseDateTime(pref.GetUserDay());
        DateTime nowTime = new DateTime();
        // The year-month-day-time period splits the span into calendar parts; the second,
        // days-only period gives the total whole days at index 7. For example, 40 days after the
        // start at 15:30:10, index 7 is "40" and indexes 4 to 6 are "15", "30" and "10".
        Period period = new Period(startTime, nowTime, PeriodType.yearMonthDayTime());
        Period p = new Period(startTime, nowTime, PeriodType.days());

        date.add(0,""+period.getYears());
        date.add(1, ""+period.getMonths());
        date.add(2, ""+period.getDays());
        // The suffix switches once five whole years have passed.
        if(Years.yearsBetween(startTime,nowTime).getYears()<5){
            date.add(3,"г.");
        }else{
            date.add(3,"л.");
        }
        date.add(4, ""+period.getHours());
        date.add(5, ""+period.getMinutes());
        date.add(6, ""+period.getSeconds());
        date.add(7, ""+p.getDays());
        return date;
    }
    /**
     * Starts the once-a-second counter: each tick rebuilds the interval and shows the amount
     * accrued since the start day.
     */
    private void countDownStart() {

        runnable = new Runnable() {
            @Override
            public void run() {


                try{
               // Rescheduling first keeps the loop running even when the body below throws and the
               // exception is only printed.
               handler.postDelayed(this, 1000);

                        final ArrayList<String> dateInterval=getDateInterval(Pref);
                        // The stored amount, with a comma accepted as the decimal mark, is taken
                        // as a per-day value and scaled by 100. A parse failure is caught below,
                        // and the ticker keeps its old text.
                        Float currencySalary = Float.parseFloat(Pref.GetUserMany().replace(",", ".")) * 100;
                        // Whole days plus fractions of a day from hours, minutes and seconds. For
                        // example, an amount of "100" gives 10000; at 3 days and 12 hours that is
                        // 30000 + 10000/24*12 = 35000, which displays as 350.00.
                        Float total = currencySalary * Float.parseFloat(dateInterval.get(7));
                        total += currencySalary / 24 * Float.parseFloat(dateInterval.get(4));
                        total += currencySalary / 1440 * Float.parseFloat(dateInterval.get(5));
                        total += currencySalary / 86400 * Float.parseFloat(dateInterval.get(6));

                        // DecimalFormat uses the default locale's decimal separator, so the output
                        // can be "350,00".
                        String formatted = new DecimalFormat("#0.00").format(total / 100);
                        String TextRub = "₽  " + formatted;

                        tickerView.setText(TextRub, true);

               }catch(Exception e){
                   e.printStackTrace();
                }

            }
        };
        // A zero delay still goes through the message queue, so the first tick runs after
        // onCreateView returns.
        handler.postDelayed(runnable, 0);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Stops the loop so it no longer updates the ticker of a destroyed view; both run on the
        // handler's thread, so clearing the binding first does not race with a tick.
        handler.removeCallbacks(runnable);
    }
    /**
     * Copies views from the binding into fields used by onCreateView and the ticker loop; the
     * binding must already be set.
     */
    void InitialElements(){
        tickerView=binding.tickerView;
        arcProgressStackView=binding.arcprogressTarget;
        periodText=binding.PeriodText;
        dialog = new SpotsDialog.Builder()
                .setContext(getContext())
                .setMessage("Загрузка")
                .setCancelable(false)
                .build();
    }
    /**
     * Picks a badge in two stages. The first stage uses total days while under a year, remaining
     * months for the six-month badge, and whole years after that. For example, 120 days at 3
     * months gives day100, while 200 days at 6 months gives month6. In the second stage, certain
     * diary numbers replace that choice; failing those, a finish flag containing "1" together with
     * a current time before the stored end time does.
     */
    int getAchivment(ArrayList<String> dayInterval){
        int imageNumber=0;
        float day= Float.parseFloat(dayInterval.get(7));
        float month= Float.parseFloat(dayInterval.get(1));
        float year= Float.parseFloat(dayInterval.get(0));
        final Integer diaryNumber=Pref.GetUserDiaryNumber();
        if(day>=3f&&day<5f&&year==0){
            imageNumber=R.drawable.day3;
        }else if(day>=5f&&day<7f&&year==0){
            imageNumber=R.drawable.day5;
        }else if(day>=7f&&day<14f&&year==0){
            imageNumber=R.drawable.day7_;
        }else if(day>=14f&&day<21f&&year==0){
            imageNumber=R.drawable.day14;
        }else if(day>=21f&&day<50f&&year==0){
            imageNumber=R.drawable.day21;
        }else if(day>=50f&&day<100f&&year==0){
            imageNumber=R.drawable.day50;
        }else if(day>=100f&&year==0&&month<6f){
            imageNumber=R.drawable.day100;
        }else if(month>=6f&&day<250f&&year==0){
            imageNumber=R.drawable.month6;
        }else if(day>=250f&&year==0){
            imageNumber=R.drawable.day250;
        }else if(year>=1f&&year<2f){
            imageNumber=R.drawable.year1;
        }else if(year>=2f&&year<3f){
            imageNumber=R.drawable.year2;
        }else if(year>=3f&&year<4f){
            imageNumber=R.drawable.year3;
        }else if(year>=4f&&year<5f){
            imageNumber=R.drawable.year4;
        }else if(year>=5f&&year<10f){
            imageNumber=R.drawable.year5;
        }else if(year>=10f){
            imageNumber=R.drawable.year10;
        }
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss dd.MM.yyyy");
        // Parsed on every call, before the diary checks, so a stored value that does not match
        // "HH:mm:ss dd.MM.yyyy" makes Joda throw IllegalArgumentException.
        DateTime endTime = formatter.parseDateTime(Pref.GetUserData());
        if(diaryNumber==1){
            imageNumber=R.drawable.logo;
        }else if(diaryNumber==2){
            imageNumber=R.drawable.deary1;
        }else if(diaryNumber==11){
            imageNumber=R.drawable.deary10;
        }else if(diaryNumber==17){
            imageNumber=R.drawable.deary16;
        }else if(diaryNumber==21){
            imageNumber=R.drawable.deary20;
        }else if(diaryNumber==26){
            imageNumber=R.drawable.deary25;
        }else if(diaryNumber==51){
            imageNumber=R.drawable.deary50;
        }
        else if (Pref.GetUserFinish().contains("1")&&new Date().before(endTime.toDate())){
            imageNumber=R.drawable.deary55;
        }

        return imageNumber;
    }
    /**
     * Mirrors getAchivment but returns a string resource id. The first branch lacks the year
     * check, which changes nothing: a nonzero year count means at least 365 total days. Because
     * both methods apply the same rules, their results are 0 together, and the click handler's
     * early return keeps setText from receiving 0.
     */
    int getTextAchivment(ArrayList<String> dayInterval){
        int textNumber=0;
        float day= Float.parseFloat(dayInterval.get(7));
        float month= Float.parseFloat(dayInterval.get(1));
        float year= Float.parseFloat(dayInterval.get(0));
        final Integer diaryNumber=Pref.GetUserDiaryNumber();
        if(day>=3f&&day<5f){
            textNumber=R.string.ach_3days;
        }else if(day>=5f&&day<7f&&year==0){
            textNumber=R.string.ach_5days;
        }else if(day>=7f&&day<14f&&year==0){
            textNumber=R.string.ach_7days;
        }else if(day>=14f&&day<21f&&year==0){
            textNumber=R.string.ach_14days;
        }else if(day>=21f&&day<50f&&year==0){
            textNumber=R.string.ach_21days;
        }else if(day>=50f&&day<100f&&year==0){
            textNumber=R.string.ach_50days;
        }else if(day>=100f&&month<6f&&year==0){
            textNumber=R.string.ach_100days;
        }else if(month>=6f&&day<250f&&year==0){
            textNumber=R.string.ach_6month;
        }else if(day>=250f&&year==0){
            textNumber=R.string.ach_250days;
        }else if(year>=1f&&year<2f){
            textNumber=R.string.ach_1year;
        }else if(year>=2f&&year<3f){
            textNumber=R.string.ach_2year;
        }else if(year>=3f&&year<4f){
            textNumber=R.string.ach_3year;
        }else if(year>=4f&&year<5f){
            textNumber=R.string.ach_4year;
        }else if(year>=5f&&year<10f){
            textNumber=R.string.ach_5year;
        }else if(year>=10f){
            textNumber=R.string.ach_10year;
        }
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss dd.MM.yyyy");
        // As in getAchivment, a stored value that does not match this pattern throws before any
        // diary check.
        DateTime endTime = formatter.parseDateTime(Pref.GetUserData());
        if(diaryNumber==1){
            textNumber=R.string.ach_diary0;
        }else if(diaryNumber==2){
            textNumber=R.string.ach_diary1;
        }else if(diaryNumber==11){
            textNumber=R.string.ach_diary10;
        }else if(diaryNumber==17){
            textNumber=R.string.ach_diary16;
        }else if(diaryNumber==21){
            textNumber=R.string.ach_diary20;
        }else if(diaryNumber==26){
            textNumber=R.string.ach_diary25;
        }else if(diaryNumber==51){
            textNumber=R.string.ach_diary50;
        }
        else if (Pref.GetUserFinish().contains("1")&&new Date().before(endTime.toDate())){
            textNumber=R.string.ach_diary55;
        }
        return textNumber;
    }
    private void startGuide(){
    }

}
