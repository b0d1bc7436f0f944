/*
 * Provides the one-repetition-maximum formulas offered by the calculator. getFormulas returns a
 * fresh list of three Formula subclasses, each labelled with the name passed in and each
 * overriding getRM(reps, weight); the base class returns 0. ViewCalculatorRM stores the spinner
 * position in this list as the formula index, so reordering the list changes which formula saved
 * records refer to.
 */
package com.gartanix.Rules.RM;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RulesRM {

    public static List<Formula> getFormulas(Context context) {
        List<Formula> list = new ArrayList<>();
        list.add(new FormulaGorostiaga("Gorostiaga (1997)"));
        list.add(new FormulaOconnor("O'Connor & col. (1989)"));
        list.add(new FormulaEpley("Epley (1995)"));
        return list;
    }

    public static class Formula {
        public String name;

        public Formula(String name) {
            this.name = name;
        }

        public Formula() {

        }

        public float getRM(int repeticiones, float peso) {
            return 0;
        }
    }

    public static class FormulaGorostiaga extends Formula {

        public FormulaGorostiaga(String name) {
            super(name);
        }

        public FormulaGorostiaga() {

        }

        @Override
        public float getRM(int repeticiones, float peso) {
            // With peso 100 and repeticiones 10, the divisor is 1.0278 − 0.278 = 0.7498, which
            // gives about 133.4.
            return peso / (1.0278f - (0.0278f * repeticiones));
        }
    }

    public static class FormulaOconnor extends Formula {

        public FormulaOconnor(String name) {
            super(name);
        }

        @Override
        public float getRM(int repeticiones, float peso) {
            // With peso 100 and repeticiones 10: 100 × 1.25 = 125.
            return peso * (1 + (repeticiones * 0.025f));
        }
    }

    public static class FormulaEpley extends Formula {

        public FormulaEpley(String name) {
            super(name);
        }

        public FormulaEpley() {

        }

        @Override
        public float getRM(int repeticiones, float peso) {
            // With peso 100 and repeticiones 10: 100 + 0.0333 × 100 × 10 = 133.3.
            return peso + (0.0333f * peso * repeticiones);
        }
    }
}
