/*
 * Serves as a base Activity whose subclasses inherit view lookup shortcuts, SharedPreferences
 * access, date and number formatting, image and APK downloading, and animated screen switching.
 * onCreate stores the preferences handle, its editor and the application context in static fields,
 * so the static preference helpers need some instance to have run onCreate first. Downloaded
 * images and APKs live in the directory whose path is stored under APP_LOCATION: loadImage and
 * loadApp check that directory, fall back to DownloadImage or DownloadApp, and the APK path ends
 * in installApp. previewApp saves the chosen app as JSON under APP_PREVIEW before switching to the
 * screen that reads it back.
 */
package com.km.labs.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.km.labs.Models.AppsModel;
import com.km.labs.Models.BannersModel;
import com.km.labs.R;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {
    /**
     * One Gson instance is shared by the static JSON helpers and previewApp, instead of building
     * one per conversion.
     */
    public static Gson gson = new Gson();
    /**
     * Set from the application context in each onCreate and returned by getContextOfApplication,
     * so static callers get a context that is not tied to one Activity.
     */
    public static Context contextOfApplication;
    /**
     * Prefix to which a package id is appended to form a store listing address.
     */
    public static String PLAY_LINK = "https://play.google.com/store/apps/details?id=";

    ///////////Constants//////////////

    public static String DOMAIN = "https://apps.example";
    /**
     * Built from DOMAIN once, when the class is initialised, so reassigning DOMAIN later leaves
     * API unchanged; DownloadImage, by contrast, reads DOMAIN at call time.
     */
    public static String API = DOMAIN + "/API/AppStore/";

    /**
     * Preference key whose stored value is the local directory path for downloaded images and
     * APKs; getShared(APP_LOCATION) returns an empty string until that value is written.
     */
    public static String APP_LOCATION = "App_Location";
    public static String CACHED_SPLASH = "CACHED_SPLASH";
    public static String TO_VIEW = "TO_VIEW";

    /////////////////////////

    Random r = new Random();
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    /**
     * These are static so the static get and put helpers can reach them; onCreate assigns them,
     * and each new instance of any subclass reassigns them.
     */
    static SharedPreferences mPrefs;
    static SharedPreferences.Editor mEditor;
    /**
     * Holds the last toast shown by sendToast(String), so the next call can cancel it.
     */
    Toast toastMessage;
    BottomSheetDialog bottomSheetDialog;
    // Shared view references
    Spinner spinner;
    /**
     * Each lookup helper below overwrites the matching field with the view it returns, so each
     * field holds only the most recently looked-up view of its type.
     */
    Button button;
    DrawerLayout drawerLayout;
    LinearLayout linearLayout;
    TextView textView;
    CardView cardView;
    EditText editText;
    ImageView imgview;
    ViewStub viewStub;
    CheckBox checkBox;
    RadioButton radioButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authsplash);

        // The light flags ask the system to draw dark icons over the coloured status and
        // navigation bars.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.neo));
        getWindow().setStatusBarColor(getResources().getColor(R.color.neo));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The preferences file is private and named "label"; every subclass that calls
        // super.onCreate shares it through the static fields.
        mPrefs = getSharedPreferences("label", MODE_PRIVATE);
        mEditor = mPrefs.edit();
        bottomSheetDialog = new BottomSheetDialog(this);
        contextOfApplication = getApplicationContext();
    }

    // Find component by given ID
    DrawerLayout dl(int id) {
        // Looks the id up in the current content view, so it returns null when the layout set by
        // setContentView has no such id, and chained calls then throw NullPointerException.
        drawerLayout = findViewById(id);
        return drawerLayout;
    }

    LinearLayout ll(int id) {
        linearLayout = findViewById(id);
        return linearLayout;
    }

    TextView tv(int id) {
        textView = findViewById(id);
        return textView;
    }

    /**
     * The overloads that take a view only store that view in the shared field and return it
     * unchanged.
     */
    TextView tv(TextView id) {
        textView = id;
        return textView;
    }

    /**
     * Works like tv(int) but also forces the view visible, so a hidden view can be revealed in the
     * same chain as setText.
     */
    TextView vtv(int id) {
        textView = findViewById(id);
        textView.setVisibility(View.VISIBLE);
        return textView;
    }

    TextView vtv(TextView id) {
        textView = id;
        textView.setVisibility(View.VISIBLE);
        return textView;
    }

    CardView cv(int id) {
        cardView = findViewById(id);
        return cardView;
    }

    CardView cv(CardView id) {
        cardView = id;
        return cardView;
    }

    EditText edt(int id) {
        editText = findViewById(id);
        return editText;
    }

    EditText edt(EditText id) {
        editText = id;
        return editText;
    }

    ImageView imv(int id) {
        imgview = findViewById(id);
        return imgview;
    }

    ImageView imv(ImageView id) {
        imgview = id;
        return imgview;
    }

    Spinner sp(int id) {
        spinner = findViewById(id);
        return spinner;
    }

    Spinner sp(Spinner id) {
        spinner = id;
        return spinner;
    }

    Button btn(int id) {
        button = findViewById(id);
        return button;
    }

    CheckBox chk(int id) {
        checkBox = findViewById(id);
        return checkBox;
    }

    CheckBox chk(CheckBox id) {
        checkBox = id;
        return checkBox;
    }

    RadioButton rad(int id) {
        radioButton = findViewById(id);
        return radioButton;
    }

    RadioButton rad(RadioButton id) {
        radioButton = id;
        return radioButton;
    }

    /**
     * Goes through tv, so the textView field ends up pointing at this view as well.
     */
    void setText(int id, String s) {
        tv(id).setText(s);
    }

    void setSrc(int id, int resource) {
        imv(id).setImageResource(resource);
    }

    /**
     * color is a color resource id, resolved against the application context before the tint is
     * applied.
     */
    public void setTint(ImageView id, int color) {
        id.setColorFilter(ContextCompat.getColor(getApplicationContext(), color));
    }


    /**
     * Serves images from the download directory first. An existing file is shown straight from
     * disk with Glide's disk cache off, because the file itself is the cache. Otherwise
     * DownloadImage fetches the file and shows it when done. Any exception is dropped silently and
     * the view is left as it was.
     */
    public static void loadImage(Context context, ImageView img, String image) {
        try {
            File file = new File(getShared(APP_LOCATION), image);
            if (file.exists()) {
                Glide.with(context)
                        .load(getShared(APP_LOCATION) + "/" + image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(img);
            } else {
                DownloadImage(context, img, image);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloads from DOMAIN plus /Images/ into the download directory under the same file name, so
     * the next loadImage finds it locally. On failure only the error message is logged, and the
     * image view keeps whatever it showed.
     */
    public static void DownloadImage(Context context, ImageView img, String Filename) {
        AndroidNetworking.download(DOMAIN + "/Images/" + Filename, getShared(APP_LOCATION), Filename).build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Glide.with(context).load(getShared(APP_LOCATION) + "/" + Filename)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(img);
                    }

                    @Override
                    public void onError(ANError error) {
                        log(error.getMessage());
                    }
                });
    }

    /**
     * Saves the app as JSON under APP_PREVIEW for the next screen, then picks that screen by link
     * text: a link containing APK or play.google opens PreviewApp, and any other link opens
     * PreviewWeb. The checks are case-sensitive. startActivityFade casts context to Activity and
     * finishes it, so context must be an Activity.
     */
    public static void previewApp(Context context, AppsModel appsModel) {
        putShared("APP_PREVIEW", gson.toJson(appsModel));
        if (appsModel.getLink().contains("APK")) {
            startActivityFade(context, PreviewApp.class);
        } else if (appsModel.getLink().contains("play.google")) {
            startActivityFade(context, PreviewApp.class);
        } else {
            startActivityFade(context, PreviewWeb.class);
        }
    }

    /**
     * Uses the part of URL after the last slash as the local file name. If that file already
     * exists in the download directory, installApp runs at once; otherwise DownloadApp fetches it.
     * Exceptions are swallowed and the button is left as it was.
     */
    public void loadApp(TextView buttonTV, String URL) {
        try {
            File file = new File(getShared(APP_LOCATION), getLastIndexName(URL));
            if (file.exists()) {
                installApp(buttonTV, getLastIndexName(URL));
            } else {
                DownloadApp(buttonTV, URL);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Disables the button and shows progress text until the download ends, so the button cannot be
     * tapped again meanwhile. Success goes on to install; an error restores the Download label and
     * re-enables the button.
     */
    public void DownloadApp(TextView buttonTV, String URL) {
        buttonTV.setText("Downloading...");
        buttonTV.setEnabled(false);
        AndroidNetworking.download(URL, getShared(APP_LOCATION), getLastIndexName(URL)).build()
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        sendToast("Downloaded Succesfully");
                        installApp(buttonTV, getLastIndexName(URL));
                    }

                    @Override
                    public void onError(ANError error) {
                        log(error.getMessage());
                        buttonTV.setText("Download");
                        buttonTV.setEnabled(true);
                    }
                });
    }

    /**
     * Re-enables the button with an install label, then opens the APK through a FileProvider
     * content URI and grants the installer read permission. The authority string must match a
     * provider declared for this app, or getUriForFile throws.
     */
    public void installApp(TextView buttonTV, String Filename) {
        buttonTV.setText("Install APK");
        buttonTV.setEnabled(true);
        File file = new File(getShared(APP_LOCATION), Filename);
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(MainActivity.this, "com.km.labs.provider", file), "application/vnd.android.package-archive")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * Parses the stored Apps_Rows JSON, which defaults to an empty array when unset. It keeps, in
     * stored order, the apps whose category equals the argument exactly and case-sensitively, and
     * returns them in a new list.
     */
    public List<AppsModel> generateFilteredList(String category) {
        List<AppsModel> list = new ArrayList<>();
        List<AppsModel> Apps_Rows = stringToAppsModel(getShared("Apps_Rows", "[]"));
        for (int i = 0; i < Apps_Rows.size(); i++) {
            if (Apps_Rows.get(i).getCategory().equals(category)) {
                list.add(Apps_Rows.get(i));
            }
        }
        return list;
    }

    /**
     * Only the exact category Web Projects gets the wide row layout; any other category, for
     * example Games, gets row_app.
     */
    public int getLayout_Type(String categoryType) {
        if (categoryType.equals("Web Projects")) {
            return R.layout.row_app_wide;
        } else {
            return R.layout.row_app;
        }
    }

    /**
     * Pairs with getLayout_Type: one item per row for wide rows and three for all others.
     */
    public int getPerRowItem(String categoryType) {
        if (categoryType.equals("Web Projects")) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into edittext using the given
     * SimpleDateFormat pattern. Locale.US keeps digits and month names the same on every device
     * locale. The listener reuses myCalendar, so only year, month and day change; the time fields
     * keep the values from when the dialog opened.
     */
    public static void date_dialog(Context context, EditText edittext, String format) {
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            edittext.setText(sdf.format(myCalendar.getTime()));
        };

        new DatePickerDialog(context, listener, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Opens a 24-hour time picker preset to now and writes HH:mm:00, padding each part with ch0;
     * for example, picking 9:05 writes 09:05:00. Seconds are always 00.
     */
    public static void time_dialog(Context context, EditText edittext) {
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        new TimePickerDialog(context, (view, hourOfDay, minute1) -> edittext.setText(new StringBuilder().append(ch0(hourOfDay)).append(":").append(ch0(minute1)).append(":00")), hour, minute, true).show();
    }


    /**
     * Returns the text after the last slash. With no slash, lastIndexOf gives -1, so the whole
     * string comes back; a trailing slash yields an empty string.
     */
    public static String getLastIndexName(String link) {
        return link.substring(link.lastIndexOf("/") + 1);
    }

    /**
     * Formats the current time with the device's default locale and time zone.
     */
    public static String genDate(String format) {
        SimpleDateFormat DF = new SimpleDateFormat(format);
        Date dateobj = new Date();
        return DF.format(dateobj);
    }

    /**
     * Subtracts the parsed value from a fixed constant and returns the difference as text, so
     * applying it twice gives back the input: 29999999999990 gives 10, and 10 gives
     * 29999999999990. Non-numeric input throws NumberFormatException.
     */
    public static String genDateEncDec(String enc) {
        String max_number = "30000000000000";
        long l_max = Long.parseLong(max_number);
        long l_enc = Long.parseLong(enc);
        long log = l_max - l_enc;
        return "" + log;
    }

    /**
     * Splits seconds into whole minutes and the remainder and pads both, so 125 gives 02:05.
     * Minutes are not capped at 59, so 3700 gives 61:40.
     */
    public static String secToMin(int i) {
        int Min = i / 60;
        int Sec = i - (Min * 60);
        return (ch0(Min) + ":" + ch0(Sec));
    }

    /**
     * Returns false as soon as an element is the empty string, and true otherwise, including for
     * an empty array. A null element throws NullPointerException.
     */
    public static boolean empty_check(String[] data) {
        boolean correct = true;
        for (String datum : data) {
            if (datum.equals("")) {
                correct = false;
                break;
            }
        }
        return correct;
    }

    /**
     * Reads a compact digit timestamp with the year at 0-4, month at 4-6 and day at 6-8, and
     * rearranges it as day/month/year. Strings shorter than 8 characters throw
     * StringIndexOutOfBoundsException.
     */
    public static String firebase_date(String timestamp) {
        return (timestamp.substring(6, 8) + "/" + timestamp.substring(4, 6) + "/" + timestamp.substring(0, 4));
    }

    /**
     * Reads hour, minute and second from positions 8-14 of the same compact layout.
     */
    public static String firebase_time(String timestamp) {
        return (timestamp.substring(8, 10) + ":" + timestamp.substring(10, 12) + ":" + timestamp.substring(12, 14));
    }

    /**
     * Expects the date in the first 10 characters and the time from index 11 on, and returns the
     * formatted date and the 12-hour time on two lines.
     */
    public static String indatetime(String indate) {
        return indate(indate.substring(0, 10)) + "\n" + intime(indate.substring(11));
    }

    /**
     * Rearranges year-month-day text into day/month/year purely by position; the separators at 4
     * and 7 are not checked.
     */
    public static String indate(String indate) {
        return (indate.substring(8, 10) + "/" + indate.substring(5, 7) + "/" + indate.substring(0, 4));
    }

    /**
     * Reverses indate, turning day/month/year text into year-month-day. Input too short for the
     * substrings returns an empty string instead of throwing.
     */
    public static String outdate(String outdate) {
        String out = "";
        try {
            return (outdate.substring(6, 10) + "-" + outdate.substring(3, 5) + "-" + outdate.substring(0, 2));
        } catch (Exception e) {
            return out;
        }
    }

    /**
     * Converts HH:mm text to 12-hour form. Hours above 11 drop by 12 and become PM, and hour 0
     * becomes 12, so 13:45 gives 1:45 PM, 12:10 gives 12:10 PM and 00:05 gives 12:05 AM. The hour
     * is not zero-padded, and only characters 2-5 (the colon and the minutes) are kept.
     */
    public static String intime(String intime) {
        int hour = Integer.parseInt(intime.substring(0, 2));
        String zone = "AM";
        if (Integer.parseInt(intime.substring(0, 2)) > 11) {
            hour = hour - 12;
            zone = "PM";
        }
        if (hour == 0) {
            hour = 12;
        }
        return hour + intime.substring(2, 5) + " " + zone;
    }

    /**
     * Indexes the array directly with the month number at positions 5-7, so entry 0 is filler and
     * 03 picks March. The result is the text from position 8 on, then the month name, then the
     * year.
     */
    public String monthDate(String date) {
        String months[] = {"January", "January", "Febraury", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        return ("<b>" + date.substring(8) + " " + months[Integer.parseInt(date.substring(5, 7))] + ", " + date.substring(0, 4));
    }

    /**
     * Groups digits the Indian way: the last three stay together and the rest go in pairs. It
     * reverses the leading digits, puts a comma before every second one, and reverses back. For
     * 1234567: end is 567, rem 1234 reversed is 4321, adding commas gives ,43,21, and reversing
     * that gives 12,34, so the result is 12,34,567. Likewise 1234 gives 1,234, and three or fewer
     * characters come back unchanged.
     */
    public static String indian_rupees(String amt) {
        String Rs = amt;
        if (Rs.length() > 3) {
            String end = Rs.substring(Rs.length() - 3);
            String rem;
            String rem_rev = "";
            String sep = "";
            String fin = "";

            rem = Rs.substring(0, Rs.length() - 3);

            for (int i = rem.length() - 1; i >= 0; i--) {
                rem_rev += rem.charAt(i);
            }

            for (int i = 0; i < rem_rev.length(); i++) {
                if (i % 2 == 0) {
                    sep += ",";
                }
                sep += rem_rev.charAt(i);
            }

            for (int i = sep.length() - 1; i >= 0; i--) {
                fin += sep.charAt(i);
            }
            Rs = fin + end;
        }
        return Rs;
    }

    /**
     * Adds one leading zero when the value is below 10, so 7 gives 07. The text is parsed first,
     * so non-numeric text throws NumberFormatException.
     */
    public static String ch0(String i) {
        if (Integer.parseInt(i) < 10) {
            return "0" + i;
        } else {
            return i;
        }
    }

    public static String ch0(int i) {
        return ch0("" + i);
    }

    /**
     * Pads to three digits: 7 gives 007, 42 gives 042, and values of 100 or more are unchanged.
     */
    public static String ch00(int i) {
        String dif = "";
        if (i < 10) {
            dif = "00";
        } else if (i < 100) {
            dif = "0";
        }
        return dif + i;
    }

    public void hideSystemUI() {
        // Enables sticky immersive mode.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Uses the given view's window token, so the view must be attached to a window for the
     * keyboard to close.
     */
    public static void hideKeyboard(Context context, View view1) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
    }
    public static Context getContextOfApplication(){
        return contextOfApplication;
    }
    /**
     * apply writes asynchronously, while removeShared and removeAll use commit and block until the
     * write is saved. Every helper here throws NullPointerException if no instance has run
     * onCreate to set mPrefs.
     */
    public static void putShared(String key, String value) {
        mEditor.putString(key, value).apply();
    }

    public static String getShared(String key, String defaultvalue) {
        return mPrefs.getString(key, defaultvalue);
    }

    public static String getShared(String key) {
        return mPrefs.getString(key, "");
    }

    /**
     * Values are stored as strings, so the int and double readers parse them. A missing key reads
     * as 0, and a non-numeric value throws NumberFormatException.
     */
    public static int getSharedInt(String key) {
        return Integer.parseInt(mPrefs.getString(key, "0"));
    }

    public static double getSharedDouble(String key) {
        return Double.parseDouble(mPrefs.getString(key, "0"));
    }


    public static int getSharedInt(String key, String defaultvalue) {
        return Integer.parseInt(mPrefs.getString(key, defaultvalue));
    }

    /**
     * Uses a fresh editor rather than mEditor, and commit returns only after the removal is saved.
     */
    public static void removeShared(String key) {
        mPrefs.edit().remove(key).commit();
    }

    /**
     * Clears every key in the preferences file, including APP_LOCATION and APP_PREVIEW.
     */
    public static void removeAll() {
        mEditor.clear().commit();
    }

    /////CONVERT STRING TO OBJECT FUNCTIONS

    public static AppsModel stringToApp(String s) {
        Type type = new TypeToken<AppsModel>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    public static List<AppsModel> stringToAppsModel(String s) {
        // The anonymous TypeToken subclass keeps List<AppsModel> available at runtime, so Gson
        // builds AppsModel elements instead of generic maps.
        Type type = new TypeToken<List<AppsModel>>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    public static List<BannersModel> stringToBannersModel(String s) {
        Type type = new TypeToken<List<BannersModel>>() {
        }.getType();
        return gson.fromJson(s, type);
    }

    public static List<String> stringToStringModel(String s) {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(s, type);
    }


///////////////////FOR MESSATGES/////////////////////////////

    public void sendSnackBarL(String msg) {
        // Attaches to the window's root view, so it needs no anchor from a particular layout.
        Snackbar.make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_LONG).show();
    }

    public void sendSnackBarS(String msg) {
        Snackbar.make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void sendToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * First cancels the toast this method showed last, so rapid calls replace the message instead
     * of queueing. The static overload does not cancel.
     */
    public void sendToast(String msg) {
        cancelToast();
        toastMessage = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toastMessage.show();
    }

    public void cancelToast() {
        if (toastMessage != null) {
            toastMessage.cancel();
        }
    }

    /**
     * Logs at error level under a fixed tag.
     */
    public static void log(String msg) {
        Log.e("LOG", msg);
    }

    public static void log(String id, String msg) {
        Log.e(id, msg);
    }
/////////////////////////////


/////////////////////ANIMATION FOR ACTIVITY SWITCHING/////////////////////

    public void startActivityFade(Class cls) {
        // Variants without NF finish the current Activity after starting the next one, so back
        // does not return to it; the NF variants leave it on the back stack.
        // overridePendingTransition follows startActivity and finish so the chosen animation
        // replaces the default one.
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Casts context to Activity for finish and the transition, so context must be an Activity.
     */
    public static void startActivityFade(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityFadeNF(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityRight(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void startActivityLeft(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void startActivityRight(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void startActivityTop(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public void startActivityBottom(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void startActivityFadeNF(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startActivityLeftNF(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void startActivityRightNF(Class cls) {
        Intent intent = new Intent(getApplicationContext(), cls);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * The Intent overloads let callers attach extras and start the given intent as it is.
     */
    public void startActivityFade(Intent intent) {
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startActivityLeft(Intent intent) {
        startActivityFade(intent);
    }

    public void startActivityRight(Intent intent) {
        startActivityFade(intent);
    }

    public void startActivityRightNF(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void startActivityFadeNF(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startActivityLeftNF(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void startActivityTop(Intent intent) {
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public void startActivityBottom(Intent intent) {
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Closes this screen with the fade pair instead of the default exit animation.
     */
    public void Finish() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //////////////////////////////////////////

    public static void gotoUrl(Context context, String s) {
        // NEW_TASK lets a non-Activity context, such as contextOfApplication, start the viewer.
        // When no app can handle the URI, the exception is caught and a toast is shown instead.
        Uri uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            sendToast(context, "No Supported Browsers Installed");
        }
    }

    public static void whatsAppShare(Context context, String msg) {
        // Builds a chat link from a fixed prefix, the stored comp_phone number and the URL-encoded
        // message, then opens it through gotoUrl. An unset phone leaves only the prefix.
        gotoUrl(context, "https://wa.me/91" + getShared("comp_phone") + "?text=" + Uri.encode(msg));
    }

    public static void shareText(Context context, String s) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, s);
        intent.setType("text/plain");
        // The chooser makes the user pick an app each time; NEW_TASK is set on the chooser itself
        // so a non-Activity context can start it.
        intent = Intent.createChooser(intent, "Select App to Share");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void action(View view) {

    }

}
