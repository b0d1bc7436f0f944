/*
 * Upgrades an existing Realm file to the current schema as a RealmMigration whose migrate method
 * runs a sequence of version-guarded blocks. Each block adds classes, fields, indexes or links
 * through the DynamicRealm schema, and some then rewrite every row of a class with transform, or
 * insert and update Settings rows. All blocks share one RealmSchema and run top to bottom, so a
 * later block may rely on fields an earlier one added in the same call. DB and DB_VERSION are
 * public statics kept beside the steps.
 */
package com.gartanix.Models;

import com.gartanix.Rules.RM.RulesRM;
import com.gartanix.Utils.IInteger;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class Migration implements RealmMigration {
    public static String DB = "DBIMP";
    /**
     * The highest guard below is oldVersion<=51, so a file already at 52 passes no test and
     * migrate leaves it unchanged; a step added later needs a guard of 52 or above for such files
     * to run it.
     */
    public static int DB_VERSION =52;

    /**
     * Each block runs when oldVersion is at or below its number, so a file at version v runs every
     * block numbered v or more, in order; a file at 14 skips the <=13 block and starts with <=15,
     * since no block is numbered 14. oldVersion is never changed here, and newVersion is not read.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();



        if(oldVersion<=3){
            schema.get("SetComplete").addRealmObjectField("exercise", schema.get("Exercise"))
                    .transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    // substringsBetween returns the pieces between pipe pairs, so "|U@7|" gives
                    // ["U@7"] and "|12||15|" gives ["12","15"]; only the first is used. A U@
                    // prefix selects the Exercise by idExerciseUser, otherwise by idExercise, and
                    // both lookups skip rows whose deleted is true. A null string, one with no
                    // pipe pair, or a lookup that finds nothing leaves the new link null.
                    String [] ids = StringUtils.substringsBetween(obj.getString("idExercises"),"|","|");
                    if(ids!=null && ids.length>0) {
                        String id = ids[0];
                        obj.set("exercise", (id.contains("U@")) ? obj.getDynamicRealm().where("Exercise").equalTo("deleted", false).equalTo("idExerciseUser", IInteger.parseInteger(id.replace("U@", ""))).findFirst() : obj.getDynamicRealm().where("Exercise").equalTo("deleted", false).equalTo("idExercise", IInteger.parseInteger(id)).findFirst());
                    }
                }
            });


        }


        if(oldVersion<=4){
            // Indexes the pipe-delimited id string parsed by the version-3 step, the same column
            // QueryGlobal.addExercise matches with like.
            schema.get("SetComplete").addIndex("idExercises");
        }

        if(oldVersion<=5){
            schema.get("SetComplete").addField("weightRm",Float.TYPE).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    int rpe = obj.getInt("rpe");
                    int secs = obj.getInt("secs");
                    float weight = obj.getFloat("weight");
                    int reps =  obj.getInt("reps");
                    // When rpe is positive and secs is -1 or less, weight is divided by the
                    // percentage from getRPEGlobal over 100: if it returned 80, a weight of 80
                    // gives 80 / 0.8 = 100. Any other row, rpe 0 included, gets its value from
                    // RulesRM.FormulaEpley with reps and weight.
                    float rm=(rpe>0 && secs<= -1)? weight/ (RPEExercise.getRPEGlobal(rpe, reps)/100f):new RulesRM.FormulaEpley().getRM(reps,weight) ;
                    obj.set("weightRm",rm);
                }
            });
            schema.get("SetComplete").addIndex("idExerciseWorkout");
            schema.get("SetComplete").addIndex("idDaily");

        }
        if(oldVersion<=6){
            // New class with two Exercise links, one Workout link and an int primary key; the
            // steps for 24 to 26 add plain id columns filled from these links.
            schema.create("ReplaceExercisePlan")
                    .addField("id", int.class)
                    .addRealmObjectField("exerciseOld", schema.get("Exercise"))
                    .addRealmObjectField("exerciseNew", schema.get("Exercise"))
                    .addRealmObjectField("workout", schema.get("Workout"))
                    .addField("active", boolean.class)
                    .addPrimaryKey("id");
        }

        if(oldVersion<=7){
            schema.get("Settings").addField("bytes", byte[].class);
        }

        if(oldVersion<=8){
            // Inserts the two data flags with value "true" without looking for an existing key,
            // using id_s and id_s+1 from one call to getAutoincrementDynamicRealm. The steps for
            // 15 and 34 look the key up first, so files that ran this step get those rows updated
            // rather than duplicated.
            int id_s=Settings.getAutoincrementDynamicRealm(realm);
           DynamicRealmObject setting= realm.createObject("Settings",id_s);
            setting.setString("key",Settings.GET_DATA_PROGRAMS);
            setting.setString("value","true");
           DynamicRealmObject setting1= realm.createObject("Settings",id_s+1);
            setting1.setString("key",Settings.GET_DATA_ROUTINES);
            setting1.setString("value","true");



            schema.get("TypeProgram").addField("days", int.class );
            schema.get("TypeProgram").addField("muscles", String.class );
            schema.get("TypeProgram").addField("tools", String.class );

            // Program gains a link to the TypeProgram class extended just above.
            schema.get("Program")
                    .addRealmObjectField("typeProgram", schema.get("TypeProgram"));

            schema.get("RutineProgram").addField("muscles", String.class );
            schema.get("RutineProgram").addField("tools", String.class );

        }

        if(oldVersion<=9){
            schema.get("User").addField("level", Integer.TYPE);
        }
        if(oldVersion<=10){
            schema.get("User").addField("days", Integer.TYPE);
        }
        if(oldVersion<=11){
            schema.create("Subscription")
                    .addField("idSubscription", int.class)
                    .addField("platafrom", String.class)
                    .addField("sku", String.class)
                    .addField("isCancel", boolean.class)
                    .addField("autoRenewing", boolean.class)
                    .addField("timeStart", long.class)
                    .addField("timeEnd", long.class)
                    .addField("data", String.class)
                    .addPrimaryKey("idSubscription");
        }

        if(oldVersion<=12){
            schema.create("Badger")
                    .addField("idBadger", int.class)
                    .addField("date", Date.class)
                    .addField("type", String.class)
                    .addField("updated", Date.class)
                    .addField("created", Date.class)
                    .addPrimaryKey("idBadger");
        }

        if(oldVersion<=13){
            schema.get("Weight").addField("imgBack", Boolean.TYPE);
            schema.get("Weight").addField("imgFront", Boolean.TYPE);
            schema.get("Weight").addField("imgLeft", Boolean.TYPE);
            schema.get("Weight").addField("imgRight", Boolean.TYPE);
        }

        if(oldVersion<=15){

            // Sets GET_DATA_ROUTINES to "true", updating the first row with that key or creating
            // one with a new id; guarded at 15, it also runs for files at 14.
            DynamicRealmObject settings=realm.where("Settings").equalTo("key",Settings.GET_DATA_ROUTINES).findFirst();
            if(settings!=null) {
                settings.setString("value","true");
            }
            else {
                int id= Settings.getAutoincrementDynamicRealm(realm);
                DynamicRealmObject setting1= realm.createObject("Settings",id);
                setting1.setString("key",Settings.GET_DATA_ROUTINES);
                setting1.setString("value","true");
            }
        }

        if(oldVersion<=16){
            schema.get("Subscription").addField("token", String.class);
        }

        if(oldVersion<=17){
            schema.get("User").addField("skipWeight", Boolean.TYPE);
            schema.get("User").addField("weightLastRoutine", Boolean.TYPE);
            schema.get("User").addField("knowledgeRpeRir", Boolean.TYPE);
            schema.get("User").addField("suggestionRpeRir", Boolean.TYPE);
        }

        if(oldVersion<=20){
            // Only Exercise rows whose idExerciseUser is not -1 are touched: muscleGroupSec is
            // cleared to null and updated set to now, while rows with -1 keep both values.
            schema.get("Exercise").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    if(obj.getInt("idExerciseUser")!=-1){
                        obj.set("muscleGroupSec",null);
                        obj.set("updated",new Date());

                    }
                }
            });
        }

        if(oldVersion<=21){
            schema.get("User").addField("schedule",String.class);

        }
        if(oldVersion<=22){
            schema.get("User").addField("timezone",String.class);
            schema.get("User").addField("version",String.class);

        }
        if(oldVersion<=24){
            // These columns must exist before the version-25 transform writes them; a file at 25
            // skips this block and runs only that transform.
            schema.get("ReplaceExercisePlan").addField("updated",Date.class);
            schema.get("ReplaceExercisePlan").addField("created",Date.class);
            schema.get("ReplaceExercisePlan").addField("deleted",Integer.TYPE);
            schema.get("ReplaceExercisePlan").addField("idWorkout",Integer.TYPE);
        }
        if(oldVersion<=25){
            schema.get("ReplaceExercisePlan").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("updated",new Date());
                    obj.set("created",new Date());
                    // Stamps created and updated with now and copies the linked workout's
                    // idWorkout into a plain column, so each row's workout link is read and needs
                    // to be set.
                    obj.set("idWorkout",obj.getObject("workout").getInt("idWorkout"));
                }
            });
        }
        if(oldVersion<=26){
            schema.get("ReplaceExercisePlan").addField("idExerciseOld",Integer.TYPE);
            schema.get("ReplaceExercisePlan").addField("idExerciseNew",Integer.TYPE);
            schema.get("ReplaceExercisePlan").addField("isUserExerciseOld",Boolean.TYPE);
            schema.get("ReplaceExercisePlan").addField("isUserExerciseNew",Boolean.TYPE);
            schema.get("ReplaceExercisePlan").transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {

                    // An Exercise with idExercise -1 counts as a user exercise: for exerciseOld
                    // with idExercise -1 and idExerciseUser 7, idExerciseOld becomes 7 and
                    // isUserExerciseOld true; with idExercise 12 it becomes 12 and false.
                    // exerciseNew is handled the same way, and both links are read.
                    boolean isUserOld = (obj.getObject("exerciseOld").getInt("idExercise")==-1)?true:false;
                    obj.set("idExerciseOld",(isUserOld)?obj.getObject("exerciseOld").getInt("idExerciseUser"):obj.getObject("exerciseOld").getInt("idExercise"));
                    obj.set("isUserExerciseOld",isUserOld);
                    boolean isUserNew = (obj.getObject("exerciseNew").getInt("idExercise")==-1)?true:false;
                    obj.set("idExerciseNew",(isUserNew)?obj.getObject("exerciseNew").getInt("idExerciseUser"):obj.getObject("exerciseNew").getInt("idExercise"));
                    obj.set("isUserExerciseNew",isUserNew);
                }
            });
        }
        if(oldVersion<=27){
            // Changes Program.idProgram from String to int in ordered moves: add a temporary int
            // column, fill it from the string, drop the old column to free its name, make the new
            // column the primary key, then rename it. The key is added only after the values are
            // filled, since addPrimaryKey needs them distinct; "7" and "07" would both become 7.
            schema.get("Program")
                    .addField("idProgramNew", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Integer.valueOf throws on a null or non-numeric idProgram.
                            obj.setInt("idProgramNew", Integer.valueOf(obj.getString("idProgram")));
                        }
                    })
                    .removeField("idProgram")
                    .addPrimaryKey("idProgramNew")
                    .renameField("idProgramNew","idProgram");

        }
        if(oldVersion<=28){
            schema.get("RutineProgram")
                    .addField("idProgramNew", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Same String-to-int move for RutineProgram, without a primary key;
                            // "12" gives 12 and a null idProgram gives 0.
                            if(obj.isNull("idProgram"))
                                obj.setInt("idProgramNew", 0);
                            else
                                obj.setInt("idProgramNew", Integer.valueOf(obj.getString("idProgram")));
                        }
                    })
                    .removeField("idProgram")
                    .renameField("idProgramNew","idProgram");

        }

        if(oldVersion<=29){
            // Favorite keeps both an indexed plain idExercise and a link to the Exercise row.
            schema.create("Favorite")
                    .addField("idFavorite", int.class)
                    .addField("idExercise", int.class)
                    .addRealmObjectField("exercise", schema.get("Exercise"))
                    .addField("updated", Date.class)
                    .addField("created", Date.class)
                    .addField("deleted", boolean.class)
                    .addPrimaryKey("idFavorite")
                    .addIndex("idExercise");
        }

        if(oldVersion<=30){
            schema.get("Favorite").addField("isUser", Boolean.TYPE);
        }

        if(oldVersion<=31){
            schema.get("Exercise").addField("isFavorite", Boolean.TYPE);
        }
        if(oldVersion<=33){
            schema.get("User").addField("rangeTimeRM", Integer.TYPE);

        }

        if(oldVersion<=34){

            // Three upserts in a row set the program, exercise and routine data flags to "true",
            // each updating the first row with its key or creating one with an id from its own
            // getAutoincrementDynamicRealm call.
            DynamicRealmObject settings=realm.where("Settings").equalTo("key",Settings.GET_DATA_PROGRAMS).findFirst();
            if(settings!=null) {
                settings.setString("value","true");
            }
            else {
                int id= Settings.getAutoincrementDynamicRealm(realm);
                DynamicRealmObject setting1= realm.createObject("Settings",id);
                setting1.setString("key",Settings.GET_DATA_PROGRAMS);
                setting1.setString("value","true");
            }


            DynamicRealmObject settings1=realm.where("Settings").equalTo("key",Settings.GET_DATA_EXERCISE).findFirst();
            if(settings1!=null) {
                settings1.setString("value","true");
            }
            else {
                int id= Settings.getAutoincrementDynamicRealm(realm);
                DynamicRealmObject setting1= realm.createObject("Settings",id);
                setting1.setString("key",Settings.GET_DATA_EXERCISE);
                setting1.setString("value","true");
            }



                DynamicRealmObject settings2=realm.where("Settings").equalTo("key",Settings.GET_DATA_ROUTINES).findFirst();
                if(settings2!=null) {
                    settings2.setString("value","true");
                }
                else {
                    int id= Settings.getAutoincrementDynamicRealm(realm);
                    DynamicRealmObject setting1= realm.createObject("Settings",id);
                    setting1.setString("key",Settings.GET_DATA_ROUTINES);
                    setting1.setString("value","true");
                }

            schema.get("RutineProgram").addField("blockCircuit", String.class);


        }

        if(oldVersion<=35){
            schema.get("Workout").addField("blockCircuit", String.class);
            schema.get("ExerciseWorkout").addField("blockCircuit", String.class);

        }

        if(oldVersion<=36){
            // addRealmListField with String.class gives a list of primitive strings rather than of
            // objects.
            schema.get("CacheViewCreateModel").addRealmListField("arrayBlocks", String.class);

        }

        if(oldVersion<=37){
            schema.get("User").addField("withAds", Boolean.TYPE);
            schema.get("User").addField("percentAds", Integer.TYPE);

        }

        if(oldVersion<=38){
            schema.create("ReplaceDaysRutineProgram")
                    .addField("id", int.class)
                    .addField("idRutineProgram", int.class)
                    .addField("days", String.class)
                    .addField("updated", Date.class)
                    .addField("created", Date.class)
                    .addField("deleted", int.class)
                    .addPrimaryKey("id").addIndex("idRutineProgram");

        }

        if(oldVersion<=39){
            RealmObjectSchema replaceTime=schema.get("ReplaceDaysRutineProgram");
            // The RutineProgram link comes a version after the class itself; files at 38 or below
            // get both in one call.
            replaceTime.addRealmObjectField("rutineProgram",schema.get("RutineProgram"));

        }

        if(oldVersion<=40){
            schema.get("User").addField("affiliateCode", String.class);
            schema.get("User").addField("dateAffiliateCode", Date.class);


        }

        if(oldVersion<=41){
            // The steps guarded 42 through 47 each add one more column to this class.
            schema.create("Tips")
                    .addField("idTips", int.class)
                    .addField("plataform", String.class)
                    .addField("version", int.class)

                    .addField("title", String.class)
                    .addField("description", String.class)
                    .addField("urlMedia", String.class)
                    .addField("screen", String.class)

                    .addField("created", Date.class)


                    .addPrimaryKey("idTips");
        }


        if(oldVersion<=42){
            schema.get("Tips").addField("showeed", Boolean.TYPE);
        }

        if(oldVersion<=43){
            schema.get("Tips").addField("updated", Date.class);
        }

        if(oldVersion<=44){
            schema.get("Tips").addField("urlImage", String.class);
        }

        if(oldVersion<=45){
            schema.get("Tips").addField("subtitle", String.class);
        }

        if(oldVersion<=46){
            schema.get("Tips").addField("isVertical", Boolean.TYPE);
        }
        if(oldVersion<=47){
            schema.get("Tips").addField("idCategoryTip", Integer.TYPE);


            // The primary key shares the name idCategoryTip with the plain int column just added
            // to Tips.
            schema.create("CategoryTip")
                    .addField("idCategoryTip", int.class)
                    .addField("description", String.class)

                    .addField("created", Date.class)
                    .addField("updated", Date.class)


                    .addPrimaryKey("idCategoryTip");
        }
        if(oldVersion<=48){
            schema.get("Program").addField("idWordpress", Integer.TYPE);


            // Stores an app program id and a WP program id, beside the idWordpress column added to
            // Program in the same step.
            schema.create("BoughtPrograms")
                    .addField("idBoughtPrograms", int.class)
                    .addField("idProgramApp", int.class)
                    .addField("idProgramWP", int.class)

                    .addField("data", String.class)
                    .addField("token", String.class)
                    .addField("created", Date.class)
                    .addField("bought", Date.class)


                    .addPrimaryKey("idBoughtPrograms");
        }

        if(oldVersion<=49){
            schema.get("BoughtPrograms").addField("updated", Date.class);

        }
        if(oldVersion<=50){
            schema.get("User").addField("isUserAds", Integer.TYPE);
        }
        if(oldVersion<=51){
            schema.get("CacheViewCreateModel").addField("type", Integer.TYPE);
        }

    }

}
