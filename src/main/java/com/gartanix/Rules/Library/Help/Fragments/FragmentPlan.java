/*
 * Shows the training programs recommended from the answers the host has gathered: days, level,
 * goal and tools. findProgram shows a waiting state and, 5 seconds later, runs logic(). logic()
 * queries Program.getProgramsRecomended with the flag true, and again with false if that finds
 * nothing. It then fills a one-column list through AdapterProgram or fills the single-program card
 * through initProgramOne. Choosing a row or the card opens ViewPlansDetail via goToPlan.
 * findProgram uses views bound in onCreateView, so it must only run after that. The return button
 * moves the host's pager back a page, and continue finishes the host activity.
 */
package com.gartanix.Rules.Library.Help.Fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.R;
import com.gartanix.Rules.Library.Help.IViewHelpProgram;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.RecyclerViewAnimator;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FragmentPlan extends RootFragment {
    private View rootView;
    /**
     * Set in onAttach only when the context is an Activity; the adapter, the Program text helpers
     * and goToPlan all use it.
     */
    protected Activity mActivity;

    public void setInterfaceViewOnboarding(IViewHelpProgram iViewOnboarding) {
        this.iViewOnboarding = iViewOnboarding;
    }


    /**
     * Source of the answers read in logic(); set by newInstance, or taken from the host activity
     * in onCreateView when still null.
     */
    private IViewHelpProgram iViewOnboarding;
    /**
     * The same host object cast to ViewHelpProgram, kept only for pager navigation in initAction.
     */
    private ViewHelpProgram viewOnboarding;

    private Button btnContinue;
    private ImageButton btnReturn;
    private RecyclerView recyclerView;
    private GifImageView progress;

    /**
     * txtDescriptionT carries the waiting message and txtDescription the result text; findProgram
     * and logic() swap which one is visible.
     */
    private TextView txtTitle, txtDescription, txtDescriptionT;

    /**
     * Container of the single-program card, hidden while waiting and filled by initProgramOne.
     */
    private View programOne;

    /**
     * The arguments bundle stays empty and the interface is kept only in a field, so a fragment
     * rebuilt without this factory relies on the activity fallback in onCreateView.
     */
    public static FragmentPlan newInstance(IViewHelpProgram iViewOnboarding) {

        FragmentPlan fragmentFirst = new FragmentPlan();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        fragmentFirst.setInterfaceViewOnboarding(iViewOnboarding);

        return fragmentFirst;
    }

    /**
     * Each call posts its own delayed task, so calling twice rebuilds the result twice.
     */
    public void findProgram() {
        programOne.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        txtTitle.setText(getString(R.string.please_wait));
        txtDescriptionT.setText(getString(R.string.we_are_building_for_find_the_plan));
        txtDescriptionT.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.GONE);
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one; the task then runs on that same thread.
        Handler handlerBuild = new Handler();
        handlerBuild.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left while waiting.
                if (!isAdded()) return;

                // The list is made visible before logic() picks a branch; the single-program
                // branches hide it again.
                recyclerView.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                logic();

            }
        }, 5000);
    }

    /**
     * Picks the result branch from two query passes. If the strict pass (last argument true)
     * returns more than one program, the list is shown with the found-more text. If it returns
     * exactly one, that program goes to the card. If it returns none, the relaxed pass (false)
     * decides: more than one gives the list with the recommended-help text, one gives the card,
     * and none falls back to the beginner program. Example: strict returns 0 and relaxed returns
     * 3, so the list shows 3 rows.
     */
    private void logic() {
        List<Program> list = Program.getProgramsRecomended(iViewOnboarding.getDays(), iViewOnboarding.getLevel(), iViewOnboarding.getGoal(), iViewOnboarding.getTools(), true);

        if (list.isEmpty()) {
            list = Program.getProgramsRecomended(iViewOnboarding.getDays(), iViewOnboarding.getLevel(), iViewOnboarding.getGoal(), iViewOnboarding.getTools(), false);

            if (list.size() > 1) {
                txtTitle.setText(getString(R.string.your_training_programs));
                txtDescription.setText(getString(R.string.text_recommended_help));
                txtDescriptionT.setVisibility(View.GONE);
                txtDescription.setVisibility(View.VISIBLE);
                initAnimation();

                recyclerView.setHasFixedSize(true);
                // A grid with span count 1 lays the rows out as a single column.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
                recyclerView.setLayoutManager(mLayoutManager);
                // The listener is set before setAdapter, so every row already has one when it can
                // first be clicked.
                AdapterProgram adapter = new AdapterProgram(list, mActivity, recyclerView);
                adapter.SetOnItemClickListener(new AdapterProgram.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterProgram.ViewHolder holder, Program model) {
                        goToPlan(model);
                    }
                });

                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                txtTitle.setText(getString(R.string.your_training_program));
                txtDescription.setText(getString(R.string.good_news_we_found_your_plan_perfect));
                txtDescriptionT.setVisibility(View.GONE);
                txtDescription.setVisibility(View.VISIBLE);
                initAnimation();

                // Reaching this branch with an empty list means both passes found nothing.
                if (list.isEmpty()) {
                    Program model = Program.getId(Program.ID_PROGRAM_BEGINNER);
                    initProgramOne(model);
                } else {
                    initProgramOne(list.get(0));
                }
            }
        } else {
            if (list.size() > 1) {
                txtTitle.setText(getString(R.string.your_training_programs));
                txtDescription.setText(getString(R.string.good_news_we_found_more));
                txtDescriptionT.setVisibility(View.GONE);
                txtDescription.setVisibility(View.VISIBLE);
                initAnimation();

                recyclerView.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),1);
                recyclerView.setLayoutManager(mLayoutManager);
                AdapterProgram adapter = new AdapterProgram(list, mActivity, recyclerView);
                adapter.SetOnItemClickListener(new AdapterProgram.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterProgram.ViewHolder holder, Program model) {
                        goToPlan(model);
                    }
                });

                recyclerView.setAdapter(adapter);

            } else {
                recyclerView.setVisibility(View.GONE);
                txtTitle.setText(getString(R.string.your_training_program));
                txtDescription.setText(getString(R.string.good_news_we_found_your_plan_perfect));
                txtDescriptionT.setVisibility(View.GONE);
                txtDescription.setVisibility(View.VISIBLE);
                initAnimation();

                // Safe here because the strict list is non-empty and has at most one entry.
                initProgramOne(list.get(0));


            }


        }

    }

    /**
     * Looks up the card's views inside programOne and fills them from the program. Only txtLevel
     * is null-checked; the others must exist in the card layout. Picasso loads the presentation
     * image asynchronously. The program is captured by the click handler, so clicking viewProgram
     * opens that program's detail.
     */
    private void initProgramOne(Program program) {
        programOne.setVisibility(View.VISIBLE);
        TextView txtLevel = (TextView) programOne.findViewById(R.id.txtLevel);
        ImageView imgRutine = (ImageView) programOne.findViewById(R.id.imgRutine);
        TextView txtPro = (TextView) programOne.findViewById(R.id.txtPro);
        TextView txtWeek = (TextView) programOne.findViewById(R.id.txtWeek);
        TextView txtTypeprogram = (TextView) programOne.findViewById(R.id.txtTypeprogram);
        TextView txtGoal = (TextView) programOne.findViewById(R.id.txtGoal);
        TextView txtTileProgram = (TextView) programOne.findViewById(R.id.txtTitleProgram);
        TextView txtAutor = (TextView) programOne.findViewById(R.id.txtAutor);
        TextView txtDays = (TextView) programOne.findViewById(R.id.txtDays);
        TextView txtDescriptionOne = (TextView) programOne.findViewById(R.id.txtDescriptionOnePlan);

        // Builds the day count, a space and the upper-cased days string; for example, a program
        // type with 4 days gives "4 " followed by that string in capitals.
        txtDays.setText(program.getTypeProgram().getDays() + " " + getString(R.string.days).toUpperCase());
        if (txtLevel != null)
            txtLevel.setText(program.getData().getLevels(mActivity));

        txtPro.setVisibility(program.getIsPro() ? View.VISIBLE : View.GONE);
        txtWeek.setText(program.getDurationWeeks() + " " + getString(R.string.weeks));
        txtTypeprogram.setText(program.getType(mActivity, false));
        txtTileProgram.setText(program.getTitle().toUpperCase());
        txtGoal.setText(program.getGoal(mActivity, false));
        txtAutor.setText(program.getAutors(mActivity));
        txtDescriptionOne.setText(program.getDescVideopresentation());

        Picasso
                .with(getContext())
                .load(program.getUrlImagePresentation())
                .into(imgRutine);


        programOne.findViewById(R.id.viewProgram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlan(program);
            }
        });


    }

    /**
     * Public so that both the card and the adapter's row listener go through the same detail
     * screen; it needs mActivity to have been set by onAttach.
     */
    public void goToPlan(Program model) {
        ViewPlansDetail.show(model, mActivity);
    }


    /**
     * Looks the title and description up again from rootView and runs the same entrance on both at
     * once. Each starts fully transparent and shifted down by its own height, then slides to 0 and
     * fades to full opacity over 300 ms. If a view has not been laid out yet, its height is 0, so
     * it only fades in. The listeners add nothing beyond the base call.
     */
    public void initAnimation() {

        View txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setAlpha(0);
        txtTitle.setTranslationY(txtTitle.getHeight());
        txtTitle.animate()
                .setDuration(300)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1)
                .start();

        View txtDescription = rootView.findViewById(R.id.txtDescription);
        txtDescription.setAlpha(0);
        txtDescription.setTranslationY(txtDescription.getHeight());
        txtDescription.animate()
                .setDuration(300)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1)
                .start();




    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves mActivity unchanged.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because initAnimation looks views up from it later.
        rootView = inflater.inflate(R.layout.fragment_onboarding_plan_finded, container, false);
        rootView.setTag(2);
        // Falls back to the host activity only when no interface was injected, so an injected one
        // always wins.
        if (iViewOnboarding == null && getActivity() instanceof IViewHelpProgram) {
            iViewOnboarding = (IViewHelpProgram) getActivity();
        }
        // Pager navigation needs the concrete ViewHelpProgram, so the host is expected to be that
        // class.
        viewOnboarding = (ViewHelpProgram) iViewOnboarding;

        txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);
        txtDescription = (TextView) rootView.findViewById(R.id.txtDescription);
        txtDescriptionT = (TextView) rootView.findViewById(R.id.txtDescriptionT);

        // initRecyclerView comes from RootFragment and returns the list bound from the layout.
        recyclerView = initRecyclerView(R.id.recyclerView, rootView);

        btnContinue = (Button) rootView.findViewById(R.id.btnContinue);
        btnReturn = (ImageButton) rootView.findViewById(R.id.btnReturn);
        progress = (GifImageView) rootView.findViewById(R.id.progress);
        programOne = rootView.findViewById(R.id.programOne);


        initAction();
        return rootView;
    }

    private void initAction() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page back in the host's pager from the current page.
                viewOnboarding.getmViewPager().setCurrentItem(viewOnboarding.getmViewPager().getCurrentItem() - 1);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continuing ends the whole flow by finishing the host activity; the null check
                // covers a fragment that is already detached.
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
    }

    /**
     * Binds Program rows in one of two layouts, chosen per row by isInUse. The programs returned
     * by Program.getCurrents are loaded once in the constructor. They decide which image a row
     * shows and whether it shows the begun line.
     */
    public static class AdapterProgram extends RecyclerView.Adapter<AdapterProgram.ViewHolder> {

        private List<Program> itemsData;
        private OnItemClickListener clickListener;
        private Activity activity;
        /**
         * Holds only the most recently inflated row; each holder keeps its own view.
         */
        private View itemLayoutView;
        /**
         * Replaced by the constructor with a snapshot that is not refreshed while the adapter
         * lives.
         */
        private List<Program> programsCurrent = new ArrayList<>();

        /**
         * Applied to each row both when it is created and each time it is bound.
         */
        private RecyclerViewAnimator mAnimator;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtDays, txtLevel;
            public View viewImage;
            public ImageView imgRutine, imgRutineTwo;
            public TextView txtPro;
            public TextView txtWeek;
            public TextView txtTypeprogram;
            public TextView txtGoal;
            public TextView txtTitle;
            public TextView txtAutor;
            public TextView txtBegined;

            /**
             * Fields missing from the inflated layout stay null, so txtDays, txtLevel and
             * imgRutineTwo are checked before use. Title, author and begun texts go through
             * RootActivity helpers, so the activity passed in must be a RootActivity.
             */
            public ViewHolder(View parent, Activity activity, int viewType) {
                super(parent);
                txtDays = (TextView) parent.findViewById(R.id.txtDays);
                txtLevel = (TextView) parent.findViewById(R.id.txtLevel);
                viewImage = parent.findViewById(R.id.viewImage);
                imgRutine = (ImageView) parent.findViewById(R.id.imgRutine);
                imgRutineTwo = (ImageView) parent.findViewById(R.id.imgRutineTwo);
                txtPro = (TextView) parent.findViewById(R.id.txtPro);
                txtWeek = (TextView) parent.findViewById(R.id.txtWeek);
                txtTypeprogram = (TextView) parent.findViewById(R.id.txtTypeprogram);
                txtGoal = (TextView) parent.findViewById(R.id.txtGoal);

                RootActivity rootActivity = (RootActivity) activity;
                txtTitle = rootActivity.initTextViewMedium(R.id.txtTitle, parent);
                txtAutor = rootActivity.initTextViewLight(R.id.txtAutor, parent);
                txtBegined = rootActivity.initTextViewLight(R.id.txtBegined, parent);

            }

        }

        /**
         * Type 2 marks an in-use program and selects the used-row layout; every other program is
         * type 1 and uses the help-row layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (itemsData.get(position).isInUse()) {
                return 2;
            } else {
                return 1;
            }
        }

        /**
         * The list is stored as given, and the listener must be set afterwards with
         * SetOnItemClickListener.
         */
        public AdapterProgram(List<Program> itemsData, Activity activity, RecyclerView recyclerView) {
            mAnimator = new RecyclerViewAnimator(recyclerView, true);
            this.activity = activity;
            this.itemsData = itemsData;
            programsCurrent = Program.getCurrents();

        }

        private void initDataWithFilters() {

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return itemsData == null ? 0 : itemsData.size();
        }

        public void filter(String text) {
            initDataWithFilters();
            notifyDataSetChanged();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public AdapterProgram.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 1) {
                itemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_view_program_two_help, parent, false);
            } else {
                itemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_view_program_used, parent, false);
            }

            // The holder binds views once here, so binding only updates their content.
            AdapterProgram.ViewHolder vh = new AdapterProgram.ViewHolder(itemLayoutView, activity, viewType);

            mAnimator.onCreateViewHolder(itemLayoutView);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final AdapterProgram.ViewHolder viewHolder, int i) {

            // Binding runs on each reuse, so every branch below sets or clears the views it owns,
            // so content from an earlier row does not stay on a recycled view.
            final Program p = itemsData.get(i);

            if (viewHolder.txtDays != null)
                viewHolder.txtDays.setText(p.getTypeProgram().getDays() + " " + activity.getString(R.string.days).toUpperCase());
            // An empty string is shown when the program has no data object.
            if (viewHolder.txtLevel != null)
                viewHolder.txtLevel.setText(p.getData() != null ? p.getData().getLevels(activity) : "");

            viewHolder.txtPro.setVisibility(p.getIsPro() ? View.VISIBLE : View.GONE);
            viewHolder.txtWeek.setText(p.getDurationWeeks() + " " + activity.getString(R.string.weeks));
            viewHolder.txtTypeprogram.setText(p.getType(activity, false));
            viewHolder.txtTitle.setText(p.getTitle().toUpperCase());
            viewHolder.txtGoal.setText(p.getGoal(activity, false));
            viewHolder.txtAutor.setText(p.getAutors(activity));

            // Programs in the current list show their intro image, loaded only when the URL is
            // non-null and non-empty, else cleared; all others show the presentation image. contains() relies on
            // Program equality.
            if (programsCurrent.contains(p)) {
                if (p.getUrlImageIntro() != null && !p.getUrlImageIntro().isEmpty())
                    Picasso
                            .with(viewHolder.itemView.getContext())
                            .load(p.getUrlImageIntro())
                            .into(viewHolder.imgRutine);
                else {
                    Picasso.with(viewHolder.itemView.getContext()).cancelRequest(viewHolder.imgRutine);
                    viewHolder.imgRutine.setImageDrawable(null);
                }
                // Only one layout has the second image view; when it is present, viewImage is made
                // transparent and the begun line is filled from the current TypeProgram's begin
                // date in IDate's medium format.
                if (viewHolder.imgRutineTwo != null) {
                    if (p.getUrlImageIntro() != null && !p.getUrlImageIntro().isEmpty())
                        Picasso
                                .with(viewHolder.itemView.getContext())
                                .load(p.getUrlImageIntro())
                                .into(viewHolder.imgRutineTwo);
                    else {
                        Picasso.with(viewHolder.itemView.getContext()).cancelRequest(viewHolder.imgRutineTwo);
                        viewHolder.imgRutineTwo.setImageDrawable(null);
                    }
                    viewHolder.viewImage.setAlpha(0);
                    viewHolder.txtBegined.setText(activity.getString(R.string.begined) + ": " + IDate.getStringMedium(TypeProgram.getCurrent(p.getTypeProgram().getIdProgramType()).getDateBeginUsed()));

                }
            } else {

                // Non-current programs always load the presentation URL; no empty check is made
                // here.
                Picasso
                        .with(viewHolder.itemView.getContext())
                        .load(p.getUrlImagePresentation())
                        .into(viewHolder.imgRutine);
            }

            // The begun line is shown only for programs in the current snapshot.
            viewHolder.txtBegined.setVisibility(programsCurrent.contains(p) ? View.VISIBLE : View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands both the holder and the bound program to the listener set by
                    // SetOnItemClickListener.
                    clickListener.onItemClick(viewHolder, p);
                }
            });

            mAnimator.onCreateViewHolder(viewHolder.itemView);
        }

        public void SetOnItemClickListener(final AdapterProgram.OnItemClickListener mItemClickListener) {
            this.clickListener = mItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(AdapterProgram.ViewHolder holder, Program p);
        }
    }


}
