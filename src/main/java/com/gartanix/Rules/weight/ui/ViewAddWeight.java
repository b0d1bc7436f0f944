/*
 * Collects a body-weight entry for one day: a weight value, notes, a date picked from a calendar
 * dialog and up to four cropped body photos (front, back, right, left), and returns them to the
 * caller as an activity result. The two static launchers pass the day's millis and, for an update,
 * an "UPD" flag. onCreate reads those extras, fills the fields from any weight already saved for
 * that day, and builds the photo pager, whose fragment callback starts the cropper or clears a
 * photo. The chosen slot is kept in option until onActivityResult scales, stores and shows the
 * cropped image. Accept packs the values and the statusImg flags into the result intent and
 * closes.
 */
package com.gartanix.Rules.weight.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Globals;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.R;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

public class ViewAddWeight extends RootActivity {

    /**
     * Request code used by both launchers; callers compare it in their own onActivityResult to
     * pick up the result intent built on Accept.
     */
    public final static int REQUEST_CODE_1 = 1;

    /**
     * Key suffixes for the Settings byte entries cleared when a photo is deleted; the key is the
     * day-start millis, "_" and one of these.
     */
    public final static String FRONT = "FRONT";
    public final static String BACK = "BACK";
    public final static String RIGHT = "RIGHT";
    public final static String LEFT = "LEFT";

    private TextView txtUnit, txtYear, txtDate;
    private View btnAccept, viewDate;
    private EditText valueNotes, valueWeight;
    private Calendar calendar;
    private Date date;
    private BodyImagePagerAdapter pagerAdapter;

    // Tipo de Imagen
    // 1 = Cara Delantera; 2 = Cara Trasera; 3 = Cara derecha; 4 = Cara izquierda;
    private int option = 0;

    // flag: determinar si se esta actualizando un registro
    private boolean upd = false;

    /**
     * One flag per photo slot, in the order front, back, right, left (option 1 to 4 minus one). A
     * flag is set when a photo is cropped or a fragment reports an existing one, and cleared on
     * delete. The array is returned under "statusImg".
     */
    public boolean[] statusImg = {false, false, false, false};

    /**
     * Opens the subscription screen instead of this one when the user has no access and the weekly
     * count of weights for the given date has reached Globals.alloWeight. Otherwise it starts this
     * activity for a result, passing the date as millis under the Weight class name.
     */
    public static void show(Activity activity, Date date) {
        boolean access = Subscription.haveAccess();

        if (!access && (access || Weight.getCountDoneWeekly(date) >= Globals.alloWeight)) {
            SuscriptionView.showWithResult(activity, SuscriptionView.DAYS_WEIGHT);
        } else {
            Intent intent = new Intent(activity, ViewAddWeight.class);
            intent.putExtra(Weight.class.getName(), date.getTime());
            activity.startActivityForResult(intent, REQUEST_CODE_1);
        }
    }

    /**
     * Skips the subscription check and adds "UPD" = true, which comes back unchanged as "upd" in
     * the result.
     */
    public static void showUpd(Activity activity, Date date) {
        Intent intent = new Intent(activity, ViewAddWeight.class);
        intent.putExtra(Weight.class.getName(), date.getTime());
        intent.putExtra("UPD", true);
        activity.startActivityForResult(intent, REQUEST_CODE_1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_add_weight);
        init();
        initTitle("");
        initStatusBarTransparent();

        // inicializar
        this.date = new Date(getIntent().getExtras() == null ? new Date().getTime() : getIntent().getExtras().getLong(Weight.class.getName()));
        // With no extras this is a new entry on today's date. Both launchers always put the date
        // key.
        this.upd = getIntent().getExtras() == null ? false : getIntent().getExtras().getBoolean("UPD");
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(this.date);

        // fragment-body adapter
        FragmentBody.Callback callback = new FragmentBody.Callback() {
            @Override
            public void image(int typeImage) {
                // The slot number (1 to 4) must be stored before the cropper starts, because the
                // crop result arrives later in onActivityResult with no other hint of which photo
                // it belongs to.
                option = typeImage;
                // Start picker to get image for cropping and then use the image in cropping activity.
                CropImage.activity()
                        .setAutoZoomEnabled(true)
                        .setAspectRatio(300, 500)
                        .setGuidelines(CropImageView.Guidelines.ON).start(activity);
            }

            @Override
            public void delete(int typeImage) {
                option = typeImage;
                // The pager uses 0-based slots, so option 2 (back) clears index 1.
                pagerAdapter.setImage(option - 1, null);

                switch (option) {
                    case 1:
                        statusImg[0] = false;
                        // The key uses the opening day, the same day the adapter was built for.
                        Settings.getBytes(IDate.initOnlyDate(date).getTime() + "_" + FRONT).setBytesRealm(null);
                        break;
                    case 2:
                        statusImg[1] = false;
                        Settings.getBytes(IDate.initOnlyDate(date).getTime() + "_" + BACK).setBytesRealm(null);
                        break;
                    case 3:
                        statusImg[2] = false;
                        Settings.getBytes(IDate.initOnlyDate(date).getTime() + "_" + RIGHT).setBytesRealm(null);
                        break;
                    case 4:
                        statusImg[3] = false;
                        Settings.getBytes(IDate.initOnlyDate(date).getTime() + "_" + LEFT).setBytesRealm(null);
                        break;
                }
            }

            @Override
            public void haveImg(int typeImage) {
                (statusImg)[typeImage - 1] = true;
            }
        };
        // Built once with the day-start millis of the opening date. Later calendar picks change
        // neither this adapter nor the photos it shows.
        this.pagerAdapter = new BodyImagePagerAdapter(getSupportFragmentManager(), IDate.initOnlyDate(this.calendar.getTime()).getTime(), callback);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(this.pagerAdapter);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Registering the indicator's observer keeps the dots in step if the adapter's page count
        // changes.
        pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());

