/*
 * Builds card data for program lists in three forms, each on its own thread. The first groups
 * programs under goal headers and keeps only the PRO ones. The second uses the same goal groups
 * preceded by a block of current programs. The third is a flat list of programs that have done
 * history. Every builder copies display strings and View visibility values from a Program into
 * ItemProgram objects. Mixed lists are passed as List<Object> holding ItemCurrents and
 * ItemFragmentProgram entries, and each method sends its result to getData when it is non-empty or
 * calls isEmpty otherwise.
 */
package com.gartanix.Models.ItemsRecyclerView;

import android.app.Activity;
import android.view.View;

import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;

import java.util.ArrayList;
import java.util.List;

public class ProgramGetItems {

    /**
     * Stores only the numeric id, so getProgram does a fresh lookup through Program.getId each
     * time it is called.
     */
    public static class ItemProgram {
        public int idProgram, visiblePro, visibleBegined;
        /**
         * Only getItemFragmentProgram and getItemFragmentProgramDone set txtBegined; items built
         * under goal headers leave it null.
         */
        public String urlImage, urlImagePresentation, txtLevel, txtWeek, txtTypeprogram, txtTitle, txtGoal, txtBegined, txtAutor;
        public boolean isCurrent;
        public Program getProgram() {
            return Program.getId(idProgram);
        }
    }

    /**
     * Wraps the current programs so that a consumer of the List<Object> can tell this block apart
     * from goal headers by its type.
     */
    public static class ItemCurrents {
        public List<ItemProgram> list = new ArrayList<>();
    }

    /**
     * One goal header: title is the uppercased goal description and listPrograms holds the
     * programs under it. CallBack receives mixed header objects, while CallBackDone receives plain
     * ItemProgram rows.
     */
    public static class ItemFragmentProgram {
        public List<ItemProgram> listPrograms = new ArrayList<>();
        public String title = "";
        public interface CallBack {
            void getData(List<Object> data);
            void isEmpty();
        }
        public interface CallBackDone {
            void getData(List<ItemProgram> data);
            void isEmpty();
        }
    }

