/*
 * Launches and fills a screen that displays a single post fetched from the server. A caller starts
 * it through the static show method, which only builds and fires the Intent. Android then runs
 * onCreate, which sets the layout, runs the base-class setup, looks up the views and issues one
 * asynchronous request whose callback does all the remaining work. On success the callback writes
 * the decoded title and excerpt into both the body views and the inherited bar views, then wraps
 * the post body in a generated HTML page and loads it into the WebView. On error it hides the
 * spinner and shows a toast, and the screen keeps its empty views.
 */
package com.gartanix.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestGartanix;

/**
 * Activity that shows one post. It requests the post through RequestGartanix, puts its title and
 * excerpt into two pairs of text views, and renders its HTML content in a WebView. The WebView
 * page wraps that content in a large stylesheet built inline.
 */
public class ViewWebview extends RootActivity {
    String url = null;

    /**
     * Looked up once in onCreate, right after the layout is set, and written only by the success
     * callback. Each holds null until onCreate has run findViewById, and stays null if the layout
     * lacks the id, which would make the callback throw a NullPointerException when it sets the
     * text.
     */
    private TextView txtTitle, txtSubtitle;
    /**
     * Spinner shown while the request is in flight. It is never hidden in onCreate itself, only
     * inside the two callbacks, so it stays visible until the server answers one way or the other.
     */
    private ProgressBar progress;

