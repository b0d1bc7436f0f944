/*
 * String and number formatting helpers for the UI: wrapping HTML fragments in a styled page,
 * taking word initials, writing rest durations and clock times, shortening large numbers with k,
 * converting dimension resources to px or dp, and scoring how closely two strings match. getDP
 * feeds the CSS font sizes in getTextWeb and the chart text sizes in IPlot.
 * getWeightFormatt(float), getFloatFormatt and getFloatFormattTwo fall back to getNumber for
 * values of 1000 or less. Every method is static and keeps no state.
 */
package com.gartanix.Utils;

import android.content.Context;
import android.content.res.Resources;

import com.gartanix.R;

import java.text.DecimalFormat;

import me.xdrop.fuzzywuzzy.FuzzySearch;

public class IString {
    public static String getTextWeb(Context ctx,  String textReturn)
    {
        // Font sizes come from dimension resources through getDP, so the CSS px values equal the
        // app's dp sizes. The font files and check image use relative URLs, so they load only when
        // the page gets a base URL under which font/ and drawable/ exist. Unordered items get a
        // 16px check image through :before, and ordered items get their counter number in bold
        // accent color instead of the default marker. textReturn is inserted as it is and is
        // expected to be HTML markup.
        String style = "<!DOCTYPE html>" + "<html>" +
                "<head>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.2, user-scalable=no\">\n" +
                "<style type=\"text/css\">\n" +


                "ul {\n" +
                "   list-style: none;\n" +
                "       counter-reset: item;\n" +
                "       margin-left: 0px !important;\n" +
                "       padding: 0px; !important;\n" +
                "       text-indent:0px; \n" +

                "       padding: 0px 0px 0px 1.3em; \n" +
                "       list-style-position: initial; \n" +
                "       list-style-image: initial; \n" +
                "       margin-right: 0px; \n" +
                "       margin-bottom: 0px; \n" +
                "       margin-left: 1.3em; \n" +
                "       position: relative; \n" +
                "       box-sizing: inherit; \n" +
                "       outline: none; " +
                "}\n" +

                " ul li {\n" +
                "       background-color: #fff;\n" +
                "       counter-increment: item;\n" +
                "       padding: 4px;\n" +
                "       padding-left: 4px;\n" +
                "       position: relative;" +
                "       margin-bottom: 4px; \n" +
                "       margin-left: 20px; \n" +
                "       font-family: rubik !important;" +
                "       font-size: " + IString.getDP(ctx, R.dimen.text_2xs) + "px !important;\n" +
                "       line-height: 16px !important; " +
                "}\n" +
                " ul li:before {\n" +
                "       position: absolute;\n" +
                "       left: -20px;" +
                "       content:\"\";" +
                "       background-image: url('drawable/check_html.png');\n" +
                "       background-size: 16px 16px;" +
                "       width: 16px;\n" +
                "       height: 16px;\n" +
                "       color: #5063EE; " +
                " }" +
                "ol {\n" +
                "   list-style: none;\n" +
                "   counter-reset: item;\n" +
                "   margin-left: 0px !important;\n" +
                "   padding: 0px; !important;\n" +
                "   text-indent:-20px; \n" +
                "   padding: 0px 0px 0px 1.3em; \n" +
                "   list-style-position: initial; \n" +
                "   list-style-image: initial; \n" +
                "   margin-right: 0px; \n" +
                "   margin-bottom: 0px; \n" +
                "   margin-left: 1.3em; \n" +
                "   position: relative; \n" +
                "   box-sizing: inherit; \n" +
                "   line-height: 14px !important;" +
                "   font-family: rubik !important;" +
                "   font-size: " + IString.getDP(ctx, R.dimen.text_2xs) + "px !important;\n" +
                "   outline: none;" +
                "   box-sizing: none !important; " +
                "}\n" +
                " ol li {\n" +
                "   background-color: #fff;\n" +
                "   counter-increment: item;\n" +
                "   padding: 4px;\n" +
                "   margin-bottom: 4px !important;\n" +
                "   margin-left: 20px !important;\n" +
                "   font-family: rubik !important;" +
                "   font-size: " + IString.getDP(ctx, R.dimen.text_2xs) + "px !important;\n" +
                "   line-height: 14px !important;" +
                "   box-sizing: none !important; " +
                "}\n" +
                " ol li:before {\n" +
                "   margin-bottom: 0px;\n" +
                "   margin-right: 0px;\n" +
                "   content: counter(item);\n" +
                "   font-family: rubik-bold;" +
                "   color: #5063EE;\n" +
                "   width: 1.2em;\n" +
                "   font-size: " + IString.getDP(ctx, R.dimen.text) + "px;\n" +
                "   text-align: center;\n" +
                "   display: inline-block;\n" +
                " }" +
                "@font-face {\n" +
                "   font-family: rubik-header;\n" +
                "   src: url('font/rubik_regular.ttf'); \n" +
                "} \n" +
                "@font-face {\n" +
                "   font-family: rubik-bold;\n" +
                "   src: url('font/rubik_bold.ttf'); \n" +
                "} \n" +
                "@font-face {\n" +
                "   font-family: rubik;\n" +
                "   src: url('font/rubik_light.ttf'); \n" +
                "} \n" +
                "p,body { font-family: rubik;" +
                "font-size: " + IString.getDP(ctx, R.dimen.text_2xs) + "px;\n" +
                "color: #000;\n" +
                "}\n" +
                "body { padding-bottom: 10px !important;\n" +
                "}\n" +
                "h1 { font-family: rubik-header;" +
                "font-size: " + IString.getDP(ctx, R.dimen.text_sm) + "px;\n" +
                "color: #000;\n" +
                "}\n" +
                "h2 { font-family: rubik-header;" +
                "font-size: " + IString.getDP(ctx, R.dimen.text_xs) + "px;\n" +
                "color: #000;\n" +
                "}\n" +
                "p { margin-top: 1em;" +

                "}\n" +
                "h3 { font-family: rubik-header;" +
                "font-size: " + IString.getDP(ctx, R.dimen.text_2xs) + "px;\n" +
                "color: #000;\n" +
                "}\n" +
                "  </style>" +
                "</head>" +
                "<body>" +
                textReturn +
                "</body>" +
                "</html>";
        return style;
    }
    /**
     * Splitting on single spaces leaves empty pieces where spaces repeat or lead; those pieces are
     * skipped, so "New  York City" gives "NYC" and an empty string gives "". Letter case is kept
     * as typed.
     */
    public static String getLettersInitial(String text) {
        String[] split = text.split(" ");
        String word = "";
        for (String wordSplit: split) {
            if(wordSplit.length() == 0){
                continue;
            }
            String firstLetter = String.valueOf(wordSplit.charAt(0));
            word = word + firstLetter;

        }
        return word;
    }


