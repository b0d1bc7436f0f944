/*
 * Full-screen reader for one of three kinds of content, chosen by the int extra the screen was
 * started with: a tip, a program's question page, or a theory entry belonging to a program or
 * routine. onCreate looks up the tip first, then the theory, and otherwise falls back to the
 * program. For whichever it finds, it fills the title, breadcrumb, header image and an HTML body
 * shown in a WebView. Each branch builds its own Picasso instance, which onDestroy shuts down.
 * Theory pages also get Back, Next and breadcrumb links that close this screen and start a new one
 * for a sibling or parent theory.
 */
package com.gartanix.Rules.Library.Plans.Theory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.Theory;
import com.gartanix.Models.Tips;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public class ViewTheory extends RootActivity {
    private ImageButton btnBack;
    private ImageButton btnNext;
    private TextView txtTheory;
    private TextView txtSubtheory;
    private LinearLayout viewSubtheory;
    private TextView txtTitle;
    private TextView txtRute;
    private ImageView imgPlan;
    private ImageView btnVideo;
    private View viewVideo;
    /**
     * Picasso instance built in onCreate with an OkHttp downloader; it is kept in a field so
     * onDestroy can shut it down.
     */
    private Picasso mPicasso;

    /**
     * Each launcher stores its id under the fully qualified class name of the matching model,
     * which is the same key onCreate reads back. Only one of the three keys is set per launch.
     */
    public static void show(Context context, int idTheory) {
        Intent i = new Intent(context, ViewTheory.class);
        i.putExtra(Theory.class.getName(), idTheory);
        context.startActivity(i);
    }

    public static void showTip(Context context, int idTip) {
        Intent i = new Intent(context, ViewTheory.class);
        i.putExtra(Tips.class.getName(), idTip);
        context.startActivity(i);
    }

    /**
     * Opens a program's question page; onCreate reaches it only when neither a tip nor a theory id
     * resolves.
     */
    public static void showQuestionPkan(Context context, int idProgram) {
        Intent i = new Intent(context, ViewTheory.class);
        i.putExtra(Program.class.getName(), idProgram);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate never reached a branch that builds the Picasso instance.
        if (mPicasso != null)
            mPicasso.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.view_theory_detail);
        setupWindowAnimations();
        init();
        initTitle("");
        initStatusBarTransparent();

        // Switches the status bar icons to their dark variant, for a light background under the
        // transparent status bar set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, R.id.viewAnchor);
        viewVideo = findViewById(R.id.viewAnchor);
        viewSubtheory = findViewById(R.id.viewSubtheory);
        txtSubtheory = findViewById(R.id.txtSubtheory);
        txtTheory = findViewById(R.id.txtTheory);
        txtTitle = findViewById(R.id.txtTitle);
        txtRute = findViewById(R.id.txtRute);
        imgPlan = findViewById(R.id.imgPlan);
        btnVideo = findViewById(R.id.btnVideo);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);

        // -1 stands in for a missing extra; the tip branch runs only when Tips.get returns a tip
        // for the id.
        Tips tip = Tips.get(getIntent().getIntExtra(Tips.class.getName(), -1));

        if (tip != null) {
            // The tip is flagged through setShoweedRealm(true) as soon as its screen opens, before
            // any view is filled.
            tip.setShoweedRealm(true);
            // This local is what the video click listener captures.
            Tips finalTip = tip;
            initTextViewMedium(R.id.txtTitleBar).setText(tip.getTitle());
            initTextViewLight(R.id.txtSubtitleBar).setText(tip.getSubtitle());
            txtTitle.setText(tip.getTitle());
            txtRute.setText(tip.getSubtitle());
            // A tip shows only its title, subtitle, image, HTML body and optional video, so the
            // data, button and subtheory sections are hidden.
            findViewById(R.id.viewData).setVisibility(View.GONE);
            findViewById(R.id.viewButton).setVisibility(View.GONE);

            viewSubtheory.setVisibility(View.GONE);
            OkHttpClient client = new OkHttpClient();
            // NO_CACHE on both memory and network makes the image download again on every opening
            // of the screen instead of coming from a cache.
            mPicasso = new Picasso.Builder(activity)
                    .downloader(new OkHttp3Downloader(client))
                    .build();
            mPicasso.load(tip.getUrlImage())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imgPlan);
            WebView webView = findViewById(R.id.webView);
            webView.loadDataWithBaseURL("file:///android_res/"
                    , IString.getTextWeb(context, tip.getDescription()), "text/html", "UTF-8", "");
            // A fully transparent background lets the screen's own background show behind the
            // HTML.
            webView.setBackgroundColor(0x00000000);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = (int) IString.getDP(context, R.dimen.padding_4xlg);
                    layoutParams.leftMargin = (int) IString.getDP(context, R.dimen.padding_4xlg);
                    webView.setLayoutParams(layoutParams);
                    AlphaAnimation anim = new AlphaAnimation(1f, 0f);
                    anim.setDuration(300);
                    // setFillAfter keeps the progress view at alpha 0 once the fade ends, so it
                    // does not flash back to opaque before it is hidden.
                    anim.setFillAfter(true);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The progress view leaves the layout, and the WebView becomes visible
                            // at alpha 0 so the fade-in starts from fully transparent.
                            findViewById(R.id.progress).setVisibility(View.GONE);
                            webView.setAlpha(0f);
                            webView.setVisibility(View.VISIBLE);
                            // translationY(0) brings the view back to its laid-out position if
                            // anything had offset it, while alpha rises to 1.
                            webView.animate()
                                    .setDuration(500)
                                    .translationY(0)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                        }
                                    }
                                    ).alpha(1)
                                    .start();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    findViewById(R.id.progress).startAnimation(anim);
                }
            });
            // The video button is wired only for a non-null, non-empty URL; otherwise the whole
            // video area is hidden.
            if (tip.getUrlVideo() != null && !tip.getUrlVideo().isEmpty())
                btnVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewVideoAllScreen.show(finalTip.getUrlVideo(), activity, true);
                    }
                });
            else
                findViewById(R.id.viewVideo).setVisibility(View.GONE);
        } else {
            // Both ids are read on this path. The theory wins when it resolves, and the program
            // question page is used only when no theory is found.
            Theory theory = Theory.getId(getIntent().getIntExtra(Theory.class.getName(), -1));
            Program programTmp = Program.getId(getIntent().getIntExtra(Program.class.getName(), -1));
            // This branch is reached when neither a tip nor a theory resolves, so the program id
            // extra must name an existing program; programTmp is used without a null check.
            if (theory == null) {
                initTextViewMedium(R.id.txtTitleBar).setText(programTmp.getTitle());
                initTextViewLight(R.id.txtSubtitleBar).setText(programTmp.getAutors(activity));
                txtTitle.setText(programTmp.getTitle());
                txtRute.setText(programTmp.getAutors(activity));
                findViewById(R.id.viewData).setVisibility(View.GONE);
                findViewById(R.id.viewButton).setVisibility(View.GONE);
                viewSubtheory.setVisibility(View.GONE);
                OkHttpClient client = new OkHttpClient();
                mPicasso = new Picasso.Builder(activity)
                        .downloader(new OkHttp3Downloader(client))
                        .build();
                // The header shows the program's question image and the body shows its
                // question-video description.
                mPicasso.load(programTmp.getUrlImageQuestions())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(imgPlan);
                WebView webView = findViewById(R.id.webView);
                webView.loadDataWithBaseURL("file:///android_res/"
                        , IString.getTextWeb(context, programTmp.getDescVideoQuestions()), "text/html", "UTF-8", "");
                webView.setBackgroundColor(0x00000000);
                // Same load-then-fade sequence as the tip page: margins, a 300 ms progress
                // fade-out, then a 500 ms WebView fade-in.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = (int) IString.getDP(context, R.dimen.padding_4xlg);
                        layoutParams.leftMargin = (int) IString.getDP(context, R.dimen.padding_4xlg);
                        webView.setLayoutParams(layoutParams);
                        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
                        anim.setDuration(300);
                        anim.setFillAfter(true);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                findViewById(R.id.progress).setVisibility(View.GONE);
                                webView.setAlpha(0f);
                                webView.setVisibility(View.VISIBLE);
                                webView.animate()
                                        .setDuration(500)
                                        .translationY(0)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                            }
                                        }
                                        ).alpha(1)
                                        .start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        findViewById(R.id.progress).startAnimation(anim);
                    }
                });
                // Unlike the tip and theory pages, this page always wires the video button, with
                // no check on the URL.
                btnVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewVideoAllScreen.show(programTmp.getUrlVideoQuestion(), activity, false);
                    }
                });
            } else {
                Program program;
                RutineProgram rutineProgram;
                initTextViewMedium(R.id.txtTitleBar).setText(theory.getTitle());
                // Type 1 marks a theory whose parent id points to a RutineProgram; any other type
                // reads the parent id as a Program. Exactly one of program and rutineProgram is
                // set, and later code chooses between them with program != null.
                if (theory.getType() == 1) {
                    rutineProgram = RutineProgram.getById(theory.getIdParent());
                    program = null;
                    // Routine theories hide the subtopics section.
                    findViewById(R.id.viewSubtemes).setVisibility(View.GONE);
                } else {
                    program = Program.getId(theory.getIdParent());
                    rutineProgram = null;
                }

                WebView webView = findViewById(R.id.webView);
                webView.loadDataWithBaseURL("file:///android_res/"
                        , IString.getTextWeb(context, theory.getContent()), "text/html", "UTF-8", "");
                webView.setBackgroundColor(0x00000000);
                // Same load-then-fade sequence as the other two pages.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = (int) IString.getDP(context, R.dimen.padding_4xlg);
                        layoutParams.leftMargin = (int) IString.getDP(context, R.dimen.padding_4xlg);
                        webView.setLayoutParams(layoutParams);
                        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
                        anim.setDuration(300);
                        anim.setFillAfter(true);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                findViewById(R.id.progress).setVisibility(View.GONE);
                                webView.setAlpha(0f);
                                webView.setVisibility(View.VISIBLE);
                                webView.animate()
                                        .setDuration(500)
                                        .translationY(0)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                            }
                                        }
                                        ).alpha(1)
                                        .start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        findViewById(R.id.progress).startAnimation(anim);
                    }
                });
                // The theory's own image wins. Without one, the header falls back to the program's
                // intro image or the routine's image.
                if (theory.getUrlImage() != null && !theory.getUrlImage().isEmpty()) {
                    OkHttpClient client = new OkHttpClient();
                    mPicasso = new Picasso.Builder(activity)
                            .downloader(new OkHttp3Downloader(client))
                            .build();
                    mPicasso.load(theory.getUrlImage())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(imgPlan);
                } else {
                    OkHttpClient client = new OkHttpClient();
                    mPicasso = new Picasso.Builder(activity)
                            .downloader(new OkHttp3Downloader(client))
                            .build();
                    mPicasso.load(program != null ? program.getUrlImageIntro() : rutineProgram.getUrlImage())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(imgPlan);
                    // Because the video area is hidden here, a theory without its own image never
                    // shows it, even if the video check below wires the button.
                    findViewById(R.id.viewVideo).setVisibility(View.GONE);
                }

                // idTheoryParent 0 marks a top-level theory. Its breadcrumb and subtitle show just
                // the program or routine title, and txtTheory shows its 1-based position: index 2
                // in a list of 5 gives "3/5".
                if (theory.getIdTheoryParent() == 0) {
                    txtRute.setText(program != null ? program.getTitle() : rutineProgram.getTitle());
                    initTextViewLight(R.id.txtSubtitleBar).setText(program != null ? program.getTitle() : rutineProgram.getTitle());
                    if (program != null) {
                        txtTheory.setText((program.getTheory().indexOf(theory) + 1) + "/" + program.getTheory().size());
                        // For program theories, txtSubtheory holds the number of child theories,
                        // for example "4"; routine theories leave it unset.
                        txtSubtheory.setText(theory.getSubtheory().size() + "");
                    } else
                        txtTheory.setText((rutineProgram.getTheory().indexOf(theory) + 1) + "/" + rutineProgram.getTheory().size());
                } else if (program != null) {
                    // Parent theory. The breadcrumb reads "Program > Parent", and tapping it
                    // closes this screen and opens the parent.
                    Theory t = Theory.getId(theory.getIdTheoryParent());
                    txtRute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewTheory.this.close();
                            ViewTheory.show(v.getContext(), t.getIdTheory());
                        }
                    });
                    txtRute.setText(program.getTitle() + " > " + t.getTitle());
                    initTextViewLight(R.id.txtSubtitleBar).setText(program.getTitle() + " > " + t.getTitle());
                    // Position among siblings: the second of three children shows "2/3".
                    txtSubtheory.setText((t.getSubtheory().indexOf(theory) + 1) + "/" + t.getSubtheory().size());
                }

                txtTitle.setText(theory.getTitle());
                if (theory.getSubtheory().isEmpty())
                    viewSubtheory.setVisibility(View.GONE);
                else {
                    // Each child theory becomes a RowSubtheory row, appended to the container in
                    // list order.
                    for (Theory t : theory.getSubtheory())
                        viewSubtheory.addView(new ViewPlansDetail.AdapterTheory.RowSubtheory(activity, t, true));
                }
                if (theory.getUrlVideo() != null && !theory.getUrlVideo().isEmpty())
                    btnVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewVideoAllScreen.show(theory.getUrlVideo(), activity, false);
                        }
                    });
                else
                    findViewById(R.id.viewVideo).setVisibility(View.GONE);

                // The Back and Next listeners read the program through this local.
                Program finalProgram = program;
                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back moves to the previous sibling. For a top-level theory it uses the
                        // program's top-level list; for a child it uses the parent's subtheory
                        // list. Top-level routine theories have no Back target, so the tap does
                        // nothing.
                        if (theory.getIdTheoryParent() == 0) {
                            if (finalProgram != null) {
                                int index = finalProgram.getTheory().indexOf(theory) - 1;
                                // At the first entry the index is -1 and the tap does nothing.
                                // Otherwise close() runs on this screen before the neighbour is
                                // started.
                                if (index >= 0) {
                                    ViewTheory.this.close();
                                    ViewTheory.show(v.getContext(), finalProgram.getTheory().get(index).getIdTheory());
                                }
                            }
                        } else {
                            // The parent is looked up again on every tap rather than captured once
                            // in onCreate.
                            Theory parentTheory = Theory.getId(theory.getIdTheoryParent());
                            int index = parentTheory.getSubtheory().indexOf(theory) - 1;
                            if (index >= 0) {
                                ViewTheory.this.close();
                                ViewTheory.show(v.getContext(), parentTheory.getSubtheory().get(index).getIdTheory());
                            }
                        }
                    }
                });
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Next mirrors Back. If the theory were missing from the list, indexOf
                        // would give -1 and Next would open the first entry.
                        if (theory.getIdTheoryParent() == 0) {
                            if (finalProgram != null) {
                                int index = finalProgram.getTheory().indexOf(theory) + 1;
                                // At the last entry, for example index 4 of 5, the index becomes
                                // 5, fails the bound, and the tap does nothing.
                                if (index < finalProgram.getTheory().size()) {
                                    ViewTheory.this.close();
                                    ViewTheory.show(v.getContext(), finalProgram.getTheory().get(index).getIdTheory());
                                }
                            }
                        } else {
                            Theory parentTheory = Theory.getId(theory.getIdTheoryParent());
                            int index = parentTheory.getSubtheory().indexOf(theory) + 1;
                            if (index < parentTheory.getSubtheory().size()) {
                                ViewTheory.this.close();
                                ViewTheory.show(v.getContext(), parentTheory.getSubtheory().get(index).getIdTheory());
                            }
                        }
                    }
                });
            }
        }
    }
}
