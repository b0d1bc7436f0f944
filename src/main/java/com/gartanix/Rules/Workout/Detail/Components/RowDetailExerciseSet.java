/*
 * Builds one row of a workout's detail list for a single set as an inflated LinearLayout, filling
 * in reps or seconds, a weight or percent of 1RM, and an RPE or RIR value taken from a Set. The
 * constructor inflates one of two layouts depending on index, binds its views through
 * initCompenents, then writes the text. initCompenents must run after inflation, since
 * findViewById searches only this view's children. The nested Superset class fills a smaller row
 * the same way, and addSuperset stacks such rows inside the parent's viewSuperset container.
 */
package com.gartanix.Rules.Workout.Detail.Components;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Set;
import com.gartanix.R;
import com.gartanix.Utils.IString;

public class RowDetailExerciseSet extends LinearLayout {
    /**
     * These view fields are bound by initCompenents during construction, from whichever layout was
     * inflated.
     */
    public TextView txtSet,labelReps,labelWeight,labelRM,valueRpe,labelValueRpe,labelAMRAP;
    public TextView valueReps, valueWeight;
    public LinearLayout layoutOne;
    public Activity activity;
    public LinearLayout viewSuperset;
    public ImageView imageView;
    public String strUnit;

    /**
     * Appends one Superset row inside viewSuperset, passing strUnit as its weight label; repeated
     * calls add rows in call order.
     */
    public void addSuperset(Activity context, Set set, boolean withRpe,boolean withRir) {
        Superset superset = new Superset(context, set, strUnit,withRpe,withRir );
        viewSuperset.addView(superset);
    }

    private void initCompenents(Context context){
        this.txtSet = (TextView)findViewById(R.id.txtSet);

        this.labelReps = findViewById(R.id.labelReps);
        this.labelWeight = findViewById(R.id.labelWeight);
        this.labelRM = findViewById(R.id.labelRM);
        this.valueRpe = findViewById(R.id.valueRpe);
        this.labelValueRpe = findViewById(R.id.labelValueRpe);
        this.labelAMRAP = findViewById(R.id.labelAMRAP);

        this.valueReps = findViewById(R.id.valueReps);
        this.valueWeight = findViewById(R.id.valueWeight);
        this.layoutOne = (LinearLayout) findViewById(R.id.layoutOne);
        this.viewSuperset = (LinearLayout) findViewById(R.id.viewSuperset);
    }

    /**
     * index is the set's shown position, and an index of 0 or below builds a circuit row with no
     * set number; rm is the label shown next to an absolute weight.
     */
    public RowDetailExerciseSet(Activity context, Set set, int index,
                                String rm,boolean withRpe,boolean withRir) {
        super(context);

        // A positive index uses the numbered-set layout and anything else the circuit layout;
        // attaching with true makes the inflated views children of this row.
        if(index>0)
            LayoutInflater.from(context).inflate(R.layout.row_detail_exercise_set, this, true);
        else
            LayoutInflater.from(context).inflate(R.layout.row_detail_exercise_set_circuit, this, true);
        initCompenents(context);

        // The RIR branch comes first, so RIR is shown when both flags are set. A set whose RPE is
        // (or, when RIR is shown, whose RIR) is 0 shows " - ".
        findViewById(R.id.viewRpe).setVisibility((withRpe || withRir) ? VISIBLE : GONE);
        if(withRir)
            valueRpe.setText(set.getRir() != 0 ? RPEExercise.getRIR().get(set.getRir()): " - ");
        else if(withRpe)
            valueRpe.setText(set.getRpe() != 0 ? RPEExercise.getRPE().get(set.getRpe()): " - ");

       // For example, an index of 3 gives the text SET 3; a circuit row keeps whatever txtSet
       // holds in its layout.
       if(index>0)
           this.txtSet.setText("SET " + index);

        // A reps value of exactly -1 marks a timed set, so seconds replace the repetition count
        // and the label switches to the localized seconds string.
        if(set.getReps() == -1){
            this.valueReps.setText(IString.getInteger(set.getSeconds()) + "");
            this.labelReps.setText(context.getString(R.string.sec));
        }else{
            this.valueReps.setText(IString.getInteger(set.getReps()) + "");
            this.labelReps.setText("Reps");
        }

        // A positive 1RM percentage takes precedence over the absolute weight, so an rm of 80
        // shows 80 with %1RM. Without one, a numbered set shows its weight labelled with rm, while
        // a circuit row hides view1 and view2 instead.
        if(set.getRm() > 0 ){
            this.valueWeight.setText(IString.getInteger(set.getRm()) + "");
            this.labelWeight.setText("%1RM");
        }else if(index>0){
            this.valueWeight.setText(IString.getInteger(set.getWeightUnit()) + "");
            this.labelWeight.setText(rm);
        }else{
            findViewById(R.id.view1).setVisibility(GONE);
            findViewById(R.id.view2).setVisibility(GONE);
        }
    }

    /**
     * Compact row for one set of a superset, built from its own layout; it has no set number and
     * always shows either a percentage or a weight.
     */
    public static class Superset extends LinearLayout {

        public TextView labelReps, labelWeight, labelRM, valueRpe, labelAMRAP;
        public TextView valueReps, valueWeight;

        private void initCompenents(Context context){
            this.labelReps = findViewById(R.id.labelReps);
            this.labelWeight = findViewById(R.id.labelWeight);
            this.labelRM = findViewById(R.id.labelRM);
            this.valueRpe = findViewById(R.id.valueRpe);
            this.labelAMRAP = findViewById(R.id.labelAMRAP);
            this.valueReps = findViewById(R.id.valueReps);
            this.valueWeight = findViewById(R.id.valueWeight);
        }

        public Superset(Activity context, Set set, String rm,boolean withRpe,boolean withRir) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.row_detail_exercise_super_set, this, true);
            initCompenents(context);
            findViewById(R.id.viewRpe)
                    .setVisibility((withRpe || withRir) ? VISIBLE : GONE);

            if(withRir)
                valueRpe.setText(set.getRir() != 0 ? RPEExercise.getRIR().get(set.getRir()): " - ");
            else if(withRpe)
                valueRpe.setText(set.getRpe() != 0 ? RPEExercise.getRPE().get(set.getRpe()): " - ");

            // Here any negative reps value is shown as seconds, while zero and above is shown as
            // repetitions.
            if (set.getReps() > -1) {
                this.valueReps.setText(IString.getInteger(set.getReps()) + "");
                this.labelReps.setText("Reps");
            }else{
                this.valueReps.setText(IString.getInteger(set.getSeconds()) + "");
                this.labelReps.setText(context.getString(R.string.sec));
            }

            // There is no circuit case here: without a 1RM percentage, the absolute weight is
            // always shown with the rm label.
            if(set.getRm()>0 ){
                this.valueWeight.setText(IString.getInteger(set.getRm()) + "");
                this.labelWeight.setText("%1RM");
            }else{
                this.valueWeight.setText(IString.getInteger(set.getWeightUnit()) + "");
                this.labelWeight.setText(rm);
            }
        }
    }
}
