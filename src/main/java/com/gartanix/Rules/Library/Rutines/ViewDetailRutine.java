/*
 * Shows one routine of a training plan: title, image, description, time, level, video link, theory
 * list and its exercises with their sets. Four static launchers decide from the routine's program
 * and from subscription access whether to open this screen or the subscription screen. They pass
 * the routine id plus the "WITHOUT", "USED" and "POP" flags, and onCreate reads those flags to
 * pick the buttons shown. If the routine's last workout has exercise replacements and the routine
 * belongs to a program, a helper workout is built once, and getExercise swaps replaced exercises
 * through it. The exercise list is built in initSetsRoutine, run on every onResume and after a
 * restore; onDestroy releases the image loader and its HTTP client.
 */
package com.gartanix.Rules.Library.Rutines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Set;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Rutines.adapters.AdapterSets;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class ViewDetailRutine extends RootActivity {

    private RutineProgram rutineProgram;
    private ImageButton btnBack;
    private ImageButton btnNext;
    private View layoutControls;
    private View btnStart;
    private View viewTheory;
    private TextView txtTitle;
    private TextView txtSubtitle;
    private TextView txtLevel;
    private TextView txtDescripcionTitle;
    private TextView txtDescripcion;
    private TextView txtTime;
    private ImageView imgPlan;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewTheory;
    private LinearLayout viewDays;
    private TextView btnModify;

    /**
     * Stays null unless onCreate finds replacements for a program routine; getExercise looks up
     * replacements only when this is non-null.
     */
    private Workout workoutCreatedAux = null;
    /**
     * Each screen gets its own client and Picasso instance, built in onCreate and shut down in
     * onDestroy.
     */
    private OkHttpClient client;
    private Picasso picasso;

    /**
     * Because && binds tighter than ||, the first test opens a routine outside any program (p
     * null) when it is free, or when it is pro and the routine is unlocked. Otherwise a program
     * routine opens if it is week one, if the program is not pro, or if the plan is unlocked.
     * Example: a pro program, week 2, no plan access goes to the subscription screen with
     * PROGRAM_PRO. A locked pro routine with no program fails every group of the inner test, so it
     * gets ROUTINE_PRO.
     */
    public static void show(Activity ac, RutineProgram rp){
        // A null Program here marks the routine as standalone for every test below.
        Program p = Program.getId(IInteger.parseInteger(rp.getIdProgram()));
        if(p==null && !rp.isPro() || p==null && rp.isPro() && Subscription.haveAccessRutineProgram(rp.getIdRutine())){
            Intent intent = new Intent(ac, ViewDetailRutine.class);
            intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
            ac.startActivity(intent);
        }else{
            if(p!=null && rp!=null && rp.getWeek()==1 || p!=null && p.getIsPro()==false || p!=null && p.getIsPro() && Subscription.haveAccessPlan(p.getIdProgram())){
                Intent intent = new Intent(ac, ViewDetailRutine.class);
                intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
                ac.startActivity(intent);
            }else {
                SuscriptionView.showWithResult(ac, (p == null ? SuscriptionView.ROUTINE_PRO : SuscriptionView.PROGRAM_PRO));
            }
        }
    }

    /**
     * Uses the same gate as the three-argument showForUsed, but without the week-one exception,
     * and a pro routine with no program always goes to the subscription screen. The "WITHOUT" flag
     * makes onCreate hide back, next and start.
     */
    public static void showWithoutButtons(Activity ac, RutineProgram rp){
        Program p = Program.getId(IInteger.parseInteger(rp.getIdProgram()));
        if(p==null && !rp.isPro()){
            Intent intent = new Intent(ac, ViewDetailRutine.class);
            intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
            intent.putExtra("WITHOUT", true);
            ac.startActivity(intent);
        }else{
            if(p!=null && p.getIsPro()==false || p!=null && p.getIsPro() && Subscription.haveAccessPlan(p.getIdProgram())){
                Intent intent = new Intent(ac, ViewDetailRutine.class);
                intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
                intent.putExtra("WITHOUT", true);
                ac.startActivity(intent);
            }else {
                SuscriptionView.showWithResult(ac, (p == null ? SuscriptionView.ROUTINE_PRO : SuscriptionView.PROGRAM_PRO));
            }
        }
    }

    /**
     * Same gate as showWithoutButtons. The "USED" flag makes onCreate hide back and next and turn
     * start into a button that begins the program workout.
     */
    public static void showForUsed(Activity ac, RutineProgram rp){
        Program p = Program.getId(IInteger.parseInteger(rp.getIdProgram()));
        if(p==null && !rp.isPro()){
            Intent intent = new Intent(ac, ViewDetailRutine.class);
            intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
            intent.putExtra("USED", true);
            ac.startActivity(intent);
        }else{
            if(p!=null && p.getIsPro()==false || p!=null && p.getIsPro() && Subscription.haveAccessPlan(p.getIdProgram())){
                Intent intent = new Intent(ac, ViewDetailRutine.class);
                intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
                intent.putExtra("USED", true);
                ac.startActivity(intent);
            }else {
                SuscriptionView.showWithResult(ac, (p == null ? SuscriptionView.ROUTINE_PRO : SuscriptionView.PROGRAM_PRO));
            }
        }
    }

    /**
     * Unlike the two-argument overload, this keeps the week-one exception of show. "POP" only
     * picks which confirmation question the start button asks.
     */
    public static void showForUsed(Activity ac, RutineProgram rp, boolean showDialogToAnotherDay){
        Program p = Program.getId(IInteger.parseInteger(rp.getIdProgram()));
        if(p==null && !rp.isPro()){
            Intent intent = new Intent(ac, ViewDetailRutine.class);
            intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
            intent.putExtra("USED", true);
            intent.putExtra("POP", showDialogToAnotherDay);
            ac.startActivity(intent);
        }else{
            if(p!=null && rp!=null && rp.getWeek()==1 || p!=null && p.getIsPro()==false || p!=null && p.getIsPro() && Subscription.haveAccessPlan(p.getIdProgram())){
                Intent intent = new Intent(ac, ViewDetailRutine.class);
                intent.putExtra(RutineProgram.class.getName(), rp.getIdRutine());
                intent.putExtra("USED", true);
                intent.putExtra("POP", showDialogToAnotherDay);
                ac.startActivity(intent);
            }else {
                SuscriptionView.showWithResult(ac, (p == null ? SuscriptionView.ROUTINE_PRO : SuscriptionView.PROGRAM_PRO));
            }
        }
    }

    /**
     * The routine must be loaded before any view is filled. The exercise list is not built here
     * but in onResume, which runs right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_detail_rutine);
        setupWindowAnimations();
        init();

        initTitle("");
        initStatusBarTransparent();

        // Falls back to -1 if the extra is missing; every launcher above puts it. The result is
        // used without a null check.
        rutineProgram = RutineProgram.getById(getIntent().getIntExtra(RutineProgram.class.getName(), -1));
        Workout w = Workout.getWorkoutByRutineProgramLast(rutineProgram);
        // True when the last workout for this routine has replacement records. It drives the
        // restore button's visibility and whether the helper workout is built.
        boolean haveChanxes = !ReplaceExercisePlan.getReplace(w).isEmpty();

        if(haveChanxes && rutineProgram.isOfProgram()) {
            // The helper workout is the key getExercise uses to look up each exercise's
            // replacement.
            this.workoutCreatedAux = rutineProgram.initWorkoutProgram();
        }

        initTextViewMedium(R.id.txtTitleBar).setText(rutineProgram.getTitle());
        initTextViewLight(R.id.txtSubtitleBar).setText(rutineProgram.getAutors(activity));
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, R.id.viewAnchor);

        viewDays = findViewById(R.id.viewDays);
        btnModify = findViewById(R.id.btnModify);
        btnNext = findViewById(R.id.btnNext);
        btnBack = findViewById(R.id.btnBack);
        layoutControls = findViewById(R.id.layoutControls);
        btnStart = findViewById(R.id.btnStart);
        viewTheory = findViewById(R.id.viewTheory);
        txtTime = findViewById(R.id.txtTime);
        txtLevel = findViewById(R.id.txtLevel);
        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        txtDescripcionTitle = initTextViewLight(R.id.txtDescripcionTitle);
        txtDescripcion = initTextViewLight(R.id.txtDescripcion);
        imgPlan = findViewById(R.id.imgPlan);
        recyclerView = initRecyclerView(R.id.recyclerView);
        recyclerViewTheory = initRecyclerView(R.id.recyclerViewTheory);

        // The restore button deletes the replacements of the routine's latest workout, hides
        // itself and rebuilds the list right away instead of waiting for the next onResume.
        btnModify.setVisibility(haveChanxes?View.VISIBLE:View.GONE);
        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DialogCustom.showQuestion(view.getContext().getString(R.string.delete_routine_changes), view.getContext(), new DialogCustom.OnClickAcceptTwo() {
                    @Override
                    public void accept() {
                        ReplaceExercisePlan.deleteRemplace(Workout.getWorkoutByRutineProgramLast(rutineProgram));
                        DialogCustom.Toast(view.getContext(), R.string.restored_values, 0);
                        btnModify.setVisibility(View.GONE);
                        initSetsRoutine();
                    }
                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        txtTitle.setText(rutineProgram.getTitle());
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id of 0 or -1 is treated as "no program", so the detail view gets
                // initWorkout; any other id gets initWorkoutProgram.
                ViewDetailAll.show((rutineProgram.getIdProgram()!=0 && rutineProgram.getIdProgram()!=-1 ? rutineProgram.initWorkoutProgram() : rutineProgram.initWorkout()), activity, view, null, null);
            }
        });

        client = new OkHttpClient();
        picasso = new Picasso.Builder(activity).downloader(new OkHttp3Downloader(client)).build();
        // Both caches are bypassed, so the image is fetched again each time the screen opens.
        picasso.load(rutineProgram.getUrlImage()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(imgPlan);
        txtDescripcion.setText(rutineProgram.getDescription());
        // A null time shows "-". Otherwise the text is parsed and multiplied by 60 before
        // formatting, e.g. "45" is passed as 2700; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        txtTime.setText(rutineProgram.getTime()==null?"-":IString.getHourFormatt(Integer.valueOf(rutineProgram.getTime())*60));

        String l = rutineProgram.getLevelString(this);
        // A null level hides the whole level row instead of showing an empty label.
        if(l==null){
            findViewById(R.id.viewLvel).setVisibility(View.GONE);
        }else{
            txtLevel.setText(l);
        }

        // Back and next are only dimmed here, not disabled; their click handlers repeat the bounds
        // check. Example: with 4 routines and index 3, next gets alpha 0.5 and back 1.0.
        if(rutineProgram.isOfProgram()){
            List<RutineProgram> rps = Program.getId(Integer.valueOf(rutineProgram.getIdProgram())).getRutines();
            int index = rps.indexOf(rutineProgram);
            btnBack.setAlpha(index>0?1.0f:0.5f);
            btnNext.setAlpha(index>=rps.size()-1?0.5f:1.0f);

            int week = Integer.valueOf(rutineProgram.getWeek());
            // Week 1 gets the suffix º and any other week ª; this replaces the authors text set on
            // the bar earlier. The next line applies the same rule with the test inverted.
            initTextViewLight(R.id.txtSubtitleBar).setText(week + (week == 1 ? "\u00ba" : "\u00aa") + " " + getString(R.string.week));
            txtSubtitle.setText(week + (week != 1 ? "\u00aa" : "\u00ba") + " " + getString(R.string.week));

            // Start is hidden for program routines here, but the "USED" branch below makes it
            // visible again and a Daily record hides it again at the end.
            btnStart.setVisibility(View.GONE);
            layoutControls.setVisibility(View.VISIBLE);
            viewDays.setVisibility(View.VISIBLE);

            // Each day label's tag holds its day key. Choosing a day writes the label from the
            // days array at index day-1 (day 3 gives the third entry) and records the change with
            // changeDay. Reset removes the pending replacement only when one exists, and the tag
            // parsed as an integer is passed as the current day.
            for(final TextView v : rutineProgram.getTextViewDays(this)){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        DialogCustom.showDays(view.getContext(), ReplaceDaysRutineProgram.get(rutineProgram)!=null, new DialogCustom.OnCallBackDays() {
                            @Override
                            public void selected(int day) {
                                ((TextView)view).setText(activity.getResources().getStringArray(R.array.days)[day-1]);
                                rutineProgram.changeDay(""+view.getTag(), ""+day);
                            }
                            @Override
                            public void reset() {
                                ReplaceDaysRutineProgram replaceDaysRutineProgram = ReplaceDaysRutineProgram.get(rutineProgram);
                                if(replaceDaysRutineProgram!=null){
                                    replaceDaysRutineProgram.deletePending();
                                    DialogCustom.Toast(view.getContext(), R.string.done, 0);
                                }
                            }
                        }, IInteger.parseInteger(view.getTag()+""));
                    }
                });
                viewDays.addView(v);
            }
        }else{
            layoutControls.setVisibility(View.GONE);
        }

        // With no video URL the video section is hidden and gets no click handler.
        if(rutineProgram.getUrlVideo()==null){
            findViewById(R.id.layoutVideo).setVisibility(View.GONE);
        }else{
            findViewById(R.id.layoutVideo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewVideoAllScreen.show(rutineProgram.getUrlVideo(), activity, false);
                }
            });
        }

        // getExtras() is not null because every launcher puts at least the id. "WITHOUT" is tested
        // first, so it wins over "USED".
        if(getIntent().getExtras().getBoolean("WITHOUT", false)){
            btnBack.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnStart.setVisibility(View.GONE);
        }else if(!getIntent().getExtras().getBoolean("USED", false)){

            // These buttons sit in layoutControls, which is visible only for program routines.
            // Each click re-reads the program's routine list and opens the neighbour through show,
            // so the same access gate applies. It then closes this screen even when the gate
            // routed to the subscription screen.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<RutineProgram> rps = Program.getId(Integer.valueOf(rutineProgram.getIdProgram())).getRutines();
                    int index = rps.indexOf(rutineProgram);
                    if(index>0){
                        ViewDetailRutine.show(activity, rps.get(index-1));
                        close();
                    }
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<RutineProgram> rps = Program.getId(Integer.valueOf(rutineProgram.getIdProgram())).getRutines();
                    int index = rps.indexOf(rutineProgram);
                    if(index<(rps.size()-1)){
                        ViewDetailRutine.show(activity, rps.get(index+1));
                        close();
                    }
                }
            });

            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Trace: with routine access, more becomes false and the test fails, so the
                    // copy dialog opens. Without access, more is Workout.getCount() <
                    // allowRoutines. Example: with a limit of 3 and 3 workouts, the limit message
                    // appears with "@" replaced by 3 and offers the subscription screen.
                    boolean havePRO = Subscription.haveAccessRutineProgram(rutineProgram.getIdRutine());
                    boolean more = Workout.getCount()<Globals.allowRoutines;
                    more = (more && !havePRO);
                    if(!more && !havePRO) {
                        DialogCustom.showQuestion(activity.getString(R.string.you_are_only_allowed_to_create_routines_with_our_free_version).replace("@", ""+Globals.allowRoutines), activity.getString(R.string.go_subscription), activity, new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                SuscriptionView.showWithResult(activity, SuscriptionView.MORE_CREATE_ROUTINES);
                            }
                        });
                    } else {
                        DialogCustom.showQuestion(activity.getString(R.string.would_you_like_to_copy_this_routine), activity, new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                // initWorkout's result is not kept here. Accepting the save alert
                                // opens the user's workout list, flags the main workout list for
                                // refresh and closes this screen.
                                rutineProgram.initWorkout();
                                DialogCustom.showAlertSaveRutine(activity, new DialogCustom.OnClickAcceptTwo() {
                                    @Override
                                    public void accept() {
                                        ViewMyWorkouts.show(view.getContext());
                                        Globals.getInstance().refreshMainWorkout = true;
                                        close();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        });
                    }
                }
            });
        }else{
            // "USED" mode: back and next are hidden and start is relabelled. Both question paths
            // start the program workout the same way and then finish this screen; "POP" changes
            // only the question text.
            btnBack.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnStart.setVisibility(View.VISIBLE);

            ((Button) btnStart).setText(R.string.start);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getIntent().getBooleanExtra("POP", false)){
                        DialogCustom.showQuestion(view.getContext().getString(R.string.this_routine_another_day), view.getContext(), new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                UseWorkoutView.show(rutineProgram.initWorkoutProgram(), activity);
                                finish();
                            }
                        });
                    }else{
                        DialogCustom.showQuestion(view.getContext().getString(R.string.do_you_want_to_do_this_routine_today), view.getContext(), new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                UseWorkoutView.show(rutineProgram.initWorkoutProgram(), activity);
                                finish();
                            }
                        });
                    }
                }
            });
        }
        // Any existing Daily record hides start, overriding every branch above.
        final Daily daily = Daily.get();
        if(daily!=null){
            btnStart.setVisibility(View.GONE);
        }
    }

    /**
     * Builds adapter items from the routine's exercises. A null id takes them all; otherwise only
     * those whose getSetsForm contains the id. Each item pairs the source exercise with a built
     * ExerciseWorkout holding its exercises, possibly replaced, and getSeries() numbered sets.
     */
    private List<Object> getExercise(String id){
        List<Object> items = new ArrayList<>();
        for(ExerciseRutineProgram er : rutineProgram.getExercises()){
            // Since id is already non-null past the first operand, this skips an exercise exactly
            // when a filter id is given and its sets form does not contain it.
            if(id!=null && (id==null || !er.getSetsForm().contains(id))) continue;
            ExerciseWorkout ew = new ExerciseWorkout();
            RealmList<Exercise> exercises = new RealmList<>();
            for(String i : er.getIdExercises()){
                // Exercise ids are stored as text; a non-numeric one makes Integer.valueOf throw
                // NumberFormatException.
                Exercise e = Exercise.getExerciseApp(Integer.valueOf(i));
                if(workoutCreatedAux!=null) {
                    // Each original exercise is checked against the helper workout's replacements;
                    // a match puts the new exercise in its place, keeping the list order.
                    ReplaceExercisePlan replaced = ReplaceExercisePlan.getReplaceExerciseByExerciseOld(workoutCreatedAux, e);
                    if (replaced != null) {
                        e = replaced.getExerciseNew();
                    }
                }
                exercises.add(e);
            }
            ew.realmSet$exercises(exercises);
            RealmList<Set> sets = new RealmList<>();
            // One set per series, numbered from 1; e.g. 3 series give sets 1, 2 and 3 with the
            // same reps and minimum reps. Zero series gives an empty list.
            for(int j=0; j<er.getSeries(); j++){
                Set s = new Set();
                s.setReps(er.getReps());
                s.setRepsMin(er.getRepsMin());
                s.setNumber(j+1);
                // Every displayed set gets the fixed weight 30.0.
                s.setWeight(30.0f);
                sets.add(s);
            }
            ew.realmSet$sets(sets);
            ew.realmSet$exercises(exercises);

            AdapterSets.Item item = new AdapterSets.Item();
            item.exerciseRutineProgram = er;
            item.exerciseWorkout = ew;
            items.add(item);
        }
        return items;
    }

    /**
     * Theory is hidden when empty, otherwise given its own adapter. The exercise list is either
     * flat, when there is no block circuit, or grouped into one block item per block.
     */
    private void initSetsRoutine(){
        if(rutineProgram.getTheory().isEmpty()){
            findViewById(R.id.layoutTheory).setVisibility(View.GONE);
        }else{
            ViewPlansDetail.AdapterTheory adapter = new ViewPlansDetail.AdapterTheory(rutineProgram.getTheory(), activity, recyclerViewTheory, rutineProgram.getIdRutine(), false);
            recyclerViewTheory.setAdapter(adapter);
        }
        String blockCircuit = rutineProgram.getBlockCircuit();
        // Both null and empty block strings fall back to the flat list of all exercises.
        if(blockCircuit==null || blockCircuit!=null && blockCircuit.isEmpty()){
            List<Object> items = getExercise(null);
            AdapterSets adapter = new AdapterSets(User.getCurrent().getUnitWeight(), items, this);
            recyclerView.setAdapter(adapter);
        }else{
            // Blocks are comma separated; each block holds three '@' separated "key:value" parts
            String[] blocks = blockCircuit.split(",");
            List<Object> items = new ArrayList<>();
            new ArrayMap<>();
            for(String b : blocks){
                // Trace for "a:2@b:4@c:30SEG": series is 2 from the first part, itin is 4 from the
                // second, restTime is "30SEG" and re is 30 once SEG and MIN are removed. A block
                // needs three parts, each with a colon, or the indexing throws
                // ArrayIndexOutOfBoundsException.
                String[] prev = b.split("@");
                String id = prev[0];
                String iting = prev[1];
                String rest = prev[2];
                int itin = IInteger.parseInteger(iting.split(":")[1]);
                int series = IInteger.parseInteger(id.split(":")[1]);
                String restTime = rest.split(":")[1];
                int re = IInteger.parseInteger(rest.split(":")[1].replace("SEG","").replace("MIN",""));

                String restString = "-";
                // Only a re of exactly one uses the singular string. A rest with neither MIN nor
                // SEG keeps "-".
                if(restTime.contains("MIN")){
                    // Only a re of exactly 1 uses the singular minute string; any other value, 0
                    // included, uses the plural.
                    restString = getString(re==1?R.string.minute:R.string.minutes);
                }else if(restTime.contains("SEG")){
                    restString = getString(re==1?R.string.second:R.string.seconds);
                }

                // The whole first part, e.g. "a:2", is the filter id, so the block holds the
                // exercises whose sets form contains that text.
                items.add(new AdapterSets.ItemBlock(series, itin, re, restString, getExercise(id)));
            }
            // The adapter shows weights in the current user's unit.
            AdapterSets adapter = new AdapterSets(User.getCurrent().getUnitWeight(), items, this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Runs after onCreate and on every return to the foreground, so the theory and exercise
     * adapters are rebuilt each time and the list is first filled here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initSetsRoutine();
    }

    /**
     * Stops Picasso, then the client's executor, and evicts pooled connections before the activity
     * is torn down. The null checks cover a destroy that happens before onCreate assigned them.
     */
    @Override
    protected void onDestroy() {
        if(picasso!=null) picasso.shutdown();
        if(client!=null) {
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
        }
        super.onDestroy();
    }
}
