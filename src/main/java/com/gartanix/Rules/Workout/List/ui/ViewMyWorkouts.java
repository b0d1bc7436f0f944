/*
 * Shows the user's workouts in a RecyclerView fed by a LiveData list from MyWorkoutsViewModel, and
 * either starts a tapped workout or, in scheduling mode, saves it as a Schedule for the current
 * date in Realm. The scheduling flag lives in the shared Globals singleton and is copied into a
 * field when the activity instance is built, so showBySheduled must set it before the activity
 * starts. onCreate installs an empty adapter first, the observer later swaps data in, and onResume
 * asks the view model to refresh. The options popup changes the stored display style and rebuilds
 * the adapter from the current list.
 */
package com.gartanix.Rules.Workout.List.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Suscription.ViewYouArePro;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.List.ui.Adapter.AdapterWorkout;
import com.gartanix.Rules.Workout.List.viewModel.MyWorkoutsViewModel;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.TypefaceSpain;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ViewMyWorkouts extends RootActivity {

    //region VARIABLES
    private TextView txtTitleBar;

    private ImageView btnClose;
    private View btnOptions;

    private View viewSubscription;

    private RecyclerView recyclerView;
    private AdapterWorkout adapterWorkout;
    private SearchView searchView;
    /**
     * Read once when the instance is built, so later changes to Globals.scheduled do not affect an
     * open screen; the global is reset to false only after a schedule is saved in use().
     */
    private boolean isScheduled=Globals.getInstance().scheduled;

    private MyWorkoutsViewModel myWorkoutsViewModel;
    private Settings settings;
    private TextView btnCreate;
//endregion

    public static void showBySheduled(Context ctx) {
        // Set before startActivity so the new instance's field initializer reads true.
        Globals.getInstance().scheduled=true;
        ctx.startActivity(new Intent(ctx, ViewMyWorkouts.class));
    }
    public static void show(Context ctx) {
        // Leaves the global flag untouched, so the new screen uses whatever value Globals
        // currently holds.
        ctx.startActivity(new Intent(ctx, ViewMyWorkouts.class));
    }


    /**
     * Builds a fresh adapter and listener on every call, replacing any previous one; it relies on
     * settings already being loaded, which onCreate does before its first call.
     */
    private void initDataList(List<AdapterWorkout.ItemWorkout> lisWorkout) {
        adapterWorkout = new AdapterWorkout(lisWorkout, this, recyclerView,isScheduled,settings.getValueInt());
        recyclerView.setAdapter(adapterWorkout);
                adapterWorkout.SetOnItemClickListener(new AdapterWorkout.OnItemClickListener() {

                    @Override
                    public void onItemClick( AdapterWorkout.ViewHolder holder,final Workout workout) {
                        use(workout);
                    }

                    @Override
                    public void onItemClickShow( AdapterWorkout.ViewHolder holder,Workout workout) {
                        ViewDetailAll.show(workout, activity, holder.txtTitle, null, holder.btnStart);
                    }

                    @Override
                    public void onItemClickDelete(View view, final Workout workout) {
                        // Deletion runs only if the user accepts the confirmation dialog.
                        DialogCustom.showQuestion(ViewMyWorkouts.this.activity.getString(R.string.you_are_sure_to_delete_this_record), ViewMyWorkouts.this.activity, new DialogCustom.OnClickAccept() {
                            @Override
                            public void accept() {
                                // After the delete, a sync is started, the main workout screen is
                                // flagged to reload, and the item is removed from this adapter.
                                workout.delete();

                                Sync.getInstance(context).initSync();
                                Globals.getInstance().refreshMainWorkout=true;
                                adapterWorkout.refresh(workout);
                            }
                        });
                    }

                    @Override
                    public void onItemClickEdit(View view, Workout workout) {
                        ViewCreate.show(activity,workout.getIdWorkout());
                    }

                    @Override
                    public void onItemClickCreate(View view) {
                        Intent intent = new Intent(view.getContext(), ViewCreate.class);
                        view.getContext().startActivity(intent);
                        // This screen closes after launching the create screen.
                        close();
                    }
                });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_my_workouts);

        init();
        initTitleWithoutReturn("");
        // Loads the stored display mode for the list, defaulting to the plot style when none is
        // saved.
        settings = Settings.getInt(Settings.TYPE_LOOK_WORKOUTS, Settings.LOOK_WORKOUTS_WITH_PLOT);
        myWorkoutsViewModel = ViewModelProviders.of(this).get(MyWorkoutsViewModel.class);

        //region SUBSCRIPTION
        viewSubscription = findViewById(R.id.viewSubscription);
        // With access the banner is hidden and its listener cleared; otherwise each "@" in the
        // text becomes Globals.allowRoutines, so a value of 3 turns "@" into "3".
        if (Subscription.haveAccess()) {
            viewSubscription.setVisibility(View.GONE);
            viewSubscription.setOnClickListener(null);
        } else {
            TextView txtRemainingDays = viewSubscription.findViewById(R.id.txtRemainingDays);
            txtRemainingDays.setText(getString(R.string.create_more_than_routines).replace("@", "" + Globals.allowRoutines));
            viewSubscription.setVisibility(View.VISIBLE);
            viewSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started for a result, which comes back through onActivityResult.
                    SuscriptionView.showWithResult(activity, SuscriptionView.MORE_CREATE_ROUTINES);
                }
            });
        }
        //endregion

        btnOptions = findViewById(R.id.btnOptions);
        searchView = initSearchView(R.id.searchView);
        txtTitleBar = initTextViewRegular(R.id.txtTitleBar);
        btnCreate = initTextViewMedium(R.id.btnCreate);
        btnClose = findViewById(R.id.btnClose);

        recyclerView = initRecyclerView(R.id.recyclerView);
        // Gives the RecyclerView an adapter with an empty list before the first LiveData value
        // arrives.
        initDataList(new ArrayList<AdapterWorkout.ItemWorkout>());

        myWorkoutsViewModel.getLisWorkout().observe(this, new Observer<List<AdapterWorkout.ItemWorkout>>() {
            @Override
            public void onChanged(final List<AdapterWorkout.ItemWorkout> workouts) {
                // The swap is posted to the UI thread before the adapter is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterWorkout.swap(workouts);
                    }
                });
            }
        });
        //region LISTENERS
        btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenuOption(v);
            }
        });

        // Filtering happens on every keystroke; submitting returns true and does nothing more.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Guards against a null adapter, though initDataList has already set one by the
                // time the listener is attached.
                if (adapterWorkout != null) {
                    adapterWorkout.filter(newText);
                }

                return false;
            }

        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create();
            }
        });
        //endregion
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 12947 is handled: the screen closes, reopens itself so
        // onCreate runs the access check again, and then shows ViewYouArePro.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12947:
                    close();
                    show(this);
                    ViewYouArePro.showw(this);
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in other screens show up when the user returns
        // here.
        myWorkoutsViewModel.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

