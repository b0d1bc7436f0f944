/*
 * Shows the lite subscription offers, monthly and yearly, and forwards purchase and restore taps
 * to the owning ViewSubscription. The constructor keeps that ViewSubscription. onCreateView
 * inflates the layout and calls initComponents, which reads prices and trial flags from the SKU
 * details and offer data to fill both tiles and the terms text. When isSubscriptionWeb is true,
 * the in-app block is hidden and a discount-code block with a browser link is shown instead. Both
 * price tiles are made square once they are laid out.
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

public class FragmentSubsLite extends RootFragment {
    /**
     * TODO: VARIBLES
     **/
    private View rootView, viewSubsApp, viewSubsWeb;
    /**
     * Supplies the subscription mode, offer data, SKU details and purchase actions; initComponents
     * reads it throughout.
     */
    private ViewSubscription viewSubscription = null;
    private LinearLayout viewYearly, viewMonthly;
    private TextView txtTitleMonthly, txtSubtitleMonthly, txtTitleYearly, txtSubtitleYearly,txtNotesMonthly,txtNotesYearly,imgMinusMonthly,imgMinusYearly,txtTitleTerms,btnShowMore,btnRestore;
    private View viewDetail;
    /**
     * TODO: CONSTRUCT
     **/
    public static FragmentSubsLite newInstance(String strTitle,ViewSubscription viewSubscription) {
        FragmentSubsLite fragment = new FragmentSubsLite(strTitle,viewSubscription);
        fragment.setArguments(new Bundle());
        return fragment;
    }
    public FragmentSubsLite(String strTitle,ViewSubscription viewSubscription) {
        this.strTitle = strTitle;
        this.viewSubscription = viewSubscription;
    }
    /**
     * TODO:GETTER AND SETTER
     **/
    public String getStrTitle() {
        return strTitle;
    }
    /**
     * TODO:REWRITEN METHODS
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscription_lite, container, false);
        initComponents();
        return rootView;
    }
    /**
     * TODO:PRIVATE INTERFACES
     **/
    private void initComponents() {
        viewSubsApp=(View)rootView.findViewById(R.id.viewSubsApp);
        // The app and web blocks exclude each other: exactly one is visible, depending on
        // isSubscriptionWeb.
        viewSubsApp.setVisibility(viewSubscription.isSubscriptionWeb()?View.GONE:View.VISIBLE);
        viewSubsWeb = (View)rootView.findViewById(R.id.viewSubsWeb);
        viewSubsWeb.setVisibility(viewSubscription.isSubscriptionWeb()?View.VISIBLE:View.GONE);
        if(viewSubscription.isSubscriptionWeb()){
            TextView txtDiscWeb = ((TextView)viewSubsWeb.findViewById(R.id.txtDiscWeb));
            // A discount of 20 shows "-20%", and the same number is appended to the code text and
            // to the link parameter.
            txtDiscWeb.setText("-" + viewSubscription.getDisc() + "%");
            TextView txtCodeWeb = (TextView)viewSubsWeb.findViewById(R.id.txtCodeWeb);
            txtCodeWeb.setText("SOYIMPARABLE"+viewSubscription.getDisc());
            viewSubsWeb.findViewById(R.id.viewRootWeb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription page in a browser, passing the discount-suffixed code
                    // as a query parameter.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.brand.example/suscripciones/?code=SOYIMPARABLE"+viewSubscription.getDisc()));
                    startActivity(browserIntent);
                }
            });
        }

        viewYearly = (LinearLayout) rootView.findViewById(R.id.viewYearly);
        // Posted so it runs after layout, when getWidth holds the measured width; setting the
        // height to that width makes the tile square. The cast requires the tile's parent to be a
        // RelativeLayout.
        viewYearly.post(new Runnable() {
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewYearly.getLayoutParams();
                params.height = viewYearly.getWidth();
                viewYearly.setLayoutParams(params);
                viewYearly.postInvalidate();
            }});
        viewMonthly = (LinearLayout) rootView.findViewById(R.id.viewMonthly);
        // Same squaring for the monthly tile.
        viewMonthly.post(new Runnable() {
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewMonthly.getLayoutParams();
                params.height = viewMonthly.getWidth();
                viewMonthly.setLayoutParams(params);
                viewMonthly.postInvalidate();
            }});
        btnRestore = (TextView) rootView.findViewById(R.id.btnRestore);
        txtNotesMonthly = (TextView) rootView.findViewById(R.id.txtNotesMonthly);
        txtNotesYearly = (TextView) rootView.findViewById(R.id.txtNotesYearly);
        imgMinusYearly = (TextView) rootView.findViewById(R.id.imgMinusYearly);
        imgMinusMonthly= (TextView) rootView.findViewById(R.id.imgMinusMonthly);
        txtTitleTerms = (TextView) rootView.findViewById(R.id.txtTitleTerms);
        viewDetail = (View) rootView.findViewById(R.id.viewDetail);
        btnShowMore= (TextView) rootView.findViewById(R.id.btnShowMore);

        txtTitleMonthly =(TextView) rootView.findViewById(R.id.txtTitleMonthly);
        txtSubtitleMonthly =(TextView) rootView.findViewById(R.id.txtSubtitleMonthly);
        txtTitleYearly =(TextView) rootView.findViewById(R.id.txtTitleYearly);
        txtSubtitleYearly =(TextView) rootView.findViewById(R.id.txtSubtitleYearly);

        // The tag records the state: "1" means the details are hidden, so a tap shows them and
        // stores "0"; any other tag hides them and stores "1".
        btnShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag().equals("1")){
                    viewDetail.setVisibility(View.VISIBLE);
                    btnShowMore.setText(R.string.hide);
                    v.setTag("0");
                }else {
                    viewDetail.setVisibility(View.GONE);
                    v.setTag("1");
                    btnShowMore.setText(R.string.show_more);
                }
            }
        });
        if(viewSubscription!=null){
            final SuscriptionView.Data dataML = viewSubscription.getData("monthly_lite");
            final SkuDetails skuDetailsMonthly=viewSubscription.getSkuDetails("monthly_lite");
            // The "@" placeholder in the string resource is replaced by the store's price text,
            // and the result is upper-cased.
            txtSubtitleMonthly.setText(""+getString(R.string.pays_monthly).replace("@", skuDetailsMonthly.priceText).toUpperCase());
            // priceLong is in micro-units: 4990000 becomes 4.99, and dividing by 7 gives about
            // 0.713 before formatting, shown with the currency code per week.
            txtNotesMonthly.setText(""+ IString.getFloatFormattTwo((skuDetailsMonthly.priceLong/1000000f)/7)+" "+skuDetailsMonthly.currency+ "/" +getString(R.string.weekly));
            // INVISIBLE keeps the badge's space in the layout so the tile keeps its size; the
            // badge is shown only when an offer applies.
            imgMinusMonthly.setVisibility(View.INVISIBLE);

            // The trial title appears only when the SKU reports a trial, but its day count comes
            // from the offer data, not from the SKU.
            if(skuDetailsMonthly.haveTrialPeriod){
                txtTitleMonthly.setVisibility(View.VISIBLE);
                txtTitleMonthly.setText(getString(R.string.monthly_D_day_trial_period).replace("@", "" + dataML.trialDays));
            }
            if(dataML.offer>0) {
                imgMinusMonthly.setVisibility(View.VISIBLE);
                imgMinusMonthly.setText("-"+dataML.offer+"%");
            }

            final SuscriptionView.Data dataYL = viewSubscription.getData("yearly_lite");
            SkuDetails skuDetailsYearly=viewSubscription.getSkuDetails("yearly_lite");
            txtSubtitleYearly.setText(""+getString(R.string.pays_annually).replace("@", skuDetailsYearly.priceText).toUpperCase());
            // Yearly price per month: 59990000 micros becomes 59.99, and dividing by 12 gives
            // about 4.999 before formatting.
            txtNotesYearly.setText(""+IString.getFloatFormattTwo((skuDetailsYearly.priceLong/1000000f)/12)+" "+skuDetailsYearly.currency+ "/" +getString(R.string.monthy));
            imgMinusYearly.setVisibility(View.INVISIBLE);

           if(skuDetailsYearly.haveTrialPeriod){
               txtTitleYearly.setVisibility(View.VISIBLE);
               txtTitleYearly.setText(getString(R.string.annual_D_day_trial_period).replace("@", "" + dataYL.trialDays));
           }
           // A positive yearly offer shows its percentage on the badge, as for the monthly tile.
           if(dataYL.offer>0) {
               imgMinusYearly.setVisibility(View.VISIBLE);
               imgMinusYearly.setText("-"+dataYL.offer+"%");
           }

            // The refund note is appended when either plan has a trial.
            boolean haveTrialPeriod = skuDetailsYearly.haveTrialPeriod||skuDetailsMonthly.haveTrialPeriod;
            // "@3" takes the monthly price text and "@1" the yearly price text.
            String txtTerms = getString(R.string.terms_subs).replace("@3", skuDetailsMonthly.priceText).replace("@1", skuDetailsYearly.priceText);
            txtTitleTerms.setText(txtTerms);
            if(haveTrialPeriod)txtTitleTerms.append("\n"+getString(R.string.desc_reembolso));

            viewMonthly.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // An offer appends its percentage to the SKU: offer 30 buys "monthly_lite_30",
                    // and offer 0 buys plain "monthly_lite".
                    viewSubscription.buySubscription("monthly_lite"+(dataML.offer>0?"_"+dataML.offer:""));
                }});
            viewYearly.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The yearly SKU uses the same suffix rule, built from the yearly offer.
                    viewSubscription.buySubscription("yearly_lite"+(dataYL.offer>0?"_"+dataYL.offer:""));
                }});
            btnRestore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Restoring is handed entirely to the owning ViewSubscription.
                    viewSubscription.restore();
                }});
        }
    }
}
