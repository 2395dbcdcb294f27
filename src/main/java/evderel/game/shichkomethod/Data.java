/*
 * Holds app-wide static state and content tables, plus static helpers for dates and text. The date
 * helpers turn strings in the "dd.MM.yyyy" or "HH:mm:ss dd.MM.yyyy" shapes into day counts or
 * epoch milliseconds, and format the current time in the same shapes so that their output can be
 * parsed back. The instance arrays are parallel lookup tables read by position, so an entry at a
 * given index in one array is meant to go with the entry at that index in another. TextFormat
 * enlarges every occurrence of a substring inside a TextView's text.
 */
package evderel.game.shichkomethod;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Data {

    /**
     * Both start as empty strings rather than null, so reads made before any assignment get "".
     */
    public static String Play = "", Site ="";

    /**
     * Static and unassigned here, so it reads as 0 until some caller sets it.
     */
    static public int Case;

    /**
     * Counts whole days from the given "dd.MM.yyyy" date to today, so past dates give positive
     * numbers and future dates give negative ones.
     */
    public static long getDayCount(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat todayFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String currentDate = todayFormat.format(new Date());
        // Stays -1 when parsing throws, for example on a malformed or null date string, because
        // the catch block leaves it untouched.
        long days = -1;
        try {
            Date date1 = simpleDateFormat.parse(date);
            // Today is formatted and then parsed back with the same pattern, which sets both dates
            // to local midnight so the time of day drops out of the difference.
            Date date2 = simpleDateFormat.parse(currentDate);
            // Dividing by the length of a day in floating point and rounding absorbs 23- or
            // 25-hour days across daylight-saving changes. For example, a 71-hour gap gives 2.958,
            // which rounds to 3.
            days = Math.round((date2.getTime() - date1.getTime()) / (1000.0 * 60 * 60 * 24));
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * Its pattern is the same one dateToMilliSeconds parses, so its output can be passed straight
     * back to that method.
     */
    public static String DateTimeNow(){
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy", Locale.getDefault());
        return df.format(new Date());
    }

    /**
     * Uses the same pattern that getDayCount expects for its argument.
     */
    public static String DateNow(){
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return df.format(new Date());
    }

    /**
     * Returns 0 on a ParseException, so callers cannot tell a bad string from the epoch instant
     * itself.
     */
    public static long dateToMilliSeconds(String dateString) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
        long milliSeconds = 0;
        try {
            milliSeconds = format.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliSeconds;
    }


    /**
     * Full watch URLs for ten videos. The v parameter of each entry matches, in order, the first
     * ten IDs in Video.
     */
    public String[] YouTubeVideo = {"https://www.youtube.com/watch?v=SP2q012J-vk&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=dMu3_2dMPAA&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=2&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=yXXCYeE8Yag&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=3&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=GrL0xCBTgfs&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=4&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=dy0SolJ1AmE&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=5&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=AjUQD_5LotE&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=6&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=wXaVRSYAvnM&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=7&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=V5XX6hAZ01M&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=8&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=s0kQrpmc4Do&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=9&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA",
            "https://www.youtube.com/watch?v=PZgt5URaF14&list=PLWZp0Gju8hz9bSe-l01cygscMrts6Mkp8&index=10&ab_channel=%D0%A2%D1%80%D0%B5%D0%B7%D0%B2%D1%8B%D0%B9%D0%9C%D0%B0%D0%B3%D0%BD%D0%B8%D1%82%D0%BE%D0%B3%D0%BE%D1%80%D1%81%D0%BA"};

    /**
     * Bare video IDs, 25 in all, the same count as VideoName, so the index of an ID picks its
     * caption there.
     */
    public String[] Video = {"SP2q012J-vk",
            "dMu3_2dMPAA",
            "yXXCYeE8Yag",
            "GrL0xCBTgfs",
            "dy0SolJ1AmE",
            "AjUQD_5LotE",
            "wXaVRSYAvnM",
            "V5XX6hAZ01M",
            "s0kQrpmc4Do",
            "PZgt5URaF14",
            "WDfYXDgYqIo",
            "2maoRsjL_xA",
            "zZnEfmWuMo0",
            "sGH-NNKkyYI",
            "qcW2u_cFER0",
            "G8EWAkmBz8U",
            "26vzKEmdMEw",
            "dbKEshAggGA", "1GB8m-G4R00",
            "XmoLxeptYsg", "Q3ifXF9A2SM","DySsfoKtyUY","5J8hdf68Vtk","i9wFW80KFqI", "j6EHinQ_fxA"};

    /**
     * Drawable IDs read by index. They are not in numeric order, because p17 sits at index 10, so
     * reordering entries would change which image goes with which position. The array holds 26
     * entries, one more than Video, with R.drawable.no last.
     */
    public int[] Image ={
            R.drawable.p1,
            R.drawable.p2,
            R.drawable.p3,
            R.drawable.p4,
            R.drawable.p5,
            R.drawable.p6,
            R.drawable.p7,
            R.drawable.p8,
            R.drawable.p9,
            R.drawable.p10,

            R.drawable.p17,
            R.drawable.p11,
            R.drawable.p12,
            R.drawable.p13,
            R.drawable.p14,
            R.drawable.p15,

            R.drawable.p16,
            R.drawable.p18,
            R.drawable.p19,
            R.drawable.p20,
            R.drawable.p21,
            R.drawable.p22,
            R.drawable.p23,
            R.drawable.p24,
            R.drawable.p25,
            R.drawable.no
    };

    /**
     * Display captions, one per Video entry. Each embeds "\n" so that it wraps onto several lines.
     */
    public String[] VideoName = {"ЗАНЯТИЕ 1 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 2 \n" +
            "(Иванов Пётр Сергеевич) \n" +
            "(часть1)", "ЗАНЯТИЕ 2 \n" +
            "(Иванов Пётр Сергеевич) \n" +
            "(часть2)", "ЗАНЯТИЕ 3 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 4 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 5 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 6 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 7 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 8 \n" +
            "(Иванов Пётр Сергеевич)", "ЗАНЯТИЕ 9 \n" +
            "(Иванов Пётр Сергеевич)",

            "Работа по дневникам программы \n" +
                    "по методу Шичко Г.А.",

            "ЗАНЯТИЕ 1 \n" +
                    "(Петров Олег Николаевич)", "ЗАНЯТИЕ 2 \n" +
            "(Петров Олег Николаевич)", "ЗАНЯТИЕ 3 \n" +
            "(Петров Олег Николаевич)", "ЗАНЯТИЕ 4 \n" +
            "(Петров Олег Николаевич)", "ЗАНЯТИЕ 5 \n" +
            "(Петров Олег Николаевич)", "ЗАНЯТИЕ 6 \n" +
            "(Петров Олег Николаевич)",
            //СПЕЦКУРС 2022
            "СПЕЦКУРС 2022 \n" +
                    "(Иванов П.С.) \n" +
                    "Предисловие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "1 занятие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "2 занятие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "3 занятие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "4 занятие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "5 занятие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "6 занятие", "СПЕЦКУРС 2022 \n" +
            "(Иванов П.С.) \n" +
            "Эпилог",
    };



    /**
     * PDF addresses numbered 1 to 55, read by position like the other tables.
     */
    public String[] Document = {"http://docs.example/1.pdf",
            "http://docs.example/2.pdf",
            "http://docs.example/3.pdf",
            "http://docs.example/4.pdf",
            "http://docs.example/5.pdf",
            "http://docs.example/6.pdf",
            "http://docs.example/7.pdf",
            "http://docs.example/8.pdf",
            "http://docs.example/9.pdf",
            "http://docs.example/10.pdf",
            "http://docs.example/11.pdf",
            "http://docs.example/12.pdf",
            "http://docs.example/13.pdf",
            "http://docs.example/14.pdf",
            "http://docs.example/15.pdf",
            "http://docs.example/16.pdf",
            "http://docs.example/17.pdf",
            "http://docs.example/18.pdf",
            "http://docs.example/19.pdf",
            "http://docs.example/20.pdf",
            "http://docs.example/21.pdf",
            "http://docs.example/22.pdf",
            "http://docs.example/23.pdf",
            "http://docs.example/24.pdf",
            "http://docs.example/25.pdf",
            "http://docs.example/26.pdf",
            "http://docs.example/27.pdf",
            "http://docs.example/28.pdf",
            "http://docs.example/29.pdf",
            "http://docs.example/30.pdf",
            "http://docs.example/31.pdf",
            "http://docs.example/32.pdf",
            "http://docs.example/33.pdf",
            "http://docs.example/34.pdf",
            "http://docs.example/35.pdf",
            "http://docs.example/36.pdf",
            "http://docs.example/37.pdf",
            "http://docs.example/38.pdf",
            "http://docs.example/39.pdf",
            "http://docs.example/40.pdf",
            "http://docs.example/41.pdf",
            "http://docs.example/42.pdf",
            "http://docs.example/43.pdf",
            "http://docs.example/44.pdf",
            "http://docs.example/45.pdf",
            "http://docs.example/46.pdf",
            "http://docs.example/47.pdf",
            "http://docs.example/48.pdf",
            "http://docs.example/49.pdf",
            "http://docs.example/50.pdf",
            "http://docs.example/51.pdf",
            "http://docs.example/52.pdf",
            "http://docs.example/53.pdf",
            "http://docs.example/54.pdf",
            "http://docs.example/55.pdf",
    };

    /**
     * Returns a copy of Text where every non-overlapping match of Digit gets an absolute size in
     * pixels equal to the view's current text size times size. For example, with Text "12 of 120",
     * Digit "12", a 40 px view and a size of 1.5, spans of 60 px cover [0,2) and [6,8).
     */
    public static Spannable TextFormat(TextView textView, String Text, String Digit, float size) {
        Spannable yourString = new SpannableString(Text);
        // This copy is used only for searching, while the spans go on yourString, so masking
        // matches never changes the returned text.
        SpannableString sstr = new SpannableString(Text);

        // Searching from the start each time works because earlier matches have been masked and
        // cannot match again.
        int ii = sstr.toString().indexOf(Digit);
        while (ii != -1) {
            int jj = ii + Digit.length();
            // The scaled size is cast to int, so it is truncated. Flags of 0 use the default span
            // behaviour.
            yourString.setSpan(new AbsoluteSizeSpan((int) (textView.getTextSize() * size)), ii, jj, 0);

            // Mask the matched part so the next search finds the following occurrence
            StringBuilder builder = new StringBuilder(sstr);
            builder.replace(ii, ii + Digit.length(), new String(new char[Digit.length()]));
            sstr = new SpannableString(builder);

            ii = sstr.toString().indexOf(Digit);
        }
        // The TextView is only read for its text size, and the caller must still set the result on
        // it.
        return yourString;
    }
}
