/*
 * Builds and shows the app's modal dialogs: most public methods inflate one layout into a Dialog
 * themed R.style.Dialog without a title bar, fill its views from the arguments or from model
 * lookups such as User, Badger, GoalWeight, Exercise or Daily, and wire its buttons. Results go
 * back through the small callback interfaces declared beside the methods, usually right after the
 * dialog dismisses itself, so callers never hold the Dialog. Values that a button reads later live
 * in final one-element arrays or captured Calendar objects. showCalendar is reused by several
 * other dialogs as a date picker, and getRoutines loads a month of workouts from Realm for
 * showCalendarWithRegisters.
 */
package com.gartanix.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.gartanix.Models.Badger;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Create.FragmentCreateExercise;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable.AdapterRoutine;
import com.gartanix.Rules.Profile.adapter.AdapterBadger;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.weight.ui.dialog.PhotoPagerAdapter;
import com.gartanix.Rules.weight.viewModel.WeightViewModel;
import com.gartanix.Server.Request.RequestConnectFitmacro;
import com.shawnlin.numberpicker.NumberPicker;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Has no fields or instance state: every member is a static method or a nested interface, so
 * callers use it only through static calls.
 */
public class DialogCustom {


    /**
     * Asks for a number of days with a radio group whose buttons carry their day count as a tag.
     * Accept reports the checked count, reset (visible only when reset is true) reports a reset,
     * and cancel reports nothing. Because setCancelable(false) blocks back and outside taps, one
     * of these three buttons must close it.
     */
    public static void showDays(Context context,boolean reset,OnCallBackDays listener,int days){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_days);
        dialog.setCancelable(false);

