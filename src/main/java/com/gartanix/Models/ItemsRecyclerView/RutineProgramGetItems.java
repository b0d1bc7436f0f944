/*
 * Builds routine cards from Realm on a background thread, either from combined muscle, tool and
 * type filters or from a single category id. Both methods query RutineProgram rows whose idProgram
 * is 0, sorted by idRutine from highest to lowest. Non-public routines are hidden unless the
 * current user's type is 1. Each match is copied into an ItemRutineProgramFragmentRutines, and the
 * list goes to getData, or isEmpty is called when nothing matched, before the Realm instance is
 * closed.
 */
package com.gartanix.Models.ItemsRecyclerView;

import android.app.Activity;
import android.view.View;

import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.User;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RutineProgramGetItems {
    /**
     * Plain row values; visiblePro holds View.VISIBLE for pro routines and View.GONE otherwise.
     */
    public static class ItemRutineProgramFragmentRutines {

        public int visiblePro, idRoutineProgram;
        public String autor, title,subtitle,urlImage;
        public interface CallBack {
            void getData(List<ItemRutineProgramFragmentRutines> list);
            void isEmpty();
        }
    }
    /**
     * All three filter lists must be non-null, since each is iterated directly. An empty list adds
     * no condition for that filter.
     */
    public static void getItemRutineProgramFragmentRutines(final Activity activity, final List<Integer> filterMuscleRoutine,
                                                           final List<Integer> filterToolsRoutine,
                                                           final List<Integer> filterTypeRoutine, final ItemRutineProgramFragmentRutines.CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                final List<ItemRutineProgramFragmentRutines> list = new ArrayList<>();

                // Conditions chained on a RealmQuery are combined with AND, so each filter id
                // below narrows the result further.
                RealmQuery<RutineProgram> rutineProgramRealmQuery = realm.where(RutineProgram.class).equalTo("idProgram",0).sort("idRutine",Sort.DESCENDING);

                for (Integer id : filterToolsRoutine) {
                    // Tools and muscles are matched as pipe-delimited ids, so id 3 searches for
                    // "|3|" and does not match a stored "|13|".
                    rutineProgramRealmQuery = rutineProgramRealmQuery.contains("tools","|" + id + "|");
                }
                for (Integer id : filterMuscleRoutine) {
                    rutineProgramRealmQuery = rutineProgramRealmQuery.contains("muscles","|" + id + "|");
                }
                for (Integer id : filterTypeRoutine) {
                    // Type ids are shifted by one before matching, so filter id 0 searches for
                    // "1". No delimiters are added, so this is a plain substring test on the
                    // stored string.
                    rutineProgramRealmQuery = rutineProgramRealmQuery.contains("idCategoryTypeRutine","" + (id+1));
                }
                // Users of type 1 see every routine; all other users see only rows whose _public
                // is 1.
                if (User.getCurrent().getType() != 1) {
                    rutineProgramRealmQuery = rutineProgramRealmQuery.equalTo("_public", 1);
                }
                // The callbacks below run on this worker thread while the Realm instance is still
                // open, since close comes after them.
                for (RutineProgram rutineProgram : rutineProgramRealmQuery.findAll()) {

                    ItemRutineProgramFragmentRutines item = new ItemRutineProgramFragmentRutines();
                    item.idRoutineProgram = rutineProgram.getIdRutine();
                    item.autor = rutineProgram.getAutors(activity);
                    item.visiblePro = rutineProgram.isPro() ? View.VISIBLE:View.GONE;
                    item.title = rutineProgram.getTitle();
                    item.subtitle = rutineProgram.getLevelString(activity);
                    item.urlImage = rutineProgram.getUrlImage();
                    list.add(item);
                }

                if (list.isEmpty()) {
                    callBack.isEmpty();
                } else {
                    callBack.getData(list);
                }
                realm.close();
            }
        }).start();
    }

    /**
     * The category id is matched as given, without the +1 shift that the type filters get in the
     * method above, using the same substring test.
     */
    public static void getItemRutineProgramFragmentRutinesByCategory (final Activity activity, final int idCategorie, final ItemRutineProgramFragmentRutines.CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                final List<ItemRutineProgramFragmentRutines> list = new ArrayList<>();

                RealmQuery<RutineProgram> rutineProgramRealmQuery = realm.where(RutineProgram.class).contains("idCategoryTypeRutine",String.valueOf(idCategorie)).equalTo("idProgram",0).sort("idRutine",Sort.DESCENDING);

                if (User.getCurrent().getType() != 1) {
                    rutineProgramRealmQuery = rutineProgramRealmQuery.equalTo("_public", 1);
                }

                for (RutineProgram rutineProgram : rutineProgramRealmQuery.findAll()) {
                    ItemRutineProgramFragmentRutines item = new ItemRutineProgramFragmentRutines();
                    item.idRoutineProgram = rutineProgram.getIdRutine();
                    item.autor = rutineProgram.getAutors(activity);
                    item.visiblePro = rutineProgram.isPro() ? View.VISIBLE:View.GONE;
                    item.title = rutineProgram.getTitle();
                    item.subtitle = rutineProgram.getLevelString(activity);
                    item.urlImage = rutineProgram.getUrlImage();
                    list.add(item);
                }

                if (list.isEmpty()) {
                    callBack.isEmpty();
                } else {
                    callBack.getData(list);
                }
                realm.close();
            }
        }).start();
    }
}