    /**
     * Static entry point for opening this screen from anywhere that holds a Context. It does no
     * work beyond building and firing the Intent, so nothing is loaded until Android creates the
     * activity and calls onCreate. Android rejects starting an activity from a non-Activity
     * context unless the intent carries FLAG_ACTIVITY_NEW_TASK. That flag is not added here, so
     * callers are expected to pass an Activity rather than an application or service context.
     */
    public static void show(String url, Context context){
        // An explicit intent naming this class, so Android resolves it directly to this activity
        // without matching any intent filter. The activity must still be declared in the manifest
        // for the start to succeed.
        Intent it = new Intent(context, ViewWebview.class);
        // Stored as a String extra under the literal key "URL". Any reader must use the same
        // spelling and case, because the key is not shared through a constant. A null url is
        // accepted by putExtra and simply stored as a null value.
        it.putExtra("URL", url);
        // startActivity returns immediately. The new activity is created later on the main thread,
        // and only then does onCreate run and issue the network request.
        context.startActivity(it);
    }
    /**
     * Order matters here. The layout is inflated before any view lookup, the base-class setup runs
     * next, and the request is started last, after every field its callback touches has been
     * assigned. If the request were started earlier, a fast response could reach the callback
     * while txtTitle, txtSubtitle or progress were still null. Each run of onCreate issues a fresh
     * request, and nothing in this class keeps or reuses an earlier response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first. Android throws SuperNotCalledException if an Activity subclass's
        // onCreate does not call through to super.onCreate, and the base class needs the saved
        // state bundle passed through unchanged.
        super.onCreate(savedInstanceState);
        // Inflates the screen layout. Every findViewById below, including the WebView lookup
        // inside the callback, depends on this having run first. Without it those lookups return
        // null.
        setContentView(R.layout.view_webview);
        // Base-class setup runs after the layout is inflated and before the request is issued, so
        // whatever it prepares is in place before any callback can fire. Keep these calls ahead of
        // getDataRPE when reordering.
        init();
        initTitle("");
        initStatusBarTransparent();
        setupWindowAnimations();
        // Hands the ids of the bar's title and subtitle views to the base class. Both ids must
        // exist in the layout just inflated. The success callback later writes the post title and
        // excerpt through the inherited fields mTitle and mSubtitle, and those fields must be
        // non-null by the time a response arrives.
        bindActivity(R.id.txtTitleBar,
                R.id.txtSubtitleBar);
        // These three lookups must succeed for the callbacks to work. A missing id returns null
        // here, and the failure only shows up later as a NullPointerException inside onSucess or
        // onError, not at this point.
        txtTitle = findViewById(R.id.txtTitle);
        txtSubtitle = findViewById(R.id.txtSubtitle);
        progress = findViewById(R.id.progress);
        // Starts the asynchronous request and passes this activity as the context. The anonymous
        // callback captures the activity, so the views it touches are this instance's fields. The
        // callbacks set view properties, which Android allows only on the main thread, so they
        // must be delivered there. If the activity is recreated, onCreate runs again and a second
        // request is made.
        new RequestGartanix().getDataRPE(this, new RequestGartanix.CallbackRequestData() {
            // Receives the post as a JsonObject. The code expects three members, title, excerpt
            // and content, and each must be an object with a string member named rendered. Gson's
            // JsonObject.get returns null for an absent member, so a missing key throws a
            // NullPointerException on the chained getAsJsonObject. A non-object value throws
            // IllegalStateException instead. Either way the failure happens after the spinner is
            // hidden and before the WebView receives any page.
            @Override
            public void onSucess(JsonObject data){
                // GONE, not INVISIBLE. The spinner is removed from layout entirely and leaves no
                // empty space above the content. It is hidden before parsing, so the spinner is
                // already gone whichever way the parsing below turns out.
                progress.setVisibility(View.GONE);
                // The rendered title may hold HTML entities, so it is passed through Html.fromHtml
                // like the excerpt below.
                txtTitle.setText(Html.fromHtml(data.get("title").getAsJsonObject().get("rendered").getAsString()));
                // The excerpt usually arrives as markup. Html.fromHtml turns it into styled text,
                // so tags become formatting or line breaks instead of visible characters, and an
                // entity such as &amp; shows as a single &. A plain string with no tags passes
                // through as the same text.
                txtSubtitle.setText(Html.fromHtml(data.get("excerpt").getAsJsonObject().get("rendered").getAsString()));
                // Mirrors the same decoded title into the bar view held by the base class. It
                // re-reads and re-parses the JSON instead of reusing the value set on txtTitle, so
                // each view gets its own Spanned instance. The two stay identical only as long as
                // both lines read the same member.
                mTitle.setText(Html.fromHtml(data.get("title").getAsJsonObject().get("rendered").getAsString()));
                // Mirrors the decoded excerpt into the bar's subtitle, in the same way as the
                // title above. Together with the two body text views, the excerpt is parsed from
                // JSON twice and the title twice.
                mSubtitle.setText(Html.fromHtml(data.get("excerpt").getAsJsonObject().get("rendered").getAsString()));
                // Full HTML page: the post content wrapped with the app's own stylesheet
                String linkhtml = "" +
                        "<!DOCTYPE html>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=\"UTF-8\">" +
                        "<link rel=\"stylesheet\" href=\"https://fonts.googleapis.com/css?family=Rubik:400,500,700&display=swap\" />" +
                        "\n" +
                        "<style>" +
                        "" +
                        "\n" +
                        "\n" +
                        "* {\n" +
                        "  -webkit-box-sizing: border-box;\n" +
                        "  box-sizing: border-box;\n" +
                        "  -webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n" +
                        "  -webkit-tap-highlight-color: transparent;\n" +
                        "  -webkit-touch-callout: none;\n" +
                        "}\n" +
                        "\n" +
                        "html {\n" +
                        "  width: 100%;\n" +
                        "  height: 100%;\n" +
                        "  font-size: 62.5%;\n" +
                        "  -webkit-text-size-adjust: 100%;\n" +
                        "  -moz-text-size-adjust: 100%;\n" +
                        "  -ms-text-size-adjust: 100%;\n" +
                        "  text-size-adjust: 100%;\n" +
                        "}\n" +
                        "\n" +
                        "body {\n" +
                        "  margin: 0;\n" +
                        "  padding: 1em;\n" +
                        "  position: relative;\n" +
                        "  overflow: visible;\n" +
                        "  width: 100%;\n" +
                        "  max-width: 100%;\n" +
                        "  height: auto;\n" +
                        "  max-height: none;\n" +
                        "  -webkit-font-smoothing: antialiased;\n" +
                        "  font-smoothing: antialiased;\n" +
                        "  text-rendering: optimizeLegibility;\n" +
                        "  -webkit-user-drag: none;\n" +
                        "  -ms-content-zooming: none;\n" +
                        "  -ms-touch-action: manipulation;\n" +
                        "  touch-action: manipulation;\n" +
                        "  word-wrap: break-word;\n" +
                        "  -webkit-text-size-adjust: none;\n" +
                        "  -moz-text-size-adjust: none;\n" +
                        "  -ms-text-size-adjust: none;\n" +
                        "  text-size-adjust: none;\n" +
                        "  -webkit-user-select: none;\n" +
                        "  -moz-user-select: none;\n" +
                        "  -ms-user-select: none;\n" +
                        "  user-select: none;\n" +
                        "}\n" +
                        "\n" +
                        "a {\n" +
                        "  background-color: transparent;\n" +
                        "}\n" +
                        "\n" +
                        ".enable-hover a:hover {\n" +
                        "  opacity: .7;\n" +
                        "}\n" +
                        "\n" +
                        "h1,\n" +
                        "h2,\n" +
                        "h3,\n" +
                        "h4,\n" +
                        "h5,\n" +
                        "h6 {\n" +
                        "  margin-top: 1.6rem;\n" +
                        "  margin-bottom: 1rem;\n" +
                        "  font-weight: 500;\n" +
                        "  line-height: 1.2;\n" +
                        "}\n" +
                        "\n" +
                        "[padding] h1:first-child,\n" +
                        "[padding] h2:first-child,\n" +
                        "[padding] h3:first-child,\n" +
                        "[padding] h4:first-child,\n" +
                        "[padding] h5:first-child,\n" +
                        "[padding] h6:first-child {\n" +
                        "  margin-top: -0.3rem;\n" +
                        "}\n" +
                        "\n" +
                        "h1 + h2,\n" +
                        "h1 + h3,\n" +
                        "h2 + h3 {\n" +
                        "  margin-top: -0.3rem;\n" +
                        "}\n" +
                        "\n" +
                        "h1 {\n" +
                        "  margin-top: 2rem;\n" +
                        "  font-size: 2.6rem;\n" +
                        "}\n" +
                        "\n" +
                        "h2 {\n" +
                        "  margin-top: 1.8rem;\n" +
                        "  font-size: 2.4rem;\n" +
                        "}\n" +
                        "\n" +
                        "h3 {\n" +
                        "  font-size: 2.2rem;\n" +
                        "}\n" +
                        "\n" +
                        "h4 {\n" +
                        "  font-size: 2rem;\n" +
                        "}\n" +
                        "\n" +
                        "h5 {\n" +
                        "  font-size: 1.8rem;\n" +
                        "}\n" +
                        "\n" +
                        "h6 {\n" +
                        "  font-size: 1.6rem;\n" +
                        "}\n" +
                        "\n" +
                        "small {\n" +
                        "  font-size: 75%;\n" +
                        "}\n" +
                        "\n" +
                        "sub,\n" +
                        "sup {\n" +
                        "  position: relative;\n" +
                        "  font-size: 75%;\n" +
                        "  line-height: 0;\n" +
                        "  vertical-align: baseline;\n" +
                        "}\n" +
                        "\n" +
                        "sup {\n" +
                        "  top: -.5em;\n" +
                        "}\n" +
                        "\n" +
                        "sub {\n" +
                        "  bottom: -.25em;\n" +
                        "}\n" +
                        "\n" +
                        "ion-app,\n" +
                        "ion-nav,\n" +
                        "ion-tab,\n" +
                        "ion-tabs,\n" +
                        ".app-root {\n" +
                        "  left: 0;\n" +
                        "  top: 0;\n" +
                        "  position: absolute;\n" +
                        "  z-index: 0;\n" +
                        "  display: block;\n" +
                        "  width: 100%;\n" +
                        "  height: 100%;\n" +
                        "}\n" +
                        "\n" +
                        "ion-nav,\n" +
                        "ion-tab,\n" +
                        "ion-tabs {\n" +
                        "  overflow: hidden;\n" +
                        "}\n" +
                        "\n" +
                        "ion-tab {\n" +
                        "  display: none;\n" +
                        "}\n" +
                        "\n" +
                        "ion-tab.show-tab {\n" +
                        "  display: block;\n" +
                        "}\n" +
                        "\n" +
                        "ion-app,\n" +
                        "ion-nav,\n" +
                        "ion-tab,\n" +
                        "ion-tabs,\n" +
                        ".app-root,\n" +
                        ".ion-page {\n" +
                        "  contain: strict;\n" +
                        "}\n" +
                        "\n" +
                        ".ion-page {\n" +
                        "  left: 0;\n" +
                        "  top: 0;\n" +
                        "  position: absolute;\n" +
                        "  display: block;\n" +
                        "  width: 100%;\n" +
                        "  height: 100%;\n" +
                        "  opacity: 0;\n" +
                        "}\n" +
                        "\n" +
                        ".ion-page.show-page {\n" +
                        "  opacity: 1;\n" +
                        "}\n" +
                        "\n" +
                        "ion-header {\n" +
                        "  left: 0;\n" +
                        "  top: 0;\n" +
                        "  position: absolute;\n" +
                        "  z-index: 10;\n" +
                        "  display: block;\n" +
                        "  width: 100%;\n" +
                        "}\n" +
                        "\n" +
                        "ion-footer {\n" +
                        "  left: 0;\n" +
                        "  bottom: 0;\n" +
                        "  position: absolute;\n" +
                        "  z-index: 10;\n" +
                        "  display: block;\n" +
                        "  width: 100%;\n" +
                        "}\n" +
                        "\n" +
                        "[app-viewport],\n" +
                        "[overlay-portal],\n" +
                        "[nav-viewport],\n" +
                        "[tab-portal],\n" +
                        ".nav-decor {\n" +
                        "  display: none;\n" +
                        "}\n" +
                        "\n" +
                        "[text-center] {\n" +
                        "  text-align: center !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-justify] {\n" +
                        "  text-align: justify !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-start] {\n" +
                        "  text-align: left;\n" +
                        "  text-align: start !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-end] {\n" +
                        "  text-align: right;\n" +
                        "  text-align: end !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-left] {\n" +
                        "  text-align: left !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-right] {\n" +
                        "  text-align: right !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-nowrap] {\n" +
                        "  white-space: nowrap !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-wrap] {\n" +
                        "  white-space: normal !important;\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 576px) {\n" +
                        "  [text-sm-center] {\n" +
                        "    text-align: center !important;\n" +
                        "  }\n" +
                        "  [text-sm-justify] {\n" +
                        "    text-align: justify !important;\n" +
                        "  }\n" +
                        "  [text-sm-start] {\n" +
                        "    text-align: left;\n" +
                        "    text-align: start !important;\n" +
                        "  }\n" +
                        "  [text-sm-end] {\n" +
                        "    text-align: right;\n" +
                        "    text-align: end !important;\n" +
                        "  }\n" +
                        "  [text-sm-left] {\n" +
                        "    text-align: left !important;\n" +
                        "  }\n" +
                        "  [text-sm-right] {\n" +
                        "    text-align: right !important;\n" +
                        "  }\n" +
                        "  [text-sm-nowrap] {\n" +
                        "    white-space: nowrap !important;\n" +
                        "  }\n" +
                        "  [text-sm-wrap] {\n" +
                        "    white-space: normal !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 768px) {\n" +
                        "  [text-md-center] {\n" +
                        "    text-align: center !important;\n" +
                        "  }\n" +
                        "  [text-md-justify] {\n" +
                        "    text-align: justify !important;\n" +
                        "  }\n" +
                        "  [text-md-start] {\n" +
                        "    text-align: left;\n" +
                        "    text-align: start !important;\n" +
                        "  }\n" +
                        "  [text-md-end] {\n" +
                        "    text-align: right;\n" +
                        "    text-align: end !important;\n" +
                        "  }\n" +
                        "  [text-md-left] {\n" +
                        "    text-align: left !important;\n" +
                        "  }\n" +
                        "  [text-md-right] {\n" +
                        "    text-align: right !important;\n" +
                        "  }\n" +
                        "  [text-md-nowrap] {\n" +
                        "    white-space: nowrap !important;\n" +
                        "  }\n" +
                        "  [text-md-wrap] {\n" +
                        "    white-space: normal !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 992px) {\n" +
                        "  [text-lg-center] {\n" +
                        "    text-align: center !important;\n" +
                        "  }\n" +
                        "  [text-lg-justify] {\n" +
                        "    text-align: justify !important;\n" +
                        "  }\n" +
                        "  [text-lg-start] {\n" +
                        "    text-align: left;\n" +
                        "    text-align: start !important;\n" +
                        "  }\n" +
                        "  [text-lg-end] {\n" +
                        "    text-align: right;\n" +
                        "    text-align: end !important;\n" +
                        "  }\n" +
                        "  [text-lg-left] {\n" +
                        "    text-align: left !important;\n" +
                        "  }\n" +
                        "  [text-lg-right] {\n" +
                        "    text-align: right !important;\n" +
                        "  }\n" +
                        "  [text-lg-nowrap] {\n" +
                        "    white-space: nowrap !important;\n" +
                        "  }\n" +
                        "  [text-lg-wrap] {\n" +
                        "    white-space: normal !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 1200px) {\n" +
                        "  [text-xl-center] {\n" +
                        "    text-align: center !important;\n" +
                        "  }\n" +
                        "  [text-xl-justify] {\n" +
                        "    text-align: justify !important;\n" +
                        "  }\n" +
                        "  [text-xl-start] {\n" +
                        "    text-align: left;\n" +
                        "    text-align: start !important;\n" +
                        "  }\n" +
                        "  [text-xl-end] {\n" +
                        "    text-align: right;\n" +
                        "    text-align: end !important;\n" +
                        "  }\n" +
                        "  [text-xl-left] {\n" +
                        "    text-align: left !important;\n" +
                        "  }\n" +
                        "  [text-xl-right] {\n" +
                        "    text-align: right !important;\n" +
                        "  }\n" +
                        "  [text-xl-nowrap] {\n" +
                        "    white-space: nowrap !important;\n" +
                        "  }\n" +
                        "  [text-xl-wrap] {\n" +
                        "    white-space: normal !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "[text-uppercase] {\n" +
                        "  text-transform: uppercase !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-lowercase] {\n" +
                        "  text-transform: lowercase !important;\n" +
                        "}\n" +
                        "\n" +
                        "[text-capitalize] {\n" +
                        "  text-transform: capitalize !important;\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 576px) {\n" +
                        "  [text-sm-uppercase] {\n" +
                        "    text-transform: uppercase !important;\n" +
                        "  }\n" +
                        "  [text-sm-lowercase] {\n" +
                        "    text-transform: lowercase !important;\n" +
                        "  }\n" +
                        "  [text-sm-capitalize] {\n" +
                        "    text-transform: capitalize !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 768px) {\n" +
                        "  [text-md-uppercase] {\n" +
                        "    text-transform: uppercase !important;\n" +
                        "  }\n" +
                        "  [text-md-lowercase] {\n" +
                        "    text-transform: lowercase !important;\n" +
                        "  }\n" +
                        "  [text-md-capitalize] {\n" +
                        "    text-transform: capitalize !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 992px) {\n" +
                        "  [text-lg-uppercase] {\n" +
                        "    text-transform: uppercase !important;\n" +
                        "  }\n" +
                        "  [text-lg-lowercase] {\n" +
                        "    text-transform: lowercase !important;\n" +
                        "  }\n" +
                        "  [text-lg-capitalize] {\n" +
                        "    text-transform: capitalize !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 1200px) {\n" +
                        "  [text-xl-uppercase] {\n" +
                        "    text-transform: uppercase !important;\n" +
                        "  }\n" +
                        "  [text-xl-lowercase] {\n" +
                        "    text-transform: lowercase !important;\n" +
                        "  }\n" +
                        "  [text-xl-capitalize] {\n" +
                        "    text-transform: capitalize !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "[float-left] {\n" +
                        "  float: left !important;\n" +
                        "}\n" +
                        "\n" +
                        "[float-right] {\n" +
                        "  float: right !important;\n" +
                        "}\n" +
                        "\n" +
                        "[float-start] {\n" +
                        "  float: left !important;\n" +
                        "}\n" +
                        "\n" +
                        "[float-end] {\n" +
                        "  float: right !important;\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 576px) {\n" +
                        "  [float-sm-left] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-sm-right] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "  [float-sm-start] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-sm-end] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 768px) {\n" +
                        "  [float-md-left] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-md-right] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "  [float-md-start] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-md-end] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 992px) {\n" +
                        "  [float-lg-left] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-lg-right] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "  [float-lg-start] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-lg-end] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "}\n" +
                        "\n" +
                        "@media (min-width: 1200px) {\n" +
                        "  [float-xl-left] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-xl-right] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "  [float-xl-start] {\n" +
                        "    float: left !important;\n" +
                        "  }\n" +
                        "  [float-xl-end] {\n" +
                        "    float: right !important;\n" +
                        "  }\n" +
                        "}" +

                        "@font-face {\n" +
                        "  font-family: 'Rubik';\n" +
                        "  font-style: normal;\n" +
                        "  font-weight: 400;\n" +
                        "  font-display: swap;\n" +
                        "  src: local('Rubik'), local('Rubik-Regular'), url(https://fonts.gstatic.com/s/rubik/v9/iJWKBXyIfDnIV7nBrXyw023e.woff2) format('woff2');" +
                        "}" +
                        "  \n" +
                        "  @font-face {\n" +
                        "  font-family: 'Rubik';\n" +
                        "  font-style: normal;\n" +
                        "  font-weight: 500;\n" +
                        "  font-display: swap;\n" +
                        "  src: local('Rubik Medium'), local('Rubik-Medium'), url(https://fonts.gstatic.com/s/rubik/v9/iJWHBXyIfDnIV7Eyjmmd8WD07oB-.woff2) format('woff2');" +
                        "}" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "@font-face {\n" +
                        "  font-family: 'Rubik';\n" +
                        "  font-style: normal;\n" +
                        "  font-weight: 700;\n" +
                        "  font-display: swap;\n" +
                        "  src: local('Rubik Bold'), local('Rubik-Bold'), url(https://fonts.gstatic.com/s/rubik/v9/iJWHBXyIfDnIV7F6iGmd8WD07oB-.woff2) format('woff2');" +
                        "}" +
                        "\n" +
                        "\n" +
                        "h1, h2, h3, h4, h5 {" +
                        "\tfont-family: \"Rubik\", Open Sans!important;\n" +
                        "font-weight: 500!important;\n" +
                        "color: #26262B;" +
                        "}" +
                        "p {" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "color: #26262bc9!important;" +
                        "}\n" +
                        "\n" +
                        ".menu-inner ion-list .item.divider {\n" +
                        "background-color: #DFDFE6;\n" +
                        "font-weight: 500!important;\n" +
                        "font-size: 40px!important;\n" +
                        " }" +
                        "\n" +
                        ".menu-login-button{" +
                        "background-color: #5063EE; }" +
                        "\n" +
                        "\n" +
                        ".menu-inner ion-list .item{border-bottom: none; }\n" +
                        "\n" +
                        "ion-menu .item-md ion-icon[item-left] + .item-inner{\n" +
                        "margin-left: 7px!important; }\n" +
                        "\n" +
                        "ion-menu .list-md ion-icon{font-size: 25px!important; }\n" +
                        "\n" +
                        ".menu-inner ion-list .item.divider ion-label{\n" +
                        "font-weight: 600!important;\n" +
                        "color: white;\n" +
                        "\n" +
                        " }\n" +
                        ".toolbar-title-md{\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;\n" +
                        "font-weight: 400;\n" +
                        "font-size: 14px!important;\n" +
                        "text-transform: uppercase;\n" +
                        "}" +
                        "\n" +
                        ".back-button.show-back-button {\n" +
                        "    display: inline-block;\n" +
                        "    color: #5063EE!important;\n" +
                        "}" +
                        "\n" +
                        ".menu-inner ion-label {letter-spacing: -.24px!important;\n" +
                        "font-size: 14px!important;\n" +
                        "font-weight: 500;\n" +
                        "}" +
                        "\n" +
                        "ion-label {\n" +
                        "\tfont-family: \"Rubik\", Open Sans, Helvetica Neue, Helvetica, Arial, sans-serif!important;\n" +
                        "}" +
                        "\n" +
                        ".card-subtitle{" +
                        "\tfont-family: \"Rubik\", sans-serif !important;\n" +
                        "font-weight: 600;\n" +
                        "font-size: 14px!important;\n" +
                        "}" +
                        "\n" +
                        ".faq {" +
                        "\tcounter-reset: my-badass-counter;\n" +
                        "margin-top: 33px!important;" +
                        "\n" +
                        "\n" +
                        "\t}" +
                        "\n" +
                        ".faq dd {\n" +
                        "    padding-left: 40px!important;\n" +
                        "\t    margin: 0 0 30px 0!important;\n" +
                        "\tfont-family: \"rubik\", arial, sans-serif !important;\n" +
                        "\tline-height: 20px!important;\n" +
                        "font-size: 15px !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".faq dt {\n" +
                        "    position: relative;  \n" +
                        "\tmargin: 0 0 10px 0;" +
                        "\n" +
                        "   padding-left: 40px!important;\n" +
                        "\tfont-family: \"rubik\", arial, sans-serif !important;\n" +
                        "\ttext-transform: uppercase!important;\n" +
                        "\tline-height: 20px!important;\n" +
                        "\tcolor: #23253A!important;\n" +
                        "\tfont-weight: 500!important;\n" +
                        "\t}" +
                        "\n" +
                        ".faq dt:before {\n" +
                        "\tcontent: counter(my-badass-counter);\n" +
                        "    counter-increment: my-badass-counter;\n" +
                        "    position: absolute!important;\n" +
                        "    left: 0!important;\n" +
                        "    top: 0!important;\n" +
                        "font: bold 40px/1 Sans-Serif;\n" +
                        "   font-family: \"rubik\", arial, sans-serif !important;\n" +
                        "\ttext-transform: uppercase!important;\n" +
                        "font-weight: 600!important;\n" +
                        "color: #808DED}" +
                        "\n" +
                        "\n" +
                        ".tabs-md[tabsLayout=icon-top] .has-icon .tab-button-text {\n" +
                        "    margin-top: 0px;\n" +
                        " font-family: \"Rubik\", sans-serif !important;\n" +
                        "font-size: 11px!important;\n" +
                        "}" +
                        "\n" +
                        ".card-md h2{" +
                        "\tfont-family: \"Rubik\", sans-serif !important;\n" +
                        "font-weight: 600;\n" +
                        "font-size: 18px!important;\n" +
                        "}" +
                        "\n" +
                        "#favorites-toolbar .toolbar-background {\n" +
                        "    background-color: #808DED;\n" +
                        "}" +
                        "\n" +
                        "#favorites-toolbar .toolbar-content span{" +
                        "\tfont-family: \"Rubik\", sans-serif !important;\n" +
                        "font-weight: 500!important;\n" +
                        "letter-spacing: 1px;\n" +
                        "}" +
                        "\n" +
                        ".button-md-primary{\n" +
                        "    background-color: #808DED;\n" +
                        "}" +
                        "\n" +
                        ".button-md{" +
                        "\tfont-family: \"Rubik\", sans-serif !important;\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "/*\n" +
                        " * LEARNDASH\n" +
                        " * dise\u00f1os\n" +
                        "*/" +
                        "\n" +
                        ".ld-profile-edit-link{ display: none;}" +
                        "\n" +
                        ".sfwd-courses .entry-title{  text-align:center!important;}" +
                        "\n" +
                        ".learndash-wrapper ul { " +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".learndash-wrapper .btn-join, .learndash-wrapper #btn-join {background-color: #5063EE!important;" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "text-transform: uppercase;\n" +
                        "font-size: 12px;" +
                        "\n" +
                        ";}" +
                        "\n" +
                        ".woocommerce .button {\n" +
                        "    background-color: #5063EE!important;\n" +
                        "color: white;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 500!important;}" +
                        "\n" +
                        " .woocommerce-form-login{\n" +
                        "    background-color: #ffffff!important;\n" +
                        "border: 1px solid #ffffff!important;}" +
                        "\n" +
                        ".learndash-wrapper .ld-course-status.ld-course-status-not-enrolled .ld-course-status-price {color: #26262bc9!important;\n" +
                        "font-size: 20px;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;}" +
                        "\n" +
                        ".ld-course-status-segment .ld-course-status-label{\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;}" +
                        "\n" +
                        ".learndash-wrapper .ld-course-status.ld-course-status-not-enrolled .ld-course-status-label {    font-weight: 500!important;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;}" +
                        "\n" +
                        ".learndash-wrapper .ld-course-status.ld-course-status-not-enrolled {background: #ffffff!important;}" +
                        "\n" +
                        ".learndash-wrapper ul li {\n" +
                        "\tfont-size: 14px;\n" +
                        "\tline-height: 1.5em;" +
                        "\n" +
                        "padding-left: 10px;" +
                        "\n" +
                        "\tpadding-right: 10px;" +
                        "\n" +
                        "\tpadding-bottom: 5px;" +
                        "\n" +
                        "\tpadding-top: 5px;" +
                        "\n" +
                        "" +
                        "\n" +
                        "list-style-image: url(https://www.app-site.example/wp-content/uploads/2019/07/palomita.png);" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".learndash-wrapper ul li  {" +
                        "\n" +
                        "background-color: #E9EAF2;" +
                        "\n" +
                        "border: 1px solid #F6F6F8!important;}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper ol {\n" +
                        "  list-style: none;\n" +
                        "  counter-reset: my-awesome-counter;" +
                        "\n" +
                        "margin: 0 0px 15px 0px!important;\n" +
                        "  padding: 0;" +
                        "\n" +
                        "font-weight: 400!important;" +
                        "\n" +
                        "margin-top: 30px!important;" +
                        "\n" +
                        "margin-bottom: 30px!important;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".learndash-wrapper ol li {" +
                        "\n" +
                        "\n" +
                        "  counter-increment: my-awesome-counter;\n" +
                        "  display: flex;\n" +
                        "  font-size: 15px!important;\n" +
                        "  margin-bottom: 1rem;" +
                        "\n" +
                        "line-height: 1.3" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".learndash-wrapper ol li::before {\n" +
                        "  content: \"0\" counter(my-awesome-counter);\n" +
                        "  font-weight: 500;" +
                        "\n" +
                        "\tcolor: #808DED;\n" +
                        "  font-size: 1.5rem;\n" +
                        "  margin-right: 0.5rem;" +
                        "\n" +
                        " " +
                        "\n" +
                        "  line-height: 1;\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-status {" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 600;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".descarga {" +
                        "\t" +
                        "\n" +
                        "\tbackground-color:#2E3466;" +
                        "\n" +
                        "\tdisplay:inline-block;" +
                        "\n" +
                        "\tcursor:pointer;" +
                        "\n" +
                        "\tcolor:#808DED!important;" +
                        "\n" +
                        "\tfont-family:rubik;" +
                        "\n" +
                        "\ttext-transform: uppercase;" +
                        "\n" +
                        "\tfont-size:13px;" +
                        "\n" +
                        "\tletter-spacing: 2px;" +
                        "\n" +
                        "\tpadding:13px 31px!important;" +
                        "\n" +
                        "\ttext-decoration:none;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".descarga  {" +
                        "\n" +
                        "\tmargin: 0 0 0px 40px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        "\n" +
                        ".descarga:hover {" +
                        "\n" +
                        "\tbackground-color:#23253A;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".descarga:active {" +
                        "\n" +
                        "\tposition:relative;" +
                        "\n" +
                        "\ttop:1px;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-text{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-table-list .ld-table-list-header {" +
                        "\n" +
                        "    background-color: #3346D4;}" +
                        "\n" +
                        "\n" +
                        ".ld-table-list-lesson-details{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-topic-title{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-table-list .ld-table-list-header {" +
                        "\n" +
                        "   background-color: transparent;" +
                        "\n" +
                        "    background-image: linear-gradient(220deg, #23253a 16%, #4351b9 100%);" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash .button {" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "    background-color: #5063EE;" +
                        "\n" +
                        "    border-radius: 25px;" +
                        "\n" +
                        "    font-size: .85em;" +
                        "\n" +
                        "    padding: .75em 1.5em;" +
                        "\n" +
                        "    height: 50px;" +
                        "\n" +
                        "    line-height: 1;" +
                        "\n" +
                        "    font-weight: 600;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-button {" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "background-color: #5063EE!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-breadcrumbs .ld-status.ld-status-progress {" +
                        "\n" +
                        "    background: #5063EE!important;" +
                        "\n" +
                        "    color: #fff;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-tabs .ld-tabs-navigation .ld-tab.ld-active {" +
                        "\n" +
                        "font-family: \"Rubik\", Open Sans!important;" +
                        "\n" +
                        "    color: #5063EE!important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-topic-list.ld-table-list .ld-table-list-lesson-details {" +
                        "\n" +
                        "    margin: 0em 2.9em;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-profile-summary .ld-profile-card .ld-profile-heading {" +
                        "\n" +
                        "\tfont-family: \"Rubik\", Open Sans!important;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "color: #26262B!important;" +
                        "\n" +
                        "text-align: center;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-profile-stats{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-profile-stat{" +
                        "\n" +
                        "background-color: white!important;" +
                        "\n" +
                        "border: 2px solid #F6F6F8!important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "\t}" +
                        "\n" +
                        ".learndash-wrapper .ld-profile-summary .ld-profile-stats .ld-profile-stat strong {" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "color: #26262B!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-item-list .ld-section-heading h3 {" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "color: #26262b7a!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "letter-spacing: 1px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".swiper-slide .item-title{" +
                        "\n" +
                        "font-size: 12px;" +
                        "\n" +
                        "    font-family: \"Rubik\" !important;" +
                        "\n" +
                        "    font-weight: 600!important;" +
                        "\n" +
                        "    color: white;" +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "margin-block-start: 12em;" +
                        "\n" +
                        "    margin-block-end: 1em;" +
                        "\n" +
                        "    margin-inline-start: 0px;" +
                        "\n" +
                        "    margin-inline-end: 0px;" +
                        "\n" +
                        "background-color: #e9eaf254;;" +
                        "\n" +
                        "padding: 5px 5px 5px 5px;" +
                        "\n" +
                        "border-radius: 5px;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper #ld-profile .ld-profile-stats .ld-profile-stat {" +
                        "\n" +
                        "    width: 50%;" +
                        "\n" +
                        "    border: 0;" +
                        "\n" +
                        "    -webkit-box-flex: 1;" +
                        "\n" +
                        "    -ms-flex: 1;" +
                        "\n" +
                        "    flex: 1;" +
                        "\n" +
                        "    margin: 0 0 0 0 !important;" +
                        "\n" +
                        "    padding: 1em 1em !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-expand-button {" +
                        "\n" +
                        "    background-color: #5063EE;}" +
                        "\n" +
                        "\n" +
                        ".ld-search-prompt{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-status {" +
                        "\n" +
                        "    border-radius: 12px;" +
                        "\n" +
                        "    background-color: #7081ff52;" +
                        "\n" +
                        "    text-align: center;" +
                        "\n" +
                        "    padding: 5px 12px;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    font-weight: 700;" +
                        "\n" +
                        "    letter-spacing: .5px;" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "    line-height: 1.1;" +
                        "\n" +
                        "    color: #ffffff;" +
                        "\n" +
                        "    display: block;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-course-title{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-progress-label{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 600!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-progress .ld-progress-heading .ld-progress-stats .ld-progress-percentage {" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 600!important;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    font-weight: 800;" +
                        "\n" +
                        "    color: #40A076;" +
                        "\n" +
                        "    margin-right: 1.5em;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".ld-progress-steps{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        "\n" +
                        ".ld-item-title{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "font-size: 14px;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "line-height: 15px;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-status-complete {" +
                        "\n" +
                        "    background-color: #808DED!important;" +
                        "\n" +
                        "    color: white!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-breadcrumbs .ld-status.ld-status-complete {" +
                        "\n" +
                        "    background: #F99543;" +
                        "\n" +
                        "    color: #fff;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-item-list .ld-item-list-item {border: none;}" +
                        "\n" +
                        ".learndash-wrapper .ld-expand-button.ld-button-alternate {" +
                        "\n" +
                        "    background: transparent;" +
                        "\n" +
                        "    color: #5063EE;" +
                        "\n" +
                        "    padding: 0;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".learndash-wrapper .ld-expand-button.ld-button-alternate .ld-icon {background: #808DED;}" +
                        "\n" +
                        "\n" +
                        "/*\n" +
                        " * DIETAS\n" +
                        " * cambios\n" +
                        "*/" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "@media only screen and (max-width: 800px) {\n" +
                        ".widget_wpurp_recipe_list_widget a{\n" +
                        "   \n" +
                        "    font-size: 15px!important;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    font-family: Rubik;    vertical-align: middle!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        "@media only screen and (max-width: 800px) {" +
                        "\n" +
                        "\t.widget_wpurp_recipe_list_widget li{" +
                        "\n" +
                        "  white-space: nowrap;" +
                        "\n" +
                        "  overflow: hidden;" +
                        "\n" +
                        "  text-overflow: ellipsis;" +
                        "\n" +
                        "  max-width: 270px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".widget_wpurp_recipe_list_widget a{" +
                        "\n" +
                        "   " +
                        "\n" +
                        "    font-size: 13px;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    font-family: Rubik;    vertical-align: middle!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".widget_wpurp_recipe_list_widget li{" +
                        "\n" +
                        "  white-space: nowrap;" +
                        "\n" +
                        "  overflow: hidden;" +
                        "\n" +
                        "  text-overflow: ellipsis;" +
                        "\n" +
                        "  max-width: 200px;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".widget_wpurp_recipe_list_widget img {" +
                        "\n" +
                        "    border-radius: 50%;" +
                        "\n" +
                        "    width: 50px;" +
                        "\n" +
                        "    height: 50px;" +
                        "\n" +
                        "    margin-right: 12px;" +
                        "\n" +
                        "display: inline-block!important;" +
                        "\n" +
                        "vertical-align: middle!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-recipe-instruction-group {	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\t font-weight: 500!important;}" +
                        "\n" +
                        "\n" +
                        ".wpurp-container .wpurp-recipe-notes p{	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\t font-weight: 500!important;" +
                        "\n" +
                        "font-size: 14px!important;}" +
                        "\n" +
                        ".wpurp-nutrition-label .nutrition-item strong{	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\tfont-size: 14px!important;}" +
                        "\n" +
                        ".wpurp-nutrition-label .nutrition-percentage strong{	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\tfont-size: 14px!important;}" +
                        "\n" +
                        ".wpurp-container .wpurp-nutrition-label .nutrition-title { font-family: \"Rubik\", Arial, sans-serif!important;}" +
                        "\n" +
                        ".wpurp-container .wpurp-nutrition-label .nutrition-recipe { font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-recipe-instruction-text { font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".wpurp-recipe-ingredient  { font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\tfont-weight: 700!important;" +
                        "\n" +
                        "\t}" +
                        "\n" +
                        ".wpurp-no-favorite-recipes{	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\t font-weight: 400!important;" +
                        "\n" +
                        "color: #1e1f20!important;" +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tletter-spacing: 0.5px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".select2wpupg-container--default .select2wpupg-selection--multiple  {	background-color: transparent!important;" +
                        "\n" +
                        "border: 2px solid #fff;}" +
                        "\n" +
                        ".wpurp-favorite-recipes {" +
                        "\n" +
                        "\tline-height: 110%!important;}" +
                        "\n" +
                        ".wpurp-favorite-recipes a{	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\t font-weight: 400!important;" +
                        "\n" +
                        "color: #23253A!important;" +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tletter-spacing: 0.5px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-favorite-recipes li{	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\t font-weight: 400!important;" +
                        "\n" +
                        "color: #5063EE!important;}" +
                        "\n" +
                        "default .select2wpupg-selection--multiple  {" +
                        "\n" +
                        "    background-color: #00a5e1;" +
                        "\n" +
                        "    border: 1px solid #00a5e1;" +
                        "\n" +
                        "    border-radius: 4px;" +
                        "\n" +
                        "    cursor: text;}" +
                        "\n" +
                        ".select2wpupg-search__field  {	font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\t font-weight: 600!important;" +
                        "\n" +
                        "color: #00a5e1!important;}" +
                        "\n" +
                        ".wpurp-recipe-post-content {" +
                        "\n" +
                        "width:100%;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        "\n" +
                        ".wpurp-recipe-post-content .fluid-width-video-wrapper {" +
                        "\n" +
                        "\theight: 300px!important;" +
                        "\n" +
                        "\t}" +
                        "\n" +
                        "wpurp-container i:before{" +
                        "\n" +
                        "font-family: 'FontAwesome' !important;}" +
                        "\n" +
                        ".wpurp-recipe-tag-terms {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 600!important;  " +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "color: #4088da!important; " +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-meal-plan-calendar thead th, .wpurp-meal-plan-shopping-list thead" +
                        "\n" +
                        "th {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-meal-plan-header td {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        " padding: 6px 10px 6px 6px!important;}" +
                        "\n" +
                        "\n" +
                        ".wpurp-meal-plan-calendar tbody .wpurp-meal-plan-header td, .wpurp-meal-plan-calendar tbody .wpurp-shopping-list-group td, .wpurp-meal-plan-shopping-list tbody .wpurp-meal-plan-header td, .wpurp-meal-plan-shopping-list tbody .wpurp-shopping-list-group" +
                        "\n" +
                        "td {" +
                        "\n" +
                        "font-weight: 400!important;" +
                        "\n" +
                        "color: white!important;" +
                        "\n" +
                        "background-color: #3346D4" +
                        "\n" +
                        "" +
                        "\n" +
                        " }" +
                        "\n" +
                        "\n" +
                        ".wpurp-meal-plan-calendar thead th .wpurp-meal-plan-date-readable, .wpurp-meal-plan-shopping-list thead th .wpurp-meal-plan-date-readable {" +
                        "\n" +
                        "    font-size: 1.1em;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "\t    text-transform: capitalize;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".wpurp-meal-plan-calendar thead th.wpurp-meal-plan-date-weekend, .wpurp-meal-plan-shopping-list thead th.wpurp-meal-plan-date-weekend {" +
                        "\n" +
                        "    background-color: #E9EAF2;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".wpurp-meal-plan-course-name{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400!important;  " +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "letter-spacing: 1px" +
                        "\n" +
                        "}" +
                        "\n" +
                        "\n" +
                        ".wpurp-meal-plan-calendar tbody.wpurp-meal-plan-nutrition .wpurp-meal-plan-nutrition-facts, .wpurp-meal-plan-shopping-list tbody.wpurp-meal-plan-nutrition .wpurp-meal-plan-nutrition-facts {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500; " +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-meal-plan-nutrition-facts td{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500!important; " +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-meal-plan-nutrition-value{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-recipe-description { font-family: \"Rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400; }" +
                        "\n" +
                        "html body .wpurp-container a{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 700!important; " +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        " }" +
                        "\n" +
                        ".wpurp-recipe-servings-changer{ font-family: \"rubik\", Arial, sans-serif;" +
                        "\n" +
                        "\tfont-style: normal;}" +
                        "" +
                        "\n" +
                        "button.wpurp-meal-plan-button {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "background-color: #40A076;" +
                        "\n" +
                        "color: white!important;" +
                        "\n" +
                        "border: #40A076;" +
                        "\n" +
                        "\tfont-weight: 500!important;" +
                        "\n" +
                        "\tfont-size: 11px!important; " +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "\tletter-spacing: 0.5px;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-container svg {" +
                        "\n" +
                        "    width: 16px !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-recipe-title  {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500!important; " +
                        "\n" +
                        "text-align: center;" +
                        "\n" +
                        "line-height: 95%!important;" +
                        "\n" +
                        "}" +
                        ".wpurp-container .wpurp-title  {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400!important; " +
                        "\n" +
                        "font-size: 12px!important; " +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        " }" +
                        "" +
                        "\n" +
                        ".wpurp-container .wpurp-recipe-tag-name{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 600!important; " +
                        "\n" +
                        "font-size: 12px!important; " +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        " }" +
                        "" +
                        "\n" +
                        "@media only screen and (max-width: 600px) {" +
                        "\n" +
                        ".wpurp-meal-plan-footer-actions > button, .wpurp-meal-plan-footer-actions-right > button {" +
                        "\n" +
                        "display: block!important;" +
                        "\n" +
                        "margin: 2px auto !important;" +
                        "\n" +
                        "width: 16em; " +
                        "\n" +
                        "}" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "@media only screen and (max-width: 600px) {" +
                        "\n" +
                        ".wpurp-meal-plan-footer-actions .wpurp-meal-plan-footer-actions-right {" +
                        "\n" +
                        "    float: none; " +
                        "\n" +
                        "}" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-form {" +
                        "\n" +
                        "" +
                        "\n" +
                        "    text-align: center;" +
                        "\n" +
                        "" +
                        "\n" +
                        "    display: block !important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-nutrition-label {" +
                        "\n" +
                        "    margin: auto;" +
                        "\n" +
                        "    width: 100%;" +
                        "\n" +
                        " display: block;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "\n" +
                        ".wpurp-container .fa-heart::before {" +
                        "\n" +
                        "   " +
                        " content: \"\\f004\";" +
                        "\n" +
                        "\n" +
                        "    font-family: FontAwesome;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".wpurp-container .fa-heart-o::before {" +
                        "\n" +
                        "    font-family: FontAwesome;" +
                        "\n" +
                        "    content: \"\\f08a\";" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        "wpurp-no-favorite-recipes{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 700!important; " +
                        "\n" +
                        "text-align: center;" +
                        "\n" +
                        "letter-spacing: -0.5px!important;" +
                        "\n" +
                        "font-size: 20px!important; " +
                        "\n" +
                        "text-transform: uppercase}" +
                        "" +
                        "\n" +
                        ".wpurp-favorite-recipes" +
                        "\n" +
                        "{font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 700!important; " +
                        "\n" +
                        "letter-spacing: -0.5px!important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "text-transform: uppercase}" +
                        "\n" +
                        "\n" +
                        "table.user-menus-ingredients {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 600!important; " +
                        "\n" +
                        "letter-spacing: -0.5px!important;" +
                        "\n" +
                        "font-size: 20px!important; " +
                        "\n" +
                        "text-transform: uppercase}" +
                        "" +
                        "\n" +
                        ".user-menus-buttons-container {font-family: \"rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 800!important; " +
                        "\n" +
                        "font-size: 15px!important; " +
                        "\n" +
                        "text-transform: uppercase!important; " +
                        "\n" +
                        "}" +
                        "\n" +
                        ".user-menus-servings-container{font-family: \"rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 700!important; " +
                        "\n" +
                        "font-size: 15px!important; " +
                        "\n" +
                        "text-transform: uppercase!important; " +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".user-menus-no-recipes{" +
                        "\n" +
                        "font-family: \"rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500; " +
                        "\n" +
                        "font-size: 20px; }" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "@media only screen and (max-width: 600px) {" +
                        "\n" +
                        "" +
                        "\n" +
                        ".user-menus-servings-container {float: none !important;" +
                        "\n" +
                        "}}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-recipe-servings{" +
                        "\n" +
                        "font-family: \"rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400; " +
                        "\n" +
                        "line-height: 90%!important;" +
                        "\n" +
                        " font-size: 10px; }" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-recipe-title{" +
                        "\n" +
                        "font-family: \"rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400; " +
                        "\n" +
                        "line-height: 90%!important;" +
                        "\n" +
                        "text-transform: capi!important; " +
                        "\n" +
                        "font-size: 10px!important;  }" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "select2wpurp-chosen{ font-family: \"rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400; }" +
                        "\n" +
                        "" +
                        "\n" +
                        "@media only screen and (max-width: 600px) {" +
                        "\n" +
                        ".wpurp-meal-plan-footer-actions > button, .wpurp-meal-plan-footer-actions-right > button {" +
                        "\n" +
                        "" +
                        "\n" +
                        "display: block;" +
                        "\n" +
                        "" +
                        "\n" +
                        "margin: 2px auto !important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "width: 16em;}" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-form {" +
                        "\n" +
                        "display: block !important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "@media only screen and (max-width: 900px) {" +
                        "\n" +
                        ".minimal-light .esg-left, .minimal-light .esg-right {" +
                        "\n" +
                        "width: 15%!important;" +
                        "\n" +
                        "height: 15%!important;}" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".select2wpurp-results li { font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500!important; " +
                        "\n" +
                        "text-transform: uppercase!important; " +
                        "\n" +
                        "font-size: 13px!important;  }" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-container .wpurp-recipe-ingredient-name{" +
                        "\n" +
                        "font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400!important; " +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-container " +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-shopping-list-group-name{" +
                        "\n" +
                        "font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400!important; " +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "font-size: 14px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-shopping-list-ingredient-name{ font-family: \"rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400;" +
                        "\n" +
                        "letter-spacing: 0;" +
                        "\n" +
                        " }" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-shopping-list-ingredient-quantity{ font-family: \"rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400;" +
                        "\n" +
                        "letter-spacing: 0;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".recipe-not-selected{ font-family: \"rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 400;" +
                        "\n" +
                        "letter-spacing: 0;" +
                        "\n" +
                        "\tfont-size: 12px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-recipe-quantity{ font-family: \"rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal!important;" +
                        "\n" +
                        "font-weight: 600!important;" +
                        "\n" +
                        "font-size: 11px!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "color: #3346D4!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        ".wpurp-container i:before{" +
                        "\n" +
                        "font-family: 'FontAwesome' !important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-add-recipe-container .buddyboss-select{ display: none!important;}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wpurp-meal-plan-leftovers-container label{ font-family: \"Rubik\", Arial, sans-serif;" +
                        "\n" +
                        "font-style: normal!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * EJERCICIOS\n" +
                        " * cambios\n" +
                        "*/" +
                        "\n" +
                        "\n" +
                        ".sb-musculo-video-lista{" +
                        "\n" +
                        "    padding: 2px 12px 2px 10px!important;" +
                        "\n" +
                        " background-color: rgba(112,129,255,0.49);" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "display: inline;" +
                        "\n" +
                        "color: white;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-musculo-video{" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "  float: left!important;" +
                        "\n" +
                        "  width: 50%!important;" +
                        "\n" +
                        "margin-bottom: 25px!important;" +
                        "\n" +
                        "font-size: 14px;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "text-align: center!important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-secundario-video{" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "  float: left!important;" +
                        "\n" +
                        "  width: 50%!important;" +
                        "\n" +
                        "margin-bottom: 25px!important;" +
                        "\n" +
                        "font-size: 14px;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "text-align: center!important;" +
                        "\n" +
                        "border-left: 1px solid #DFDFE6;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-musculo-video p, .sb-secundario-video p{" +
                        "\n" +
                        "" +
                        "\n" +
                        "font-weight: 400!important;" +
                        "\n" +
                        "font-size: 9px;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif;} " +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-featured-img p{margin-left: 25px!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-featured-img{" +
                        "\n" +
                        " background-color: white;" +
                        "\n" +
                        "padding-top: 11px!important;" +
                        "\n" +
                        "margin-top: 75px!important;" +
                        "\n" +
                        "text-align: center!important;" +
                        "\n" +
                        "padding-bottom: 22px;" +
                        "\n" +
                        "margin-right: -25px!important;" +
                        "\n" +
                        "margin-left: -25px!important;" +
                        "\n" +
                        "margin-bottom: 15px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-video-vimeo {" +
                        "\n" +
                        "padding-top:  0px;" +
                        "\n" +
                        "padding-left:   0px;" +
                        "\n" +
                        "padding-right:  0px;" +
                        "\n" +
                        "margin-top: 25px!important;" +
                        "\n" +
                        "margin-bottom: 10px!important;" +
                        "\n" +
                        "width: 100%!important;" +
                        "\n" +
                        "} " +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-featured-img{" +
                        "\n" +
                        "padding-top:  20px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-featured-img p{" +
                        "\n" +
                        "font-family: \"Rubik\", Open Sans, Helvetica Neue, Helvetica, Arial, sans-serif!important;" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "    font-weight: 500!important;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    letter-spacing: 1px;" +
                        "\n" +
                        "color: #28282873!important;" +
                        "\n" +
                        "\ttext-align: left;" +
                        "\n" +
                        "\tmargin-bottom: 20px" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-instrucciones-video a {" +
                        "\n" +
                        "font-family: \"Rubik\", Sans-serif;" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    letter-spacing: 1px;" +
                        "\n" +
                        "color: #28282873!important;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tmargin-bottom: 20px}" +
                        "\n" +
                        "\n" +
                        ".sb-ayuda-video p {" +
                        "\n" +
                        "font-family: \"Rubik\", Sans-serif;" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    letter-spacing: 1px;" +
                        "\n" +
                        "color: #28282873!important;" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tmargin-bottom: 20px}" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".titulopequeño{" +
                        "\n" +
                        "font-family: \"Rubik\", Sans-serif;" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    letter-spacing: 1px;" +
                        "\n" +
                        "color: #28282873!important;" +
                        "\n" +
                        "margin-left: 10px!important;" +
                        "\n" +
                        "margin-bottom: 20px;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".titulopequeño2{" +
                        "\n" +
                        "font-family: \"Rubik\", Sans-serif;" +
                        "\n" +
                        "    font-size: 11px;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    text-transform: uppercase;" +
                        "\n" +
                        "    letter-spacing: 1px;" +
                        "\n" +
                        "color: #28282873!important;" +
                        "\n" +
                        "margin-left: 10px!important;" +
                        "\n" +
                        "margin-bottom: 10px;" +
                        "\n" +
                        "margin-top: 20px;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-featured-portada{" +
                        "\n" +
                        "width: 20px;" +
                        "\n" +
                        "float:left;" +
                        "\n" +
                        "margin-right: 10px;" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        " }" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-instrucciones-video-lista{" +
                        "\n" +
                        "font-family: \"Rubik\", Open Sans, Helvetica Neue, Helvetica, Arial, sans-serif!important;" +
                        "\n" +
                        "overflow: hidden!important;" +
                        "\n" +
                        "    text-overflow: ellipsis;" +
                        "\n" +
                        "    display: -webkit-box;" +
                        "\n" +
                        "    line-height: 41px!important;" +
                        "\n" +
                        "    max-height: 30px!important;" +
                        "\n" +
                        "    -webkit-line-clamp: 2!important;" +
                        "\n" +
                        "    -webkit-box-orient: vertical;" +
                        "\n" +
                        "display: none;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-instrucciones-video-lista p{color: #26262ba1!important;" +
                        "\n" +
                        "font-size: 12px;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".sb-instrucciones-video p{" +
                        "\n" +
                        "font-size: 13px!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-cartas ion-card img {" +
                        "\n" +
                        "    display: block;" +
                        "\n" +
                        "    width: 50px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-cartas .card-background-page .card-title {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "font-size: 25px!important;" +
                        "\n" +
                        "color: #7e8dfe;" +
                        "\n" +
                        "text-align:right!important;" +
                        "\n" +
                        "padding-right: 50px!important;" +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-cartas .card-background-page .card-subtitle {" +
                        "\n" +
                        "    font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "    font-weight: 400;" +
                        "\n" +
                        "    font-size: 13px!important;" +
                        "\n" +
                        "color: #9a9aa0;" +
                        "\n" +
                        "text-align:right!important;" +
                        "\n" +
                        "padding-right: 50px!important;" +
                        "\n" +
                        "top: 60%;}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-cartas .card card-md .compuesto{" +
                        "\n" +
                        "    background-color: #5063ee!important;" +
                        "\n" +
                        "    font-size: 10px!important;" +
                        "\n" +
                        "    margin: 20px!important;" +
                        "\n" +
                        "    letter-spacing: 0.6px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * MENU\n" +
                        " * cambios\n" +
                        "*/" +
                        "\n" +
                        "\n" +
                        "\n" +
                        ".pechomenu" +
                        "\n" +
                        "{ display: none!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * INTRO\n" +
                        " * cambios\n" +
                        "*/" +
                        "\n" +
                        "" +
                        "\n" +
                        ".slide-zoom p {" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-size: 13px;}" +
                        "" +
                        "\n" +
                        ".slide-zoom h2{" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "font-weight: 500!important;}" +
                        "\n" +
                        ".slide-zoom img{ width: 50%}" +
                        "\n" +
                        ".slide-zoom .button-md { background-color: #808DED;" +
                        "\n" +
                        "font-size: 14px}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".slide-zoom .button-md { " +
                        "\n" +
                        "font-size: 13px!important;}" +
                        "" +
                        "\n" +
                        ".slide-zoom .button-inner {  letter-spacing: 1px;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * WEIGH TRACKER\n" +
                        " * dise\u00f1os\n" +
                        "*/" +
                        "\n" +
                        "" +
                        "\n" +
                        ".venta{margin-left: auto!important;" +
                        "\n" +
                        "\tmargin-right: auto!important;" +
                        "\n" +
                        "\tmax-width: 540px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "span.blue {" +
                        "\n" +
                        "  background: #4088DA;" +
                        "\n" +
                        "  border-radius: 0.8em;" +
                        "\n" +
                        "  -moz-border-radius: 0.8em;" +
                        "\n" +
                        "  -webkit-border-radius: 0.8em;" +
                        "\n" +
                        "  color: #ffffff;" +
                        "\n" +
                        "  display: inline-block;" +
                        "\n" +
                        "  font-weight: bold;" +
                        "\n" +
                        "\tfont-family: rubik;" +
                        "\n" +
                        "  line-height: 1.6em;" +
                        "\n" +
                        "  margin-right: 15px;" +
                        "\n" +
                        "  text-align: center;" +
                        "\n" +
                        "  width: 1.6em; " +
                        "\n" +
                        "font-size: 15px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "#we-ls-submit{" +
                        "\n" +
                        "background-color:#5063EE;" +
                        "\n" +
                        "\tborder-color: #5063EE;" +
                        "\n" +
                        "\tborder-radius: 0px!important;" +
                        "\n" +
                        "\tdisplay: block!important;" +
                        "\n" +
                        "\tcursor:pointer;" +
                        "\n" +
                        "\tcolor:#fff!important;" +
                        "\n" +
                        "\tfont-family:rubik!important;" +
                        "\n" +
                        "\ttext-transform: uppercase;" +
                        "\n" +
                        "\tfont-size:11px!important;" +
                        "\n" +
                        "\tletter-spacing: 2px;" +
                        "\n" +
                        "\tpadding:1px 31px!important;" +
                        "\n" +
                        "\ttext-decoration:none;" +
                        "\n" +
                        "    margin: 0 auto!important;" +
                        "\n" +
                        "margin-top: 15px!important;" +
                        "\n" +
                        "\t\t" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "#ws-ls-clear-target{" +
                        "\n" +
                        "background-color: white;" +
                        "\n" +
                        "\tborder-color: #5063EE;" +
                        "\n" +
                        "\tborder-radius: 0px!important;" +
                        "\n" +
                        "\tdisplay: block!important;" +
                        "\n" +
                        "\tcursor:pointer;" +
                        "\n" +
                        "\tcolor:#5063EE!important;" +
                        "\n" +
                        "\tfont-family: rubik!important;" +
                        "\n" +
                        "\ttext-transform: uppercase;" +
                        "\n" +
                        "\tfont-size:11px!important;" +
                        "\n" +
                        "\tletter-spacing: 2px;" +
                        "\n" +
                        "\tpadding:10px 31px!important;" +
                        "\n" +
                        "\ttext-decoration:none;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "#we-ls-user-pref-submit{" +
                        "\n" +
                        "background-color:#5063EE;" +
                        "\n" +
                        "\tborder-color: #5063EE;" +
                        "\n" +
                        "\tborder-radius: 0px!important;" +
                        "\n" +
                        "\tdisplay: block;" +
                        "\n" +
                        "\tcursor:pointer;" +
                        "\n" +
                        "\tcolor:#fff!important;" +
                        "\n" +
                        "\tfont-family:rubik;" +
                        "\n" +
                        "\ttext-transform: uppercase;" +
                        "\n" +
                        "\tfont-size:13px;" +
                        "\n" +
                        "\tletter-spacing: 2px;" +
                        "\n" +
                        "\tpadding:10px 31px!important;" +
                        "\n" +
                        "\ttext-decoration:none;" +
                        "\n" +
                        "    margin: 0 auto;" +
                        "\n" +
                        "margin-top: 15px" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".ws-ls-user-delete-all select, .ws-ls-user-pref-form select {" +
                        "\n" +
                        "    width: 100%;" +
                        "\n" +
                        "    margin-bottom: 20px;" +
                        "\n" +
                        "    padding-right: 0px;" +
                        "\n" +
                        "\tpadding: 0px;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".ws-ls-remove-on-submit{" +
                        "\n" +
                        "\tfont-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\tfont-size: 10px!important;" +
                        "\n" +
                        "display: block;" +
                        "\n" +
                        "margin: 0 auto;" +
                        "" +
                        "\n" +
                        "\t\t\t" +
                        "\n" +
                        "}" +
                        "\t" +
                        "" +
                        "\n" +
                        ".ws-ls-alert-box {" +
                        "\n" +
                        "\tbackground-color: #FFBE8A!important;" +
                        "\n" +
                        "    border: 1px solid #FFBE8A!important;" +
                        "\n" +
                        "   color: white!important;" +
                        "\n" +
                        "\tfont-family: \"Rubik\", Arial, sans-serif!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".Pesodato{font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-weight: 600!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\tfont-size: 12px!important;" +
                        "\n" +
                        "\t   " +
                        "\n" +
                        "    color: #fff;" +
                        "\n" +
                        "    background: #00a5e1;" +
                        "\n" +
                        "    border-radius: 3px;" +
                        "\n" +
                        "    padding: 3px 5px;" +
                        "\n" +
                        "    position: relative;" +
                        "\n" +
                        "    width: auto;" +
                        "\n" +
                        "    top: -1px;" +
                        "\n" +
                        "    line-height: 1;" +
                        "\n" +
                        "    letter-spacing: 0;" +
                        "\n" +
                        "    border: none;" +
                        "\n" +
                        "\tmargin-top: 2px" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        ".Fotodato{font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-weight: 600!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\tfont-size: 12px!important;" +
                        "\n" +
                        "\t   color: #fff;" +
                        "\n" +
                        "    background: #ea673b;" +
                        "\n" +
                        "    border-radius: 3px;" +
                        "\n" +
                        "    padding: 3px 5px;" +
                        "\n" +
                        "    position: relative;" +
                        "\n" +
                        "    width: auto;" +
                        "\n" +
                        "    top: -1px;" +
                        "\n" +
                        "    line-height: 1;" +
                        "\n" +
                        "    letter-spacing: 0;" +
                        "\n" +
                        "    border: none;" +
                        "\n" +
                        "\tmargin-top: 2px" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        ".ws-ls-add-weight-button input{" +
                        "\n" +
                        "font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-style: normal; " +
                        "\n" +
                        "display: block!important;" +
                        "\n" +
                        "margin: 0 auto!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".ws_ls_title {" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "font-weight: 500!important;  " +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "text-align: center;" +
                        "\n" +
                        "padding-top: 25px;" +
                        "\n" +
                        "letter-spacing: 2px;" +
                        "" +
                        "\n" +
                        "\t}" +
                        "" +
                        "\n" +
                        "label{" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "font-weight: 500!important;  " +
                        "\n" +
                        "font-size: 9px!important;" +
                        "\n" +
                        "letter-spacing: 1px;" +
                        "" +
                        "\n" +
                        "\t} " +
                        "\n" +
                        ".z-tabs a {  font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "\tfont-size: 15px!important;" +
                        "\n" +
                        "\t} " +
                        "\n" +
                        " " +
                        "\n" +
                        "table.footable th {  font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "\tline-height: 100%!important;" +
                        "\n" +
                        "\tpadding-top: 15px!important;" +
                        "\n" +
                        "\tfont-weight: 500!important; }" +
                        "\n" +
                        ".ws-ls-tab-advanced-data p{  font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "\tline-height: 100%!important;" +
                        "\n" +
                        "\t} " +
                        "\n" +
                        "\t.ws-ls-col-header{  font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "\tline-height: 90%" +
                        "\n" +
                        "} " +
                        "\n" +
                        "table.footable td{  font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "} " +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * ESTILOS DE PAGINAS\n" +
                        " * cambios\n" +
                        "*/" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-selecciona-tu-rutina .card-background-page .card-title {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "font-size: 25px!important;" +
                        "\n" +
                        "color: #7e8dfe;" +
                        "\n" +
                        "text-transform: uppercase;" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-selecciona-tu-rutina .card-background-page .card-subtitle {" +
                        "\n" +
                        "    font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    font-size: 13px!important;" +
                        "\n" +
                        "top: 50%;}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-cartas .card card-md .compuesto{" +
                        "\n" +
                        "    background-color: #5063ee!important;" +
                        "\n" +
                        "    font-size: 10px!important;" +
                        "\n" +
                        "    margin: 20px!important;" +
                        "\n" +
                        "    letter-spacing: 0.6px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-learndash-courses header, .page-programas-de-ganancia header, .page-programas-de-resistencia header{background-color: black;" +
                        "\n" +
                        "padding-top: 40px;" +
                        "\n" +
                        "padding-bottom: 130px;" +
                        "\n" +
                        "background-color: transparent;" +
                        "\n" +
                        "    background-image: linear-gradient(220deg, #23253a 16%, #4351b9 100%);" +
                        "\n" +
                        "} " +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-selecciona-tu-rutina header h4, .page-learndash-courses header h4, .page-programas-de-ganancia h4, .page-programas-de-resistencia h4{" +
                        "\n" +
                        "font-family: \"rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        " color: #ffff!important;" +
                        "\n" +
                        "font-size: 24px!important;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "padding: 0px 50px 0px 16px!important;" +
                        "\n" +
                        "    margin-bottom:  0rem;" +
                        "\n" +
                        "line-height: 25px} " +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-selecciona-tu-rutina header p, .page-learndash-courses header p, .page-programas-de-ganancia header p, .page-programas-de-resistencia header p{ color: #ffffff8a!important;" +
                        "\n" +
                        "font-size: 11px;" +
                        "\n" +
                        "padding: 0px  0px  0px 16px;" +
                        "\n" +
                        "font-family: \"Rubik\", Arial, sans-serif!important;} " +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-learndash-courses .list-md, .page-programas-de-ganancia  .list-md, .page-programas-de-resistencia  .list-md {" +
                        "\n" +
                        "    margin: -115px 10px 16px;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".card-md p {color: #26262b87!important;" +
                        "\n" +
                        "font-family: \"Rubik\", Arial, sans-serif!important;" +
                        "\n" +
                        "font-size: 12px;" +
                        "\n" +
                        "overflow: hidden!important;" +
                        "\n" +
                        "    text-overflow: ellipsis;" +
                        "\n" +
                        "    display: -webkit-box;" +
                        "\n" +
                        "  max-height: 100px;" +
                        "\n" +
                        "    -webkit-line-clamp: 2;" +
                        "\n" +
                        "    -webkit-box-orient: vertical;" +
                        "\n" +
                        "} " +
                        "\n" +
                        "" +
                        "\n" +
                        "ap-list .card-featured-image {" +
                        "\n" +
                        "    height: 35vh;" +
                        "\n" +
                        "    width: 100%;" +
                        "\n" +
                        "    background-repeat: no-repeat;" +
                        "\n" +
                        "    background-size: cover;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-selecciona-tu-rutina.custom-page ion-list{" +
                        "\n" +
                        "    margin: -120px 0px 16px!important;" +
                        "\n" +
                        "padding-left: 10px;" +
                        "\n" +
                        "padding-right: 10px;" +
                        "\n" +
                        "background-color: transparent!important;" +
                        "\n" +
                        "" +
                        "\n" +
                        "  }" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * ESTILOS DE POST\n" +
                        " * cambios\n" +
                        "*/" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wp-block-quote  {" +
                        "\n" +
                        "    background: white;" +
                        "\n" +
                        "    border-radius: 3px;" +
                        "\n" +
                        "    margin: 0 0 20px;" +
                        "\n" +
                        "    padding: 30px;" +
                        "\n" +
                        "    font-size: 22px;" +
                        "\n" +
                        "    letter-spacing: 0;" +
                        "\n" +
                        "    line-height: 30px;" +
                        "\n" +
                        "    position: relative;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    font-style: normal;" +
                        "\n" +
                        "    text-align: center;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wp-block-quote p {" +
                        "\n" +
                        "color: #5063EE!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".wp-block-embed{" +
                        "\n" +
                        "box-shadow: 0 4px 8px 0 rgba(0, 0, 0, 0.2), 0 6px 20px 0 rgba(0, 0, 0, 0.19)" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-detail ul { " +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "margin: 35px 0px 35px 0px!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-detail ul li {" +
                        "\n" +
                        "\tfont-size: 14px;" +
                        "\n" +
                        "\tline-height: 1.5em;" +
                        "\n" +
                        "padding-left: 10px;" +
                        "\n" +
                        "\tpadding-right: 10px;" +
                        "\n" +
                        "\tpadding-bottom: 5px;" +
                        "\n" +
                        "\tpadding-top: 5px;" +
                        "\n" +
                        "" +
                        "\n" +
                        "list-style-image: url(https://www.app-site.example/wp-content/uploads/2019/07/palomita.png);" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".post-detail ul li  {" +
                        "\n" +
                        "background-color: #E9EAF2;" +
                        "\n" +
                        "border: 1px solid #F6F6F8!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".post-detail ol {" +
                        "\n" +
                        "  list-style: none;" +
                        "\n" +
                        "  counter-reset: my-awesome-counter;" +
                        "\n" +
                        "margin: 0 0px 15px 0px!important;" +
                        "\n" +
                        "  padding: 0;" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "margin-top: 30px!important;" +
                        "\n" +
                        "margin-bottom: 30px!important;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".post-detail ol li {" +
                        "\n" +
                        "" +
                        "\n" +
                        "  counter-increment: my-awesome-counter;" +
                        "\n" +
                        "  display: flex;" +
                        "\n" +
                        "  font-size: 15px!important;" +
                        "\n" +
                        "  margin-bottom: 1rem;" +
                        "\n" +
                        "line-height: 1.3" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".post-detail ol li::before {" +
                        "\n" +
                        "  content: \"0\" counter(my-awesome-counter);" +
                        "\n" +
                        "  font-weight: 600;" +
                        "\n" +
                        "\tcolor: #808DED;" +
                        "\n" +
                        "  font-size: 1.5rem;" +
                        "\n" +
                        "  margin-right: 0.5rem;" +
                        "\n" +
                        " " +
                        "\n" +
                        "  line-height: 1;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "a:-webkit-any-link {    text-decoration: none;}" +
                        "\n" +
                        "\n" +
                        ".wp-block-image figcaption {" +
                        "\n" +
                        "    margin-top: .5em;" +
                        "\n" +
                        "    margin-bottom: 1em;" +
                        "\n" +
                        "    color: #555d66;" +
                        "\n" +
                        "    text-align: center;" +
                        "\n" +
                        "    font-size: 13px;" +
                        "\n" +
                        "    line-height: 1.2em;" +
                        "\n" +
                        "    background-color: #E9EAF2;" +
                        "\n" +
                        "    padding-top: 5px;" +
                        "\n" +
                        "    padding-bottom: 5px;" +
                        "\n" +
                        "    padding-left: 5px;" +
                        "\n" +
                        "    padding-right: 5px;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        "figcaption{" +
                        "\n" +
                        "    margin-top: .5em;" +
                        "\n" +
                        "    margin-bottom: 1em;" +
                        "\n" +
                        "    color: #555d66;" +
                        "\n" +
                        "    text-align: center;" +
                        "\n" +
                        "    font-size: 13px;" +
                        "\n" +
                        "    line-height: 1.2em;" +
                        "\n" +
                        "    background-color: #E9EAF2;" +
                        "\n" +
                        "    padding-top: 5px;" +
                        "\n" +
                        "    padding-bottom: 5px;" +
                        "\n" +
                        "    padding-left: 5px;" +
                        "\n" +
                        "    padding-right: 5px;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "}" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * INTRO PAGINA\n" +
                        " * cambios\n" +
                        "*/" +
                        "\n" +
                        "\n" +
                        ".page-home-2  .list-md{ margin-top: 70px;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-home-2 .label-md {" +
                        "\n" +
                        "    margin: 0px 0px 5px 0px;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-home-2  .item-md {" +
                        "\n" +
                        "    padding-left: 80px;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-home-2 .list-md .item-block .item-inner {" +
                        "\n" +
                        "    border-bottom: 0px solid #dedede;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".logointro {text-align: left;" +
                        "\n" +
                        "max-width: 20%!important;" +
                        "\n" +
                        "margin-top: 70px!important;" +
                        "\n" +
                        "margin-bottom: -10px!important;" +
                        "\n" +
                        "margin-left: 35px;}" +
                        "\n" +
                        ".page-home-2 h2{margin-left: 35px;" +
                        "\n" +
                        "font-weight: 400!important;}" +
                        "\n" +
                        ".page-home-2 p{margin-left: 35px!important;" +
                        "\n" +
                        "margin-top: -8px;" +
                        "\n" +
                        "font-weight: 400!important;" +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "margin-right: 35px;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-home-2 button ion-label{text-align: right!important;" +
                        "\n" +
                        "border: none!important;" +
                        "\n" +
                        "}" +
                        "\n" +
                        ".registrointro .item-inner{text-align: right!important;" +
                        "\n" +
                        "border: none!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-home-2 button ion-label{" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tbackground-color: transparent!important;" +
                        "\n" +
                        "    background-image: linear-gradient(220deg, #4351b9 10%, #23253a 116%);" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tcursor:pointer;" +
                        "\n" +
                        "\tcolor:white!important;" +
                        "\n" +
                        "\tfont-family:rubik!important;" +
                        "\n" +
                        "text-align: center!important;" +
                        "\n" +
                        "\ttext-transform: uppercase!important;" +
                        "\n" +
                        "\tfont-size:10.5px;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "\tletter-spacing: 1.5px;" +
                        "\n" +
                        "\tpadding:18px 50px!important;" +
                        "\n" +
                        "\ttext-decoration:none;}" +
                        "" +
                        "\n" +
                        ".registrointro .label-md{" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tbackground-color: transparent;" +
                        "\n" +
                        "    background-image: linear-gradient(220deg, #4351b9 10%, #23253a 116%);" +
                        "\n" +
                        "\t" +
                        "\n" +
                        "\tcursor:pointer;" +
                        "\n" +
                        "\tcolor:white!important;" +
                        "\n" +
                        "\tfont-family:rubik;" +
                        "\n" +
                        "\ttext-transform: uppercase;" +
                        "\n" +
                        "\tfont-size:13px;" +
                        "\n" +
                        "\tletter-spacing: 2px;" +
                        "\n" +
                        "\tpadding:18px 31px;" +
                        "\n" +
                        "\ttext-decoration:none;" +
                        "\n" +
                        " margin: 5px  8px 0 0;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".registrointro .item-inner{" +
                        "\n" +
                        "margin-right: -25px!important;" +
                        "\n" +
                        "padding-left : 50px!important;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".calltoaction{" +
                        "\n" +
                        "text-align: right!important;}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".calltoaction .button-md{" +
                        "\n" +
                        "font-family:rubik!important;" +
                        "\n" +
                        "margin-right: 25px!important;" +
                        "\n" +
                        "margin-bottom: 25px;" +
                        "\n" +
                        "font-size :11px;" +
                        "\n" +
                        "letter-spacing: 1px;" +
                        "\n" +
                        "color: #4250b4!important;" +
                        "\n" +
                        "background-color:  #f6f6f8!important;" +
                        "\n" +
                        "box-shadow: none;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".calltoaction p{" +
                        "\n" +
                        "" +
                        "\n" +
                        "\tcolor: black;" +
                        "\n" +
                        "font-family:rubik!important;" +
                        "\n" +
                        "text-align: right!important;" +
                        "\n" +
                        "\tfont-size:11px!important;" +
                        "\n" +
                        "font-weight: 400!important;" +
                        "\n" +
                        "margin-top: 30px!important;" +
                        "\n" +
                        "\ttext-decoration:none;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * podcast\n" +
                        " * cambios\n" +
                        "*/" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".podcast-categoria{" +
                        "\n" +
                        "    padding: 2px 10px 2px 10px;" +
                        "\n" +
                        "    background-color: rgba(112,129,255,0.49);" +
                        "\n" +
                        "    font-size: 12px;" +
                        "\n" +
                        "display: inline;" +
                        "\n" +
                        "color: white;" +
                        "\n" +
                        "font-weight: 500" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "media-player vg-overlay-play {" +
                        "\n" +
                        "    height: 100%;" +
                        "\n" +
                        "    width: 100%;" +
                        "\n" +
                        "    position: absolute;" +
                        "\n" +
                        "     background-size: 750px 500px;" +
                        "\n" +
                        "    background-repeat: no-repeat;" +
                        "\n" +
                        "  background-attachment: fixed;" +
                        "\n" +
                        "  background-position: center;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "vg-overlay-play .vg-overlay-play " +
                        "\n" +
                        "{display:none!important;" +
                        "\n" +
                        "background-color: black!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-podcasts .media-list ion-icon[item-start] {" +
                        "\n" +
                        "    float: left!important;" +
                        "\n" +
                        "    min-width: 24px!important;" +
                        "\n" +
                        "    display: none!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".podcast-descripcion-list p{ " +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "margin-top: 10px!important;" +
                        "\n" +
                        "font-size: 12px!important;" +
                        "\n" +
                        "color: #26262b87!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-podcasts ion-label{" +
                        "\n" +
                        " display: block;" +
                        "\n" +
                        "    overflow: hidden!important;" +
                        "\n" +
                        "    -webkit-box-flex: 1!important;" +
                        "\n" +
                        "    -webkit-flex: 1!important;" +
                        "\n" +
                        "    -ms-flex: 1!important;" +
                        "\n" +
                        "    flex: 1!important;" +
                        "\n" +
                        "    font-size: inherit!important;" +
                        "\n" +
                        "    text-overflow: ellipsis;" +
                        "\n" +
                        "    white-space: normal!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".item-md.item-block .item-inner {" +
                        "\n" +
                        "    padding-right: 0px!important;" +
                        "\n" +
                        "padding-left: 0px!important;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-podcasts .media-list .media-click-area {" +
                        "\n" +
                        "    padding: 13px 0px 13px 0px;}" +
                        "\n" +
                        "\n" +
                        ".podcast-fecha, .podcast-temporada, .podcast-episodio {" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "  float: left;" +
                        "\n" +
                        "  width: 33.33%;" +
                        "\n" +
                        "margin-bottom: 15px;" +
                        "\n" +
                        "font-size: 14px;" +
                        "\n" +
                        "font-weight: 500;" +
                        "\n" +
                        "text-align: center!important;" +
                        "\n" +
                        "border-left: 1px solid #DFDFE6;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".podcast-fecha p, .podcast-temporada p, .podcast-episodio p{" +
                        "\n" +
                        "" +
                        "\n" +
                        "font-weight: 400!important;" +
                        "\n" +
                        "font-size: 9px;" +
                        "\n" +
                        "text-transform: uppercase!important;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif " +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-podcasts h2 {" +
                        "\n" +
                        "" +
                        "\n" +
                        "font-weight: 500!important;" +
                        "\n" +
                        "font-size: 17px;" +
                        "\n" +
                        "font-family: \"Rubik\", sans-serif " +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".media-list ion-icon[item-end] {" +
                        "\n" +
                        "    color: #ccc;" +
                        "\n" +
                        "    padding-left: 0px!important;" +
                        "\n" +
                        "margin-left: -20px;" +
                        "\n" +
                        "margin-top: 20px;" +
                        "\n" +
                        "color:#808DED;" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        "/*\n" +
                        " * biblioteca\n" +
                        " * cambios\n" +
                        "*/" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-biblioteca .card-background-page .card-title {font-family: \"Rubik\", arial, sans-serif !important;" +
                        "\n" +
                        "font-style: normal;" +
                        "\n" +
                        "font-weight: 600;" +
                        "\n" +
                        "font-size: 13px!important;" +
                        "\n" +
                        "color: #E9EAF2;" +
                        "\n" +
                        "text-transform: uppercase;" +
                        "\n" +
                        "" +
                        "\n" +
                        "}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-biblioteca .card-background-page .card-subtitle {" +
                        "\n" +
                        "    font-family: \"Rubik\", sans-serif !important;" +
                        "\n" +
                        "color: #DFDFE6;" +
                        "\n" +
                        "    font-weight: 500;" +
                        "\n" +
                        "    font-size: 11px!important;" +
                        "\n" +
                        "top: 50%;}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-biblioteca .grid {    " +
                        "\n" +
                        "padding: 0px;}" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-biblioteca .col {    " +
                        "\n" +
                        "padding: 3px;}" +
                        "" +
                        "\n" +
                        "" +
                        "\n" +
                        ".page-biblioteca .card-md {" +
                        "\n" +
                        "width: calc(100%);" +
                        "\n" +
                        "margin: 0px;" +
                        "\n" +
                        "margin-bottom: 0px;}" +
                        "" +
                        "\n" +
                        "" +
                        "" +
                        "\n" +
                        "" +
                        "</style>" +
                        "</head><body>" +
                        "<div class=\"selection post-detail\">" +
                        data.get("content").getAsJsonObject().get("rendered").getAsString() +
                        "</div>" +
                        "</body>" +
                        "</html>";

                // The page assembled above puts the raw rendered content inside a div with the
                // classes selection and post-detail. That is why the .post-detail rules style the
                // post's lists: each unordered item gets a tinted background and an image bullet,
                // and each ordered item gets a counter prefixed with a literal 0. The first item
                // reads 01, the ninth 09 and the tenth 010. The html rule sets font-size to 62.5%.
                // With the usual 16px browser default that makes 1rem equal 10px, so an h1 at
                // 2.6rem renders at 26px. Rules marked !important win over non-important inline
                // style attributes in the post markup.
                WebView view = findViewById(R.id.webView);

                // Both scrollbars are enabled. The horizontal one matters when the post holds
                // content wider than the screen, such as a wide table or an unwrapped image. The
                // body rule only sets word-wrap, which breaks long words but does not shrink such
                // elements.
                view.setVerticalScrollBarEnabled(true);
                view.setHorizontalScrollBarEnabled(true);
                // Returns the settings object that belongs to this WebView. The changes below must
                // be made before loadDataWithBaseURL for them to apply to the page being loaded
                // now.
                WebSettings contentViewerSettings = view.getSettings();
                // Lets scripts embedded in the post's rendered content run, including embedded
                // players or widgets that rely on JavaScript. The generated stylesheet itself
                // needs no script.
                contentViewerSettings.setJavaScriptEnabled(true);
                // Replaces the WebView's default user agent with a fixed string. Every request the
                // page makes, such as the web font stylesheet, the font files, the list bullet
                // images and any embedded media, sends this string instead of the device's own.
                contentViewerSettings.setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
                // Loads the generated string directly instead of fetching a page. The MIME type is
                // text/html, and the encoding argument UTF-8 matches the meta charset declared in
                // the page head, so accented characters in the post decode consistently. Absolute
                // addresses inside the page are still fetched from the network. A second
                // successful callback on the same activity would replace the page rather than
                // append to it.
                view.loadDataWithBaseURL("", linkhtml, "text/html", "UTF-8", "");
            }

            // The error payload is received but not read. The only effects are hiding the spinner
            // and showing a message, and the title, excerpt and WebView stay empty. Nothing here
            // retries the request, so the user must leave and reopen the screen to try again.
            @Override
            public void onError(JsonObject data) {
                // Without this the spinner would keep turning over the empty content after a
                // failed request, because no other code path hides it.
                progress.setVisibility(View.GONE);
                // Shows the connection error text from string resources for the long toast
                // duration, using this activity as the context. The activity stays open, so the
                // user is left on a blank screen with the message.
                DialogCustom.Toast(ViewWebview.this, R.string.error_with_conection, Toast.LENGTH_LONG);
            }
        });
    }
}
