/*
 * Shows one training plan's detail screen: title, authors, image, description, theory list, a
 * horizontal carousel of its routines, progress stats, and buttons to buy, subscribe, start or
 * finish the plan. Every static launcher stores the chosen Program in Globals.programSelected and
 * passes its id as an extra keyed by the Program class name. onCreate prefers the shared program
 * and falls back to the id. For a pro plan the user can't access, it asks the server about a
 * purchase, then sets up in-app billing and reveals the price and subscription buttons; a
 * completed purchase is saved locally, consumed in the store and sent to the server. Two nested
 * adapters fill the lists: AdapterTheory builds expandable theory rows that lock without access,
 * and AdapterRutineProgram walks the plan week by week, working out which routine is due, done or
 * missed.
 */
package com.gartanix.Rules.Library.Plans;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.JsonObject;
import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.Theory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.Theory.ViewTheory;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Suscription.ViewYouArePro;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Server.Request.RequestBoughtPrograms;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.ILogEvent;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.UIComponents;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Every show* launcher writes the program to Globals.programSelected before starting the activity,
 * because onCreate reads that shared field first and uses the id extra only when it is null.
 */
public class ViewPlansDetail extends RootActivity {
    /**
     * Event name passed to ILogEvent by every launcher, with the program title under the "PROGRAM"
     * key.
     */
    public static String LOG_EVENT = "SHOW_PLAN";

    private Globals globals;
    private Program program;
    /**
     * Comes from the "INIT" extra that only showIsInited sets. It makes back and home navigation
     * open ViewHome after closing, and it swaps the start button for btnBeginNow.
     */
    private boolean isInited = false;
    private static String TAG = "ViewPlansDetail";
    /**
     * When this extra is true and the plan has already begun, onCreate shows the welcome dialog.
     */
    private static String EXTRA_1 = "pop";
    /**
     * When this extra is true, onCreate shows the purchase dialog for the program title.
     */
    private static String EXTRA_2 = "pop_buy";

    /**
     * Stays -1 unless the launch extras or the saved state supply an id. It is only used when
     * Globals holds no selected program.
     */
    private int _idProgram = -1;
    /**
     * Set to true in onBillingInitialized; onProductPurchased ignores events that arrive before it
     * is set.
     */
    private boolean readyToPurchase = false;
    /**
     * Billing processor, created only in the pro-and-not-bought path. onDestroy releases it, and
     * onActivityResult hands results to it first.
     */
    private BillingProcessor bp;
    private boolean DEGUG = true;
    /**
     * Store product id, built as "program_" plus the program id; for example, program 42 gives
     * "program_42". It is used for the price lookup, the purchase and the consume call.
     */
    private String sdkProgram = "";
    /**
     * The screen's own OkHttp client and Picasso instance for the plan image. Both are shut down
     * in onDestroy.
     */
    private OkHttpClient client2;
    private Picasso picasso;