//region FUNCTIONS
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selected workout when this screen is destroyed.
        Globals.getInstance().workoutSelected = null;
    }

    private void create() {
        ViewCreate.show(activity);
    }

    private void use(Workout workout) {
        // Scheduling mode writes a Schedule for the current date inside a Realm transaction that
        // is committed before the screen closes, then resets the global flag, flags the daily list
        // to reload and starts a sync.
        if (isScheduled){
            Realm realm=Realm.getDefaultInstance();
            realm.beginTransaction();

            Schedule schedule=new Schedule();
            schedule.setDate(Globals.getInstance().getDateCurrent().getTime());
            schedule.setWorkout(workout);
            schedule.save(realm);
            realm.commitTransaction();
            close();
            Globals.getInstance().scheduled = false;
            Globals.getInstance().refreshMainListDaily = true;
            Sync.getInstance(context).initSync();

        }else {
            // Normal mode closes the list, flags the daily list to reload and opens the screen
            // that runs the workout.
            close();
            Globals.getInstance().refreshMainListDaily = true;
            UseWorkoutView.show(workout, this);
        }

    }
//endregion

    private void showPopupMenuOption(View view) {
        // Wrapping the context applies R.style.PopupMenu to the popup.
        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);

        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_options_workout, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.actionViewPlot:
                        // Only the stored setting changes here; the new style takes effect when
                        // the adapter is rebuilt below.
                        settings.setValueInt(Settings.LOOK_WORKOUTS_WITH_PLOT);
                        break;
                    case R.id.actionViewList:
                        settings.setValueInt(Settings.LOOK_WORKOUTS_IN_LIST);
                        break;

                }
                // Rebuilds the adapter from the LiveData's current value so it picks up the new
                // display setting; returning false leaves the click unconsumed.
                initDataList(myWorkoutsViewModel.getLisWorkout().getValue());
                return false;
            }
        });


        Menu menu = popupMenu.getMenu();
        // Every item title gets a font span covering its whole text, including the four trailing
        // spaces added for padding.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);//set your font here
            SpannableString mNewTitle = new SpannableString(item.getTitle() + "    ");
            TypefaceSpain typefaceSpanjj = new TypefaceSpain(view.getContext(), R.font.rubik_regular);
            mNewTitle.setSpan(typefaceSpanjj, 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(mNewTitle);
        }
        popupMenu.show();

    }
}