        // map elements
        txtUnit = findViewById(R.id.txtUnit);
        txtYear = findViewById(R.id.txtYear);
        txtDate = findViewById(R.id.txtDate);
        btnAccept = findViewById(R.id.btnAccept);
        valueNotes = findViewById(R.id.valueNotes);
        valueWeight = findViewById(R.id.valueWeight);

        // init data
        txtYear.setText("" + calendar.get(Calendar.YEAR));
        txtDate.setText(IDate.getStringMediumTwo(this.date));
        txtUnit.setText(User.getCurrent().getUnitWeightBody());

        // listeners
        viewDate = findViewById(R.id.viewDate);
        // Pre-fills the form when a weight is already stored for the opening day, so an edit
        // starts from the saved value and notes.
        Weight weight = Weight.get(IDate.initOnlyDate(this.date));
        if (weight != null) {
            valueWeight.setText(IString.getWeightFormatt(weight.getValue()));
            valueNotes.setText(weight.getNotes() != null ? weight.getNotes() : "");
        }
        viewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the field date (the opening day). Inside selectDay, the
                // parameter date shadows that field, and only calendar is updated.
                DialogCustom.showCalendar(date, v.getContext(), new DialogCustom.OnClickSelectDay() {
                    @Override
                    public void selectDay(Date date) {
                        calendar.setTime(date);
                        txtYear.setText("" + calendar.get(Calendar.YEAR));
                        txtDate.setText(IDate.getStringMediumTwo(date));

                        // buscar si hay peso registrado en la fecha
                        Weight weight = Weight.get(IDate.initOnlyDate(date));
                        // Clearing both fields when the picked day has no weight stops values from
                        // the previous day being saved under the new one.
                        if (weight != null) {
                            valueWeight.setText(IString.getWeightFormatt(weight.getValue()));
                            valueNotes.setText(weight.getNotes() != null ? weight.getNotes() : "");
                        } else {
                            valueWeight.setText("");
                            valueNotes.setText("");
                        }
                    }
                });
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty weight is rejected. Notes may be empty, and the photo flags are
                // sent as they are.
                if (valueWeight.getText().toString().isEmpty()) {
                    DialogCustom.Toast(v.getContext(), R.string.complete_data, Toast.LENGTH_SHORT);
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("weight", IFloat.parseFloat(valueWeight.getText().toString()));
                    returnIntent.putExtra("notes", valueNotes.getText().toString());
                    // Normalized to the start of the day, e.g. a pick at 15:40 is returned as that
                    // day's 00:00 millis.
                    returnIntent.putExtra("date", IDate.initOnlyDate(calendar.getTime()).getTime()); // la date siempre se toma con el calendario actual
                    returnIntent.putExtra("statusImg", statusImg);
                    returnIntent.putExtra("upd", upd);
                    setResult(Activity.RESULT_OK, returnIntent);
                    close();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cropper's results are handled here. Other request codes, such as the camera's,
        // pass through to the superclass and nothing else.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();

                Bitmap bitmap = null;
                try {
                    // An IOException is swallowed, which leaves bitmap null so that no slot is
                    // touched.
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), resultUri);
                } catch (IOException e) {

                }

                if (bitmap != null) {
                    // Scales to a width of 512 and keeps the aspect ratio. For example, a
                    // 1000×2000 crop becomes 512×1024 (2000 × 0.512).
                    bitmap = Bitmap.createScaledBitmap(bitmap, 512, (int) ((double) bitmap.getHeight() * (512.0 / (double) bitmap.getWidth())), true);

                    // Unlike delete, the image is stored under the calendar's current day. An
                    // option outside 1 to 4, such as the initial 0, stores nothing.
                    switch (option) {
                        case 1:
                            statusImg[0] = true;
                            pagerAdapter.setImage(0, bitmap);
                            Weight.setImage(bitmap, Weight.STR_FRONT, this.calendar);
                            break;
                        case 2:
                            statusImg[1] = true;
                            pagerAdapter.setImage(1, bitmap);
                            Weight.setImage(bitmap, Weight.STR_BACK, this.calendar);
                            break;
                        case 3:
                            statusImg[2] = true;
                            pagerAdapter.setImage(2, bitmap);
                            Weight.setImage(bitmap, Weight.STR_RIGHT, this.calendar);
                            break;
                        case 4:
                            statusImg[3] = true;
                            pagerAdapter.setImage(3, bitmap);
                            Weight.setImage(bitmap, Weight.STR_LEFT, this.calendar);
                            break;
                    }
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The gallery opens only when every requested permission is granted. An empty result
            // from a cancelled request opens nothing.
            case IImage.PERMISSION_REQUEST_CODE: {
                // When request is cancelled, the results array are empty
                if (permissions.length > 0
                        && grantResults.length > 0) {

                    boolean flag = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            flag = false;
                        }
                    }

                    if (flag) {
                        // Permission is granted
                        IImage.goToGallery(activity);
                    }

                }
                return;
            }

            // Only the first result is checked. The camera result comes back under request code
            // IImage.CAMERA_REQUEST.
            case IImage.MY_CAMERA_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ViewAddWeight.this,
                            "camera permission granted",
                            Toast.LENGTH_LONG).show();
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, IImage.CAMERA_REQUEST);
                } else {
                    Toast.makeText(ViewAddWeight.this,
                            "camera permission denied",
                            Toast.LENGTH_LONG).show();
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