    /**
     * Used after a purchase succeeds (onIsBought and onSucess close this screen and call it) to
     * reopen the plan with EXTRA_2 set. With a non-null view it runs a shared-element transition
     * keyed by that view's transition name; with null it starts the activity without options.
     */
    public static void showPopBuy(Program programSelected, Activity activity, View v) {
        ILogEvent.LogEvent(activity, LOG_EVENT, "PROGRAM", programSelected.getTitle());

        Globals.getInstance().programSelected = programSelected;
        if (v == null) {
            Intent intent = new Intent(activity, ViewPlansDetail.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_2, true);

            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ViewPlansDetail.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_2, true);

            activity.startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(activity, v, v.getTransitionName()).toBundle());
        }
    }

    /**
     * Looks the program up by id. A program with at least one daily record opens
     * ViewPlansDetailWithHistory instead. In the other branch v is dereferenced for its transition
     * name, so it must not be null.
     */
    public static void show(int id, Activity activity, View v) {
        Program program = Program.getId(id);

        ILogEvent.LogEvent(activity, LOG_EVENT, "PROGRAM", program.getTitle());

        if (program.getCountDaily() > 0) {
            ViewPlansDetailWithHistory.show(program, activity, v);
        } else {
            Globals.getInstance().programSelected = program;
            Intent intent = new Intent(activity, ViewPlansDetail.class);
            intent.putExtra(Program.class.getName(), program.getIdProgram());

            activity.startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(activity, v, v.getTransitionName()).toBundle());
        }
    }

    /**
     * Same routing as the id version, without a transition, so no view is needed.
     */
    public static void show(Program programSelected, Activity activity) {
        ILogEvent.LogEvent(activity, LOG_EVENT, "PROGRAM", programSelected.getTitle());

        if (programSelected.getCountDaily() > 0) {
            ViewPlansDetailWithHistory.show(programSelected, activity, null);
        } else {
            Globals.getInstance().programSelected = programSelected;
            Intent intent = new Intent(activity, ViewPlansDetail.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());

            activity.startActivity(intent);
        }
    }

    /**
     * Always opens this screen, even when the program has daily records, and sets "INIT" so the
     * beginner welcome dialog appears and back navigation leads home.
     */
    public static void showIsInited(Program programSelected, Activity activity) {
        ILogEvent.LogEvent(activity, LOG_EVENT, "PROGRAM", programSelected.getTitle());

        Globals.getInstance().programSelected = programSelected;
        Intent intent = new Intent(activity, ViewPlansDetail.class);
        intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
        intent.putExtra("INIT", true);

        activity.startActivity(intent);
    }

    /**
     * Sets EXTRA_1 so a started plan greets the user with the welcome dialog. onStart calls this
     * to reopen the screen after a plan was finished.
     */
    public static void showWithPop(Program programSelected, Activity activity) {
        ILogEvent.LogEvent(activity, LOG_EVENT, "PROGRAM", programSelected.getTitle());

        if (programSelected.getCountDaily() > 0) {
            ViewPlansDetailWithHistory.showPop(programSelected, activity, null);
        } else {
            Globals.getInstance().programSelected = programSelected;
            Intent intent = new Intent(activity, ViewPlansDetail.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_1, true);

            activity.startActivity(intent);
        }
    }

    /**
     * Variant with two shared elements, each paired with its own transition name. Both views must
     * be non-null when the program has no daily records.
     */
    public static void show(Program programSelected, Activity activity, View v, View v2) {
        ILogEvent.LogEvent(activity, LOG_EVENT, "PROGRAM", programSelected.getTitle());

        if (programSelected.getCountDaily() > 0) {
            ViewPlansDetailWithHistory.show(programSelected, activity, v, v2);
        } else {
            Globals.getInstance().programSelected = programSelected;
            Intent intent = new Intent(activity, ViewPlansDetail.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());

            activity.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, Pair.create(v, v.getTransitionName()), Pair.create(v2, v2.getTransitionName())).toBundle());
        }
    }

    /**
     * True only when a current TypeProgram exists and has the same program-type id. For example,
     * ids 3 and 3 give true; a null current type gives false.
     */
    public static boolean isPlanInUsed(TypeProgram pTypeProgram, final TypeProgram currentTypeProgram) {
        return (currentTypeProgram != null && pTypeProgram.getIdProgramType() == currentTypeProgram.getIdProgramType());
    }

    /**
     * True only when a current TypeProgram exists with a different id. When the current type is
     * null, both this and isPlanInUsed are false, which is why onCreate keeps a third branch.
     */
    public static boolean isPlanNotUsed(TypeProgram pTypeProgram, final TypeProgram currentTypeProgram) {
        return (currentTypeProgram != null && pTypeProgram.getIdProgramType() != currentTypeProgram.getIdProgramType());
    }

    /**
     * A screen opened through showIsInited has no natural screen behind it, so back closes it and
     * opens ViewHome.
     */
    @Override
    public void onBackPressed() {
        if (isInited) {
            close();
            ViewHome.show(context);
        } else {
            close();
        }
    }

    /**
     * Returns true for every item, so no menu event reaches the superclass; only home runs the
     * close logic.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked
                if (isInited) {
                    close();
                    ViewHome.show(context);
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Releases the billing connection and stops Picasso and the OkHttp dispatcher threads and
     * pooled connections before the superclass tears the activity down. Each is null-checked
     * because some paths never create them.
     */
    @Override
    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }
        if (picasso != null) {
            picasso.shutdown();
        }
        if (client2 != null) {
            client2.dispatcher().executorService().shutdown();
            client2.connectionPool().evictAll();
        }

        super.onDestroy();
    }

    /**
     * Saves the program id under the same key the launch intent uses, so both sources are read the
     * same way.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(Program.class.getName(), _idProgram);
    }

    /**
     * Reads back the id written by onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        _idProgram = savedInstanceState.getInt(Program.class.getName());
    }

    /**
     * Stat and label views bound in onCreate and passed to the static initDataPlan.
     */
    private TextView txtDescripcion, txtWeight, txtSets, txtReps, txtWeightUnit, txtTime, txtTitle, labelSets, labelReps, txtExercise, txtWeekend;
    private TextView txtSubtitle;
    private View viewReps, viewSets, viewWeight;
    private ImageView imgPlan;
    private RecyclerView recyclerViewTheory;
    private RecyclerView recyclerViewRoutines;
    private View btnStart, btnTable, btnGoToPrice, btnGoToSubs;
    private View layoutWeek, layoutTime, dataCurrent;
    private ViewGroup sceneRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById or initTextView call below.
        setContentView(R.layout.view_plans_detail);

        // A welcome dialog addressed with the current user's full name greets a beginner opened
        // through showIsInited.
        isInited = getIntent().getBooleanExtra("INIT", false);
        if (isInited) {
            DialogCustom.showInitBeginner(User.getCurrent().getFullname() + ", " + getString(R.string.welcome_text_beginner_program).toLowerCase(), this);
        }

        globals = Globals.getInstance();

        // The id is read only when the launch carried extras; otherwise it stays -1 or keeps the
        // restored value.
        if (!getIntent().getExtras().isEmpty()) {
            _idProgram = getIntent().getIntExtra(Program.class.getName(), -1);
        }

        // The shared program from Globals wins; the database lookup by id is the fallback.
        program = globals.programSelected == null ? Program.getId(_idProgram) : globals.programSelected;

        // pTypeProgram is this program's type data. currentTypeProgram is the type currently in
        // use for the same program-type id. Comparing the two decides every in-use branch below.
        final TypeProgram pTypeProgram = program.getData();
        final TypeProgram currentTypeProgram = TypeProgram.getCurrent(pTypeProgram.getIdProgramType());

        setupWindowAnimations();
        init();
        initTitle("");
        initStatusBarTransparent();
        // Title and authors appear in the bar here and in the body further down.
        initTextViewMedium(R.id.txtTitleBar).setText(program.getTitle());
        initTextViewLight(R.id.txtSubtitleBar).setText(program.getAutors(activity));
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, R.id.viewAnchor);

        sceneRoot = (ViewGroup) findViewById(R.id.sceneRoot);
        labelSets = (TextView) findViewById(R.id.labelSets);
        labelReps = (TextView) findViewById(R.id.labelReps);
        txtWeekend = (TextView) findViewById(R.id.txtWeekend);
        txtWeight = (TextView) findViewById(R.id.txtWeight);
        txtExercise = (TextView) findViewById(R.id.txtDoneWorkouts);
        txtWeightUnit = (TextView) findViewById(R.id.txtWeightUnit);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtSets = (TextView) findViewById(R.id.txtSets);
        txtReps = (TextView) findViewById(R.id.txtReps);
        viewSets = findViewById(R.id.viewSets);
        viewReps = findViewById(R.id.viewReps);
        viewWeight = findViewById(R.id.viewWeight);
        layoutWeek = findViewById(R.id.layoutWeek);
        layoutTime = findViewById(R.id.layoutTime);
        dataCurrent = findViewById(R.id.dataCurrent);
        btnGoToSubs = findViewById(R.id.btnGoToSubs);
        // Both purchase buttons start hidden; only onBillingInitialized or the lite-subscription
        // branch reveals them.
        btnGoToSubs.setVisibility(View.GONE);
        btnGoToPrice = findViewById(R.id.btnGoToPrice);
        btnGoToPrice.setVisibility(View.GONE);
        btnStart = findViewById(R.id.btnStart);
        btnTable = findViewById(R.id.btnTable);
        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        txtSubtitle.setText(program.getAutors(activity));
        txtDescripcion = initTextViewLight(R.id.txtDescripcion);
        imgPlan = (ImageView) findViewById(R.id.imgPlan);
        recyclerViewTheory = initRecyclerView(R.id.recyclerViewTheory);
        recyclerViewRoutines = (RecyclerView) findViewById(R.id.recyclerViewRoutines);
        recyclerViewRoutines.setHasFixedSize(true);
        // The routines list scrolls sideways; onCreate's final post scrolls it to the current
        // routine.
        recyclerViewRoutines.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        txtTitle.setText(program.getTitle());
        txtWeekend.setText(program.getDurationWeeks());

        sdkProgram = "program_" + program.getIdProgram();

        // The server is asked only for a pro plan the user has no subscription access to and no
        // local purchase record for. If the server says it is bought, the screen reopens with the
        // purchase dialog; otherwise billing is set up.
        if (program.getIsPro() && !Subscription.haveAccessPlan(program.getIdProgram()) && BoughtPrograms.isBought(program.getIdProgram()) == null) {
            new RequestBoughtPrograms().get(context, new RequestBoughtPrograms.CallbackRequestGet() {
                @Override
                public void onIsBought() {
                    close();
                    showPopBuy(program, activity, null);
                }

                @Override
                public void onIsNotBought(final RequestBoughtPrograms.DataGet p_data) {
                    // The license key and merchant id come from string resources. The handler
                    // below reacts to initialization, purchase and errors.
                    bp = new BillingProcessor(activity, getString(R.string.LICENSE_KEY), getString(R.string.MERCHANT_ID), new BillingProcessor.IBillingHandler() {
                        @Override
                        public void onProductPurchased(String productId, TransactionDetails details) {
                            // The local variable bp below shadows the billing field.
                            // ViewPlansDetail.this.bp is how the processor is reached inside this
                            // block.
                            if (readyToPurchase) {
                                final BoughtPrograms bp = new BoughtPrograms();
                                bp.setToken(details.purchaseInfo.purchaseData.purchaseToken);
                                bp.setIdProgramApp(program.getIdProgram());
                                bp.setIdProgramWP(program.getIdWordpress());
                                bp.setCreated(new Date());
                                bp.setBought(new Date());
                                bp.setData(details.purchaseInfo.responseData);
                                // The saved record is kept because its id is needed to delete it
                                // if the server reports another user.
                                final BoughtPrograms _newBP = bp.save();
                                // Consumes the store purchase of sdkProgram once the token and
                                // response data are stored in the local record.
                                ViewPlansDetail.this.bp.consumePurchase(ViewPlansDetail.this.sdkProgram);

                                // Sends the new record to the server. On success the screen
                                // reopens with the purchase dialog. If the purchase belongs to
                                // another user, the local record is deleted and the user is told.
                                // On error only a toast appears and the local record stays.
                                new RequestBoughtPrograms().data(context, new RequestBoughtPrograms.CallbackRequestData() {
                                    @Override
                                    public void onSucess() {
                                        if (DEGUG) Log.d(TAG, "BoughtPrograms onSucess");

                                        close();
                                        showPopBuy(program, activity, null);
                                    }

                                    @Override
                                    public void onOtherUser() {
                                        // Looks the record up again by id before deleting it,
                                        // using the saved copy's id.
                                        BoughtPrograms.getId(_newBP.getIdBoughtPrograms()).delete();
                                        DialogCustom.showTextInfo(getString(R.string.you_have_already_purchased), activity);
                                    }

                                    @Override
                                    public void onError(JsonObject json) {
                                        DialogCustom.Toast(activity, R.string.error_unknown, 0);

                                        // Logs only when DEGUG is true, and it starts as true. The
                                        // else pairs with the null check on json.
                                        if (DEGUG) if (json != null)
                                            Log.d(TAG, "BoughtPrograms create onError = " + json.toString());
                                        else Log.d(TAG, "BoughtPrograms create onError = null");
                                    }
                                }, _newBP);
                            }
                        }

                        @Override
                        public void onBillingError(int errorCode, Throwable error) {
                            // 1: user canceled, 7: item already owned
                            if (error != null && errorCode != 7 && errorCode != 1) {
                                Toast.makeText(activity, "ERROR", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onBillingInitialized() {
                            // Slides both buttons into view inside sceneRoot now that billing can
                            // serve a price.
                            UIComponents.showSlide(sceneRoot, new View[]{btnGoToSubs, btnGoToPrice});

                            btnGoToSubs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SuscriptionView.showWithResult(activity, SuscriptionView.PROGRAM_PRO);
                                }
                            });

                            // The flag is set before the listing lookup. A missing listing (null
                            // SkuDetails) closes the screen without showing a price.
                            readyToPurchase = true;
                            final SkuDetails skuDetails = bp.getPurchaseListingDetails(sdkProgram);

                            if (skuDetails == null) {
                                close();
                                return;
                            }

                            ((TextView) btnGoToPrice.findViewById(R.id.txtPrice)).setText("" + skuDetails.priceText);
                            // The notes line is hidden when the server description is null or
                            // empty.
                            if (p_data.description == null || p_data.description.isEmpty()) {
                                ((TextView) btnGoToPrice.findViewById(R.id.txtNotes)).setVisibility(View.GONE);
                            } else {
                                ((TextView) btnGoToPrice.findViewById(R.id.txtNotes)).setText("" + p_data.description);
                                ((TextView) btnGoToPrice.findViewById(R.id.txtNotes)).setVisibility(View.VISIBLE);
                            }

                            // An offer of 0 hides the discount badge; any other value is shown
                            // with a percent sign, for example 20 becomes "20%".
                            if (p_data.offer == 0) {
                                ((TextView) btnGoToPrice.findViewById(R.id.imgMinus)).setVisibility(View.GONE);
                            } else {
                                ((TextView) btnGoToPrice.findViewById(R.id.imgMinus)).setText(p_data.offer + "%");
                                ((TextView) btnGoToPrice.findViewById(R.id.imgMinus)).setVisibility(View.VISIBLE);
                            }

                            btnGoToPrice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Starts the store purchase flow. Its result arrives in
                                    // onActivityResult, goes to handleActivityResult, and reaches
                                    // onProductPurchased on success.
                                    bp.purchase(activity, sdkProgram);
                                }
                            });
                        }

                        @Override
                        public void onPurchaseHistoryRestored() {

                        }
                    });
                }

                @Override
                public void onError(JsonObject json) {
                    // The server purchase check failed; only a toast is shown and the buttons stay
                    // hidden.
                    DialogCustom.Toast(activity, R.string.error_unknown, 1);
                }
            }, program.getIdProgram());
        } else if (Subscription.getSubscriptionEnabled() == 1000) {
            // lite subscription
            btnGoToSubs.setVisibility(View.VISIBLE);
            ((TextView) btnGoToSubs.findViewById(R.id.txtTypeSubs)).setText("LITE");
            // In this branch the subscription button opens the subscription screen for a result
            // with PROGRAM_PRO, and the price button stays hidden.
            btnGoToSubs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuscriptionView.showWithResult(activity, SuscriptionView.PROGRAM_PRO);
                }
            });
        } else {
            // Non-pro plans and plans the user can already access show no purchase buttons.
            btnGoToPrice.setVisibility(View.GONE);
        }

        // Launches through showPopBuy show the purchase dialog, including the reopen after a
        // purchase.
        if (getIntent().getBooleanExtra(EXTRA_2, false)) {
            DialogCustom.showProgramBuy(this, program.getTitle());
        }


        // Images go through this screen's own client so onDestroy can shut it down.
        client2 = new OkHttpClient();
        picasso = new Picasso.Builder(activity)
                .downloader(new OkHttp3Downloader(client2))
                .build();
        // A plan with no begin date shows the presentation image and description; a started plan
        // shows the intro image (only when its URL is non-empty) and the intro description. Both
        // image loads skip the memory and network caches.
        if (program != null && program.getData() != null && program.getData().getDateBeginUsed() == null) {
            picasso.load(program.getUrlImagePresentation()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imgPlan);
            txtDescripcion.setText(program.getDescVideopresentation());
        } else {
            if (program.getUrlImageIntro() != null && !program.getUrlImageIntro().isEmpty()) {
                picasso.load(program.getUrlImageIntro()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(imgPlan);
            }

            // The welcome dialog appears only for a started plan opened with EXTRA_1.
            if (getIntent().getBooleanExtra(EXTRA_1, false)) {
                DialogCustom.showYorWelcome(program.getTitle(), this);
            }
            txtDescripcion.setText(program.getDescVideoIntro());
        }

        // The questions button appears only when the program has a non-empty questions
        // description, and opens the questions view for the program id.
        if (program.getDescVideoQuestions() != null && !program.getDescVideoQuestions().isEmpty()) {
            findViewById(R.id.btnQuestions).setVisibility(View.VISIBLE);
            findViewById(R.id.btnQuestions).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTheory.showQuestionPkan(v.getContext(), IInteger.parseInteger(program.getIdProgram()));
                }
            });
        } else {
            findViewById(R.id.btnQuestions).setVisibility(View.GONE);
        }

        // runOnUiThread runs the runnable at once when called from the UI thread, as onCreate is,
        // so the adapter is attached before the final post runs.
        final AdapterRutineProgram adapterRutineProgram = new AdapterRutineProgram(pTypeProgram, activity, recyclerViewRoutines);
        runOnUiThread(new Runnable() {
            public void run() {
                recyclerViewRoutines.setAdapter(adapterRutineProgram);
            }
        });
        // The final true marks this as a plan, so access is checked with haveAccessPlan and locked
        // rows lead to PROGRAM_PRO.
        AdapterTheory profileDataInfoAdapter = new AdapterTheory(program.getTheory(), activity, recyclerViewTheory, IInteger.parseInteger(program.getIdProgram()), true);
        recyclerViewTheory.setAdapter(profileDataInfoAdapter);

        // An in-use plan turns the start button into a finish button, shows the plan data block
        // and its begin date, and shows stats with isInUse true. The other two cases draw the same
        // stats with isInUse false.
        if (isPlanInUsed(pTypeProgram, currentTypeProgram)) {
            ((Button) btnStart).setText(R.string.finish_program);

            findViewById(R.id.viewDataPlan).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtDate)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtDate)).setText(IDate.getStringFull(program.getCurrentProgramHistory().getDateBeginUsed()));

            initDataPlan(this, true, txtWeekend, layoutWeek, layoutTime, dataCurrent, txtWeight, txtWeightUnit, txtTime, txtSets, txtReps, labelReps, labelSets, program, program.getCurrentProgramHistory(), viewWeight, viewSets, viewReps);
        } else if (isPlanNotUsed(pTypeProgram, currentTypeProgram)) {
            initDataPlan(this, false, txtWeekend, layoutWeek, layoutTime, dataCurrent, txtWeight, txtWeightUnit, txtTime, txtSets, txtReps, labelReps, labelSets, program, program.getCurrentProgramHistory(), viewWeight, viewSets, viewReps);
        } else {
            initDataPlan(this, false, txtWeekend, layoutWeek, layoutTime, dataCurrent, txtWeight, txtWeightUnit, txtTime, txtSets, txtReps, labelReps, labelSets, program, program.getCurrentProgramHistory(), viewWeight, viewSets, viewReps);
        }

        // Shared by btnStart and btnBeginNow. For an in-use plan it asks for confirmation and then
        // ends the plan; otherwise it opens the schedule table.
        View.OnClickListener view_click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlanInUsed(pTypeProgram, currentTypeProgram)) {
                    DialogCustom.showQuestion(getString(R.string.you_are_sure_to_perform_this_action), activity, new DialogCustom.OnClickAccept() {
                        @Override
                        public void accept() {
                            // Nothing happens when there is no current history for this program
                            // type.
                            ProgramHistory lastDates = ProgramHistory.getCurrent(pTypeProgram.getIdProgramType());
                            if (lastDates != null) {
                                // The used flag and begin date of the current type, and the used
                                // flag of its program, change in one Realm transaction. The
                                // finally block cancels a transaction that never committed and
                                // always closes the instance.
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                    realm.beginTransaction();
                                    TypeProgram current = TypeProgram.getCurrent(pTypeProgram.getIdProgramType());
                                    current.setUsed(false);
                                    current.setDateBeginUsed(null);
                                    Program.getId(current.getIdProgram(), realm).setUsed(false);
                                    realm.commitTransaction();
                                } finally {
                                    if (realm.isInTransaction()) realm.cancelTransaction();
                                    realm.close();
                                }
                                // The end date is written after the transaction closes, through
                                // the history's own Realm method.
                                lastDates.setDateEndingUsedRealm(new Date());
                                // These flags tell other screens to refresh. onStart also reads
                                // programWasSelected, so when this screen returns it reopens the
                                // plan with the welcome dialog.
                                globals.programWasSelected = true;
                                globals.refreshMainListDaily = true;
                                globals.refreshMainRoutineCurrent = true;
                                globals.refreshMainLibrary = true;
                                globals.refreshDataPlan = true;
                                close();
                                // After ending the plan, the done-history screen opens for the
                                // closed history entry.
                                ViewPlansDoneDetailHistory.showWithPop(lastDates.getIdProgramHistory(), activity);
                            }
                        }
                    });
                } else {
                    ViewPlanScheduleTable.show(pTypeProgram, activity);
                }
            }
        };
        btnStart.setOnClickListener(view_click);

        // A beginner screen shows btnBeginNow with the same handler and hides the normal start
        // button.
        if (isInited) {
            ((Button) findViewById(R.id.btnBeginNow)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btnBeginNow)).setOnClickListener(view_click);
            btnStart.setVisibility(View.GONE);
        }

        // The video follows the same rule as the image and description: the intro video once the
        // plan has a begin date, the presentation video before that.
        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (program.getData().getDateBeginUsed() != null) {
                    ViewVideoAllScreen.show(program.getUrlVideoIntroduction(), activity, false);
                } else {
                    ViewVideoAllScreen.show(program.getUrlPresentation(), activity, false);
                }
            }
        });

        // Unlike btnStart, the table button always opens the schedule, in use or not.
        btnTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPlanScheduleTable.show(pTypeProgram, activity);
            }
        });

        // Posting waits until the list has laid out, so the scroll has rows to move to. For an
        // in-use plan the counter shows done workouts since the begin date, a slash, then the
        // number of routine rows; with 24 rows it ends in "/24". The list then scrolls to the
        // adapter's current position, which is 0 when no row is current.
        recyclerViewRoutines.post(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPlanInUsed(pTypeProgram, currentTypeProgram)) {
                            txtExercise.setText(IString.getInteger(Daily.getCountDoneByPlan(IInteger.parseInteger(program.getIdProgram()), program.getCurrentProgramHistory().getDateBeginUsed())) + "/" + adapterRutineProgram.getItemCount());
                        }
                        int pos = adapterRutineProgram.getCurrentPosition();
                        recyclerViewRoutines.smoothScrollToPosition(pos);
                    }
                });
            }
        });
    }

    /**
     * Static, so other screens can fill their own stat views. With a history, stats are counted
     * from its begin date, and up to its end date when one is set. Without a history, the isInUse
     * flag picks a second branch, and otherwise a preview shows only the planned totals. Sets and
     * reps get "/planned" appended when the program has data info.
     */
    public static void initDataPlan(final Activity activity, boolean isInUse, TextView txtWeekend, View layoutWeek, View layoutTime, View dataCurrent, TextView txtWeight, TextView txtWeightUnit, TextView txtTime, TextView txtSets, TextView txtReps, TextView labelReps, TextView labelSets, final Program program, final ProgramHistory programHistory, View viewWeight, View viewSets, View viewReps) {
        txtWeekend.setText(program.getDurationWeeks());

        if (programHistory != null) {
            final Program.RequestDataInfo dataInfo = program.getDataInfo();

            // A finished history limits every query to the range from its begin date to its end
            // date; an open one counts from the begin date onward.
            if (programHistory.getDateEndingUsed() != null) {
                txtWeight.setText(IString.getFloatFormatt(Daily.Data._Plan.getSumWeigth(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed())));
                txtWeightUnit.setText(User.getCurrent().getUnitWeight());
                txtTime.setText(Daily.getTimeAVGByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed()));
                txtSets.setText(IString.getFloatFormatt(SetComplete.getSetByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed())) + (dataInfo == null ? "" : "/" + IString.getWeightFormatt(dataInfo.sets)));
                txtReps.setText(IString.getFloatFormatt(SetComplete.getRepsByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed(), programHistory.getDateEndingUsed())) + (dataInfo == null ? "" : "/" + IString.getWeightFormatt(dataInfo.reps)));
            } else {
                txtWeight.setText(IString.getFloatFormatt(Daily.Data._Plan.getSumWeigth(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed())));
                txtWeightUnit.setText(User.getCurrent().getUnitWeight());
                txtTime.setText(Daily.getTimeAVGByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed()));
                txtSets.setText(IString.getFloatFormatt(SetComplete.getSetByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed())) + (dataInfo == null ? "" : "/" + IString.getWeightFormatt(dataInfo.sets)));
                txtReps.setText(IString.getFloatFormatt(SetComplete.getRepsByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateBeginUsed())) + (dataInfo == null ? "" : "/" + IString.getWeightFormatt(dataInfo.reps)));
            }

            // The three stat views open muscle stats for this program and history with index 0 for
            // weight, 1 for sets and 2 for reps.
            viewWeight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewMuscleStats.showDataByPlan(activity, 0, Integer.valueOf(program.getIdProgram()), programHistory.getIdProgramHistory());
                }
            });

            viewSets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewMuscleStats.showDataByPlan(activity, 1, Integer.valueOf(program.getIdProgram()), programHistory.getIdProgramHistory());
                }
            });

            viewReps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewMuscleStats.showDataByPlan(activity, 2, Integer.valueOf(program.getIdProgram()), programHistory.getIdProgramHistory());
                }
            });
        } else if (isInUse) {
            // The layout views may be null here, so each is checked. The week block is
            // left-aligned, and the time and current-data views become visible.
            if (layoutWeek != null) ((LinearLayout) layoutWeek).setGravity(Gravity.LEFT);
            if (layoutTime != null) layoutTime.setVisibility(View.VISIBLE);
            if (dataCurrent != null) dataCurrent.setVisibility(View.VISIBLE);

            txtWeight.setText(IString.getFloatFormatt(Daily.Data._Plan.getSumWeigth(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateEndingUsed())));
            txtWeightUnit.setText(User.getCurrent().getUnitWeight());
            txtTime.setText(Daily.getTimeAVGByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateEndingUsed()));

            final Program.RequestDataInfo dataInfo = program.getDataInfo();

            // Sets and reps show done values, then a slash and the planned value when data info
            // exists.
            txtSets.setText(IString.getFloatFormatt(SetComplete.getSetByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateEndingUsed())) + (dataInfo == null ? "" : "/" + IString.getFloatFormatt(dataInfo.sets)));
            txtReps.setText(IString.getFloatFormatt(SetComplete.getRepsByPlan(IInteger.parseInteger(program.getIdProgram()), programHistory.getDateEndingUsed())) + (dataInfo == null ? "" : "/" + IString.getFloatFormatt(dataInfo.reps)));

            viewWeight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewMuscleStats.showDataByPlan(activity, 0, Integer.valueOf(program.getIdProgram()), programHistory.getIdProgramHistory());
                }
            });

            viewSets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewMuscleStats.showDataByPlan(activity, 1, Integer.valueOf(program.getIdProgram()), programHistory.getIdProgramHistory());
                }
            });

            viewReps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewMuscleStats.showDataByPlan(activity, 2, Integer.valueOf(program.getIdProgram()), programHistory.getIdProgramHistory());
                }
            });
        } else {
            ((LinearLayout) layoutWeek).setGravity(Gravity.CENTER);
            // In the preview both labels get the same "you will perform in the plan" text, and the
            // time and current-data views are hidden.
            labelReps.setText(labelReps.getContext().getString(R.string.you_will_perform_in_the_plan));
            labelSets.setText(labelReps.getContext().getString(R.string.you_will_perform_in_the_plan));

            layoutTime.setVisibility(View.GONE);
            dataCurrent.setVisibility(View.GONE);

            final Program.RequestDataInfo dataInfo = program.getDataInfo();

            // Planned sets and reps are filled only when data info exists; otherwise the views
            // keep their layout text.
            if (dataInfo != null) {
                txtSets.setText(IString.getFloatFormatt(dataInfo.sets));
                txtReps.setText(IString.getFloatFormatt(dataInfo.reps));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing processor gets the result first. The superclass sees it only when a
        // processor exists and doesn't handle the result.
        if (bp != null && !bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

        // On a successful result for request code 12947, the daily list is flagged for refresh,
        // the screen closes, the plan reopens through show (which may route to the history
        // screen), and ViewYouArePro appears.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12947:
                    globals.refreshMainListDaily = true;
                    close();
                    ViewPlansDetail.show(program, this);
                    ViewYouArePro.showw(this);
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Globals is re-read because another screen may have changed its flags. A set
        // programWasSelected flag is cleared first so the reopened screen doesn't loop, then the
        // plan reopens with the welcome dialog and this screen closes.
        globals = Globals.getInstance();
        if (globals.programWasSelected) {
            globals.programWasSelected = false;
            showWithPop(globals.programSelected, activity);
            close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lists top-level theory entries, each with nested subtheory rows that expand and collapse.
     * Without access each title gets a lock icon and a tap opens the subscription screen instead
     * of the theory.
     */
    public static class AdapterTheory extends RecyclerView.Adapter<AdapterTheory.ViewHolder> {
        private List<Item> itemsData;
        private Activity activity;
        private RecyclerViewAnimator mAnimator;
        private RecyclerView recyclerView;
        private boolean allowShow = false;
        private boolean isProgram = false;

        /**
         * isProgram chooses whether idData is a plan or a routine-program id, both for the access
         * check and for the lookup. allowShow is true when the item is not pro or the user has
         * access; for example, a pro plan without access gives false. Every item starts expanded.
         */
        public AdapterTheory(final List<Theory> p_theory, Activity p_activity, final RecyclerView recyclerView, int idData, boolean isProgram) {
            this.isProgram = isProgram;

            boolean isPro = false;
            if (isProgram) {
                isPro = Subscription.haveAccessPlan(idData);
            } else {
                isPro = Subscription.haveAccessRutineProgram(idData);
            }

            if (isProgram) {
                Program program = Program.getId(IInteger.parseInteger("" + idData));
                allowShow = !program.getIsPro() || (isPro && program != null && program.getIsPro());
            } else {
                RutineProgram rutineProgram = RutineProgram.getById(idData);
                allowShow = !rutineProgram.isPro() || (isPro && rutineProgram != null && rutineProgram.isPro());
            }

            this.recyclerView = recyclerView;
            mAnimator = new RecyclerViewAnimator(recyclerView, false);
            activity = p_activity;

            itemsData = new ArrayList<>();
            for (Theory pTheory : p_theory) {
                Item item = new Item();
                item.expanded = true;
                item.theory = pTheory;

                itemsData.add(item);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtTitle;
            public LinearLayout layoutSubtheory;
            public ImageView btnExpand;
            public View viewTheory;

            public ViewHolder(View itemView, Activity activity, int programType) {
                super(itemView);
                txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
                layoutSubtheory = (LinearLayout) itemView.findViewById(R.id.layoutSubtheory);
                btnExpand = (ImageView) itemView.findViewById(R.id.btnExpand);
                viewTheory = itemView.findViewById(R.id.viewTheory);
            }
        }

        /**
         * Every row uses the same layout, so a single view type is returned.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            return (itemsData == null ? 0 : itemsData.size());
        }

        private View itemLayoutView;

        /**
         * Each inflated row is registered with the animator before the holder is built, so its
         * entry animation can run when bound.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_routine_program_theory, viewGroup, false);
            mAnimator.onCreateViewHolder(itemLayoutView);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView, activity, i);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            final Theory theory = itemsData.get(position).theory;

            viewHolder.txtTitle.setText(theory.getTitle());
            // Lock and listener are set on every bind because holders are reused.
            if (!allowShow) {
                viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_lock_black_18, 0, 0, 0);
                viewHolder.txtTitle.setCompoundDrawablePadding(12);
            }

            viewHolder.viewTheory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allowShow) {
                        ViewTheory.show(view.getContext(), theory.getIdTheory());
                    } else {
                        SuscriptionView.showWithResult(activity, isProgram ? SuscriptionView.PROGRAM_PRO : SuscriptionView.ROUTINE_PRO);
                    }
                }
            });

            // Subtheory rows are rebuilt from scratch each bind, since a recycled holder may still
            // hold rows for another theory. The arrow and visibility follow the item's expanded
            // state, and on Lollipop and later the drawable is loaded with the app theme.
            if (theory.getSubtheory().size() > 0) {
                viewHolder.layoutSubtheory.removeAllViews();
                for (Theory t : theory.getSubtheory()) {
                    viewHolder.layoutSubtheory.addView(new RowSubtheory(activity, t, allowShow));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.btnExpand.setImageDrawable(activity.getResources().getDrawable(itemsData.get(position).expanded ? R.drawable.baseline_keyboard_arrow_up_black_24 : R.drawable.baseline_keyboard_arrow_down_black_24, activity.getApplicationContext().getTheme()));
                } else {
                    viewHolder.btnExpand.setImageDrawable(activity.getResources().getDrawable(itemsData.get(position).expanded ? R.drawable.baseline_keyboard_arrow_up_black_24 : R.drawable.baseline_keyboard_arrow_down_black_24));
                }

                if (itemsData.get(position).expanded) {
                    viewHolder.layoutSubtheory.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.layoutSubtheory.setVisibility(View.GONE);
                }

                // The icon is set from the state before it flips; the rebind that follows redraws
                // it from the new state. A single-item list refreshes fully, while longer lists
                // refresh only the tapped row.
                viewHolder.btnExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            viewHolder.btnExpand.setImageDrawable(activity.getResources().getDrawable(itemsData.get(position).expanded ? R.drawable.baseline_keyboard_arrow_up_black_24 : R.drawable.baseline_keyboard_arrow_down_black_24, activity.getApplicationContext().getTheme()));
                        } else {
                            viewHolder.btnExpand.setImageDrawable(activity.getResources().getDrawable(itemsData.get(position).expanded ? R.drawable.baseline_keyboard_arrow_up_black_24 : R.drawable.baseline_keyboard_arrow_down_black_24));
                        }

                        itemsData.get(position).expanded = !itemsData.get(position).expanded;

                        if (itemsData.size() == 1) {
                            notifyDataSetChanged();
                        } else {
                            notifyItemChanged(position);
                        }
                    }
                });
            } else {
                // A theory with no subtheories gets a right arrow and no expand handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.btnExpand.setImageDrawable(activity.getResources().getDrawable(R.drawable.baseline_keyboard_arrow_right_black_24, activity.getApplicationContext().getTheme()));
                } else {
                    viewHolder.btnExpand.setImageDrawable(activity.getResources().getDrawable(R.drawable.baseline_keyboard_arrow_right_black_24));
                }
            }

            mAnimator.onBindViewHolder(viewHolder.itemView, position);
        }

        /**
         * Per-row state for AdapterTheory; expanded survives recycling because it lives in the
         * list, not in the holder.
         */
        public static class Item {
            public boolean expanded = false;
            public Theory theory;
        }

        /**
         * A LinearLayout that inflates a theory row into itself. When access is denied, a tap
         * opens the subscription screen with PROGRAM_PRO in both constructors.
         */
        public static class RowSubtheory extends LinearLayout {
            public Theory theory;
            public TextView txtTitle;
            public ImageView imageView;
            public View btn;
            public boolean allowShow;

            /**
             * Must run after the layout is inflated into this view, because it looks the children
             * up on itself.
             */
            private void initCompenents(final Activity context) {
                txtTitle = (TextView) findViewById(R.id.txtTitle);
                btn = findViewById(R.id.viewTheory);
                imageView = (ImageView) findViewById(R.id.btnExpand);
            }

            public RowSubtheory(final Activity context, final Theory theory, boolean p_allowShow) {
                super(context);
                LayoutInflater.from(context).inflate(R.layout.row_view_routine_program_subtheory, this, true);
                initCompenents(context);
                this.theory = theory;

                allowShow = p_allowShow;

                txtTitle.setText(theory.getTitle());
                if (!allowShow) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_lock_black_18, 0, 0, 0);
                    txtTitle.setCompoundDrawablePadding(12);
                }

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (allowShow) {
                            ViewTheory.show(context, theory.getIdTheory());
                        } else {
                            SuscriptionView.showWithResult(context, SuscriptionView.PROGRAM_PRO);
                        }
                    }
                });
            }

            /**
             * Uses the top-level theory layout instead of the subtheory one, and optionally shows
             * a small right arrow in the expand slot.
             */
            public RowSubtheory(final Activity context, final Theory theory, boolean showRightArrow, boolean p_allowShow) {
                super(context);
                LayoutInflater.from(context).inflate(R.layout.row_view_routine_program_theory, this, true);
                initCompenents(context);
                this.theory = theory;

                allowShow = p_allowShow;

                txtTitle.setText(theory.getTitle());
                if (!allowShow) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_lock_black_18, 0, 0, 0);
                    txtTitle.setCompoundDrawablePadding(12);
                }

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (allowShow) {
                            ViewTheory.show(context, theory.getIdTheory());
                        } else {
                            SuscriptionView.showWithResult(context, SuscriptionView.PROGRAM_PRO);
                        }
                    }
                });

                if (showRightArrow) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_keyboard_arrow_right_black_18, context.getApplicationContext().getTheme()));
                    } else {
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_keyboard_arrow_right_black_18));
                    }
                }
            }
        }

        private OnItemClickListener clickListener;

        public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
            this.clickListener = mItemClickListener;
        }

        /**
         * Callback shape for item clicks carrying the holder and a TypeProgram, plus a refresh
         * request.
         */
        public interface OnItemClickListener {
            void onItemClick(ViewHolder item, TypeProgram pTypeProgram);

            void refreshView();
        }
    }

    /**
     * Builds one item for each routine in week order. When the plan has begun, it walks a calendar
     * date through the routines' scheduled days to mark each row as today's, done, not done or
     * upcoming, and getItemViewType maps that to a layout.
     */
    public static class AdapterRutineProgram extends RecyclerView.Adapter<AdapterRutineProgram.ViewHolder> {
        private List<Item> itemsData;
        private Activity activity;
        private List<RutineProgram> rutineProgramList = new ArrayList<>();
        /**
         * Index of the row to scroll to; -1 until a row is chosen, and getCurrentPosition turns -1
         * into 0.
         */
        private int positionNext = -1;
        private boolean haveCurrent = false;
        /**
         * True only when this program is the current one for its type; otherwise every row uses
         * the plain layout.
         */
        private boolean isCurrent = false;

        private boolean allowShow = false;

        public AdapterRutineProgram(final TypeProgram pTypeProgram, Activity p_activity, RecyclerView recyclerView) {
            Program program = Program.getId(IInteger.parseInteger("" + pTypeProgram.getIdProgram()));
            ProgramHistory lastDate = ProgramHistory.getCurrentById(IInteger.parseInteger("" + pTypeProgram.getIdProgram()), pTypeProgram.getIdProgramType());
            boolean isPro = Subscription.haveAccessPlan(pTypeProgram.getIdProgram());

            // Same access rule as AdapterTheory: free plans, or pro plans the user has access to.
            allowShow = !program.getIsPro() || (isPro && program != null && program.getIsPro());

            activity = p_activity;

            itemsData = new ArrayList<>();
            // Today's workouts are loaded only for a started plan; otherwise the list stays empty
            // and no row is marked today by match.
            if (pTypeProgram.getDateBeginUsed() != null) {
                rutineProgramList = Program.getId(pTypeProgram.getIdProgram()).getWorkout(new Date());
            }

            List<Integer> weeks = RutineProgram.getWeeks(pTypeProgram.getIdProgramType());

            isCurrent = TypeProgram.getCurrent(pTypeProgram.getIdProgramType()) != null && TypeProgram.getCurrent(pTypeProgram.getIdProgramType()).getIdProgram() == pTypeProgram.getIdProgram();
            // dateBase starts at the begin date. A begin date that isn't a Monday is replaced by
            // IDate.afterWeek applied to the begin-week date. The time is then cut to midnight so
            // day arithmetic lands on whole days.
            Calendar dateBase = Calendar.getInstance();
            if (pTypeProgram.getDateBeginUsed() != null) {
                dateBase.setTime(pTypeProgram.getDateBeginUsed());

                if (dateBase.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                    dateBase.setTime(IDate.afterWeek(pTypeProgram.getDateBeginUsedBeginWeek()));
                }

                dateBase.set(Calendar.HOUR_OF_DAY, 0);
                dateBase.set(Calendar.MINUTE, 0);
                dateBase.set(Calendar.SECOND, 0);
                dateBase.set(Calendar.MILLISECOND, 0);
            }

            int pos = 0;
            int posFirstNotFinished = -1;
            for (Integer week : weeks) {
                List<RutineProgram> rutineProgramWeek = RutineProgram.getAllByWeek(pTypeProgram.getIdProgramType(), week);

                for (RutineProgram rutineProgram : rutineProgramWeek) {
                    Item item = new Item();
                    item.rutineProgram = rutineProgram;
                    item.week = week;
                    item.days = rutineProgram.getDayForCalendar();

                    if (pTypeProgram.getDateBeginUsed() != null) {
                        // A daily recorded after dateBase counts for this row only when a current
                        // history exists and IDate.after holds for the history begin date against
                        // the daily's date.
                        Daily daily = Daily.getByRutineProgramAfterDate(rutineProgram.getIdRutine(), dateBase.getTime());

                        if (daily != null && lastDate != null && IDate.after(lastDate.getDateBeginUsed(), daily.getDateBegin())) {
                            item.daily = daily;
                        }

                        // A routine scheduled today is marked today, and its status depends on
                        // whether any daily exists since the plan began. When several rows match,
                        // the last one becomes positionNext.
                        for (RutineProgram pRutineProgram : rutineProgramList) {
                            if (pRutineProgram.getIdRutine() == rutineProgram.getIdRutine()) {
                                Daily daily2 = Daily.getByRutineProgramAfterDate(rutineProgram.getIdRutine(), pTypeProgram.getDateBeginUsed());
                                item.today = true;
                                item.status = daily2 == null ? Item.NOT_DONE : Item.DONE;

                                haveCurrent = true;
                                positionNext = pos;
                            }
                        }

                        // dateBase moves to this routine's first scheduled day. In the same week
                        // it adds the difference of first days, for example day 1 to day 3 adds 2.
                        // Across a week boundary it adds 7 minus the previous day plus this day,
                        // for example day 5 to day 1 adds 3. Only days[0] is used.
                        if (pos > 0) {
                            if (itemsData.get(pos - 1).week == week) {
                                int a = item.days[0] - itemsData.get(pos - 1).days[0];
                                dateBase.add(Calendar.DAY_OF_MONTH, a);
                            } else {
                                int a = 7 - itemsData.get(pos - 1).days[0] + item.days[0];
                                dateBase.add(Calendar.DAY_OF_MONTH, a);
                            }
                        }

                        // Rows where IDate.after holds for their date against now get a status
                        // from any daily of the routine (again only with a history and a matching
                        // date). The first row without it is remembered as the fallback current
                        // row.
                        item.afterDay = IDate.after(dateBase.getTime(), Calendar.getInstance().getTime());

                        if (item.afterDay) {
                            Daily dailyAfter = Daily.getByRutineProgram(rutineProgram.getIdRutine());

                            if (dailyAfter != null && lastDate != null && IDate.after(lastDate.getDateBeginUsed(), dailyAfter.getDateBegin())) {
                                item.daily = dailyAfter;
                            }

                            item.date = item.daily == null ? null : item.daily.getDateBegin();
                            item.status = item.daily == null ? Item.NOT_DONE : Item.DONE;
                        } else {
                            if (posFirstNotFinished == -1) {
                                posFirstNotFinished = pos;
                            }
                        }
                    }

                    // pos always equals the list size before the add, so itemsData.get(pos - 1)
                    // above is the previous routine.
                    pos++;
                    itemsData.add(item);
                }
            }

            // When no routine matched today on a started plan, the first row recorded as not
            // reached becomes the current row.
            if (!haveCurrent && pTypeProgram.getDateBeginUsed() != null && posFirstNotFinished != -1) {
                positionNext = posFirstNotFinished;
                itemsData.get(posFirstNotFinished).today = true;
            }
        }

        /**
         * txtFree and viewRoot exist only in some row layouts, so binding null-checks them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View viewRoot;
            public View txtFree;
            public TextView txtDay, txtTitle, txtExercise, txtWeek;
            public CardView viewBackground;

            public ViewHolder(View itemView, Activity activity, int programType) {
                super(itemView);

                viewRoot = itemView.findViewById(R.id.viewRoot);
                txtFree = itemView.findViewById(R.id.txtFree);
                txtDay = (TextView) itemView.findViewById(R.id.txtDay);
                txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
                txtExercise = (TextView) itemView.findViewById(R.id.txtExercise);
                txtWeek = (TextView) itemView.findViewById(R.id.txtWeek);
                viewBackground = (CardView) itemView.findViewById(R.id.viewBackground);
            }
        }

        /**
         * Also stores the chosen type on the item for the click handler. Not current gives 0. A
         * today row gives 2 if done, else 1. Other rows with afterDay give 2 if done and 3 if not
         * done. The rest store type 4 but return view type 0, so they share the plain layout yet
         * click like type 1 and 3 rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (isCurrent) {
                if (itemsData.get(position).today) {
                    if (itemsData.get(position).status == Item.DONE) {
                        itemsData.get(position).type = 2;
                        return 2;
                    }

                    itemsData.get(position).type = 1;
                    return 1;
                } else if (itemsData.get(position).afterDay) {
                    if (itemsData.get(position).status == Item.DONE) {
                        itemsData.get(position).type = 2;
                        return 2;
                    } else if (itemsData.get(position).status == Item.NOT_DONE) {
                        itemsData.get(position).type = 3;
                        return 3;
                    }
                }

                itemsData.get(position).type = 4;
                return 0;
            } else {
                itemsData.get(position).type = 0;
                return 0;
            }
        }

        public int getCurrentPosition() {
            return positionNext == -1 ? 0 : positionNext;
        }

        @Override
        public int getItemCount() {
            return (itemsData == null ? 0 : itemsData.size());
        }

        private View itemLayoutView;

        /**
         * View types 1, 2 and 3 get the current, done and fail layouts; anything else gets the
         * plain routine layout.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == 1) {
                itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_routine_program_current, viewGroup, false);
            } else if (i == 2) {
                itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_routine_program_done, viewGroup, false);
            } else if (i == 3) {
                itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_routine_program_fail, viewGroup, false);
            } else {
                itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_routine_program, viewGroup, false);
            }

            ViewHolder viewHolder = new ViewHolder(itemLayoutView, activity, i);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final AdapterRutineProgram.ViewHolder viewHolder, final int position) {
            final Item item = itemsData.get(position);

            viewHolder.txtWeek.setText(activity.getString(R.string.week) + " " + item.week);
            viewHolder.txtTitle.setText(item.rutineProgram.getTitle());
            // The free label is hidden and the row faded first, and only a first-week row without
            // access restores them. Compound drawables are reset in the else branch because
            // holders are reused.
            if (viewHolder.txtFree != null) viewHolder.txtFree.setVisibility(View.GONE);
            if (viewHolder.viewRoot != null) viewHolder.viewRoot.setAlpha(0.3f);

            // Without access, rows after week 1 are locked, and week-1 rows show the free label at
            // full opacity.
            if (!allowShow && item.week > 1) {
                viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_lock_black_18, 0, 0, 0);
                viewHolder.txtTitle.setCompoundDrawablePadding(12);
            } else {
                if (!allowShow && item.week == 1) {
                    if (viewHolder.txtFree != null) viewHolder.txtFree.setVisibility(View.VISIBLE);
                    if (viewHolder.viewRoot != null) viewHolder.viewRoot.setAlpha(1);
                }
                viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.txtTitle.setCompoundDrawablePadding(0);
            }

            // The exact date shows only when both a date and a daily are present; otherwise the
            // routine's scheduled days string appears.
            if (item.date != null) {
                if (item.daily != null) {
                    viewHolder.txtDay.setText(IDate.getStringFull(item.daily.getDateBegin()));
                } else {
                    viewHolder.txtDay.setText(item.rutineProgram.getDaysString(activity));
                }
            } else {
                viewHolder.txtDay.setText(item.rutineProgram.getDaysString(activity));
            }

            viewHolder.txtExercise.setText(item.rutineProgram.getExercises().size() + " " + activity.getString(R.string.exercises));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Free first-week rows without access, and rows of type 3, 1 or 4, take the
                    // first branch. A free first-week routine that already has a daily leads to
                    // the subscription screen; otherwise the routine opens for use, with the flag
                    // true only for type 0. Rows of type 0 or 2 that aren't free first-week rows
                    // open the plain routine detail.
                    if ((!allowShow && item.rutineProgram != null && item.rutineProgram.getWeek() == 1) || item.type == 3 || item.type == 1 || item.type == 4) {
                        if (!allowShow && item.rutineProgram != null && item.rutineProgram.getWeek() == 1 && Daily.getByRutineProgram(item.rutineProgram.getIdRutine()) != null) {
                            SuscriptionView.showWithResult(activity, SuscriptionView.PROGRAM_PRO);
                        } else {
                            ViewDetailRutine.showForUsed(activity, item.rutineProgram, item.type == 0);
                        }
                    } else {
                        ViewDetailRutine.show(activity, item.rutineProgram);
                    }
                }
            });
        }

        /**
         * status holds NOT_DONE or DONE. type holds the value getItemViewType last stored (0 to
         * 4). days comes from getDayForCalendar, and only its first entry is read.
         */
        public static class Item {
            public static int NOT_DONE = 0;
            public static int DONE = 1;
            public static int ITEM = 2;

            public int type = 0;
            public int week;
            public RutineProgram rutineProgram;
            public String title = "";
            public int status = 0;
            public boolean today = false;
            public boolean afterDay = false;
            public int[] days;
            public Date date;
            public Daily daily;
        }
    }
}
