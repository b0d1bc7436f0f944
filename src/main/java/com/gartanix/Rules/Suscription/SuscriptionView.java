/*
 * Runs the subscription screen: it fetches plan settings from the server, sets up store billing,
 * then shows up to three tabs whose fragments call back through ViewSubscription. Setup is
 * chained: onCreate calls initDataServer, its success stores the JSON and creates the
 * BillingProcessor, and onBillingInitialized then builds the product ids, loads the listings and
 * fills the pager. Purchases and restores are sent to the server, and on success the screen
 * returns RESULT_OK with a true flag keyed by the Subscription class name, then finishes.
 * jsonObject, skuList and skuDetails are shared state read by getData, getSkuDetails and restore.
 */
package com.gartanix.Rules.Suscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Subscription;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestSubscription;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IJson;
import com.gartanix.Utils.ILogEvent;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.TypefaceSpain;
import com.gartanix.Utils.UIComponents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuscriptionView  extends RootActivity implements ViewSubscription {
    private BillingProcessor bp;
    public static final int REQUEST_CODE_SUBS = 12947;
    /**
     * Gates the debug log lines in getSkuDetails and in the server error callback.
     */
    private static boolean DEBUG = false;
    /**
     * Store listings for the ids in skuList, filled in initV2 after billing initializes, and null
     * before that.
     */
    private List<SkuDetails> skuDetails = null;
    /**
     * Server JSON keyed by plan id (monthly_pro, monthly_lite, yearly_pro, yearly_lite), each
     * entry holding an offer value. It is set by the success callback in initDataServer.
     */
    private JsonObject jsonObject = null;
    private View btnClose;
    private String TAG ="TEST-PAY";
    private String LOG_EVENT = "SUBSCRIPTION_SHOW_SCREEN";
    private String promo = "";
    private CustomViewPager tabanimViewpager;
    private TabLayout tabLayout;
    private ViewGroup sceneRoot;
    /**
     * Intent extra keys. EXTRA_SUBS selects the starting tab, and together with
     * EXTRA_SUBS_TYPE_BUY it turns on the web subscription banner.
     */
    public static String EXTRA_SUBS = "EXTRAS_SUBS";
    public static String EXTRA_SUBS_TYPE_BUY = "EXTRA_SUBS_TYPE_BUY";
    public static String EXTRA_SUBS_DISC = "EXTRA_SUBS_DISC";
    private String typeSuscription = null;
    private String typeSuscriptionBuy = null;
    private String typeSuscriptionDisc = null;
    /**
     * Set only in onBillingInitialized, and buySubscription ignores taps until then.
     */
    private boolean readyToPurchase = false;
    private View viewWait;

    public static int ROUTINE_PRO = 2;
    public static int PROGRAM_PRO = 3;
    public static int MORE_CREATE_ROUTINES = 1;
    public static int DAYS_WORKOUT = 6;
    public static int PLOTS_PRO = 4;
    public static int All = 5;
    public static int DAYS_WEIGHT = 7;


    /**
     * Per-plan settings parsed from one entry of the server JSON. The trial_days key maps to
     * trialDays, and offer is the discount used in product ids and in the -N% badges.
     */
    public static class Data implements Serializable
    {
        public String description = "";

        @SerializedName("trial_days")
        public int trialDays = 0;

        public int offer = 0;


        public static Data init(JsonObject value)
        {
            return IJson.initGson().fromJson(value, Data.class);
        }
    }

    /**
     * Serves a fixed list of fragments as pages. Titles are read from each fragment's strTitle, so
     * every entry must be a RootFragment or getPageTitle throws ClassCastException.
     */
    public static class MyPagerAdapter extends SmartFragmentStatePagerAdapter {
        private Context context;
        private List<Fragment> listData = null;

        public MyPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> listData) {
            super(fragmentManager);
            this.context = context;
            this.listData = listData;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return listData.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            return listData.get(position);
        }


        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            SpannableString text = new SpannableString(((RootFragment)listData.get(position)).strTitle);
            // Applies the light font and the extra-small text size to the whole title.
            text.setSpan(new TypefaceSpain(context, R.font.rubik_light, R.dimen.text_2xs), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        }
    }

    /**
     * Asks the server to re-check the subscription with empty order, token and product id; restore
     * uses this when the store shows no owned subscription. The wait overlay is dimmed to 0.7
     * alpha while the request runs and is reset in each of the three callbacks.
     */
    private void restoreSuscription(final Context context){
        viewWait.setVisibility(View.VISIBLE);
        viewWait.setAlpha(0.7f);
        RequestSubscription request = new RequestSubscription();
        request.getInit(context, "", "", "", new RequestSubscription.CallbackRequestInit() {
            @Override
            public void onSucess(Subscription subscription) {
                // View changes and finish go through runOnUiThread on the inherited activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewWait.setVisibility(View.GONE);
                        viewWait.setAlpha(1f);
                        Intent intent = new Intent();
                        intent.putExtra(Subscription.class.getName(), true);
                        SuscriptionView.this.setResult(Activity.RESULT_OK, intent);
                        SuscriptionView.this.finish();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                viewWait.setVisibility(View.GONE);
                viewWait.setAlpha(1f);
            }

            @Override
            public void onSubscriptionUsed() {
                viewWait.setVisibility(View.GONE);
                viewWait.setAlpha(1f);
                Toast.makeText(context, "Esta subscripci\u00f3n ya esta usada por otro usuario", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the store order id, purchase token and product id to the server. On success it returns
     * RESULT_OK and finishes. On an already-used subscription it hides the overlay and shows a
     * toast, and on an error it shows the message and closes. With a null transactionDetails the
     * overlay is shown and no request is made.
     */
    private void sendData(final Context context, TransactionDetails transactionDetails){
        viewWait.setVisibility(View.VISIBLE);
        viewWait.setAlpha(0.7f);
        if(transactionDetails != null){
            RequestSubscription request = new RequestSubscription();
            request.getInit(context, transactionDetails.purchaseInfo.purchaseData.orderId, transactionDetails.purchaseInfo.purchaseData.purchaseToken, transactionDetails.purchaseInfo.purchaseData.productId, new RequestSubscription.CallbackRequestInit() {
                @Override
                public void onSucess(Subscription subscription) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewWait.setVisibility(View.GONE);
                            viewWait.setAlpha(1f);
                            Intent intent = new Intent();
                            intent.putExtra(Subscription.class.getName(), true);
                            SuscriptionView.this.setResult(Activity.RESULT_OK, intent);
                            SuscriptionView.this.finish();
                        }
                    });
                }
                @Override
                public void onSubscriptionUsed() {
                    viewWait.setVisibility(View.GONE);
                    viewWait.setAlpha(1f);
                    Toast.makeText(context, "Esta subscripci\u00f3n ya esta usada por otro usuario", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String errorMessage) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    SuscriptionView.this.close();
                }
            });
        }
    }

    private ArrayList<String> skuList;
    /**
     * Builds the four store ids from the offers in jsonObject: a plan with offer 0 keeps its base
     * id, while offer 15 on monthly_lite gives monthly_lite_15. getAsInt on a missing plan or
     * offer key fails, so the server JSON must carry all four. Then the listings are fetched in
     * one call, the pager is built and the wait overlay is hidden.
     */
    private void initV2(){

        skuList = new ArrayList<>();

        int disc_monthly_pro = jsonObject.get("monthly_pro").getAsJsonObject().get("offer").getAsInt();
        skuList.add("monthly_pro"+(disc_monthly_pro == 0 ? "" : "_"+disc_monthly_pro));

        int disc_monthly_lite = jsonObject.get("monthly_lite").getAsJsonObject().get("offer").getAsInt();
        skuList.add("monthly_lite"+(disc_monthly_lite == 0 ? "" : "_"+disc_monthly_lite));

        int disc_yearly_pro = jsonObject.get("yearly_pro").getAsJsonObject().get("offer").getAsInt();
        skuList.add("yearly_pro"+(disc_yearly_pro == 0 ? "" : "_"+disc_yearly_pro));

        int disc_yearly_lite = jsonObject.get("yearly_lite").getAsJsonObject().get("offer").getAsInt();
        skuList.add("yearly_lite"+(disc_yearly_lite == 0 ? "" : "_"+disc_yearly_lite));

        skuDetails = bp.getSubscriptionListingDetails(skuList);

        setupViewPager(tabanimViewpager);
        UIComponents.hide(sceneRoot, viewWait);
    }
    /**
     * Creates the BillingProcessor with the license key and merchant id from resources. Its
     * handler sends purchases to sendData and runs initV2 once the service is ready. If the store
     * billing service is unavailable, the activity is asked to finish.
     */
    private void initLogicBuy(){

        if (!BillingProcessor.isIabServiceAvailable(this)) {
            SuscriptionView.this.finish();
        }

        bp = new BillingProcessor(this, getString(R.string.LICENSE_KEY), getString(R.string.MERCHANT_ID), new BillingProcessor.IBillingHandler() {

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                sendData(context, details);
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                if(errorCode == 7){// Ya tiene una compra cargada
                    return;
                }
                if(errorCode == 1){// El usuario cancela la compra
                    return;
                }
                // Other codes show the error toast and close the screen only when a Throwable
                // comes with them.
                if(error != null){
                    SuscriptionView.this.showError();
                }
            }

            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
                initV2();
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        });
    }

    //Web
    @Override
    public boolean isSubscriptionWeb() {
        // True only when both the tab extra and the buy-type extra were supplied.
        return typeSuscription != null && typeSuscriptionBuy != null;
    }

    @Override
    public String getDisc() {
        // The discount extra as given in the intent, or null when it is absent.
        return typeSuscriptionDisc;
    }

    @Override
    public SuscriptionView.Data getData(String type) {
        // Parses one plan entry of the server JSON into a new Data on every call.
        return SuscriptionView.Data.init(jsonObject.get(type).getAsJsonObject());
    }

    @Override
    public BillingProcessor getBillingProcessor() {
        return bp;
    }

    @Override
    public SkuDetails getSkuDetails(String skuProductId) {
        // Returns the first listing whose id contains the requested id, so the base id monthly_pro
        // also matches monthly_pro_20. It returns null before the listings load or when nothing
        // matches.
        if(skuDetails != null && skuList.size()>0){
            for(SkuDetails val : skuDetails){
                if(DEBUG)Log.d("TEST",val.productId);
                if(val.productId.contains(skuProductId)){
                    return val;
                }
            }
        }

        return null;
    }

    @Override
    public void buySubscription(String skuProductId) {
        // Ignored until billing has initialized.
        if(readyToPurchase)
            bp.subscribe(this, skuProductId);
    }

    @Override
    public void restore() {
        // Refreshes owned purchases from the store, and does nothing if that refresh fails. Each
        // owned subscription among skuList is sent through sendData, and only when none is found
        // does it fall back to restoreSuscription.
        if(bp.loadOwnedPurchasesFromGoogle()){
            boolean success = false;
            for(String sku : skuList){
                TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails(sku);
                if(transactionDetails != null){
                    success = true;
                    sendData(this, transactionDetails);
                }
            }
            if(!success){
                restoreSuscription(this);
            }
        }
    }


    /**
     * The LITE page is left out when Subscription.getSubscriptionEnabled() returns 1002, while the
     * PRO and programs pages are always added. Both subscription fragments get this activity as
     * their ViewSubscription.
     */
    private void setupViewPager(final CustomViewPager viewPager) {
        List<Fragment> data = new ArrayList<>();
        if(Subscription.getSubscriptionEnabled() != 1002)
            data.add(FragmentSubsLite.newInstance(getString(R.string.subscription) + " LITE", SuscriptionView.this));
        data.add(FragmentSubsPro.newInstance(getString(R.string.subscription) + " PRO", SuscriptionView.this));
        data.add(FragmentPrograms.newInstance(getString(R.string.programs)));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), this, data);

        viewPager.setAdapter(adapter);

        Log.d("TEST", "typeSuscription = "+typeSuscription);
        if(typeSuscription != null)
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    switch (typeSuscription){
                        case "LITE":
                            viewPager.setCurrentItem(0);
                            break;
                        case "PRO":
                            viewPager.setCurrentItem(1);
                            break;
                    }

                }
            });
        tabLayout.setupWithViewPager(viewPager);
        // Swiping was turned off in onCreate until the pages exist.
        viewPager.setPagingEnabled(true);
    }

    /**
     * Starts the screen for a result under REQUEST_CODE_SUBS and passes the type as the TYPE
     * extra. A successful purchase or restore returns RESULT_OK.
     */
    public static void showWithResult(Activity activity, int typeSubscription) {
        Intent intent = new Intent(activity, SuscriptionView.class);
        intent.putExtra("TYPE", typeSubscription);
        activity.startActivityForResult(intent, REQUEST_CODE_SUBS);
    }

    public static void show(Context context){
        context.startActivity(new Intent(context, SuscriptionView.class));
    }

    /**
     * The promo string is read in onCreate and sent with the server request.
     */
    public static void show(Context context, String promo){
        Intent intent = new Intent(context, SuscriptionView.class);
        intent.putExtra("PROMO", promo);
        context.startActivity(intent);
    }

    private void showError(){
        DialogCustom.Toast(this, R.string.error_unknown, Toast.LENGTH_LONG);
        SuscriptionView.this.close();
    }

    @Override
    public void initDataServer(String promo) {
        RequestSubscription request = new RequestSubscription();
        request.getDataV2(this, promo, new RequestSubscription.CallbackRequestDataV2() {
            @Override
            public void onSucess(JsonObject jsonObject) {
                SuscriptionView.this.jsonObject = jsonObject;
                initLogicBuy();
            }

            @Override
            public void onError(String error) {
                if(DEBUG)Log.d(TAG,error);
                SuscriptionView.this.close();
            }
        });
    }

    /*LIFECYCLE*/

    @Override
    public void onDestroy() {
        // bp exists only once the server data has arrived, so it is released only if it was
        // created.
        if(bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_suscription);
        ILogEvent.LogEvent(context, LOG_EVENT);
        init();
        initTitle("");
        initStatusBarTransparent();
        tabanimViewpager = (CustomViewPager) findViewById(R.id.tabanim_viewpager);
        tabanimViewpager.setPagingEnabled(false);
        tabLayout = (TabLayout) findViewById(R.id.tabanim_tabs);

        // The three web-subscription extras are read only when EXTRA_SUBS is present; otherwise
        // they stay null and the in-app flow is shown.
        if(getIntent().hasExtra(EXTRA_SUBS)){
            typeSuscription = getIntent().getStringExtra(EXTRA_SUBS);
            typeSuscriptionBuy = getIntent().getStringExtra(EXTRA_SUBS_TYPE_BUY);
            typeSuscriptionDisc = getIntent().getStringExtra(EXTRA_SUBS_DISC);
        }

        promo = getIntent().getStringExtra("PROMO");
        // A missing PROMO extra becomes an empty string before it is sent to the server.
        promo = promo != null ? promo : "";
        context = SuscriptionView.this;
        sceneRoot = findViewById(R.id.sceneRoot);
        viewWait = findViewById(R.id.viewWait);
        btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initDataServer(promo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the billing library handle results from its purchase flow, and passes any other
        // result to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
