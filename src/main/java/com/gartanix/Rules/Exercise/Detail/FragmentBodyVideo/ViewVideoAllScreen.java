/*
 * Full-screen activity that plays a video by loading its URL into a WebView. Callers go through
 * show, which puts the URL and an orientation flag into the intent extras. onCreate reads them
 * back, locks the orientation, inflates the layout, configures the WebView and then loads the URL.
 * The close button hands off to RootActivity's close.
 */
package com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartanix.R;
import com.gartanix.Utils.RootActivity;

public class ViewVideoAllScreen extends RootActivity {

    /**
     * Both are filled from the intent extras in onCreate.
     */
    String url = null;
    boolean isVertical = false;

    public static void show(String url, Context context, boolean vertical) {
        Intent intent = new Intent(context, ViewVideoAllScreen.class);
        intent.putExtra("URL", url);
        intent.putExtra("VERTICAL", vertical);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before setContentView. show always puts both extras, so
        // getExtras is non-null on that path.
        isVertical = getIntent().getExtras().getBoolean("VERTICAL", false);
        if (isVertical)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.view_video_all_screen);
        initStatusBarTransparent();

        url = getIntent().getExtras().getString("URL");
        WebView wv = findViewById(R.id.webView);
        WebSettings webSettings = wv.getSettings();
        // A fixed user-agent string replaces the WebView default, so pages see this string instead
        // of the device's own.
        String userAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36";
        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Caching is turned off only above API level 18; on older versions the WebView keeps its
        // default cache mode.
        if (18 < Build.VERSION.SDK_INT) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        wv.setWebChromeClient(new WebChromeClient());
        wv.loadUrl(url);
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

}
