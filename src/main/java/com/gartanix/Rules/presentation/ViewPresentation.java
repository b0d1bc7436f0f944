/*
 * Shows a four-page introduction in a ViewPager, with each page a FragmentSlider and a circle
 * indicator tracking the current page. onCreate builds the fragment list, hands it to the pager
 * adapter, attaches the fade transformer and wires the next button. Both that button and the back
 * key close this activity and open the welcome screen.
 */
package com.gartanix.Rules.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.R;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ViewPresentation extends RootActivity implements IViewPresentation {


    private List<Fragment> fragmentList;
    /**
     * The adapter that provides the fragments for each of the sections.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;


    /**
     * @return The view pager
     */
    public ViewPager getmViewPager() {
        return mViewPager;
    }

    /**
     * function to start view presentation
     * @param ctx context used to start the activity
     */
    public static void show(Context ctx){
        // Entry point for other screens; the activity is started without extras.
        ctx.startActivity(new Intent(ctx , ViewPresentation.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.view_presentation);

        init();

        initTitleWithoutReturn("");
        initStatusBarTransparent();

        // The last argument of each page is its index in this list, and
        // PresentationPageTransformer reads it back from the page tag. Keep the two in step when
        // reordering or adding slides.
        fragmentList = new ArrayList<>();

        fragmentList.add(FragmentSlider.newInstance(
                "Entrenamiento Gartanix",
                "La aplicación que te ayudará a lograr tus objetivos fisícos con los mejores programas de entrenamiento en el gimnasio o en casa",
                R.drawable.slide_1_min,
                0));
        fragmentList.add(FragmentSlider.newInstance(
                "Registra tu progreso",
                "Con estadísticas avanzadas, estarás siempre al tanto de tu progreso",
                R.drawable.slide_2_min,
                1));
        fragmentList.add(FragmentSlider.newInstance(
                "Entrena de forma correcta",
                "Analiza el trabajo adecuado para cada grupo muscular",
                R.drawable.slide_3_min,
                2));
        fragmentList.add(FragmentSlider.newInstance(
                "Programas completos",
                "Con nuestros programas de entrenamiento paso a paso. Lograrás cualquier objetivo que tengas",
                R.drawable.slide_4_min,
                3));



        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Passing false keeps the normal drawing order of the pages.
        mViewPager.setPageTransformer(false, new PresentationPageTransformer());

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The indicator is attached after the adapter is set, so it can draw one dot for each
        // page.
        indicator.setViewPager(mViewPager);

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the button on any page ends the presentation and moves on to the
                // welcome screen.
                close();
                ViewWelcome.show(v.getContext());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the next button instead of returning to the previous screen.
        this.close();
        ViewWelcome.show(this);
    }
}
