/*
 * Shows one pending notification that was saved as JSON under Settings.DATA_NOTIFICATION and
 * parsed with Gson into a DataNotification. verifyDialog is the entry point: subscription offers
 * open SuscriptionView directly, and every other case opens this activity. onCreate branches on
 * the notification's object field. For a program, routine or exercise it looks the item up
 * locally, and if it is missing it asks the server for it and looks again after the request
 * succeeds. It then fills the matching card through one of the initView methods and enables the
 * action button. onDestroy stops the image loader and clears the stored notification, so the same
 * notification is not shown twice.
 */
package com.gartanix.Rules.notification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.DataNotification;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Server.Request.RequestExercise;
import com.gartanix.Server.Request.RequestProgram;
import com.gartanix.Server.Request.RequestRutineProgram;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.RootActivity;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public class NotificationActivity extends RootActivity {
    // Object
    public static String data="DATA";
    public static String program="PROGRAM";
    public static String rutine="ROUTINE";
    public static String ejercicio="EXERCISE";
    public static String subs="SUBS";
    public static String noti="NOTI";
    public static String exit="EXIT";
    public static String daily="DAILY";

    //Subs
    public static String _subs="subs";
    public static String _type="type";
    public static String _disc="disc";

    /**
     * Shown only for the plain-text kinds (noti, exit, daily); hidden by default in onCreate.
     */
    private ImageView imgGero;

    private TextView txtTitle;
    private TextView txtBody;

    /**
     * Card holding the item's image, title and detail rows; made visible only by initViewProgram,
     * initViewRutine and initViewExercise.
     */
    private View viewProgram;
    private ImageButton btnClose;
    /**
     * Kept disabled and at half opacity until a branch has loaded its content and attached a click
     * action.
     */
    private Button btnGoto;
    private ProgressBar progress;
    /**
     * Rebuilt by each initView method that loads an image, and shut down in onDestroy.
     */
    private Picasso picasso;



    /**
     * Chooses the screen for the stored notification. If the stored value is null, the
     * notification stays null and the else branch opens this activity anyway; its onCreate then
     * finds no value and calls close(). toClose finishes the calling activity after the launch in
     * both branches.
     */
    public static void verifyDialog(final Activity activity,boolean toClose)
    {
        Settings set=Settings.getString(Settings.DATA_NOTIFICATION,null);
        DataNotification notification=null;
        if(set.getValue()!=null)
        {
            notification= new Gson().fromJson(set.getValue(), DataNotification.class);
        }
        if(notification!=null && notification.object.equals(NotificationActivity.subs))
        {
            // Clears the stored notification before leaving, so the subscription screen is not
            // opened a second time for it; only the else path leaves clearing to onDestroy.
            set.setValueString(null);
            Intent intentSubs=new Intent(activity, SuscriptionView.class);
            // Extras are added only when data.subs is exactly "PRO" or "LITE". For example
            // {"subs":"PRO","type":...,"disc":...} passes EXTRA_SUBS "PRO" plus the type and
            // discount strings, while any other subs value, or none at all, opens SuscriptionView
            // with no extras.
            if(notification.getData()!=null)
            {
                if(notification.getData().has(_subs) && notification.getData().get(_subs).getAsString().equals("PRO"))
                {
                    intentSubs.putExtra(SuscriptionView.EXTRA_SUBS,"PRO");
                    intentSubs.putExtra(SuscriptionView.EXTRA_SUBS_TYPE_BUY,notification.getData().get(_type).getAsString());
                    intentSubs.putExtra(SuscriptionView.EXTRA_SUBS_DISC,notification.getData().get(_disc).getAsString());

                }
                else if(notification.getData().has(_subs) && notification.getData().get(_subs).getAsString().equals("LITE"))
                {
                    intentSubs.putExtra(SuscriptionView.EXTRA_SUBS,"LITE");
                    intentSubs.putExtra(SuscriptionView.EXTRA_SUBS_TYPE_BUY,notification.getData().get(_type).getAsString());
                    intentSubs.putExtra(SuscriptionView.EXTRA_SUBS_DISC,notification.getData().get(_disc).getAsString());
                }
            }
            activity.startActivity(intentSubs);
            if(toClose)
                activity.finish();
        }
        else {
            activity.startActivity(new Intent(activity,NotificationActivity.class));
            if(toClose)
                activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The inherited init() runs after setContentView, so the layout already exists when it is
        // called.
        super.init();
        initStatusBarTransparent();

        this.imgGero=(ImageView)findViewById(R.id.imgGero);
        this.imgGero.setVisibility(View.GONE);
        this.progress=(ProgressBar)findViewById(R.id.progress);
        btnClose=(ImageButton)findViewById(R.id.btnClose);
        btnGoto=(Button)findViewById(R.id.btnGoto);

        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtBody=(TextView)findViewById(R.id.txtBody);
        viewProgram=findViewById(R.id.viewProgram);
        viewProgram.setVisibility(View.GONE);
        btnGoto.setAlpha(0.5f);
        btnGoto.setEnabled(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Reads the same setting that verifyDialog checked. A null value calls close() and then
        // returns on the null check below.
        Settings set=Settings.getString(Settings.DATA_NOTIFICATION,null);
        final DataNotification notification;
        if(set.getValue()!=null)
            notification= new Gson().fromJson(set.getValue(), DataNotification.class);
        else {
            notification=null;
            close();
        }

        if(notification==null)
            return;

        // An empty object, like an object that matches none of the branches below, leaves the
        // button disabled and the progress bar visible.
        if(notification.object.isEmpty())
            return;

        if(notification.object.equals(program))
        {
            // Looks in local data first; the server is asked only when no program with this id is
            // stored.
            final Program program=Program.getId(IInteger.parseInteger(notification.id_object));
            if(program==null)
            {
                // The id is sent wrapped in pipes, so id 42 goes as "|42|". On success the program
                // is read again from local data, because the callback carries no result.
                new RequestProgram().getChanged(getApplicationContext(), "|" + notification.id_object + "|", new RequestProgram.CallbackRequest() {
                    @Override
                    public void onSucess() {
                        btnGoto.setAlpha(1);
                        btnGoto.setEnabled(true);
                        progress.setVisibility(View.GONE);
                        final Program programAux=Program.getId(IInteger.parseInteger(notification.id_object));
                        initViewProgram(programAux,notification);
                        btnGoto.setText(R.string.go_to_program);
                        btnGoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the program detail and then closes this screen, so
                                // returning does not show the notification again.
                                ViewPlansDetail.show(programAux,NotificationActivity.this);
                                close();
                            }
                        });

                    }

                    @Override
                    public void onError(JsonObject object) {
                        // Any failed fetch closes the screen, because there is nothing to display.
                        close();
                    }
                });
            }
            else
            {
                btnGoto.setAlpha(1);
                btnGoto.setEnabled(true);
                this.progress.setVisibility(View.GONE);
                initViewProgram(program,notification);
                btnGoto.setText(R.string.go_to_program);
                btnGoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewPlansDetail.show(program,NotificationActivity.this);
                        close();
                    }
                });

            }
        }
        else if(notification.object.equals(rutine))
        {
            // Same lookup, fetch and retry pattern as the program branch, using RutineProgram and
            // RequestRutineProgram.
            final RutineProgram rutineProgram=RutineProgram.getById(IInteger.parseInteger(notification.id_object));
            if(rutineProgram==null)
            {
                new RequestRutineProgram().getChanged(context, "|" + notification.id_object + "|", new RequestRutineProgram.CallbackRequest() {
                    @Override
                    public void onSucess() {
                        btnGoto.setAlpha(1);
                        btnGoto.setEnabled(true);
                        progress.setVisibility(View.GONE);
                        final RutineProgram rutineProgramAux=RutineProgram.getById(IInteger.parseInteger(notification.id_object));
                        initViewRutine(rutineProgramAux,notification);
                        btnGoto.setText(R.string.go_to_routine);
                        btnGoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the routine's parent program is stored locally, the routine
                                // opens through showForUsed; otherwise it opens through the plain
                                // show.
                                if (Program.getId(IInteger.parseInteger(rutineProgramAux.getIdProgram()))!=null) {
                                    ViewDetailRutine.showForUsed(NotificationActivity.this, rutineProgramAux);
                                } else {
                                    ViewDetailRutine.show(NotificationActivity.this, rutineProgramAux);

                                }
                                close();
                            }
                        });
                    }

                    @Override
                    public void onError(JsonObject object) {
                        close();
                    }
                });
            }
            else
            {
                btnGoto.setAlpha(1);
                btnGoto.setEnabled(true);
                progress.setVisibility(View.GONE);
                initViewRutine(rutineProgram,notification);
                btnGoto.setText(R.string.go_to_routine);
                btnGoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Program.getId(IInteger.parseInteger(rutineProgram.getIdProgram()))!=null) {
                            ViewDetailRutine.showForUsed(NotificationActivity.this, rutineProgram);
                        } else {
                            ViewDetailRutine.show(NotificationActivity.this, rutineProgram);

                        }
                        close();
                    }
                });
            }
        }
        else if(notification.object.equals(ejercicio))
        {
            // Same lookup, fetch and retry pattern, using Exercise.getExerciseApp and
            // RequestExercise.
            final Exercise exercise=Exercise.getExerciseApp(IInteger.parseInteger(notification.id_object));
            if(exercise==null)
            {
                new RequestExercise().getChange(context, "|" + notification.id_object + "|", new RequestExercise.CallbackRequest() {
                    @Override
                    public void onSucess() {
                        btnGoto.setAlpha(1);
                        btnGoto.setEnabled(true);
                        progress.setVisibility(View.GONE);
                        final Exercise exerciseAux=Exercise.getExerciseApp(IInteger.parseInteger(notification.id_object));
                        initViewExercise(exerciseAux,notification);
                        btnGoto.setText(R.string.go_to_exercise);
                        btnGoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the inherited activity reference rather than
                                // NotificationActivity.this; the third argument is passed as null.
                                ViewDetailExercise.show(exerciseAux,activity,null);
                                close();
                            }
                        });
                    }

                    @Override
                    public void onError(JsonObject object) {
                        close();
                    }
                });
            }
            else
            {
                btnGoto.setAlpha(1);
                btnGoto.setEnabled(true);
                progress.setVisibility(View.GONE);
                initViewExercise(exercise,notification);
                btnGoto.setText(R.string.go_to_exercise);
                btnGoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewDetailExercise.show(exercise,activity,null);
                        close();
                    }
                });
            }
        }
        else if(notification.object.equals(noti))
        {
            btnGoto.setAlpha(1);
            btnGoto.setEnabled(true);
            progress.setVisibility(View.GONE);
            initViewNotify(notification.title, notification.description);
            btnGoto.setText(R.string.close);
            btnGoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        else if(notification.object.equals(exit))
        {
            // The logout flag is set as soon as this branch runs, before the user presses Accept,
            // so it is set even if the screen is closed another way.
            Globals.getInstance().isLogout=true;
            btnGoto.setAlpha(1);
            btnGoto.setEnabled(true);
            progress.setVisibility(View.GONE);
            initViewNotify(notification.title, notification.description);
            btnGoto.setText(R.string.accept);
            btnGoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        else if(notification.object.equals(NotificationActivity.daily))
        {
            btnGoto.setAlpha(1);
            btnGoto.setEnabled(true);
            progress.setVisibility(View.GONE);
            final Daily daily=Daily.getById(IInteger.parseInteger(notification.id_object));
            if(daily==null)
            {
                close();
            }
            else
            {
                // The shared workout image is rendered from the daily entry through
                // IImage.createImageWorkout and is also shown in imgGero.
                initViewNotifyDaily(notification.title, notification.description,IImage.createImageWorkout(activity,daily));
                btnGoto.setText(getString(R.string.share));
                btnGoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing does not close the screen, so the user can share again or close
                        // it with btnClose.
                        daily.shareInFacebook(activity);
                    }
                });
            }
        }

    }

    /**
     * Every "@" in the title and body is replaced with the current user's full name, so "Well done
     * @" becomes "Well done " followed by that name. The hashtag view is revealed only here.
     */
    private void initViewNotifyDaily(String title, String body, Bitmap image)
    {
        this.imgGero.setVisibility(View.VISIBLE);
        this.imgGero.setImageBitmap(image);
        txtTitle.setText(title.replace("@",User.getCurrent().getFullname()));
        this.findViewById(R.id.hashtag).setVisibility(View.VISIBLE);
        txtBody.setText(body.replace("@",User.getCurrent().getFullname()));
    }

    /**
     * Unlike the other initView methods, this one does no "@" substitution and leaves the item
     * card hidden.
     */
    private void initViewNotify(String title, String body)
    {
        this.imgGero.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        txtBody.setText(body);
    }

    /**
     * Reuses the program card for an exercise. The author, pro, week and type rows are hidden, the
     * goal row shows the muscle groups, and the days row shows the tools.
     */
    private void initViewExercise(Exercise exercise,DataNotification noti)
    {

        txtTitle.setText(noti.title.replace("@",User.getCurrent().getFullname()));
        txtBody.setText(noti.description.replace("@",User.getCurrent().getFullname()));

        viewProgram.setVisibility(View.VISIBLE);
        ImageView imgRutine=(ImageView)viewProgram.findViewById(R.id.imgRutine);
        TextView txtPro=(TextView)viewProgram.findViewById(R.id.txtPro);
        TextView txtWeek=(TextView)viewProgram.findViewById(R.id.txtWeek);
        TextView txtTypeProgram=(TextView)viewProgram.findViewById(R.id.txtTypeprogram);
        TextView txtGoal=(TextView)viewProgram.findViewById(R.id.txtGoal);
        TextView txtTitleProgram=(TextView)viewProgram.findViewById(R.id.txtTitleProgram);
        TextView txtAutor=(TextView)viewProgram.findViewById(R.id.txtAutor);
        TextView txtDays=(TextView)viewProgram.findViewById(R.id.txtDays);


        txtAutor.setVisibility(View.GONE);
        txtPro.setVisibility(View.GONE);
        txtWeek.setVisibility(View.GONE);
        txtTypeProgram.setVisibility(View.GONE);

        txtTitleProgram.setText(exercise.getTitle().toUpperCase());
        txtGoal.setText(exercise.getStringGroupMuscle(activity));
        txtDays.setText(exercise.getStringTools(activity));

        OkHttpClient clientOK=new OkHttpClient();
        picasso = new Picasso.Builder(activity).downloader(new OkHttp3Downloader(clientOK)).build();
        // Both the memory cache and the network cache are skipped, so the image is downloaded
        // fresh every time the card is shown.
        picasso.load(exercise.getUrlImage()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imgRutine);
    }

    /**
     * Fills the card for a routine. The pro, week and type rows are always hidden, and what the
     * goal and author rows show depends on the routine's program id.
     */
    private void initViewRutine(RutineProgram rutine,DataNotification noti)
    {

        txtTitle.setText(noti.title.replace("@",User.getCurrent().getFullname()));
        txtBody.setText(noti.description.replace("@",User.getCurrent().getFullname()));
        // A description of exactly "ADS" hides the body, although the text was already set on the
        // line above.
        if(noti.description.equals("ADS"))
            txtBody.setVisibility(View.GONE);

        viewProgram.setVisibility(View.VISIBLE);
        ImageView imgRutine=(ImageView)viewProgram.findViewById(R.id.imgRutine);
        TextView txtPro=(TextView)viewProgram.findViewById(R.id.txtPro);
        TextView txtWeek=(TextView)viewProgram.findViewById(R.id.txtWeek);
        TextView txtTypeProgram=(TextView)viewProgram.findViewById(R.id.txtTypeprogram);
        TextView txtGoal=(TextView)viewProgram.findViewById(R.id.txtGoal);
        TextView txtTitleProgram=(TextView)viewProgram.findViewById(R.id.txtTitleProgram);
        TextView txtAutor=(TextView)viewProgram.findViewById(R.id.txtAutor);
        TextView txtDays=(TextView)viewProgram.findViewById(R.id.txtDays);


        txtDays.setVisibility(View.GONE);
        txtPro.setVisibility(View.GONE);
        txtWeek.setVisibility(View.GONE);
        txtTypeProgram.setVisibility(View.GONE);

        txtTitleProgram.setText(rutine.getTitle().toUpperCase());
        // For a program id of 0 or -1, the goal row shows the routine's days string, or stays
        // hidden when that string is null or empty. The author row shows the title of the program
        // found for that id, or is hidden if none is found.
        if(rutine.getIdProgram()==0 || rutine.getIdProgram()==-1) {
            if (txtGoal != null)
                txtGoal.setVisibility(View.GONE);

            String days=rutine.getDaysString(activity);
            if(days != null && !days.isEmpty()) {
                txtGoal.setText(days);
                txtGoal.setVisibility(View.VISIBLE);
            }

            Program program= Program.getId(IInteger.parseInteger(rutine.getIdProgram()));
            if(program!=null) {
                txtAutor.setText(program.getTitle());
                txtAutor.setVisibility(View.VISIBLE);
            }
            else
                txtAutor.setVisibility(View.GONE);

        }
        else {
            // For any other program id, the goal row shows the level and the author row shows the
            // authors; each row is hidden when its string is empty.
            String level=rutine.getLevelString(activity);
            if(level != null && level.isEmpty())
                txtGoal.setVisibility(View.GONE);
            else {
                txtGoal.setText(level);
                txtGoal.setVisibility(View.VISIBLE);
            }

            String autor=rutine.getAutors(activity);
            if(autor != null && autor.isEmpty())
                txtAutor.setVisibility(View.GONE);
            else {
                txtAutor.setText(rutine.getAutors(activity));
                txtAutor.setVisibility(View.VISIBLE);
            }
        }
        OkHttpClient clientOK=new OkHttpClient();
        picasso = new Picasso.Builder(activity).downloader(new OkHttp3Downloader(clientOK)).build();
        picasso.load(rutine.getUrlImage()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imgRutine);
    }

    /**
     * Fills every detail row from the program. The days row shows the type's day count followed by
     * the upper-cased days string, for example 4 and "days" give "4 DAYS", and the weeks row shows
     * the duration followed by the weeks string.
     */
    private void initViewProgram(Program program,DataNotification noti)
    {

        txtTitle.setText(noti.title.replace("@",User.getCurrent().getFullname()));
        txtBody.setText(noti.description.replace("@",User.getCurrent().getFullname()));
        if(noti.description.equals("ADS"))
            txtBody.setVisibility(View.GONE);

        viewProgram.setVisibility(View.VISIBLE);
        ImageView imgRutine=(ImageView)viewProgram.findViewById(R.id.imgRutine);
        TextView txtPro=(TextView)viewProgram.findViewById(R.id.txtPro);
        TextView txtWeek=(TextView)viewProgram.findViewById(R.id.txtWeek);
        TextView txtTypeProgram=(TextView)viewProgram.findViewById(R.id.txtTypeprogram);
        TextView txtGoal=(TextView)viewProgram.findViewById(R.id.txtGoal);
        TextView txtTitleProgram=(TextView)viewProgram.findViewById(R.id.txtTitleProgram);
        TextView txtAutor=(TextView)viewProgram.findViewById(R.id.txtAutor);
        TextView txtDays=(TextView)viewProgram.findViewById(R.id.txtDays);


        txtDays.setText(program.getTypeProgram().getDays()+" "+activity.getString(R.string.days).toUpperCase());
        // The pro badge is shown only for programs that are marked as pro.
        txtPro.setVisibility(program.getIsPro()?View.VISIBLE:View.GONE);
        txtWeek.setText(program.getDurationWeeks() + " " + activity.getString(R.string.weeks));
        txtTypeProgram.setText(program.getType(activity, false));
        txtTitleProgram.setText(program.getTitle().toUpperCase());
        txtGoal.setText(program.getGoal(activity, false));
        txtAutor.setText(program.getAutors(activity));

        OkHttpClient clientOK=new OkHttpClient();
        picasso = new Picasso.Builder(activity).downloader(new OkHttp3Downloader(clientOK)).build();
        picasso.load(program.getUrlImagePresentation()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imgRutine);
    }

    @Override
    protected void onDestroy() {
        // Releases the Picasso instance made by the last initView call; it stays null for the
        // text-only kinds.
        if(picasso!=null)
            picasso.shutdown();
        super.onDestroy();
        // Clears the stored notification after the screen goes away, so the next call to
        // verifyDialog does not show it again.
        Settings.getString(Settings.DATA_NOTIFICATION,null).setValueString(null);
    }
}