    /**
     * Produces only ItemFragmentProgram headers, one per goal that passes the count check, in the
     * order Goal.getListGoal returns them.
     */
    public static void getItemFragmentProgramPRO(final Activity activity, final ItemFragmentProgram.CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Object> listHeaders = new ArrayList<>();
                for (Goal goal : Goal.getListGoal()) {
                    // Whether a header is added depends on getCountByGoal alone, while the
                    // programs under it come from getByGoalPRO.
                    int count = Program.getCountByGoal(goal.getIdCategoryGoal());
                    if (count > 0) {
                        ItemFragmentProgram itemHeaders = new ItemFragmentProgram();
                        itemHeaders.title = goal.getDescription().toUpperCase();
                        List<ItemProgram> listItems = new ArrayList<>();
                        for (Program program : Program.getByGoalPRO(goal.getIdCategoryGoal())) {
                            ItemProgram itemProgram = new ItemProgram();
                            // getIdProgram is converted through IInteger.parseInteger because
                            // ItemProgram keeps the id as an int.
                            itemProgram.idProgram = IInteger.parseInteger(program.getIdProgram());

                            itemProgram.visiblePro = program.getIsPro() ? View.VISIBLE:View.GONE;
                            // Example: 8 duration weeks and a type program with 4 days give "8
                            // <weeks>, 4 <days>" using the localized strings. With no type program
                            // the day count is left blank, but the days label is still appended.
                            itemProgram.txtWeek = program.getDurationWeeks() + " " + activity.getString(R.string.weeks) + ", " + (program.getTypeProgram() != null ? program.getTypeProgram().getDays() : "") + " " + activity.getString(R.string.days);
                            itemProgram.txtTypeprogram = program.getType(activity, false);
                            itemProgram.txtTitle = program.getTitle().toUpperCase();
                            itemProgram.txtGoal = program.getGoal(activity, false);
                            itemProgram.txtAutor = program.getAutors(activity);
                            itemProgram.urlImage = program.getUrlImageIntro();
                            // Programs listed under goals show no begin date, so the begun line is
                            // hidden and txtBegined stays null.
                            itemProgram.visibleBegined = View.GONE;
                            // Levels come from the program's data object when it is present, else
                            // an empty string.
                            itemProgram.txtLevel = program.getData() != null ? program.getData().getLevels(activity):"";
                            itemProgram.urlImagePresentation  = program.getUrlImagePresentation();
                            listItems.add(itemProgram);
                        }
                        itemHeaders.listPrograms = listItems;
                        listHeaders.add(itemHeaders);
                    }
                }
                // An empty result means no goal passed the count check.
                if (listHeaders.isEmpty()) {
                    callBack.isEmpty();
                } else {
                    callBack.getData(listHeaders);
                }
            }
        }).start();
    }

    /**
     * The returned list starts with one ItemCurrents entry when there are current programs,
     * followed by goal headers in Goal.getListGoal order.
     */
    public static void getItemFragmentProgram(final Activity activity, final ItemFragmentProgram.CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Object> listHeaders = new ArrayList<>();

                //PROGRAMAS ACTUALES
                List<Program> current = Program.getCurrents();
                // A null or empty result from getCurrents skips the current block entirely instead
                // of adding an empty ItemCurrents.
                if (current != null && !current.isEmpty()) {
                    ItemCurrents itemCurrents = new ItemCurrents();
                    for (Program program : current) {
                        ItemProgram itemProgram = new ItemProgram();

                        itemProgram.isCurrent = true;
                        itemProgram.idProgram = IInteger.parseInteger(program.getIdProgram());
                        itemProgram.visiblePro = program.getIsPro() ? View.VISIBLE:View.GONE;
                        // Unlike the goal rows, this reads getTypeProgram without a null check, so
                        // every current program is expected to have a type program. The begin-date
                        // lookup below relies on it as well.
                        itemProgram.txtWeek = program.getDurationWeeks() + " " + activity.getString(R.string.weeks) + ", " + program.getTypeProgram().getDays() + " " + activity.getString(R.string.days);
                        itemProgram.txtTypeprogram = program.getType(activity, false);
                        itemProgram.txtTitle = program.getTitle().toUpperCase();
                        itemProgram.txtGoal = program.getGoal(activity, false);
                        itemProgram.txtAutor = program.getAutors(activity);
                        itemProgram.urlImage = program.getUrlImageIntro();
                        itemProgram.txtLevel = program.getData() != null ? program.getData().getLevels(activity):"";
                        itemProgram.visibleBegined = View.VISIBLE;
                        itemProgram.urlImagePresentation  = program.getUrlImagePresentation();
                        // The begin date comes from the current TypeProgram record found by the
                        // program's type id. It is formatted with IDate.getStringMedium and
                        // prefixed by the localized begun label and a colon.
                        if (itemProgram.visibleBegined == View.VISIBLE) {
                            itemProgram.txtBegined = activity.getString(R.string.begined) + ": " + IDate.getStringMedium(TypeProgram.getCurrent(program.getTypeProgram().getIdProgramType()).getDateBeginUsed());
                        }
                        itemCurrents.list.add(itemProgram);
                    }
                    listHeaders.add(itemCurrents);
                }

                // Uses the same goal grouping as getItemFragmentProgramPRO, but takes programs
                // from getByGoal instead of getByGoalPRO.
                for (Goal goal : Goal.getListGoal()) {

                    int count = Program.getCountByGoal(goal.getIdCategoryGoal());
                    if (count > 0) {
                        ItemFragmentProgram itemHeaders = new ItemFragmentProgram();
                        itemHeaders.title = goal.getDescription().toUpperCase();
                        List<ItemProgram> listItems = new ArrayList<>();
                        for (Program program : Program.getByGoal(goal.getIdCategoryGoal())) {
                            ItemProgram itemProgram = new ItemProgram();
                            itemProgram.idProgram = IInteger.parseInteger(program.getIdProgram());

                            itemProgram.visiblePro = program.getIsPro() ? View.VISIBLE:View.GONE;
                            itemProgram.txtWeek = program.getDurationWeeks() + " " + activity.getString(R.string.weeks) + ", " + (program.getTypeProgram() != null ? program.getTypeProgram().getDays() : "") + " " + activity.getString(R.string.days);
                            itemProgram.txtTypeprogram = program.getType(activity, false);
                            itemProgram.txtTitle = program.getTitle().toUpperCase();
                            itemProgram.txtGoal = program.getGoal(activity, false);
                            itemProgram.txtAutor = program.getAutors(activity);
                            itemProgram.urlImage = program.getUrlImageIntro();
                            itemProgram.visibleBegined = View.GONE;
                            itemProgram.txtLevel = program.getData() != null ? program.getData().getLevels(activity):"";
                            itemProgram.urlImagePresentation  = program.getUrlImagePresentation();
                            listItems.add(itemProgram);
                        }
                        itemHeaders.listPrograms = listItems;
                        listHeaders.add(itemHeaders);
                    }
                }
                // The list is empty only when there are no current programs and no goal passes the
                // count check.
                if (listHeaders.isEmpty()) {
                    callBack.isEmpty();
                } else {
                    callBack.getData(listHeaders);
                }
            }
        }).start();
    }

    /**
     * Scans every program from Program.getAll and keeps those whose ProgramHistory.getCountDone is
     * above zero, in the order getAll returns them.
     */
    public static void getItemFragmentProgramDone(final Activity activity, final ItemFragmentProgram.CallBackDone callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ItemProgram> list = new ArrayList<>();
                for (Program program : Program.getAll()) {
                    int count = ProgramHistory.getCountDone(program.getIdProgram());
                    if (count > 0) {
                        ItemProgram itemProgram = new ItemProgram();
                        itemProgram.idProgram = IInteger.parseInteger(program.getIdProgram());
                        itemProgram.visiblePro = program.getIsPro() ? View.VISIBLE:View.GONE;
                        // Each kept program must have a type program, because getDays is read here
                        // without a null check.
                        itemProgram.txtWeek = program.getDurationWeeks() + " " + activity.getString(R.string.weeks) + ", " + program.getTypeProgram().getDays() + " " + activity.getString(R.string.days);
                        itemProgram.txtTypeprogram = program.getType(activity, false);
                        itemProgram.txtTitle = program.getTitle().toUpperCase();
                        itemProgram.txtGoal = program.getGoal(activity, false);
                        itemProgram.txtAutor = program.getAutors(activity);
                        itemProgram.urlImage = program.getUrlImageIntro();
                        itemProgram.txtLevel = program.getData() != null ? program.getData().getLevels(activity):"";
                        // The begun line is always shown here, but its text can be empty, as set
                        // below.
                        itemProgram.visibleBegined = View.VISIBLE;
                        itemProgram.urlImagePresentation  = program.getUrlImagePresentation();
                        // isCurrent and txtBegined both depend on getCurrentProgramHistory. With a
                        // history the date is formatted by IDate.getStringFull; without one
                        // isCurrent is false and the text is "".
                        itemProgram.isCurrent = program.getCurrentProgramHistory() != null;
                        itemProgram.txtBegined = program.getCurrentProgramHistory() != null ? IDate.getStringFull(program.getCurrentProgramHistory().getDateBeginUsed()):"";

                        list.add(itemProgram);
                    }
                }
                if (list.isEmpty()) {
                    callBack.isEmpty();
                } else {
                    callBack.getData(list);
                }
            }
        }).start();
    }
}
