/*
 * Shows the detail screen for one training program: a header, two tabs backed by fragments, and
 * buttons whose behaviour depends on whether the program is free, already unlocked or still locked
 * behind a purchase. Callers open it through the static show methods, which store the chosen
 * Program in the Globals singleton and pass its id as an intent extra; onCreate uses the Globals
 * copy when there is one and looks the program up by id otherwise. For a locked program, a server
 * check either reopens the screen as bought or sets up a BillingProcessor, whose initialization
 * reveals the price button. The start button either ends the program in progress inside a Realm
 * transaction or opens its schedule. onDestroy releases the billing processor, Picasso and the
 * OkHttp client that onCreate creates.
 */
package com.gartanix.Rules.Library.Plans;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.gartanix.Globals;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.Subscription;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Library.Plans.fragment.FragmentListHistory;
import com.gartanix.Rules.Library.Plans.fragment.FragmentResume;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Suscription.ViewYouArePro;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Server.Request.RequestBoughtPrograms;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.ILogEvent;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.UIComponents;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

public class ViewPlansDetailWithHistory extends RootActivity {

    /**
     * Tag for the Log.d calls in the purchase callbacks, which run only while DEGUG is true.
     */
    private static String TAG = "ViewPlansDetail";
    /**
     * Id read from the launching intent, with -1 when none is given; onCreate uses it only when
     * Globals has no selected program.
     */
    private int idProgramExtra = -1;

    /*BILLING*/
    private BillingProcessor bp;
    /**
     * Set to true only in onBillingInitialized; onProductPurchased does nothing while it is false,
     * so no purchase is recorded before billing is ready.
     */
    private boolean readyToPurchase = false;

    /**
     * Gates every Log.d call in the purchase flow; it is a constant true here, so those logs
     * always run.
     */
    private boolean DEGUG = true;
    /**
     * Billing product id, built in onCreate as "program_" plus the program id (id 42 gives
     * "program_42"); the same string is used to read the price, to start the purchase and to
     * consume it.
     */
    private String sdkProgram = "";