    /**
     * Type 1 leaves the number as plain digits. Any other type writes values of 60 seconds or more
     * as minutes:seconds with two-digit seconds, so 90 gives "1:30" followed by the minutes
     * string, 60 gives "1:00" with the minute string, and 45 gives "45" with the seconds string.
     */
    public static String getStringBreakWithUnit(int secBreak, int type, Context ctx){
        String sweepOfBreak = "";
        int minBreak = 0;
        int secBreak2 = 0;
        if(type == 1) {
            sweepOfBreak = secBreak + "";
        }else {
            minBreak = secBreak / 60;
            if(minBreak == 0){
                sweepOfBreak = secBreak + "";
            }else {
                secBreak2 = secBreak % 60;
                // Pads single-digit seconds, so 65 gives "1:05"; a negative remainder from a
                // negative input gets no padding.
                String newStrSec2 = secBreak2 < 10 && secBreak2 >= 0 ? "0" : "";

                sweepOfBreak = minBreak +":" + newStrSec2 + (secBreak2) +
                        "";
            }
        }

        // The unit is picked from the raw value, so with type 1 any value below 60 is labelled
        // seconds and anything from 60 up is labelled minutes, because minBreak and secBreak2 stay
        // 0 on that path.
        String nameTypeTime = secBreak < 60 ? ctx.getString(R.string.seconds) :
                (minBreak == 1 && secBreak2 == 0) ? ctx.getString(R.string.minute) :
                        ctx.getString(R.string.minutes);
        sweepOfBreak += " " + nameTypeTime ;
        return sweepOfBreak;
    }
    /**
     * Gives the same digits as getStringBreakWithUnit, without the unit.
     */
    public static String getStringBreak(int secBreak, int type, Context ctx){
        String sweepOfBreak = "";


        if(type == 1) {
            sweepOfBreak = secBreak + "";
        }else {
            int minBreak = secBreak / 60;
            if(minBreak == 0){
                sweepOfBreak = secBreak + "";
            }else {
                int secBreak2 = secBreak % 60;
                String newStrSec2 = secBreak2 < 10 && secBreak2 >= 0 ? "0" : "";

                sweepOfBreak = minBreak +":" + newStrSec2 + (secBreak2) + "";
            }
        }


        return sweepOfBreak;
    }
    /**
     * Gives only the unit word. Type 1 treats the value as minutes, where 1 gives minute and any
     * other value gives minutes. Otherwise values below 60 give second or seconds, and 60 or more
     * always give minutes, including exactly 60.
     */
    public static String getStringBreakUnit(int secBreak, int type, Context ctx){
        String sweepOfBreak = "";
        if(type == 1) {
            sweepOfBreak = secBreak == 1 ? ctx.getString(R.string.minute) : ctx.getString(R.string.minutes);
        }else {
            int minBreak = secBreak / 60;
            if(minBreak == 0){
                sweepOfBreak = secBreak == 1 ? ctx.getString(R.string.second) : ctx.getString(R.string.seconds);
            }else {
                sweepOfBreak = ctx.getString(R.string.minutes);
            }
        }


        return sweepOfBreak;
    }

