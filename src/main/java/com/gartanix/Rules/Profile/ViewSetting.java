/*
 * Shows and edits the current user's settings screen: profile fields, measurement unit, goal,
 * reminder time, the RM time range, training-suggestion checkboxes, profile photo and the link to
 * an external Fitmacro account. onCreate binds every view first, then initData copies the User
 * into the widgets, then initActions wires the listeners. Some listeners (unit, schedule, range,
 * photo, account link) change the user at once. The rest of the form is compared against the
 * stored values and written back in finish. The result Intent tells the caller, through boolean
 * extras, whether the diary or workout views need refreshing.
 */
package com.gartanix.Rules.Profile;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Utils.CircleTransform;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IFloat;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ViewSetting extends RootActivity {

    private Goal goal;
    private TextView txtSubtitle;
    private TextView txtTitle;
    private User user;
    private TextInputEditText inputFullname;
    private TextInputEditText inputEmail;
    private TextInputEditText inputWeight;
    private TextInputEditText inputHeight;
    private TextView inputBirthday;
    private Date dateSelected = null;

    private RadioButton radioButtonFemale;
    private RadioButton radioButtonMale;
    private RadioButton radioButtonMET;
    private RadioButton radioButtonING;

    private CheckBox radioButtonRecommendedWorrkUsed;
    private CheckBox radioButtonRecommendedWorkoutBack;
    private CheckBox radioButtonSuggestionFatige;
    private CheckBox radioButtonFatige;

    private View btnLogout;
    private ImageView imgUser;
    /**
     * Checkbox states as read from the user in initData; finish compares the current checks
     * against these so only changed preferences are written.
     */
    private boolean valueRecommendedWorrkUsed;
    private boolean valueRecommendedWorkoutBack;
    private boolean valueRadioButtonSuggestionFatige;
    private boolean valueRadioButtonFatige;
    /**
     * Keys of the boolean extras that finish puts on the result Intent: the first when the goal
     * changed, the second when the unit system was toggled.
     */
    public static String REFRESH_MAIN_DAIRY = "REFRESH_MAIN_DAIRY";
    public static String REFRESH_MAIN_WORKOUT = "REFRESH_MAIN_WORKOUT";
    /**
     * Set by the ING radio listener after it converts the weight and height fields; finish then
     * adds REFRESH_MAIN_WORKOUT to the result.
     */
    private boolean systemMetricWasModific = false;
    private View viewScheduler;
    private View viewSubs;
    /**
     * Set only after a confirmed logout, so that finish skips saving the form and opening
     * ViewProfile.
     */
    private boolean isLogout = false;

    /**
     * Both overloads start the screen with a plain Intent and no request code.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context, ViewSetting.class));
    }

    public static void show(Activity activity){
        activity.startActivity(new Intent(activity,ViewSetting.class));
    }


    private Spinner spinnerGoal;
    private View viewConnectWithFitmacro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_setting);
        init();
        initTitle("");
        initStatusBarTransparent();
        spinnerGoal = findViewById(R.id.spinnerGoal);

        viewScheduler = findViewById(R.id.viewScheduler);
        viewSubs = findViewById(R.id.viewSubs);
        btnLogout = findViewById(R.id.btnLogout);
        imgUser = findViewById(R.id.imgUser);
        viewConnectWithFitmacro = findViewById(R.id.viewConnectWithFitmacro);
        txtSubtitle = findViewById(R.id.txtSubtitle);
        txtTitle = findViewById(R.id.txtTitle);
        inputFullname = findViewById(R.id.inputFullname);
        inputEmail = findViewById(R.id.inputEmail);
        inputWeight = findViewById(R.id.inputWeight);
        inputHeight = findViewById(R.id.inputHeight);
        inputBirthday = findViewById(R.id.inputBirthday);

        radioButtonFemale = findViewById(R.id.radioButtonFemale);
        radioButtonMale = findViewById(R.id.radioButtonMale);
        radioButtonING = findViewById(R.id.radioButtonING);
        radioButtonMET = findViewById(R.id.radioButtonMET);

        radioButtonRecommendedWorrkUsed = findViewById(R.id.radioButtonRecommendedWorrkUsed);
        radioButtonRecommendedWorrkUsed.setTypeface(ResourcesCompat.getFont(context,R.font.rubik_light));
        radioButtonRecommendedWorkoutBack = findViewById(R.id.radioButtonRecommendedWorkoutBack);
        radioButtonRecommendedWorkoutBack.setTypeface(ResourcesCompat.getFont(context,R.font.rubik_light));
        radioButtonSuggestionFatige = findViewById(R.id.radioButtonSuggestionFatige);
        radioButtonSuggestionFatige.setTypeface(ResourcesCompat.getFont(context,R.font.rubik_light));
        radioButtonFatige = findViewById(R.id.radioButtonFatige);
        radioButtonFatige.setTypeface(ResourcesCompat.getFont(context,R.font.rubik_light));

        init();

        initData();
        initActions();
    }

    private void initData(){

        // The user is fetched once and then shared by every listener and by finish, which all
        // mutate this same instance.
        if (user == null)
            user = User.getCurrent();

        // The schedule is kept as an "HH:mm" string; with none stored, the layout's default label
        // stays.
        if (user.getSchedule() != null){
            TextView txtScheduler = viewScheduler.findViewById(R.id.txtScheduler);
            txtScheduler.setText(user.getSchedule());
        }

        TextView appVersion = findViewById(R.id.appVersion);
        appVersion.setText("Gartanix 1.0.64");


        // Picasso shows the default avatar while loading and on error, and crops the loaded image
        // into a circle.
        Picasso.with(context)
                .load(user.getUrlImage())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .transform(new CircleTransform())
                .into(imgUser);

        // The stored goal id is resolved to a Goal; when nothing matches, the subtitle is hidden
        // instead of left empty.
        goal = Goal.get(user.getGoal());
        txtTitle.setText(user.getUsername().toUpperCase());
        if (goal == null){
            txtSubtitle.setVisibility(View.GONE);
        }else{
            txtSubtitle.setText(goal.getDescription());
        }


        inputFullname.setText(user.getFullname()==null?"":user.getFullname());
        inputEmail.setText(user.getEmail()==null?"":user.getEmail());
        // Weight and height are shown through the IString formatter, while finish compares the
        // field text against the raw float's string form.
        inputWeight.setText(""+ IString.getFloatFormattTwo(user.getWeight()));
        inputHeight.setText(""+ IString.getFloatFormattTwo(user.getHeight()));

        // An id of -1 means no linked account; any other value switches the row's label to the
        // disconnect text.
        if (user.getIdUserFitmacro() != -1){
            TextView txtUserFitmacro = findViewById(R.id.txtUserFitmacro);
            txtUserFitmacro.setText(R.string.disconnect_from_fitmacro);
        }

        if (user.getBirthday() != null)
            inputBirthday.setText(IDate.getStringShort(user.getBirthday()));

        // Gender and unit radios are only set when a value is stored; otherwise the layout's
        // default check state is left as is.
        if (user.getGender() != null){
            radioButtonFemale.setChecked(user.getGender().equals(User.FEMALE));
            radioButtonMale.setChecked(user.getGender().equals(User.MALE));
        }

        if (user.getUnit() != null){
            radioButtonMET.setChecked(user.getUnit().equals(User.MET));
            radioButtonING.setChecked(user.getUnit().equals(User.ING));
        }

        // Each checkbox is set from the user and its value snapshotted for the change test in
        // finish.
        valueRecommendedWorkoutBack = user.isWeightLastRoutine();
        radioButtonRecommendedWorkoutBack.setChecked(valueRecommendedWorkoutBack);

        valueRecommendedWorrkUsed = user.isSkipWeight();
        radioButtonRecommendedWorrkUsed.setChecked(valueRecommendedWorrkUsed);

        valueRadioButtonSuggestionFatige = user.isSuggestionRpeRir();
        radioButtonSuggestionFatige.setChecked(valueRadioButtonSuggestionFatige);

        valueRadioButtonFatige = user.isKnowledgeRpeRir();
        radioButtonFatige.setChecked(valueRadioButtonFatige);

        // Only 7, 15 and 30 days have a label; any other stored value leaves the layout's default
        // text.
        switch (user.getRangeTimeRM()){
            case 7:
                TextView txtRangeTimeRM = findViewById(R.id.txtRangeTimeRM);
                txtRangeTimeRM.setText(R.string._7_days);
                break;
            case 15:
                TextView txtRangeTimeRM1 = findViewById(R.id.txtRangeTimeRM);
                txtRangeTimeRM1.setText(R.string._15_days);
                break;
            case 30:
                TextView txtRangeTimeRM2 = findViewById(R.id.txtRangeTimeRM);
                txtRangeTimeRM2.setText(R.string._30_days);
                break;
        }

        // Position 0 is always the no-goal entry, so goal entries start at position 1.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.without_goal).toUpperCase());
        List<Goal> listGoal = Goal.getListGoal();
        dataSpinnerPos = new ArrayMap<>();
        dataSpinnerId = new ArrayMap<>();

        // only goals that have at least one program are offered
        int pos = 1;
        // pos advances only for kept goals, so positions stay contiguous: goals 2 (no programs), 3
        // and 5 give 3 at position 1 and 5 at position 2, and goal 2 is in neither map.
        for (Goal item: listGoal){
            int count = Program.getCountByGoal(item.getIdCategoryGoal());

            if (count > 0){
                dataSpinnerId.put(item.getIdCategoryGoal(), pos);
                dataSpinnerPos.put(pos, item.getIdCategoryGoal());
                list.add(item.getDescription());
                pos++;
            }
        }

        // The adapter receives the host activity because it casts it to RootActivity to reach the
        // fonts.
        SpinnerAdapter adapter = new SpinnerAdapter(activity,
                android.R.layout.simple_spinner_item,
                list);
        spinnerGoal.setAdapter(adapter);

        // A stored goal missing from the map (goal 0, or a goal without programs) falls back to
        // the no-goal entry at position 0.
        int selection = 0;
        if (dataSpinnerId.containsKey(user.getGoal())){
            selection = dataSpinnerId.get(user.getGoal());
        }
        spinnerGoal.setSelection(selection);

    }

    /**
     * dataSpinnerPos maps spinner position to goal id and dataSpinnerId the reverse; both are
     * rebuilt in initData, and position 0 is in neither, which finish reads as goal 0.
     */
    private Map<Integer,Integer> dataSpinnerPos = new ArrayMap<>();
    private Map<Integer,Integer> dataSpinnerId = new ArrayMap<>();
    /**
     * Registers all click and change listeners; must run after initData, since several handlers
     * read the user it loads.
     */
    public void initActions(){

        // The chosen range is written on User.getCurrent() right away, and the label is updated
        // from inside the clicked row; the stored range is passed as the dialog's last argument.
        findViewById(R.id.viewRangeTimeRM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    DialogCustom.showRangeDaysRM(view.getContext(), new DialogCustom.OnClickSelected() {
                        @Override
                        public void selected(int selected) {
                            User.getCurrent().setRangeTimeRMRealm(selected);
                            switch (selected){
                                case 7:
                                    TextView txtRangeTimeRM = view.findViewById(R.id.txtRangeTimeRM);
                                    txtRangeTimeRM.setText(R.string._7_days);
                                    break;
                                case 15:
                                    TextView txtRangeTimeRM1 = view.findViewById(R.id.txtRangeTimeRM);
                                    txtRangeTimeRM1.setText(R.string._15_days);
                                    break;
                                case 30:
                                    TextView txtRangeTimeRM2 = view.findViewById(R.id.txtRangeTimeRM);
                                    txtRangeTimeRM2.setText(R.string._30_days);
                                    break;
                            }
                        }
                    },user.getRangeTimeRM());

            }
        });


        viewScheduler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int hour = 0;
                int min = 0;
                String s = user.getSchedule();

                // A stored "07:30" splits into hour 7 and minute 30; with no schedule the 24-hour
                // picker opens at 00:00.
                if (s != null){
                    String[] split = s.split(":");
                    hour = IInteger.parseInteger(split[0]);
                    min = IInteger.parseInteger(split[1]);
                }

                TimePickerDialog timePickerDialog = new TimePickerDialog(ViewSetting.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        TextView txtScheduler = viewScheduler.findViewById(R.id.txtScheduler);

                        // %02d zero-pads each part, so hour 7 and minute 5 become "07:05", the
                        // same "HH:mm" shape the split above parses.
                        txtScheduler.setText(String.format("%02d", i) + ":"+ String.format("%02d",i1));
                        user.setSchedule(String.format("%02d",i) + ":"+ String.format("%02d",i1));
                    }
                },hour,min,true);
                timePickerDialog.show();

            }
        });

        // The subscription row is both shown and given its listener only when
        // Subscription.haveAccess() is true; the link carries the subscription's SKU and the app
        // package.
        boolean haveAccess = Subscription.haveAccess();
        viewSubs.setVisibility(haveAccess?View.VISIBLE:View.GONE);


        if (haveAccess) {
            Subscription subscription = Subscription.get();
            viewSubs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + subscription.getSku() + "&package=com.gartanix"));
                    startActivity(intent);
                }
            });
        }

        findViewById(R.id.viewRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme is tried first; if no installed app handles it,
                // ActivityNotFoundException falls back to the web store page for the same package
                // name.
                try{

                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(myAppLinkToMarket);
                }catch (ActivityNotFoundException e){
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(myAppLinkToMarket);
                }
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogCustom.showQuestion(getString(R.string.you_are_sure_to_exit), ViewSetting.this, new DialogCustom.OnClickAccept() {
                    @Override
                    public void accept() {
                        // The flag is set before close() so that finish, when it runs, skips
                        // persisting the form and does not open ViewProfile.
                        isLogout = true;
                        close();
                        ViewWelcome.showAfterLogout(context);
                    }
                });

            }
        });

        findViewById(R.id.viewHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitapp.example/ayuda/"));
                startActivity(browserIntent);
            }
        });
        findViewById(R.id.btnWithOutPhoto).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCustom.showQuestion("¿Estas seguro de no usar una foto de perfil?", context, new DialogCustom.OnClickAcceptTwo() {
                    @Override
                    public void accept() {
                        // Clearing the photo drops the image URL, stamps the update date and shows
                        // the default avatar; cancel changes nothing.
                        user.setUrlImage(null);
                        user.setUpdatedRealm(new Date());
                        imgUser.setImageResource(R.drawable.default_avatar);
                    }
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        findViewById(R.id.viewChangePhoto).setOnClickListener (new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The cropper is started with a square 500:500 ratio; its result comes back in
                // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity().setAutoZoomEnabled(true).setAspectRatio(500,500).setGuidelines(CropImageView.Guidelines.ON).start(activity);

            }
        });


        viewConnectWithFitmacro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The -1 sentinel decides between the disconnect question and the connect dialog,
                // matching the label chosen in initData.
                if (user.getIdUserFitmacro() != -1){
                    // disconnect fitmacro
                    DialogCustom.showQuestion(context.getString(R.string.disconnect_from_fitmacro), activity, new DialogCustom.OnClickAccept() {
                        @Override
                        public void accept() {
                            // Disconnecting resets the id to -1 and the stored email to null, so
                            // the next click offers connecting again.
                            user.setIdUserFitmacroRealm(-1);
                            user.setUserFitmacroRealm(null);

                            TextView textView = (TextView) findViewById(R.id.txtUserFitmacro);
                            textView.setText(context.getString(R.string.connect_with_fitmacro));
                        }
                    });

                }else{
                    // On a successful connection, the returned id and email are stored and the
                    // email replaces the row's label.
                    DialogCustom.showConnectWithFitmacro(activity, new DialogCustom.OnClickConnectDone() {
                        @Override
                        public void connected(int idUserFitmacro, String email) {
                            user.setIdUserFitmacroRealm(idUserFitmacro);
                            user.setUserFitmacroRealm(email);
                            TextView textView = (TextView) findViewById(R.id.txtUserFitmacro);
                            textView.setText("" + email);
                        }
                    });


                }
            }
        });


        // The listener runs both when ING becomes checked (b true, metric to imperial) and when it
        // becomes unchecked (b false, the reverse).
        radioButtonING.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                    // For example, 70 in the weight field becomes 70 × 2.20462 = 154.32 and 180 in
                    // the height field becomes 180 × 0.393701 = 70.87, before the two-place
                    // formatting; the else branch divides by the same factors.
                    if (b) {
                        // lb y pulgadas
                        inputWeight.setText(IString.getFloatFormattTwo(IFloat.parseFloat(inputWeight.getText().toString()) * 2.20462f));
                        inputHeight.setText(IString.getFloatFormattTwo(IFloat.parseFloat(inputHeight.getText().toString()) * 0.393701f));

                    }else{
                        inputWeight.setText(IString.getFloatFormattTwo(IFloat.parseFloat(inputWeight.getText().toString())/2.20462f));
                        inputHeight.setText(IString.getFloatFormattTwo(IFloat.parseFloat(inputHeight.getText().toString())/0.393701f));
                    }
                    // The unit is written on every toggle here rather than in finish, and the flag
                    // makes finish request a workout refresh.
                    user.setUnitRealm(b?User.ING:User.MET);
                    systemMetricWasModific = true;

            }
        });

        // The picked date is only shown and held in dateSelected; it reaches the user in finish.
        inputBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCustom.showCalendar(null, v.getContext(), new DialogCustom.OnClickSelectDay() {
                    @Override
                    public void selectDay(Date date) {
                        inputBirthday.setText(IDate.getStringShort(date));
                        dateSelected = date;

                    }
                });
            }
        });

    }

    /**
     * Unless the user logged out, writes back each changed form value, builds the result Intent
     * with refresh extras, sets RESULT_OK and opens ViewProfile; super.finish runs in both cases.
     */
    @Override
    public void finish() {
        if (!isLogout){
            Intent intent = new Intent();
            // Each checkbox is written only when it differs from the snapshot taken in initData.
            if (radioButtonRecommendedWorrkUsed.isChecked() != valueRecommendedWorrkUsed)
                user.setSkipWeightRealm(radioButtonRecommendedWorrkUsed.isChecked());

            if (radioButtonSuggestionFatige.isChecked() != valueRadioButtonSuggestionFatige)
                user.setSuggestionRpeRirRealm(radioButtonSuggestionFatige.isChecked());

            if (radioButtonFatige.isChecked() != valueRadioButtonFatige){
                user.setKnowledgeRpeRirRealm(radioButtonFatige.isChecked());
            }

            if (radioButtonRecommendedWorkoutBack.isChecked() != valueRecommendedWorkoutBack)
                user.setWeightLastRoutineRealm(radioButtonRecommendedWorkoutBack.isChecked());

            // The name is updated when it differs from the stored one. An empty field does not
            // replace a missing name. The same applies to the email below.
            if ((user.getFullname() != null || !inputFullname.getText().toString().isEmpty()) && !inputFullname.getText().toString().equals(user.getFullname()))
                user.setFullnameRealm(inputFullname.getText().toString());

            if ((user.getEmail() != null || !inputEmail.getText().toString().isEmpty()) && !inputEmail.getText().toString().equals(user.getEmail()))
                user.setEmailRealm(inputEmail.getText().toString());

            // Any state without Female checked counts as Male, so a user with no stored gender
            // gets MALE written here unless Female is checked.
            if (!(radioButtonFemale.isChecked()?User.FEMALE:User.MALE).equals(user.getGender()))
                user.setGenderRealm(radioButtonFemale.isChecked()?User.FEMALE:User.MALE);

            // The workout refresh is requested whenever the unit was toggled at least once, even
            // if toggled back.
            if (systemMetricWasModific){
                intent.putExtra(REFRESH_MAIN_WORKOUT, true);
            }

            // Weight and height compare the field text against the float's string form; when the
            // text differs, the parsed text is written.
            if (!inputWeight.getText().toString().equals(""+user.getWeight()))
                user.setWeightRealm(IFloat.parseFloat(inputWeight.getText().toString()));

            if (!inputHeight.getText().toString().equals(""+user.getHeight()))
                user.setHeightRealm(IFloat.parseFloat(inputHeight.getText().toString()));

            // With positions 1→3 and 2→5, choosing position 2 while the stored goal is 3 gives 5 ≠
            // 3, so the diary refresh is requested and goal 5 is written; position 0 writes goal
            // 0.
            if ((dataSpinnerPos.containsKey(spinnerGoal.getSelectedItemPosition()) ? dataSpinnerPos.get(spinnerGoal.getSelectedItemPosition()) : 0) != user.getGoal()){
                // change goal
                intent.putExtra(REFRESH_MAIN_DAIRY,true);

                int idGoal = 0;

                if (dataSpinnerPos.containsKey(spinnerGoal.getSelectedItemPosition()))
                    idGoal = dataSpinnerPos.get(spinnerGoal.getSelectedItemPosition());

                user.setGoalRealm(idGoal);
            }

            // A stored birthday is replaced only by a different picked date; when none is stored,
            // dateSelected is written even if no date was picked, which writes null.
            if(user.getBirthday()!= null && dateSelected != null && !IDate.equalsC(user.getBirthday(),dateSelected))
                user.setBirthdaylRealm(dateSelected);
            else if(user.getBirthday() == null)
                user.setBirthdaylRealm(dateSelected);

            // RESULT_OK is set even when nothing changed; the refresh extras are present only when
            // their condition was met.
            setResult(Activity.RESULT_OK,intent);

            // ViewProfile is opened only on the non-logout path, after the result has been set.
            ViewProfile.show(this);
        }
        super.finish();
    }

    /**
     * Only the crop result is handled: a successful crop is read as a bitmap, scaled, uploaded and
     * then shown; an IOException leaves bitmap null and nothing else happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Bitmap bitmap = null;
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {


                Uri resultUri = result.getUri();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),resultUri);
                } catch (IOException e) {
                }

                if (bitmap != null){
                    // scale to a width of 512 keeping the aspect ratio
                    int maxSize = 512;
                    // The width is fixed at 512 and the height follows the ratio: 1000×1500 gives
                    // d = 0.512 and 512×768; an image narrower than 512 is scaled up.
                    double d = (double)maxSize / bitmap.getWidth();
                    int finalHeight = (int) (bitmap.getHeight() * d);
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap,maxSize, finalHeight, true);
                    findViewById(R.id.viewProgressSetting).setVisibility(View.VISIBLE);
                    // The progress view is shown during the upload; on success verifiImage yields
                    // the stored URL, which replaces the user's image and reloads the avatar,
                    // while fail hides the progress view and shows a connection-error toast.
                    User.setImage(bitmap2, new IImage.Callback() {
                        @Override
                        public void success() {
                            User.verifiImage(new IImage.CallbackUrl() {
                                @Override
                                public void success(String url) {
                                    findViewById(R.id.viewProgressSetting).setVisibility(View.GONE);
                                    user.setUrlImage(url);
                                    Picasso.with(context)
                                            .load(user.getUrlImage())
                                            .placeholder(R.drawable.default_avatar)
                                            .error(R.drawable.default_avatar)
                                            .transform(new CircleTransform())
                                            .into(imgUser);
                                }
                            });
                        }

                        @Override
                        public void fail() {
                            DialogCustom.Toast(context, R.string.error_with_conection, Toast.LENGTH_SHORT);
                            findViewById(R.id.viewProgressSetting).setVisibility(View.GONE);
                        }

                        @Override
                        public void progress(float v) {
                        }
                    });
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is read from the result but not shown to the user.
                Exception error = result.getError();
                // IMAGEN NO SE PUDO CARGAR
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For IImage's PERMISSION_REQUEST_CODE, the gallery opens only when every requested
        // permission was granted.
        if (requestCode == IImage.PERMISSION_REQUEST_CODE) {
            if (permissions.length > 0 && grantResults.length > 0) {
                boolean allowed = true;
                // Any single denied permission clears allowed; the loop checks every entry without
                // stopping early.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                    }
                }

                if (allowed){
                    IImage.goToGallery(activity);
                }
            }
        }  else if (requestCode == IImage.MY_CAMERA_PERMISSION_CODE) {

            // camera
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), IImage.CAMERA_REQUEST);

            }
            else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }

        else {
            // Request codes other than the two IImage ones go to the superclass handler.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Styles the goal spinner: the closed view is plain, light and small, while dropdown rows are
     * larger, padded and regular-weight. It requires a RootActivity host and TextView rows, as
     * simple_spinner_item gives, or the casts throw ClassCastException.
     */
    public static class SpinnerAdapter extends ArrayAdapter {
        private Activity activity;

        public SpinnerAdapter(@NonNull Activity activity, int resource, @NonNull List<String> objects) {
            super(activity, resource, objects);
            this.activity = activity;

        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // The row from ArrayAdapter is reused as is and only restyled; the padding is cleared
            // so the closed spinner lines up with the other fields.
            View view = super.getView(position, convertView, parent);

            TextView tv = (TextView) view;
            tv.setPadding(0,0,0,0);
            tv.setTypeface(((RootActivity) activity).app.getFontLight());
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.gray_2));

            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_2xs));
            return tv;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Dropdown rows use the default text size, black text on the background color, text_xs
            // padding on all four sides and the regular font.
            View view = super.getDropDownView(position, convertView, parent);

            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text));
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.black));
            tv.setBackgroundColor(tv.getContext().getResources().getColor(R.color.background));
            tv.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs),
                    activity.getResources().getDimensionPixelSize(R.dimen.text_xs));
            tv.setTypeface(((RootActivity) activity).app.getFontRegular());

            return tv;
        }
    }
}