        TextView btnAccept = dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);
        TextView btnReset = dialog.findViewById(R.id.btnReset);

        btnReset.setVisibility(!reset?View.GONE:View.VISIBLE);

        // One-element array so the change listener, an inner class, can store the choice that the
        // accept button reads later; it starts at days, so accepting without touching the group
        // returns the value passed in.
        final int[] day7Selected = {days};
        RadioGroup radioGroupOption = dialog.findViewById(R.id.radioGroupOption);
        // Tags are strings, so days is turned into text for the lookup. days must equal some
        // button's tag in dialog_days, otherwise findViewWithTag yields null and setChecked
        // throws.
        RadioButton radioGroupOptionDay1 = radioGroupOption.findViewWithTag(""+days);
        radioGroupOptionDay1.setChecked(true);

        // Registered after the initial check, so that check does not pass through it; day7Selected
        // already holds days for that case.
        radioGroupOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                // Parses the checked button's tag back to an int, e.g. tag "15" gives 15; a tag
                // that is not a whole number throws NumberFormatException.
                day7Selected[0] = new Integer(""+button.getTag());
            }
        });

        dialog.show();

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back; accept below keeps the same order.
                dialog.dismiss();
                listener.reset();
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.selected(day7Selected[0]);
            }
        });

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a fixed message with the given title and a single button that only closes it; nothing
     * is reported back.
     */
    public static void showProgramBuy(Context context,String title){

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_program_buy);
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        txtTitle.setText(""+title);

        dialog.show();

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The three outcomes of showSelectTypeRoutine: close for cancel, and one callback for each
     * routine kind.
     */
    public interface OnClickSelectTypeRoutine{
        void close();
        void selectCircuit();
        void selectNormal();
    }

    /**
     * Offers a normal or a circuit routine. The two choice buttons dismiss first and then call
     * back, while cancel calls close() before dismissing; back and outside taps are blocked.
     */
    public static void showSelectTypeRoutine(Context context,OnClickSelectTypeRoutine listener){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_select_type_routine);
        dialog.setCancelable(false);

        dialog.show();

        dialog.findViewById(R.id.btnNormal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.selectNormal();
            }
        });

        dialog.findViewById(R.id.btnCircuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.selectCircuit();
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a circuit count and a rest time. The rest time comes in and goes out as total seconds
     * but is edited as minutes plus seconds, e.g. seconds 135 opens as 2 min 15 s, and accepting
     * it unchanged reports 2*60+15 = 135.
     */
    public static void showCircuits(Context context, int values,int seconds, OnCircuit listener){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_circuit);
        dialog.setCancelable(false);

        NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberCircuit);
        numberPicker.setValue(values);

       NumberPicker valueMin = (NumberPicker) dialog.findViewById(R.id.valueMin);
       NumberPicker valueSeconds = (NumberPicker) dialog.findViewById(R.id.valueSeconds);

        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        // For a non-negative seconds value the ternary gives the same as seconds/60, so anything
        // under a minute opens at 0 minutes, e.g. 45 shows 0 min 45 s.
        valueMin.setValue(seconds>=60?seconds/60:0);
        valueSeconds.setValue(seconds%60);


        dialog.show();

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three pickers are read only when accept is tapped, so the reported values
                // are whatever is on screen at that moment; the callback runs before dismiss.
                int minutes = valueMin.getValue();
                int seconds = valueSeconds.getValue();
                int seconds_total = minutes*60+seconds;
                listener.onSelectedCircuit(numberPicker.getValue(),seconds_total);
                dialog.dismiss();
            }
        });
    }

    /**
     * values is the circuit count and seconds the total rest in seconds, assembled in showCircuits
     * as minutes*60+seconds.
     */
    public interface OnCircuit{
        void onSelectedCircuit(int values,int seconds);
    }

    /**
     * Offers the intro video. The intro tutorial is marked as shown as soon as the dialog appears,
     * whether or not the video is played.
     */
    public static void showVideoIntro(Context context){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_intro);
        dialog.setCancelable(false);

        dialog.show();

        // Writes true to the SHOWED_TUTORIAL_INTRO setting before any button is pressed, so
        // closing the dialog at once still counts as shown.
        Settings.getBoolean(Settings.SHOWED_TUTORIAL_INTRO,false).setValueBoolean(true);

        dialog.findViewById(R.id.btnShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-screen video on top; the intro dialog stays open underneath and
                // closes only with its cancel button.
                ViewVideoAllScreen.show("https://app.fitness.example/video.php?id=383768476&type=VIMEO",v.getContext(),false);
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Tells the user about the direction of a weight goal: gainer true picks alert_weight_gainner,
     * false picks alert_weight_deficit. Its only button closes it and nothing is reported.
     */
    public static void showAlertGoalWeight(Context context,boolean gainer){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_goal_weight);
        dialog.setCancelable(false);


        TextView txtNote = dialog.findViewById(R.id.txtNote);

        if(gainer){
            txtNote.setText(context.getString(R.string.alert_weight_gainner));
        }else{
            txtNote.setText(context.getString(R.string.alert_weight_deficit));
        }

        TextView btnCancer = dialog.findViewById(R.id.btnCancer);

        dialog.show();

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows one badge with its progress, where item.progress is a percentage and -1 marks a badge
     * with no progress at all. The claim button appears only for a badge at 100 or more with no
     * stored record from Badger.get; claiming saves a new Badger tied to the latest Daily and then
     * tells the listener.
     */
    public static void showBadger(AdapterBadger.Item item, Context context, OnOListenerBadger listener){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_badger);
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtSubtitle = dialog.findViewById(R.id.txtSubtitle);
        TextView txtProgress = dialog.findViewById(R.id.txtProgress);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        ImageView imgBadger = dialog.findViewById(R.id.imgBadger);
        Button btnGetBadger = dialog.findViewById(R.id.btnGetBadger);

        txtTitle.setText(item.title);
        txtSubtitle.setText(item.subtitle);
        imgBadger.setImageResource(item.imgRes);
        // Dimmed to 0.3 unless complete: -1 gives 0.3, 40 gives 0.3, 100 gives 1.0.
        imgBadger.setAlpha(item.progress==-1?0.3f:((item.progress<100)?0.3f:1.0f));
        // Replaces the plain title set a few lines above, so the title on screen is upper case.
        txtTitle.setText(item.title.toUpperCase());
        txtTitle.setAlpha(item.progress==-1?0.3f:1f);
        txtSubtitle.setText(item.subtitle);
        txtSubtitle.setAlpha(item.progress==-1?0.3f:1f);

        progressBar.setProgress(item.progress);
        // The bar shows only for progress 0 to 99; both -1 and a finished badge hide it.
        progressBar.setVisibility(item.progress==-1?View.GONE:(item.progress<100?View.VISIBLE:View.GONE));

        // A record found by Badger.get for this badge and type means it was already claimed, so
        // the button stays hidden whatever the progress.
        if(Badger.get(item.badger,item.type)!=null){
            btnGetBadger.setVisibility(View.GONE);
        }else{
            // Unclaimed badges show the button only at progress 100 or more, e.g. 99 or -1 keep it
            // hidden.
            btnGetBadger.setVisibility((item.progress<100||item.progress==-1)?View.GONE:View.VISIBLE);
        }

        // Reads as current value, unit, a slash, target, unit, each number formatted by
        // IString.getInteger. Both arrays are indexed by item.type, which must be inside their
        // range.
        txtProgress.setText(IString.getInteger(Badger.getValue(item.badger)[item.type])+item.unit+"/"+IString.getInteger((float) Badger.getData(item.badger)[item.type])+item.unit);


        dialog.show();

        btnGetBadger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a stored Daily: its begin date becomes the badge date, and its id goes to
                // setType together with the badge and type.
                Daily daily = Daily.getLast();
                Badger badger = new Badger();
                badger.setDate(daily.getDateBegin());
                badger.setType(item.badger,item.type,daily.getIdDaily());
                badger.save();
                // The listener hears of the claim only after save() returns, and the dialog closes
                // after that.
                listener.getBadger(item);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface OnOListenerBadger{
        void getBadger(AdapterBadger.Item item);
    }

    /**
     * Slots 1 to 5 each appear once the list
     * reaches their count. Hidden slots get R.drawable.alfa, an empty list shows nothing, and
     * badges beyond the fifth are ignored.
     */
    public static void showBadgerGet(List<Badger.BadgerGet> badgers, Context context, OnOListenerBadgerGet listener){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_get_badger);
        dialog.setCancelable(false);

        ImageView imgBadger1 = dialog.findViewById(R.id.badger1);
        ImageView imgBadger2 = dialog.findViewById(R.id.badger2);
        ImageView imgBadger3 = dialog.findViewById(R.id.badger3);
        ImageView imgBadger4 = dialog.findViewById(R.id.badger4);
        ImageView imgBadger5 = dialog.findViewById(R.id.badger5);

        imgBadger1.setVisibility(badgers.size()>=1?View.VISIBLE:View.GONE);
        imgBadger2.setVisibility(badgers.size()>=2?View.VISIBLE:View.GONE);
        imgBadger3.setVisibility(badgers.size()>=3?View.VISIBLE:View.GONE);
        imgBadger4.setVisibility(badgers.size()>=4?View.VISIBLE:View.GONE);
        imgBadger5.setVisibility(badgers.size()>=5?View.VISIBLE:View.GONE);

        imgBadger1.setImageResource(badgers.size()>=1?badgers.get(0).resource:R.drawable.alfa);
        imgBadger2.setImageResource(badgers.size()>=2?badgers.get(1).resource:R.drawable.alfa);
        imgBadger3.setImageResource(badgers.size()>=3?badgers.get(2).resource:R.drawable.alfa);
        imgBadger4.setImageResource(badgers.size()>=4?badgers.get(3).resource:R.drawable.alfa);
        imgBadger5.setImageResource(badgers.size()>=5?badgers.get(4).resource:R.drawable.alfa);

        dialog.show();

        dialog.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Declared for the badge-earned dialog; showBadgerGet's close button only dismisses.
     */
    public interface OnOListenerBadgerGet{
        void close();
    }

    /**
     * Asks whether replacing the named exercise applies only to today or to the whole plan. Each
     * choice calls back before dismissing, and cancel reports nothing; back and outside taps are
     * blocked.
     */
    public static void showQuestionReplaceExerciseInPlan(String exerciseName, Context context, OnOListenerReplace listener){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_replace_exercise_plan);
        dialog.setCancelable(false);

        TextView txtExercise = dialog.findViewById(R.id.txtExercise);
        TextView btnToday = dialog.findViewById(R.id.btnToday);
        TextView btnAll = dialog.findViewById(R.id.btnAll);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);

        txtExercise.setText(exerciseName);

        dialog.show();

        btnToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.replaceOnlyToDay();
                dialog.dismiss();
            }
        });

        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.replaceAll();
                dialog.dismiss();
            }
        });

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * replaceOnlyToDay and replaceAll match the two choice buttons of
     * showQuestionReplaceExerciseInPlan.
     */
    public interface OnOListenerReplace{
        void replaceOnlyToDay();
        void replaceAll();
    }


    /**
     * Shows a toast whose default background is tinted colorAccent, with white text at
     * R.dimen.text_xs. Java picks this overload whenever the argument's static type is Activity,
     * and it casts to RootActivity for the light font, so the activity must be a RootActivity.
     */
    public static void Toast(Activity context,int message,int time){
        Toast toast = Toast.makeText(context,message,time);
        View view = toast.getView();
        // SRC_IN keeps the background's shape and alpha but paints it wholly in colorAccent.
        view.getBackground().setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTypeface(((RootActivity)context).app.getFontLight());
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; the default unit would treat
        // the number as sp and scale it a second time.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_xs));
        text.setTextColor(Color.WHITE);
        toast.show();
    }

    /**
     * Same styling for any Context that is not statically an Activity; the light font comes from
     * R.font.rubik_light instead of the activity's app object.
     */
    public static void Toast(Context context,int message,int time){
        Toast toast = Toast.makeText(context,message,time);
        View view = toast.getView();
        view.getBackground().setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTypeface(ResourcesCompat.getFont(context, R.font.rubik_light));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.text_xs));
        text.setTextColor(Color.WHITE);
        toast.show();
    }

    /**
     * Shows an exercise image, looked up among the user's own exercises when isUser is true and in
     * the app catalog otherwise, in the GIF layout when isGif is true. setCancelable is not
     * called, so back and outside taps close it as well. The lookup must find an exercise, as
     * getUrlImage is called on the result directly.
     */
    public static void showImage(int idExerciseReal,boolean isUser,Context context,boolean isGif){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView((isGif?R.layout.dialog_show_image_gif:R.layout.dialog_show_image));

        ImageView image = dialog.findViewById(R.id.image);
        Exercise exercise;

        if(isUser){
            exercise = Exercise.getExerciseUser(idExerciseReal);
        }else{
            exercise = Exercise.getExerciseApp(idExerciseReal);
        }

        // DiskCacheStrategy.DATA stores the fetched source data on disk, so reopening the same
        // image skips the download but decodes it again.
        Glide.with(image.getContext())
                .load(exercise.getUrlImage())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(image);


        dialog.show();


        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Welcome message naming the plan in title; with no setCancelable(false), back and outside
     * taps close it too, not only its button.
     */
    public static void showYorWelcome(String title, Activity context){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yourwelcome_to_plan);


        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(title);


        dialog.show();


        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Finished-plan message showing the plan title; same shape as showYorWelcome with the
     * dialog_finished_plan layout.
     */
    public static void showYourFinish(String title, Activity context){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_finished_plan);


        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(title);


        dialog.show();


        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Variant for a plan finished without completing it, with a description under the title; it
     * reports nothing back.
     */
    public static void showYourFinishIncomplete(String title,String description, Activity context){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_finished_plan_incomplete);


        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        txtTitle.setText(title);
        txtDescription.setText(description);


        dialog.show();


        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the current user to rate the app, greeting them by full name; User.getCurrent must
     * return a user.
     */
    public static void showQuantify(Activity activity){
        Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quantify);


       TextView title = dialog.findViewById(R.id.txtTitle);
        User user = User.getCurrent();

        title.setText("¡"+activity.getString(R.string.hello)+" "+user.getFullname()+"!");

        dialog.show();


        dialog.findViewById(R.id.btnQuantify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                try
                {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(rateAppIntent);
                }
                catch (ActivityNotFoundException ex)
                {
                    // No store app installed: open the store page in the browser
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(rateAppIntent);

                }
                // Closes only after one of the two intents has been started.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a beginner program text in txtDescripcion with one closing button; nothing is reported
     * back.
     */
    public static void showInitBeginner(String description,Activity activity){
        Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_beginner_program);

        TextView title = dialog.findViewById(R.id.txtDescripcion);
        title.setText(description);

        dialog.show();

        dialog.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same shape as showInitBeginner with the dialog_text_info layout, for any informational text.
     */
    public static void showTextInfo(String description,Activity activity){
        Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_info);


        TextView title = dialog.findViewById(R.id.txtDescripcion);
        title.setText(description);

        dialog.show();

        dialog.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Called by showAddDone after its dialog has gone away.
     */
    public interface OnDismissListener{
        void dismiss();
    }

    /**
     * Flashes a confirmation with the title and closes it by itself: the dialog is dismissed about
     * 300 ms after this call, and the listener runs about 100 ms after the dismiss. The activity
     * must be a RootActivity because of the cast used to style the title.
     */
    public static void showAddDone(String title, Activity activity,OnDismissListener listener){
        Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_done);


        // initTextViewRegular finds the view in the dialog and applies RootActivity's regular font
        // to it.
        TextView txtTitle = ((RootActivity)activity).initTextViewRegular(R.id.txtTitle,dialog);

        txtTitle.setText(title);


        dialog.show();

        // Fires for every dismissal, including a back press before the timer below, so the
        // listener runs whichever way the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // java.util.Timer runs its task on its own background thread, so
                // listener.dismiss() is not called on the UI thread and must post any view work
                // itself; cancel() after the single run lets that thread end.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        listener.dismiss();
                        timer.cancel();
                    }
                },100);
            }
        });

        // Close the dialog automatically shortly after showing it
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Called from the Timer thread; Dialog.dismiss hands the work to its own handler
                // when it is not on the dialog's thread.
                dialog.dismiss();
                timer.cancel();
            }
        },300);


    }

    /**
     * Yes or no question with a subtitle, a description and the question text; both buttons
     * dismiss first and then report, accept or cancel, and back and outside taps are blocked.
     */
    public static void showQuestionWithSubtitle(String subtitule,String description,String question,Context context, OnClickAcceptTwo listener){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_with_subtitle);
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtSubtitle = dialog.findViewById(R.id.txtSubtitle);
        TextView btnAccept = dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);

        TextView txtQuestion = dialog.findViewById(R.id.txtQuestion);

        txtQuestion.setText(question);
        txtSubtitle.setText(subtitule);
        txtDescription.setText(description);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.accept();
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
    }

    /**
     * option is the spinner position chosen in showQuestionReplace.
     */
    public  interface OnClickAcceptReplace{
        void accept(int option);
        void cancel();
    }

    /**
     * selected carries a radio button's tag value, as in showRangeDaysRM and showRPERIR.
     */
    public  interface OnClickSelected{
        void selected(int selected);
    }

    /**
     * Receives the date shown when accept is tapped in showQuestionFinishWorkout.
     */
    public  interface OnClickAcceptWorkout{
        void accept(Date date);
    }

    public  interface OnClickAccept{
        void accept();
    }

    /**
     * Two ints whose meaning depends on the caller: minutes and seconds from showBreak, but hours
     * and minutes from showSelectTime.
     */
    public  interface OnClickAcceptBreak{
        void accept(int min,int sec);
    }

    /**
     * Used where both outcomes matter; implementers must handle cancel as well as accept.
     */
    public interface OnClickAcceptTwo{
        void accept();
        void cancel();
    }

    /**
     * Receives the days and name returned by a successful login in showConnectWithFitmacro.
     */
    public interface OnClickConnectDone{
        void connected(int days,String name);
    }

    /**
     * selected carries the checked day count and reset the reset button of showDays.
     */
    public interface OnCallBackDays{
        void selected(int days);
        void reset();
    }

    /**
     * Lets the user pick one exercise of exerciseList from a spinner; accept reports its position,
     * which indexes exerciseList because titles are copied in list order. The activity must be a
     * RootActivity for the styled text views.
     */
    public static void showQuestionReplace(String description,List<Exercise> exerciseList, Activity activity,OnClickAcceptReplace listener){
        Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_repalce_exercise);
        dialog.setCancelable(false);

        RootActivity rootActivity = (RootActivity) activity;
        TextView txtTitle = rootActivity.initTextViewMedium(R.id.txtTitle,dialog);
        TextView btnAccept = rootActivity.initTextViewRegular(R.id.btnAccept,dialog);
        TextView btnCancer = rootActivity.initTextViewRegular(R.id.btnCancer,dialog);
        TextView txtDescription = rootActivity.initTextViewLight(R.id.txtDescription,dialog);
        Spinner spinner = dialog.findViewById(R.id.spinner);

        // Array sized to the list and filled in iteration order, so items[i] is the title of
        // exerciseList.get(i).
        String[] items = new String[exerciseList.size()];
        int index = 0;
        for (Exercise e : exerciseList){
            items[index]=e.getTitle();
            index++;
        }

        spinner.setAdapter(new FragmentCreateExercise.MySpinnerAdapter(activity, android.R.layout.simple_spinner_item, items));

        txtDescription.setText(description);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With an empty list no item can be selected, and Spinner then reports
                // AdapterView.INVALID_POSITION, which is -1.
                listener.accept(spinner.getSelectedItemPosition());
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
    }

    /**
     * Confirms finishing a workout on a date the user may change; a null date means now, and
     * cancel reports nothing.
     */
    public static void showQuestionFinishWorkout(String description, Date date, Activity activity,OnClickAcceptWorkout listener){
        if(date==null){
            date = new Date();
        }

        Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_finish_workout);
        dialog.setCancelable(false);

        TextView txtDate = dialog.findViewById(R.id.txtDate);
        TextView btnAccept = dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);

        txtDate.setText(IDate.getStringFull(date));
        txtDescription.setText(description);

        dialog.show();

        // Holds the chosen date in a one-element array so the calendar callback can replace it and
        // the accept button read it.
        final Date[] dateSelected = {date};

        // date was reassigned above, so an inner class needs this final copy; the calendar
        // therefore always opens on the starting date, not on the last pick.
        final Date finalDate = date;
        dialog.findViewById(R.id.btnDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens showCalendar as a second dialog over this one; its choice only updates
                // dateSelected and the shown label.
                showCalendar(finalDate, v.getContext(), new OnClickSelectDay() {
                    @Override
                    public void selectDay(Date date) {
                        dateSelected[0] = date;
                       txtDate.setText(IDate.getStringFull(dateSelected[0]));
                    }
                });

            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.accept(dateSelected[0]);
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Confirm dialog with RootActivity fonts applied to its texts, so the activity must be a
     * RootActivity; accept dismisses and then calls accept, cancel only dismisses.
     */
    public static void showQuestion(String description, Activity activity,OnClickAccept listener){
        final Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question);
        dialog.setCancelable(false);

        RootActivity rootActivity = (RootActivity) activity;
        TextView txtTitle = rootActivity.initTextViewMedium(R.id.txtTitle,dialog);
        TextView btnAccept = rootActivity.initTextViewRegular(R.id.btnAccept,dialog);
        TextView btnCancer = rootActivity.initTextViewRegular(R.id.btnCancer,dialog);
        TextView txtDescription = rootActivity.initTextViewLight(R.id.txtDescription,dialog);

        txtDescription.setText(description);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.accept();
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows an offer with a percentage, e.g. offert 20 shows "-20%", greeting the current user by
     * name, which needs User.getCurrent to return a user; accept opens SuscriptionView and closes.
     */
    public static void showOffert(Activity activity,int offert, String description){
        final Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_offert);
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDesc = dialog.findViewById(R.id.txtDesc);
        TextView txtOffert = dialog.findViewById(R.id.txtOffert);

        RootActivity rootActivity = (RootActivity) activity;
        TextView btnAccept = rootActivity.initTextViewRegular(R.id.btnAccept,dialog);
        TextView btnCancer = rootActivity.initTextViewRegular(R.id.btnCancer,dialog);

        txtTitle.setText("¡Hey "+User.getCurrent().getFullname()+"!");
        txtOffert.setText("-"+offert+"%");
        txtDesc.setText(description);

        // Only show the dialog while the activity is still alive
        if(activity!=null&&!(activity.isFinishing()||activity.isDestroyed())){
            dialog.show();
        }

        // Listeners are attached even when show() was skipped; without a shown dialog they receive
        // no taps.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SuscriptionView.show(activity);
               dialog.dismiss();

            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Variant without font setup, so any Context works; unlike the OnClickAccept versions it
     * reports cancel too, calling cancel() before dismissing.
     */
    public static void showQuestion(String description, Context context,OnClickAcceptTwo listener){
         Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question);
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView btnAccept = dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);

        txtDescription.setText(description);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.accept();
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks what to do with a routine; each button calls back first and then dismisses, btnWorkout
     * as accept and btnCancer as cancel.
     */
    public static void showAlertSaveRutine(Activity context,OnClickAcceptTwo onClickAcceptTwo){
        Dialog dialog_ = new Dialog(context,R.style.Dialog);
        dialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_.setContentView(R.layout.dialog_alert_save_rutine);
        dialog_.setCancelable(false);

        TextView btnCancer = dialog_.findViewById(R.id.btnCancer);
        TextView btnWorkout = dialog_.findViewById(R.id.btnWorkout);
        dialog_.show();

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAcceptTwo.cancel();
                dialog_.dismiss();
            }
        });
        btnWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAcceptTwo.accept();
                dialog_.dismiss();
            }
        });

    }

    /**
     * Pages vertically through the photos of the view model's weight entries, starting on the
     * given weight; each tab switches the photo type shown.
     */
    public static void showPhoto(Activity activity,WeightViewModel weightViewModel,Weight weight){
        final Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_photo);
        dialog.setCancelable(false);

        dialog.show();

        TabLayout tabs = dialog.findViewById(R.id.tabs);
        // This first adapter keeps PhotoPagerAdapter's own default type, as setTypePhoto is called
        // only once a tab is selected.
        PhotoPagerAdapter adapterViewPager = new PhotoPagerAdapter(activity,weightViewModel);
        VerticalViewPager viewPager = dialog.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapterViewPager);
        // indexOf compares with equals over the view model's list; a weight not found gives -1,
        // which opens on the first page.
        int position = weightViewModel.getDataWeight().indexOf(weight);
        viewPager.setCurrentItem(position>=0?position:0);

        tabs.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh adapter per tab, typed by the tab's position, after which the pager
                // moves back to the same weight, so switching type keeps that entry in view.
                PhotoPagerAdapter adapterViewPager = new PhotoPagerAdapter(activity,weightViewModel);
                adapterViewPager.setTypePhoto(tab.getPosition());
                viewPager.setAdapter(adapterViewPager);

                int position = weightViewModel.getDataWeight().indexOf(weight);
                viewPager.setCurrentItem(position<0?0:position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Celebrates a new record for an exercise, showing old and new values with the current user's
     * weight unit appended; share hands the caller a bitmap of the card.
     */
    public static void showRmHight(Activity activity,String exercise,float oldValue,float newValue, OnClickShare onClickShare){
        final Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rm_higth);
        dialog.setCancelable(false);

        String unit = User.getCurrent().getUnitWeight();

        View viewImage = dialog.findViewById(R.id.viewImage);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);
        TextView txtOld = dialog.findViewById(R.id.txtOld);
        TextView txtNews = dialog.findViewById(R.id.txtExercise);
        TextView txtNew = dialog.findViewById(R.id.txtNew);
        View btnShare = dialog.findViewById(R.id.btnShare);

        // IString.getWeightFormatt formats the number and the unit string follows it directly,
        // with nothing between.
        txtOld.setText(IString.getWeightFormatt(oldValue)+unit);
        txtNews.setText(exercise);
        txtNew.setText(IString.getWeightFormatt(newValue)+unit);

        dialog.show();

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Renders viewImage through IImage.createBitmapFromView with 300 and 300 passed as
                // size; it runs after dismiss, using the view this listener still holds.
                onClickShare.share(IImage.createBitmapFromView(viewImage,300,300));
            }
        });

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public interface OnClickShare{
        void share(Bitmap bitmap);
    }
    /**
     * Signs in to a remote account with the typed email and password. On success the buttons are
     * restored and the listener gets days and name before the dialog closes; on failure the
     * message fades into labelError and the dialog stays open for another try.
     */
    public static void showConnectWithFitmacro(Activity activity, OnClickConnectDone onClickConnect){
        final Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_connect_fitmacro);
        dialog.setCancelable(false);

        ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progress);
        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = (TextView)dialog.findViewById(R.id.btnCancer);
        TextView labelError = (TextView)dialog.findViewById(R.id.labelError);
        EditText inputEmail = (EditText)dialog.findViewById(R.id.inputEmail);
        EditText inputPassword = (EditText)dialog.findViewById(R.id.inputPassword);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A previous error fades out over 300 ms and is hidden when the fade ends.
               if(labelError.getVisibility()==View.VISIBLE){
                   labelError.setAlpha(1.0f);
                   labelError.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                       @Override
                       public void onAnimationEnd(Animator animation) {
                           super.onAnimationEnd(animation);
                           labelError.setVisibility(View.GONE);
                       }
                   });
               }
               // Both buttons are disabled while the request is pending, so neither a second login
               // nor a close can start; each outcome enables them again.
               btnAccept.setEnabled(false);
               btnCancer.setEnabled(false);
               progress.setVisibility(View.VISIBLE);

                // Email and password are read when the request is built, that is, at the moment of
                // the tap.
                new RequestConnectFitmacro().initLogin(activity, new RequestConnectFitmacro.CallbackRequest() {
                    @Override
                    public void onSucess(int days, String name) {
                        btnAccept.setEnabled(true);
                        btnCancer.setEnabled(true);
                        progress.setVisibility(View.GONE);
                        onClickConnect.connected(days,name);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        btnAccept.setEnabled(true);
                        btnCancer.setEnabled(true);
                        labelError.setAlpha(0.0f);
                        labelError.setVisibility(View.VISIBLE);
                        // The fade-out's listener is cleared first: starting this animation ends a
                        // fade-out still running, and its listener would then hide the label.
                        labelError.animate().setListener(null).alpha(1.0f).setDuration(300);
                        labelError.setText(message);
                        progress.setVisibility(View.GONE);
                    }
                },inputEmail.getText().toString(),inputPassword.getText().toString());
            }
        });

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Like the RootActivity showQuestion above, but with a custom accept label replacing the
     * layout's text.
     */
    public static void showQuestion(String description,String accept, Activity activity,OnClickAccept listener){
        final Dialog dialog = new Dialog(activity,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question);
        dialog.setCancelable(false);

        RootActivity rootActivity = (RootActivity) activity;
        TextView txtTitle = rootActivity.initTextViewMedium(R.id.txtTitle,dialog);
        TextView btnAccept = rootActivity.initTextViewRegular(R.id.btnAccept,dialog);
        btnAccept.setText(accept);
        TextView btnCancer = rootActivity.initTextViewRegular(R.id.btnCancer,dialog);
        TextView txtDescription = rootActivity.initTextViewLight(R.id.txtDescription,dialog);

        txtDescription.setText(description);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.accept();
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Plain Context variant with OnClickAccept: no font setup, and cancel only dismisses without
     * telling the listener.
     */
    public static void showQuestion(String description, Context context,OnClickAccept listener){
        final Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question);
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView btnAccept = dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = dialog.findViewById(R.id.btnCancer);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);

        txtDescription.setText(description);

        dialog.show();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.accept();
            }
        });
        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Edits a duration given in minutes as hours and minutes, e.g. 135 opens as 2 h 15 min. Accept
     * reports the two picker values, not a total, so the caller gets 2 and 15 back.
     */
    public static void showSelectTime(Context context,int minutes,OnClickAcceptBreak listener){
        Dialog dialog_ = new Dialog(context,R.style.Dialog);
        dialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_.setContentView(R.layout.dialog_select_time);
        dialog_.setCancelable(false);

        TextView btnAccept = dialog_.findViewById(R.id.btnAccept);
        NumberPicker valueHour = (NumberPicker) dialog_.findViewById(R.id.valueHour);
        NumberPicker valueMin = (NumberPicker) dialog_.findViewById(R.id.valueMin);

        valueHour.setValue(minutes/60);
        valueMin.setValue(minutes%60);
        dialog_.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
                listener.accept(valueHour.getValue(),valueMin.getValue());
            }
        });

        dialog_.show();
    }

    /**
     * Edits a rest as minutes and seconds. When flag is not 1, second is total seconds, e.g. 95
     * opens as 1 min 35 s; accept reports minutes and seconds separately, not a total.
     */
    public static void showBreak(Context context,int second,int flag,OnClickAcceptBreak listener){
        Dialog dialog_ = new Dialog(context,R.style.Dialog);
        dialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_.setContentView(R.layout.dialog_break);
        dialog_.setCancelable(false);

        TextView btnAccept = dialog_.findViewById(R.id.btnAccept);
        NumberPicker valueSeconds = (NumberPicker) dialog_.findViewById(R.id.valueSec);
        NumberPicker valueMin = (NumberPicker) dialog_.findViewById(R.id.valueMin);

        // flag 1: the value is already in minutes
        if(flag==1){
            // The seconds picker keeps its layout default in this case.
            valueMin.setValue(second);
        }else{
            valueSeconds.setValue(second%60);
            valueMin.setValue(second/60);
        }
        dialog_.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
                listener.accept(valueMin.getValue(),valueSeconds.getValue());
            }
        });

        dialog_.show();
    }




    public interface OnClickSelectDay{
        void selectDay(Date date);
    }

    /**
     * Variant of OnClickSelectDay that also hands over the Dialog and has a close callback.
     */
    public interface OnClickSelectDayV2{
        void close();
        void selectDay(Date date, Dialog dialog);
    }

    /**
     * Opens the color picker library's dialog; the positive button passes the chosen color to
     * listener, and the negative one only closes.
     */
    public static void showColor(Context context, ColorListener listener){
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(context);
        builder.setTitle(context.getString(R.string.chose_color));
        builder.setPositiveButton(context.getString(R.string.accept), listener);
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the calendar on the given day's month with that day selected, so Accept without a
     * tap reports it.
     */
    private static void showDay(CalendarView calendarView, Calendar day) {
        // setDate moves the visible page; a day outside the view's allowed range throws
        // OutOfDateRangeException, which is only printed, and the selection below is applied
        // anyway.
        try {
            calendarView.setDate(day.getTime());
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }
        calendarView.setSelectedDates(Collections.singletonList(day));
    }

    /**
     * Single-date picker that opens on date, or on today when date is null, with that day
     * preselected and shown in the year and date header. Accept reports the first selected date;
     * tapping a day only refreshes the header.
     */
    public static void showCalendar(Date date,Context context,OnClickSelectDay listener){
        Dialog dialog_ = new Dialog(context,R.style.Dialog);
        dialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_.setContentView(R.layout.dialog_calendar);
        dialog_.setCancelable(false);

        if(date==null){
            date = new Date();
        }
        CalendarView calendarView = dialog_.findViewById(R.id.calendarView);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        showDay(calendarView, calendar);

        TextView txtYear = dialog_.findViewById(R.id.txtYear);
        txtYear.setText(calendar.get(Calendar.YEAR)+"");
        TextView txtDate = dialog_.findViewById(R.id.txtDate);
        txtDate.setText(IDate.getStringMediumTwo(date));

        dialog_.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
            }
        });

        dialog_.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the selection seeded by showDay, so accepting without tapping returns
                // the opening date.
                listener.selectDay(calendarView.getSelectedDates().get(0).getTime());
                dialog_.dismiss();
            }
        });

        // Keeps calendar on the month shown after paging forward or back.
        final OnCalendarPageChangeListener pageChangeListener = new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                calendar.setTime(calendarView.getCurrentPageDate().getTime());
            }
        };

        calendarView.setOnForwardPageChangeListener(pageChangeListener);
        calendarView.setOnPreviousPageChangeListener(pageChangeListener);

        // The view handles the selection itself; this only rewrites the year and date header for
        // the tapped day.
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                TextView txtYear = dialog_.findViewById(R.id.txtYear);
                txtYear.setText(eventDay.getCalendar().get(Calendar.YEAR)+"");
                TextView txtDate = dialog_.findViewById(R.id.txtDate);
                txtDate.setText(IDate.getStringMediumTwo(eventDay.getCalendar().getTime()));
            }
        });

        dialog_.show();
    }

    /**
     * Receives the day events built by getRoutines.
     */
    public interface CallbackShowDateCalendar{
        void show(final List<EventDay> events);
    }

    /**
     * Loads the month containing calendar from Realm. Each Daily and each Schedule adds a day
     * event tinted with its workout's color, and each distinct workout adds one entry to a
     * horizontal routine list whose rows open that workout's detail.
     */
    private static void getRoutines(final Calendar calendar, final Activity activity, final RecyclerView mRecyclerView, final CallbackShowDateCalendar callbackShowDateCalendar){
        // Views are touched throughout, so the load runs through runOnUiThread; when already on
        // the UI thread it runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A Realm instance just for this load, closed at the end of run().
                Realm realm = Realm.getDefaultInstance();

                final List<EventDay> events = new ArrayList<>();
                List<Workout> workoutList = new ArrayList<Workout>();

                List<AdapterRoutine.Item> items_  = new ArrayList<AdapterRoutine.Item>();

                // Keys "|color+name|" of routines already listed, to skip duplicates
                String keysRepeat = "";
                List<Daily> dailyList = Daily.getListbyMonth(calendar.getTime(),realm);
                for(Daily daily : dailyList) {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.test);
                    // Color.parseColor throws IllegalArgumentException for a color string it
                    // cannot parse, so each workout color must be a valid color string.
                    drawable.setColorFilter(Color.parseColor(daily.getWorkout().getColor()), PorterDuff.Mode.SRC_ATOP);

                    Calendar c = Calendar.getInstance();
                    c.setTime(daily.getDateBegin());
                    // Every Daily adds its own event, even when another one falls on the same day.
                    events.add(new EventDay(c,drawable));

                    // Two filters: workoutList.contains skips a workout already met (by equals),
                    // and the key string skips a different workout with the same color and name,
                    // e.g. two with color "#FF0000" and name "Legs" share the key "|#FF0000Legs|".
                    if(!workoutList.contains(daily.getWorkout())){
                        workoutList.add(daily.getWorkout());
                        if(!keysRepeat.contains("|"+daily.getWorkout().getColor()+daily.getWorkout().getName()+"|")){
                            keysRepeat = keysRepeat+"|"+daily.getWorkout().getColor()+daily.getWorkout().getName()+"|";
                            AdapterRoutine.Item item = new AdapterRoutine.Item();
                            item.name = daily.getWorkout().getName();
                            item.color = daily.getWorkout().getColor();
                            item.idRutine = daily.getWorkout().getIdWorkout();
                            items_.add(item);
                        }
                    }
                }
                // Schedules get the same treatment, sharing workoutList and keysRepeat with the
                // dailies, so a workout found in both appears once.
                List<Schedule> scheduleList = Schedule.getListbyMonth(calendar.getTime(),realm);
                for(Schedule schedule : scheduleList) {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.test);
                    drawable.setColorFilter(Color.parseColor(schedule.getWorkout().getColor()), PorterDuff.Mode.SRC_ATOP);

                    Calendar c = Calendar.getInstance();
                    c.setTime(schedule.getDate());
                    events.add(new EventDay(c,drawable));

                    if(!workoutList.contains(schedule.getWorkout())){
                        workoutList.add(schedule.getWorkout());
                        if(!keysRepeat.contains("|"+schedule.getWorkout().getColor()+schedule.getWorkout().getName()+"|")){
                            keysRepeat = keysRepeat+"|"+schedule.getWorkout().getColor()+schedule.getWorkout().getName()+"|";
                            AdapterRoutine.Item item = new AdapterRoutine.Item();
                            item.name = schedule.getWorkout().getName();
                            item.color = schedule.getWorkout().getColor();
                            item.idRutine = schedule.getWorkout().getIdWorkout();
                            items_.add(item);
                        }
                    }
                }
                // With no routines the list is hidden and the callback is not called, so setEvents
                // runs only for a month with at least one routine.
                if(items_.isEmpty()){
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Items hold copied name, color and id values, so the adapter keeps working
                    // after realm.close() below.
                    final AdapterRoutine adapterRoutine = new AdapterRoutine(R.layout.row_rutine_r3,items_,activity);
                    adapterRoutine.SetOnItemClickListener(new AdapterRoutine.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterRoutine.ViewHolder item, AdapterRoutine.Item obj) {
                            // The workout is looked up by id only when its row is tapped.
                            ViewDetailAll.show(Workout.getWorkout(obj.idRutine),item.itemView.getContext());
                        }
                    });

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.setHasFixedSize(true);
                            LinearLayoutManager llm = new LinearLayoutManager(mRecyclerView.getContext());
                            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mRecyclerView.setLayoutManager(llm);
                            mRecyclerView.setHasFixedSize(true);
                            // post delays setAdapter until after the messages already queued for
                            // the RecyclerView, once the layout manager is in place.
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.setAdapter(adapterRoutine);
                                }
                            });

                        }
                    });

                    callbackShowDateCalendar.show(events);
                }
                realm.close();
            }
        });

    }

    public interface OnClickSelectDayRegister{
        void selectDay(Date date);
        void showed();
    }

    /**
     * Date picker that also marks the month's workouts on the calendar and lists its routines,
     * reloading both when the page changes. date must not be null here, unlike showCalendar.
     * listener.showed() runs once the dialog is on screen, and accept reports the first selected
     * date.
     */
    public static void showCalendarWithRegisters(Date date,Activity activity,OnClickSelectDayRegister listener){
        final Dialog dialog_ = new Dialog(activity,R.style.Dialog);
        dialog_.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_.setContentView(R.layout.dialog_calendar_registers);
        dialog_.setCancelable(false);

        final CalendarView calendarView = dialog_.findViewById(R.id.calendarView);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        showDay(calendarView, calendar);

        TextView txtYear = dialog_.findViewById(R.id.txtYear);
        txtYear.setText(calendar.get(Calendar.YEAR)+"");
        TextView txtDate = dialog_.findViewById(R.id.txtDate);
        txtDate.setText(IDate.getStringMediumTwo(date));

        final RecyclerView mRecyclerView = dialog_.findViewById(R.id.recyclerView);

        // Initial load for the opening month, started before the dialog is shown.
        getRoutines(calendar, activity, mRecyclerView, new CallbackShowDateCalendar() {
            @Override
            public void show(final List<EventDay> events) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calendarView.setEvents(events);
                    }
                });

            }
        });

        dialog_.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_.dismiss();
            }
        });

        dialog_.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectDay(calendarView.getSelectedDates().get(0).getTime());
                dialog_.dismiss();
            }
        });

        final OnCalendarPageChangeListener pageChangeListener = new OnCalendarPageChangeListener() {
            @Override
            public void onChange() {
                // Moves calendar to the month now shown and reloads its events and routine list.
                calendar.setTime(calendarView.getCurrentPageDate().getTime());

                getRoutines(calendar, activity, mRecyclerView, new CallbackShowDateCalendar() {
                    @Override
                    public void show(final List<EventDay> events) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                calendarView.setEvents(events);
                            }
                        });

                    }
                });
            }
        };

        calendarView.setOnForwardPageChangeListener(pageChangeListener);
        calendarView.setOnPreviousPageChangeListener(pageChangeListener);
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                TextView txtYear = dialog_.findViewById(R.id.txtYear);
                txtYear.setText(eventDay.getCalendar().get(Calendar.YEAR)+"");
                TextView txtDate = dialog_.findViewById(R.id.txtDate);
                txtDate.setText(IDate.getStringMediumTwo(eventDay.getCalendar().getTime()));
            }
        });

        dialog_.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.showed();
            }
        });

        dialog_.show();
    }

    /**
     * Chooses a 7, 15 or 30 day range; option starts at 30 and then follows the tag of the checked
     * button. Cancel reports nothing.
     */
    public static void showRangeDaysRM(Context context,OnClickSelected onClickSelected,int days){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_range_days_rm);
        dialog.setCancelable(false);

        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = (TextView)dialog.findViewById(R.id.btnCancer);

        final int[] option = {30};

        RadioButton radio7 = dialog.findViewById(R.id.radio7);
        RadioButton radio15 = dialog.findViewById(R.id.radio15);
        RadioButton radio30 = dialog.findViewById(R.id.radio30);

        RadioGroup radioGroupOption = dialog.findViewById(R.id.radioGroupOption);
        radioGroupOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                option[0]= new Integer(""+button.getTag());
            }
        });

        // The change listener is set first, so checking the matching button here also writes its
        // tag into option; days other than 7, 15 or 30 leave no button checked and accept reports
        // 30.
        radio7.setChecked(days==7);
        radio15.setChecked(days==15);
        radio30.setChecked(days==30);

        dialog.show();

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickSelected.selected(option[0]);
            }
        });


        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Chooses an RPE/RIR option; accept reports the checked button's tag, which need not equal the
     * rpe index used to preselect it. option starts at 0 for the case of no checked button.
     */
    public static void showRPERIR(Context context,OnClickSelected onClickSelected,int rpe){
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rpe_rir);
        dialog.setCancelable(false);

        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        TextView btnCancer = (TextView)dialog.findViewById(R.id.btnCancer);

        final int[] option = {0};

        RadioButton radioRpeWithout = dialog.findViewById(R.id.radioRpeWithout);
        RadioButton radioRpe10Rir = dialog.findViewById(R.id.radioRpe10Rir);
        RadioButton radioRpe9_5Rir = dialog.findViewById(R.id.radioRpe9_5Rir);
        RadioButton radioRpe9Rir = dialog.findViewById(R.id.radioRpe9Rir);
        RadioButton radioRpe8_5Rir = dialog.findViewById(R.id.radioRpe8_5Rir);
        RadioButton radioRpe8Rir = dialog.findViewById(R.id.radioRpe8Rir);
        RadioButton radioRpe7_5Rir = dialog.findViewById(R.id.radioRpe7_5Rir);
        RadioButton radioRpe7Rir = dialog.findViewById(R.id.radioRpe7Rir);
        RadioButton radioRpe6Rir = dialog.findViewById(R.id.radioRpe6Rir);

        RadioGroup radioGroupOption = dialog.findViewById(R.id.radioGroupOption);
        radioGroupOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                option[0] = new Integer(""+button.getTag());
            }
        });

        // rpe 0 to 8 checks the nine buttons in order, from radioRpeWithout to radioRpe6Rir; with
        // the listener already set, this also stores that button's tag, while other rpe values
        // check nothing and leave 0.
        radioRpeWithout.setChecked(rpe==0);
        radioRpe10Rir.setChecked(rpe==1);
        radioRpe9_5Rir.setChecked(rpe==2);
        radioRpe9Rir.setChecked(rpe==3);
        radioRpe8_5Rir.setChecked(rpe==4);
        radioRpe8Rir.setChecked(rpe==5);
        radioRpe7_5Rir.setChecked(rpe==6);
        radioRpe7Rir.setChecked(rpe==7);
        radioRpe6Rir.setChecked(rpe==8);

        dialog.show();

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickSelected.selected(option[0]);
            }
        });

        btnCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * addWeight is called when the goal is accepted unchanged, newWeight when its value or dates
     * changed; both get value, start and end.
     */
    public interface  OnOptionWeightGoal{
        void addWeight(Float weight,Date date,Date dateEnd);
        void newWeight(Float weight,Date date,Date dateEnd);
    }

    /**
     * Edits the latest weight goal: a target value with start and end dates. Missing dates become
     * now, and an unset value opens as an empty field.
     */
    public static void showWeightGoal(Context context, OnOptionWeightGoal listener){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_weight_goal);
        dialog.setCancelable(false);

        // GoalWeight.getLast must return a goal, as its dates and value are read directly.
        GoalWeight goalWeight = GoalWeight.getLast();

        final Calendar cEnd = Calendar.getInstance();
        // A missing end date is replaced by now through setDateGoalEndRealm before cEnd reads it;
        // the begin date below gets the same treatment.
        if(goalWeight.getDateGoalEnd()==null){
            goalWeight.setDateGoalEndRealm(new Date());
        }

        cEnd.setTime(goalWeight.getDateGoalEnd());

        final Calendar cStart = Calendar.getInstance();

        if(goalWeight.getDateGoalBegin()==null){
            goalWeight.setDateGoalBeginRealm(new Date());
        }

        cStart.setTime(goalWeight.getDateGoalBegin());

        TextView txtUnit = dialog.findViewById(R.id.txtUnit);
        txtUnit.setText(User.getCurrent().getUnitWeightBody());

        final TextView inputDateBegin = dialog.findViewById(R.id.inputDateBegin);
        inputDateBegin.setText(IDate.getStringFull(cStart.getTime()));
        final TextView inputDateEnd = dialog.findViewById(R.id.inputDateEnd);
        inputDateEnd.setText(IDate.getStringFull(cEnd.getTime()));

        final EditText valueWeight =  (EditText) dialog.findViewById(R.id.valueWeight);
        // A value of 0 or less shows an empty field, so the user must type a weight before accept
        // passes.
        valueWeight.setText(goalWeight.getValue()<=0f?"":IString.getWeightFormatt(goalWeight.getValue()));

        inputDateBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open on today, since null is passed, not on the goal's current
                // dates.
                showCalendar(null, v.getContext(), new OnClickSelectDay() {
                    @Override
                    public void selectDay(Date date) {
                        cStart.setTime(date);
                       inputDateBegin.setText(IDate.getStringFull(date));
                    }
                });
            }
        });

        inputDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(null, v.getContext(), new OnClickSelectDay() {
                    @Override
                    public void selectDay(Date date) {
                        cEnd.setTime(date);
                       inputDateEnd.setText(IDate.getStringFull(date));
                    }
                });
            }
        });

        dialog.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: start and end on the same day (compared as dates only) shows
                // incorrect_data; an empty weight shows complete_data; unchanged dates and value
                // call addWeight; anything else calls newWeight. E.g. a goal of 70 from day A to
                // day B, accepted as 70, A, B, gives addWeight; typing 72 gives newWeight. Both
                // toasts keep the dialog open.
                if(IDate.initOnlyDate(cEnd.getTime()).equals(IDate.initOnlyDate(cStart.getTime()))){
                    DialogCustom.Toast(context,R.string.incorrect_data, Toast.LENGTH_SHORT);

                }else if(valueWeight.getText().toString().isEmpty()){
                    DialogCustom.Toast(context,R.string.complete_data, Toast.LENGTH_SHORT);
                }else if(IDate.equalsC(goalWeight.getDateGoalBegin(),cStart.getTime())&& IDate.equalsC(goalWeight.getDateGoalEnd(),cEnd.getTime())&& goalWeight.getValue()== IFloat.parseFloat(valueWeight.getText().toString())){
                    listener.addWeight(IFloat.parseFloat(valueWeight.getText().toString()),cStart.getTime(),cEnd.getTime());
                    dialog.dismiss();
                }else{
                    listener.newWeight(IFloat.parseFloat(valueWeight.getText().toString()),cStart.getTime(),cEnd.getTime());
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    public interface OnOptionWeight{
        void addWeight(Float weight,String typeId,Date date);
    }

    /**
     * id is -1 for a new entry; duration, consumed and min are ints as passed by showAddCardio.
     */
    public interface OnOptionCardio{
        void addCardio(int id,int duration,int consumed, int min, String description,Date created);
    }

    /**
     * Adds a cardio entry or, when cardioProtected is given, edits it: the fields start from that
     * entry and the date stays at its creation time. A new entry starts on date and can pick
     * another through showCalendar.
     */
    public static void showAddCardio(Cardio cardioProtected,Date date,Context context, OnOptionCardio listener){
        Dialog dialog = new Dialog(context,R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_cardio);
        dialog.setCancelable(false);

        final Calendar c = Calendar.getInstance();

        final View viewDate = dialog.findViewById(R.id.viewDate);

        final EditText valueDescription = (EditText)dialog.findViewById(R.id.valueDescription);
        final EditText valueMinutes = (EditText)dialog.findViewById(R.id.valueMinutes);
        final EditText valueCalories = (EditText)dialog.findViewById(R.id.valueCalories);
        TextView txtCardio = (TextView)dialog.findViewById(R.id.txtCardio);
        View viewSelectCardio = dialog.findViewById(R.id.viewSelectCardio);

        // Edit mode gives viewDate no click listener, so the entry's date cannot be changed here.
        if(cardioProtected!=null){
            c.setTime(cardioProtected.getCreated());
            TextView txtYear = dialog.findViewById(R.id.txtYear);
            txtYear.setText(c.get(Calendar.YEAR)+"");
            TextView txtDate = dialog.findViewById(R.id.txtDate);
            txtDate.setText(IDate.getStringMediumTwo(date));


            valueDescription.setText(cardioProtected.getDescription());
            valueMinutes.setText(""+cardioProtected.getTime());
            valueCalories.setText(""+cardioProtected.getCalories());

        }else{
            c.setTime(date);
            TextView txtYear = dialog.findViewById(R.id.txtYear);
            txtYear.setText(c.get(Calendar.YEAR)+"");
            final TextView txtDate = dialog.findViewById(R.id.txtDate);
            txtDate.setText(IDate.getStringMediumTwo(date));


            // A picked date rewrites c and the year and date header, and c is what accept reports.
            viewDate.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                        DialogCustom.showCalendar(date, v.getContext(), new DialogCustom.OnClickSelectDay() {
                            @Override
                            public void selectDay(Date selectDate) {
                                c.setTime(selectDate);
                                TextView txtYear = dialog.findViewById(R.id.txtYear);
                                txtYear.setText(c.get(Calendar.YEAR)+"");
                                TextView txtDate = dialog.findViewById(R.id.txtDate);
                                txtDate.setText(IDate.getStringMediumTwo(selectDate));
                            }
                        });
                    }
                });

            }

        dialog.findViewById(R.id.btnCancer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the existing id in edit mode or -1 for a new entry; the duration
                // argument is -1 in both, calories go in as consumed and minutes as min, each
                // parsed by IInteger.parseInteger.
                if(cardioProtected!=null){
                    listener.addCardio(cardioProtected.getIdCardio(),-1,IInteger.parseInteger(valueCalories.getText().toString()),IInteger.parseInteger(valueMinutes.getText().toString()),valueDescription.getText().toString(),c.getTime());
                }else{
                    listener.addCardio(-1,-1,IInteger.parseInteger(valueCalories.getText().toString()),IInteger.parseInteger(valueMinutes.getText().toString()),valueDescription.getText().toString(),c.getTime());
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
