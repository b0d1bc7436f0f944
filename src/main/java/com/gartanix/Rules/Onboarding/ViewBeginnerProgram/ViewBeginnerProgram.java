/*
 * Shows an introduction screen for one beginner program and lets the user start it or move on. The
 * launch extras decide two things: which program is loaded (house or standard) and where the Next
 * button leads. onCreate reads the extras, fills the views from the chosen Program, and wires both
 * buttons. Each button closes this screen before the next one opens.
 */
package com.gartanix.Rules.Onboarding.ViewBeginnerProgram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanix.Models.Pro.Program;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Utils.RootActivity;
import com.squareup.picasso.Picasso;

public class ViewBeginnerProgram extends RootActivity {

    private ImageView imgProgram;
    private TextView txtTitleProgram, txtAutor, txtDescription, txtDuration, txtGoal;
    private View btnStart, btnNext;
    private Program program;
    private boolean isInited = false, isWorkoutHouse = false;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, ViewBeginnerProgram.class));
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, ViewBeginnerProgram.class));
    }

    /**
     * Sets both extras that onCreate reads; the plain show overloads set neither, so there both
     * flags fall back to false.
     */
    public static void showInited(Context context, boolean isWorkoutHouse) {
        Intent intent = new Intent(context, ViewBeginnerProgram.class);
        intent.putExtra("HOUSE", isWorkoutHouse);
        intent.putExtra("INIT", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_beginner_program);
        // The flags must be read before the program is chosen and before the Next listener runs,
        // since both depend on them.
        isInited = getIntent().getBooleanExtra("INIT", false);
        isWorkoutHouse = getIntent().getBooleanExtra("HOUSE", false);

        init();
        initTitleWithoutReturn("");
        // HOUSE true loads the house variant of the beginner program, otherwise the standard one;
        // the rest of onCreate fills every view from this object.
        if (isWorkoutHouse)
            program = Program.getId(Program.ID_PROGRAM_BEGINNER_HOUSE);
        else
            program = Program.getId(Program.ID_PROGRAM_BEGINNER);

        txtTitleProgram = findViewById(R.id.txtTitleProgram);
        txtDescription = findViewById(R.id.txtDescription);
        txtDuration = findViewById(R.id.txtDuration);
        txtGoal = findViewById(R.id.txtGoal);
        txtAutor = findViewById(R.id.txtAutor);
        imgProgram = findViewById(R.id.imgProgram);
        btnNext = findViewById(R.id.btnNext);
        btnStart = findViewById(R.id.btnStart);

        txtTitleProgram.setText(program.getTitle() + "");
        txtDescription.setText(Html.fromHtml(program.getDescVideopresentation()));
        // The week count and the localized word are joined with a space, so a program of 8 weeks
        // shows as 8 followed by the weeks string.
        txtDuration.setText(program.getDurationWeeks() + " " + getString(R.string.weeks));
        txtGoal.setText(program.getGoal(this, false));
        txtAutor.setText(program.getAutors(this.activity));
        Picasso.with(context).load(program.getUrlImageIntro()).into(imgProgram);


        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start closes this screen before opening the plan detail in its inited mode for
                // the same program.
                close();
                ViewPlansDetail.showIsInited(program, ViewBeginnerProgram.this);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a launch through showInited (INIT true) goes on to the home screen;
                // otherwise Next just closes, returning to whatever screen opened this one.
                if (isInited) {
                    close();
                    ViewHome.show(v.getContext());
                } else {
                    close();
                }
            }
        });
    }
}
