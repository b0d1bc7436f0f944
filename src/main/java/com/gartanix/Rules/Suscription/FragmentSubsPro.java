/*
 * Builds the PRO tab of the subscription screen: it fills prices, trial notes and discount badges
 * for the monthly and yearly plans, and passes taps back to the hosting screen. All data and
 * actions come through the ViewSubscription passed at construction. getData gives the server-side
 * offer and trial settings, getSkuDetails gives store prices, and buySubscription and restore
 * start purchases. onCreateView inflates the layout and runs initComponents, which looks up the
 * views before setting texts and listeners. When the host reports a web subscription, a promo
 * banner replaces the in-app block and opens a browser link built from the discount.
 */
package com.gartanix.Rules.Suscription;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.gartanix.R;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootFragment;

public class FragmentSubsPro extends RootFragment {
    private LinearLayout viewYearly;
    private LinearLayout viewMonthly;
    private ViewSubscription viewSubscription = null;

    private TextView txtNotesMonthly;
    private TextView txtNotesYearly;

    private TextView imgMinusYearly;
    private TextView imgMinusMonthly;

    private TextView btnRestore;
    private TextView txtTitleTerms;

    private View viewSubsApp;
    private View viewDetail;
    private View viewSubsWeb;

    private TextView btnShowMore;

    private TextView txtTitleMonthly;
    private TextView txtSubtitleMonthly;
    private TextView txtTitleYearly;
    private TextView txtSubtitleYearly;

    private View rootView;
    /**
     * Builds the fragment through the two-argument constructor and attaches an empty argument
     * Bundle, so the title and host are held only in fields, not in the arguments.
     */
    public static FragmentSubsPro newInstance(String title, ViewSubscription viewSubscription){
        FragmentSubsPro f = new FragmentSubsPro(title, viewSubscription);
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    /**
     * Stores the tab title in the inherited strTitle field, which the pager adapter reads for the
     * tab label. It also keeps the host that every later lookup and purchase call goes through.
     */
    public FragmentSubsPro(String title, ViewSubscription viewSubscription){
        this.strTitle = title;
        this.viewSubscription = viewSubscription;
    }

    public String getStrTitle() {
        return strTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_subscription_pro, container, false);
        initComponents();


        return rootView;
    }