    public static float getPX(Context context, int x) {
        Resources r = context.getResources();
        // getDimensionPixelSize rounds the resource to a whole pixel count before it is widened to
        // float.
        return r.getDimensionPixelSize(x);
    }

    public static float getDP(Context context, int x) {
        // Dividing the pixel size by the screen density gives dp: a 12dp resource on a density 2.0
        // screen is 24px and yields 12. For sp resources the user's font scale stays in, so 12sp
        // at font scale 1.3 yields 15.6.
        float dpMeasure = context.getResources().getDimension(x) / context.getResources().getDisplayMetrics().density;
        return dpMeasure;
    }
    public static String getInteger(float weight) {
        // Only values above 1000 are shortened: 1234 gives "1.23k" while 1000 stays "1000".
        // DecimalFormat uses the default locale, so large values also get grouping marks, and
        // 2,500,000 gives "2,500k".
        if(weight > 1000){
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            return df.format(weight / 1000f) + "k";
        }
        // %.0f rounds half up, so 12.5 gives "13".
        return String.format("%.0f", weight);
    }
    public static String getNumber(float weight) {
        if(weight > 1000){
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            return df.format(weight / 1000f) + "k";
        }
        // Formats with one decimal and then removes ".0": 12.04 gives "12" and 12.5 gives "12.5".
        // In locales that write a decimal comma, "12,0" holds no ".0" and is kept as it is.
        return String.format("%.1f", weight).replace(".0","");
    }
    public static String getNumberWithCero(float weight) {

        // Always keeps one decimal, so 12 gives "12.0".
        return String.format("%.1f", weight);
    }
    public static String getWeightFormatt(long weight) {
        if(weight > 1000){
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            // Divides as a double so the long keeps its precision: 1500 gives "1.5k".
            return df.format(weight / 1000.0) + "k";
        }
        return weight + "";
    }
    public static String getWeightFormatt(float weight) {
        if(weight > 1000){
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            return df.format(weight / 1000f) + "k";
        }
        // Values of 1000 or less go through getNumber, so 75.0 gives "75".
        return getNumber(weight) + "";
    }
    public static String getFloatFormatt(float weight) {
        if(weight > 1000){
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            return df.format(weight / 1000f) + "k";
        }
        return getNumber(weight) + "";
    }


    /**
     * Gives the same result as getFloatFormatt for every input.
     */
    public static String getFloatFormattTwo(float weight) {
        if(weight > 1000){
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            return df.format(weight / 1000f) + "k";
        }
        return getNumber(weight) + "";
    }
    public static String convertMinToHours(int durationMinutes){
        // Converts minutes to hh:mm with the seconds fixed at 00: 125 gives "02:05:00". %02d only
        // pads, so 6000 minutes gives "100:00:00".
        String hourFormatt = String.format("%02d", durationMinutes / 60);
        String minuteFormatt = String.format("%02d", durationMinutes % 60);
        return hourFormatt + ":" + minuteFormatt + ":00";
    }
    public static String getHourFormatt(long duration) {
        // Converts seconds to hh:mm:ss without wrapping at a day: 3725 gives "01:02:05" and 90000
        // gives "25:00:00".
        return String.format("%02d", (duration / 3600)) + ":" +
                String.format("%02d", ((duration % 3600) / 60) ) + ":" +
                String.format("%02d", (((duration % 3600) % 60) ));
    }
    public static Double similarity(CharSequence x, CharSequence y) {

        // Averages three FuzzySearch scores, each scaled from 0–100 to 0–1. a compares sorted
        // tokens by best partial match, b is the token-set ratio, and c is the mean partial match
        // of each space-separated word of y inside x.
        Double a = ((double) FuzzySearch.tokenSortPartialRatio("" + y.toString(),  "" + x.toString())) / 100;
        Double b = ((double) FuzzySearch.tokenSetRatio(y.toString(), "" + x.toString())) / 100;
        String[] ds = ("" + y.toString()).split(" ");
        Double c = 0.0;
        for (String d: ds) {
            c += ((double) FuzzySearch.partialRatio(d, "" + x.toString())) / 100;
        }
        c = c / ds.length;
        // A token-set ratio above 0.80 counts as a full match: with a = 0.6, b = 0.85 raised to 1
        // and c = 0.7, the result is (0.6 + 1 + 0.7) / 3 ≈ 0.767.
        if(b > 0.80f) b = (double)1;
        Double d = (a + b + c) / 3;

        return d;
    }
}