    private Globals globals;
    /**
     * Logs the event, stores the program in Globals so the new screen can use it directly, and
     * passes its id as a fallback; with a transition view it runs a shared-element transition
     * keyed by that view's transition name.
     */
    public static void show(Program programSelected, Activity activity, View transitionView) {

        ILogEvent.LogEvent(activity, ViewPlansDetail.LOG_EVENT, "PROGRAM", programSelected.getTitle());
        Globals.getInstance().programSelected=programSelected;

        if(transitionView == null) {
            Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);//show_anim
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity , transitionView, transitionView.getTransitionName()).toBundle());
        }
    }

    /**
     * When true and the program has already been started, onCreate shows the welcome dialog.
     */
    private static String EXTRA_1 = "pop";
    /**
     * When true, onCreate shows the program-bought dialog; the purchase callbacks reopen the
     * screen with this flag through showPopBuy.
     */
    private static String EXTRA_2 = "pop_buy";

    /**
     * Same launch as show, but sets EXTRA_1 so a started program greets the user with the welcome
     * dialog.
     */
    public static void showPop(Program programSelected, Activity activity, View transitionView) {

        ILogEvent.LogEvent(activity, ViewPlansDetail.LOG_EVENT, "PROGRAM", programSelected.getTitle());
        Globals.getInstance().programSelected=programSelected;

        if(transitionView == null) {
            Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_1, true);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);//show_anim
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_1, true);
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity , transitionView, transitionView.getTransitionName()).toBundle());
        }
    }

    /**
     * Same launch as show, but sets EXTRA_2; used after a confirmed purchase, after the current
     * screen is closed, to reopen it with the bought dialog.
     */
    public static void showPopBuy(Program programSelected, Activity activity, View transitionView) {

        ILogEvent.LogEvent(activity, ViewPlansDetail.LOG_EVENT, "PROGRAM", programSelected.getTitle());
        Globals.getInstance().programSelected=programSelected;

        if(transitionView == null) {
            Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_2, true);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);//show_anim
            intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
            intent.putExtra(EXTRA_2, true);
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity , transitionView, transitionView.getTransitionName()).toBundle());
        }
    }



    /**
     * Variant with two shared elements built through the compat options; both views are
     * dereferenced for their transition names, so neither may be null.
     */
    public static void show(Program programSelected, Activity activity, View transitionView1, View transitionView2) {

        ILogEvent.LogEvent(activity, ViewPlansDetail.LOG_EVENT, "PROGRAM", programSelected.getTitle());
        Globals.getInstance().programSelected=programSelected;

        Intent intent = new Intent(activity, ViewPlansDetailWithHistory.class);//show_anim
        intent.putExtra(Program.class.getName(), programSelected.getIdProgram());
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity ,
                Pair.create(transitionView1, transitionView1.getTransitionName()),
                Pair.create(transitionView2, transitionView2.getTransitionName())).toBundle());

    }

    private ImageView imgPlan;
    private TabLayout tabanimTabs;
    private CustomViewPager tabanimViewpager;
    private Program program;
    private ViewGroup sceneRoot;
    private TextView txtTitle;
    private TextView txtSubtitle;

    private View btnStart;
    private View btnGoToSubs;
    private View btnGoToPrice;

    /**
     * Pager adapter shared with ViewDetailAll; setupViewPager fills it with the resume and history
     * fragments.
     */
    private ViewDetailAll.MyPagerAdapter adapter;

    /**
     * Created in onCreate after the billing setup and shut down in onDestroy; the null checks
     * there cover the early return when no program is found.
     */
    private OkHttpClient client;
    private Picasso picasso;

    /**
     * False whenever no current TypeProgram exists; otherwise true when both getIdProgramType
     * values are equal.
     */
    public boolean isPlanInUsed(TypeProgram typeProgram, TypeProgram typeProgramCurrent) {
        return typeProgramCurrent != null && typeProgram.getIdProgramType() == typeProgramCurrent.getIdProgramType();
    }

    /**
     * Also false when there is no current TypeProgram, so it is not the negation of isPlanInUsed:
     * with no current program both methods return false.
     */
    public boolean isPlanNotUsed(TypeProgram typeProgram, TypeProgram typeProgramCurrent) {
        return typeProgramCurrent != null && typeProgram.getIdProgramType() != typeProgramCurrent.getIdProgramType();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id under the same key the intent extra uses.
        outState.putInt(Program.class.getName(), idProgramExtra);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, not the -1 default used for the intent.
        idProgramExtra = savedInstanceState.getInt(Program.class.getName());
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection, which exists only when the locked-program branch
        // reached onIsNotBought.
        if (bp != null) {
            bp.release();
        }
        if (picasso != null) {
            picasso.shutdown();
        }
        if (client != null) {
            // Shutting down the dispatcher's executor and evicting pooled connections ends the
            // OkHttp threads and sockets created for this screen's Picasso.
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_plans_detail_with_history);

        // Reads the id only when extras are present; getIntExtra falls back to -1 if the id key
        // itself is missing.
        if(!getIntent().getExtras().isEmpty()) {
            idProgramExtra = getIntent().getIntExtra(Program.class.getName(), -1);
        }

        globals = Globals.getInstance();
        // The Globals program takes priority; the id lookup is used only when no program was
        // handed over through Globals.
        if(globals.programSelected == null) {
            program = Program.getId(idProgramExtra);
        } else {
            program = globals.programSelected;
        }

        // With no program, the screen closes before any view, billing or image setup, so bp,
        // picasso and client stay null.
        if (program == null) {
            close();
            return;
        }

        //Check if the plan being viewed is in progress.
        final TypeProgram typeProgramOfProgramView = program.getData();
        // Null means no program of this type is in progress, which both isPlanInUsed and
        // isPlanNotUsed treat as not in use.
        final TypeProgram typeProgramCurrent = TypeProgram.getCurrent(typeProgramOfProgramView.getIdProgramType());

        setupWindowAnimations();
        init();
        initTitle("");
        initStatusBarTransparent();
        initTextViewMedium(R.id.txtTitleBar).setText(program.getTitle());
        initTextViewLight(R.id.txtSubtitleBar).setText(program.getAutors(activity));
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, R.id.viewAnchor);

        sceneRoot = (ViewGroup)findViewById(R.id.sceneRoot);
        tabanimTabs = (TabLayout)findViewById(R.id.tabanim_tabs);
        tabanimViewpager = (CustomViewPager)findViewById(R.id.tabanim_viewpager);
        // Paging by swipe is turned off, so the pages change only through the tabs.
        tabanimViewpager.setPagingEnabled(false);
        btnStart = findViewById(R.id.btnStart);
        btnGoToSubs = findViewById(R.id.btnGoToSubs);
        // Both purchase buttons start hidden; the unlocked branch may show only the subscription
        // button, and onBillingInitialized slides in both.
        btnGoToSubs.setVisibility(View.GONE);
        btnGoToPrice = findViewById(R.id.btnGoToPrice);
        btnGoToPrice.setVisibility(View.GONE);

        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtSubtitle = initTextViewLight(R.id.txtSubtitle);
        txtSubtitle.setText(program.getAutors(activity));
        imgPlan = (ImageView)findViewById(R.id.imgPlan);

        txtTitle.setText(program.getTitle());

        // Built before either branch because the billing callbacks read it later.
        sdkProgram = "program_"+program.getIdProgram();

        // The program counts as unlocked when it is not pro, a subscription grants access to it,
        // or a local bought record exists; no billing processor is created in that case.
        if(!program.getIsPro() || Subscription.haveAccessPlan(program.getIdProgram()) || BoughtPrograms.isBought(program.getIdProgram())!=null) {
            // Only for this subscription value is the subscription button shown, labelled LITE and
            // opening the subscription screen.
            if(Subscription.getSubscriptionEnabled()==1000) {
                btnGoToSubs.setVisibility(View.VISIBLE);
                ((TextView) btnGoToSubs.findViewById(R.id.txtTypeSubs)).setText("LITE");
                btnGoToSubs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SuscriptionView.showWithResult(activity, SuscriptionView.All);
                    }
                });
            } else {
                // The price button is already hidden, so this branch leaves both purchase buttons
                // hidden.
                btnGoToPrice.setVisibility(View.GONE);
            }
        } else {
            /* Puede que no haya pagado*/
            new RequestBoughtPrograms().get(context, new RequestBoughtPrograms.CallbackRequestGet() {
                @Override
                public void onError(JsonObject jsonObject) {
                    DialogCustom.Toast(activity, R.string.error_unknown, Toast.LENGTH_LONG);
                }

                // Already bought on the server: this instance closes and a new one opens with the
                // bought dialog.
                @Override
                public void onIsBought() {
                    close();
                    showPopBuy(program, activity, null);
                }

                @Override
                public void onIsNotBought(final RequestBoughtPrograms.DataGet dataGet) {
                    // The handler below drives the whole purchase; bp is kept in a field so
                    // onActivityResult can pass billing results to it and onDestroy can release
                    // it.
                    bp = new BillingProcessor(activity, getString(R.string.LICENSE_KEY), getString(R.string.MERCHANT_ID), new BillingProcessor.IBillingHandler() {

                        @Override
                        public void onProductPurchased(String productId, TransactionDetails details) {
                            if(readyToPurchase) {
                                BoughtPrograms boughtPrograms = new BoughtPrograms();
                                boughtPrograms.setToken(details.purchaseInfo.purchaseData.purchaseToken);
                                boughtPrograms.setIdProgramApp(program.getIdProgram());
                                boughtPrograms.setIdProgramWP(program.getIdWordpress());
                                boughtPrograms.setCreated(new Date());
                                boughtPrograms.setBought(new Date());
                                boughtPrograms.setData(details.purchaseInfo.responseData);
                                // save returns the stored record, which is used both for the
                                // server sync and, when needed, for deleting it by id.
                                final BoughtPrograms boughtKProgramsSave = boughtPrograms.save();

                                // Consumes the product in the billing library before the record is
                                // sent to the server.
                                bp.consumePurchase(sdkProgram);
                                new RequestBoughtPrograms().data(context, new RequestBoughtPrograms.CallbackRequestData(){

                                    // The server reports that another user owns this purchase, so
                                    // the local record just saved is looked up by id, deleted, and
                                    // an already-purchased message is shown.
                                    @Override
                                    public void onOtherUser() {
                                        BoughtPrograms boughtProgram = BoughtPrograms.getId(boughtKProgramsSave.getIdBoughtPrograms());
                                        boughtProgram.delete();
                                        DialogCustom.showTextInfo(getString(R.string.you_have_already_purchased), activity);
                                    }

                                    @Override
                                    public void onSucess() {
                                        if(DEGUG) {
                                            Log.d(TAG, "BoughtPrograms onSucess" );
                                        }
                                        close();
                                        showPopBuy(program, activity, null);
                                    }

                                    @Override
                                    public void onError(JsonObject jsonObject) {
                                        DialogCustom.Toast(activity, R.string.error_unknown, Toast.LENGTH_SHORT);
                                        if(DEGUG) {
                                            if(jsonObject!=null)
                                                Log.d(TAG, "BoughtPrograms create onError = " + jsonObject.toString());
                                            else
                                                Log.d(TAG, "BoughtPrograms create onError = null" );
                                        }
                                    }
                                }, boughtKProgramsSave );
                            }
                        }

                        @Override
                        public void onPurchaseHistoryRestored() {

                        }

                        @Override
                        public void onBillingError(int i, Throwable throwable) {
                            // No toast when there is no throwable or when the code is 7 or 1;
                            // every other error with a throwable shows a short "ERROR" toast.
                            if (throwable != null && i!=7 && i!=1) {
                                Toast.makeText(activity, "ERROR", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onBillingInitialized() {
                            // Runs once billing is ready: slides in both purchase buttons, enables
                            // purchases, and fills the price button from the store listing and the
                            // server data.
                            UIComponents.showSlide(sceneRoot, new View[]{btnGoToSubs, btnGoToPrice});
                            btnGoToSubs.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SuscriptionView.showWithResult(activity, SuscriptionView.All);
                                }
                            });
                            readyToPurchase = true;
                            /*ESTE ME PERMITE HACER COMPRAS*/
                            SkuDetails purchaseListingDetails =  bp.getPurchaseListingDetails(sdkProgram);
                            ((TextView)btnGoToPrice.findViewById(R.id.txtPrice)).setText(""+purchaseListingDetails.priceText);
                            // The notes line is hidden when the server description is an empty
                            // string; otherwise it is shown with the description text.
                            if(dataGet.description !=null && dataGet.description.isEmpty()) {
                                ((TextView)btnGoToPrice.findViewById(R.id.txtNotes)).setVisibility(View.GONE);
                            } else {
                                ((TextView)btnGoToPrice.findViewById(R.id.txtNotes)).setText(""+dataGet.description);
                                ((TextView)btnGoToPrice.findViewById(R.id.txtNotes)).setVisibility(View.VISIBLE);

                            }
                            // An offer of 0 hides the discount label; any other value is shown as
                            // a percent, e.g. offer 20 gives "20%".
                            if(dataGet.offer ==0) {
                                ((TextView)btnGoToPrice.findViewById(R.id.imgMinus)).setVisibility(View.GONE);
                            } else {
                                ((TextView)btnGoToPrice.findViewById(R.id.imgMinus)).setText(""+dataGet.offer+"%");
                                ((TextView)btnGoToPrice.findViewById(R.id.imgMinus)).setVisibility(View.VISIBLE);

                            }
                            // Starts the store purchase; its outcome comes back through
                            // onActivityResult, which hands it to bp, and then through
                            // onProductPurchased.
                            btnGoToPrice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bp.purchase(activity, sdkProgram);
                                }
                            });
                        }
                    });
                }
            }, program.getIdProgram());
        }

        // Set by showPopBuy, so the bought dialog appears on the screen reopened after a purchase.
        if(getIntent().getBooleanExtra(EXTRA_2, false)) {
            DialogCustom.showProgramBuy(this,  program.getTitle());
        }

        // Picasso is built on this client so that onDestroy can stop both.
        client = new OkHttpClient();
        picasso = new Picasso.Builder(activity)
                .downloader(new OkHttp3Downloader(client))
                .build();

        //Si no ha sido usado puede ver el promo
        if(program.getData().getDateBeginUsed() == null) {

            // A program never started (no begin date) shows its presentation image; both NO_CACHE
            // policies skip the memory and disk caches, so the image is fetched again each time.
            picasso.load(program.getUrlImagePresentation()).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    into(imgPlan);

        } else {
            /*Esta siendo usando*/
            picasso.load(program.getUrlImageIntro()).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    networkPolicy(NetworkPolicy.NO_CACHE).
                    into(imgPlan);
            // The welcome dialog is shown only for a program already started and only when the
            // screen was opened through showPop.
            if(getIntent().getBooleanExtra(EXTRA_1, false)) {
                DialogCustom.showYorWelcome(program.getTitle(), this);
            }
        }

        // Must run after tabanimTabs is found, because setupViewPager links the tabs to the pager.
        setupViewPager(tabanimViewpager);

        // For the program in progress, the start button becomes a finish button and the start date
        // of the current history entry is shown.
        if (isPlanInUsed(typeProgramOfProgramView, typeProgramCurrent)) {
            ((Button)btnStart).setText(R.string.finish_program);
            findViewById(R.id.txtDate).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.txtDate)).setText(IDate.getStringFull(program.getCurrentProgramHistory().getDateBeginUsed()));
        } else {
            isPlanNotUsed(typeProgramOfProgramView, typeProgramCurrent);
        }

        // Both branches use the in-use state computed when the screen was created; it is not
        // re-read on click.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlanInUsed(typeProgramOfProgramView, typeProgramCurrent)) {
                    DialogCustom.showQuestion(getString(R.string.you_are_sure_to_perform_this_action), activity, new DialogCustom.OnClickAccept() {
                        @Override
                        public void accept() {


                    // With no current history entry, accepting the dialog does nothing.
                    ProgramHistory history = ProgramHistory.getCurrent(typeProgramOfProgramView.getIdProgramType());
                    if (history != null) {

                        // Clears the used flags of the TypeProgram and its Program in one
                        // transaction; if an exception stops it before the commit, the finally
                        // block cancels the transaction, and the Realm instance is always closed.
                        Realm realmX = Realm.getDefaultInstance();
                        try {
                            realmX.beginTransaction();

                            TypeProgram typeProgram = TypeProgram.getCurrent(typeProgramOfProgramView.getIdProgramType());
                            typeProgram.setUsed(false);
                            typeProgram.setDateBeginUsed(null);
                            Program programCurrent = Program.getId(typeProgram.getIdProgram(), realmX);
                            programCurrent.setUsed(false);

                            realmX.commitTransaction();
                        } finally {
                            if (realmX.isInTransaction()) {
                                realmX.cancelTransaction();
                            }
                            realmX.close();
                        }

                        // The end date is written after the transaction, through the history's own
                        // Realm-aware setter.
                        history.setDateEndingUsedRealm(new Date());

                        // Flags read elsewhere so the main lists, the routine, the library and the
                        // plan data reload after the program ends.
                        globals.programWasSelected = true;
                        globals.refreshMainListDaily = true;
                        globals.refreshMainRoutineCurrent = true;
                        globals.refreshMainLibrary = true;
                        globals.refreshDataPlan = true;
                        close();
                        // This screen is closed first, then the finished history entry opens with
                        // its dialog.
                        ViewPlansDoneDetailHistory.showWithPop(history.getIdProgramHistory(), activity);
                    }
                        }
                    });

                } else {
                    // A program not in progress opens its schedule table for the user to start it.
                    ViewPlanScheduleTable.show(typeProgramOfProgramView, activity);
                }
            }
        });
        // A started program plays its introduction video; otherwise the presentation video is
        // played.
        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(program.getData() != null && program.getData().getDateBeginUsed() != null) {
                    ViewVideoAllScreen.show(program.getUrlVideoIntroduction(), activity, false);
                } else {
                    ViewVideoAllScreen.show(program.getUrlPresentation(), activity, false);
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results go to the processor first; super is called only when a processor exists
        // and does not handle the result.
        if (bp != null) {
            if (!bp.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        // For this request code with RESULT_OK, the daily list is flagged for refresh, and this
        // screen is replaced by ViewPlansDetail followed by the pro screen.
        if(resultCode == Activity.RESULT_OK && requestCode == 12947) {
            globals.refreshMainListDaily = true;
            close();
            ViewPlansDetail.show(program, this);
            ViewYouArePro.showw(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the two tabs in order, program summary first and history second, both keyed by the
     * program id; the adapter provides the pages and tab titles, and setupWithViewPager creates a
     * tab for each page.
     */
    private void setupViewPager(CustomViewPager viewPager) {

        List<Fragment> listFragments = new ArrayList<>();
        listFragments.add(FragmentResume.newInstance(Integer.valueOf(program.getIdProgram()), context));
        listFragments.add(FragmentListHistory.newInstance(Integer.valueOf(program.getIdProgram()), context));

        adapter = new ViewDetailAll.MyPagerAdapter(getSupportFragmentManager(), this, listFragments);
        viewPager.setAdapter(adapter);
        tabanimTabs.setupWithViewPager(viewPager);
    }

}