    private void initComponents() {
        viewSubsApp = rootView.findViewById(R.id.viewSubsApp);
        // Exactly one of the in-app block and the web block is visible, since both are decided by
        // the same isSubscriptionWeb check.
        viewSubsApp.setVisibility(viewSubscription.isSubscriptionWeb() ? View.GONE : View.VISIBLE);
        viewSubsWeb = rootView.findViewById(R.id.viewSubsWeb);
        viewSubsWeb.setVisibility(viewSubscription.isSubscriptionWeb() ? View.VISIBLE : View.GONE);
        // The string from getDisc goes into the badge, into the shown code and into the query of
        // the browser link, so with a discount of 30 the badge reads -30% and both the code and
        // the link end in 30.
        if(viewSubscription.isSubscriptionWeb()){
            ((TextView)viewSubsWeb.findViewById(R.id.txtDiscWeb)).setText("-"+viewSubscription.getDisc()+"%");
            ((TextView)viewSubsWeb.findViewById(R.id.txtCodeWeb)).setText("SOYIMPARABLE"+viewSubscription.getDisc());
            viewSubsWeb.findViewById(R.id.viewRootWeb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://app.fitness.example/suscripciones/?code=SOYIMPARABLE"+viewSubscription.getDisc()));
                    startActivity(i);
                }
            });
        }

        viewYearly = rootView.findViewById(R.id.viewYearly);
        // Runs after layout, so getWidth returns the measured width, and setting the height to
        // that width makes the yearly card square. The cast requires the card's parent to be a
        // RelativeLayout.
        viewYearly.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) viewYearly.getLayoutParams();
                params.height= viewYearly.getWidth();
                viewYearly.setLayoutParams(params);
                viewYearly.postInvalidate();
            }
        });
        viewMonthly = rootView.findViewById(R.id.viewMonthly);
        // Same squaring step for the monthly card, done after its layout pass.
        viewMonthly.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) viewMonthly.getLayoutParams();
                params.height= viewMonthly.getWidth();
                viewMonthly.setLayoutParams(params);
                viewMonthly.postInvalidate();
            }
        });

        btnRestore = rootView.findViewById(R.id.btnRestore);
        txtNotesMonthly = rootView.findViewById(R.id.txtNotesMonthly);
        txtNotesYearly= rootView.findViewById(R.id.txtNotesYearly);
        imgMinusYearly = rootView.findViewById(R.id.imgMinusYearly);
        imgMinusMonthly= rootView.findViewById(R.id.imgMinusMonthly);
        txtTitleTerms= rootView.findViewById(R.id.txtTitleTerms);
        viewDetail= rootView.findViewById(R.id.viewDetail);
        btnShowMore= rootView.findViewById(R.id.btnShowMore);
        txtTitleMonthly= rootView.findViewById(R.id.txtTitleMonthly);
        txtSubtitleMonthly= rootView.findViewById(R.id.txtSubtitleMonthly);
        txtTitleYearly= rootView.findViewById(R.id.txtTitleYearly);
        txtSubtitleYearly= rootView.findViewById(R.id.txtSubtitleYearly);

        btnShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag, first set by the layout, tracks the state: "1" means the details are
                // hidden, so a tap shows them, switches the label to hide and stores "0". The
                // other branch reverses this.
                if(view.getTag().equals("1")){
                    viewDetail.setVisibility(View.VISIBLE);
                    btnShowMore.setText(R.string.hide);
                    view.setTag("0");
                }else{
                    viewDetail.setVisibility(View.GONE);
                    view.setTag("1");
                    btnShowMore.setText(R.string.show_more);
                }

            }
        });

        if(viewSubscription != null){
            // Offer and trial days come from the server JSON, while price, currency and the trial
            // flag come from the store listing that getSkuDetails finds by a contains match on the
            // base id.
            final SuscriptionView.Data dataML = viewSubscription.getData("monthly_pro");
            final SkuDetails skuDetailsML = viewSubscription.getSkuDetails("monthly_pro");

            // The @ in the localized pattern is replaced by the store's formatted price, and the
            // whole line is upper-cased.
            txtSubtitleMonthly.setText(""+getString(R.string.pays_monthly).replace("@", skuDetailsML.priceText).toUpperCase());
            // priceLong is in micro-units, so dividing by 1,000,000 gives the price: 6990000
            // becomes 6.99, and divided by 7 gives about 0.9986. IString.getFloatFormattTwo then
            // formats that, and the line adds the currency code and the weekly label.
            txtNotesMonthly.setText(IString.getFloatFormattTwo(skuDetailsML.priceLong/1000000f/7f) + " " + skuDetailsML.currency + "/"+getString(R.string.weekly));
            // The badge starts invisible and is shown only when the server sets a positive offer.
            imgMinusMonthly.setVisibility(View.INVISIBLE);
            if(skuDetailsML.haveTrialPeriod){
                txtTitleMonthly.setVisibility(View.VISIBLE);
                // trialDays from the server fills the @ in the trial text, and the row appears
                // only when the store listing reports a trial.
                txtTitleMonthly.setText(getString(R.string.monthly_D_day_trial_period).replace("@", dataML.trialDays+""));
            }
            if(dataML.offer > 0){
                imgMinusMonthly.setVisibility(View.VISIBLE);
                imgMinusMonthly.setText("-"+dataML.offer+"%");
            }

            final SuscriptionView.Data dataYL = viewSubscription.getData("yearly_pro");
            final SkuDetails skuDetailsYL = viewSubscription.getSkuDetails("yearly_pro");

            txtSubtitleYearly.setText(""+getString(R.string.pays_annually).replace("@", skuDetailsYL.priceText).toUpperCase());
            // Same micro-unit conversion, spread over 12 for the yearly plan: 47990000 gives 47.99
            // / 12 ≈ 3.9992 per month.
            txtNotesYearly.setText(IString.getFloatFormattTwo(skuDetailsYL.priceLong/1000000f/12f) + " " + skuDetailsYL.currency + "/"+getString(R.string.monthy));
            imgMinusYearly.setVisibility(View.INVISIBLE);
            if(skuDetailsYL.haveTrialPeriod){
                txtTitleYearly.setVisibility(View.VISIBLE);
                txtTitleYearly.setText(getString(R.string.annual_D_day_trial_period).replace("@", dataYL.trialDays+""));
            }
            if(dataYL.offer > 0){
                imgMinusYearly.setVisibility(View.VISIBLE);
                imgMinusYearly.setText("-"+dataYL.offer+"%");
            }
            // The refund note is appended when either plan has a trial.
            boolean haveTrial = skuDetailsYL.haveTrialPeriod || skuDetailsML.haveTrialPeriod;


            String priceMonthly = skuDetailsML.priceText;
            String priceYearly = skuDetailsYL.priceText;
            String terms = getString(R.string.terms_subs);
            // In the terms text, @3 takes the monthly price and @1 takes the yearly price.
            terms = terms.replace("@3", priceMonthly);
            terms = terms.replace("@1", priceYearly);
            txtTitleTerms.setText(terms);
            if(haveTrial){
                txtTitleTerms.append("\n"
                        + getString(R.string.desc_reembolso));
            }

            viewMonthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilds the store id the host loaded: the base id, plus an underscore and
                    // the offer when the offer is positive. An offer of 20 buys monthly_pro_20,
                    // and no offer buys monthly_pro.
                    viewSubscription.buySubscription("monthly_pro"+(dataML.offer > 0 ? "_"+dataML.offer : ""));
                }
            });
            viewYearly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same id rule for the yearly plan, for example yearly_pro_10 for an offer of
                    // 10.
                    viewSubscription.buySubscription("yearly_pro"+(dataYL.offer > 0 ? "_"+dataYL.offer : ""));
                }
            });

            btnRestore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewSubscription.restore();
                }
            });
        }


    }
}
