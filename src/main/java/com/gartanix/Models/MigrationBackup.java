/*
 * Takes a file from version 0 up to version 8 through one migrate method whose blocks create
 * Settings, add Exercise.deleted and the RPE fields on Set and SetComplete, and then apply the
 * SetComplete link, indexes, weightRm backfill, ReplaceExercisePlan and Settings.bytes changes.
 * The cascade rests only on the local oldVersion: each block tests it for equality and bumps it,
 * so the blocks must stay in ascending order for a file to pass through every later one.
 */
package com.gartanix.Models;

import com.gartanix.Rules.RM.RulesRM;
import com.gartanix.Utils.IInteger;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.apache.commons.lang3.StringUtils;

/**
 * Applies every pending step in turn, advancing oldVersion after each one. A file at version 2
 * gets the Set and SetComplete fields and then each later step. It covers versions 0 through
 * 7, and steps 3 to 7 match the ones in Migration.
 */
public class MigrationBackup implements RealmMigration {
    /**
     * A file at 8 or higher matches no block and is left unchanged; newVersion is not read.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        if(oldVersion==0){
            schema.create("Settings")
                    .addField("id", int.class)
                    .addField("key", String.class)
                    .addField("value", String.class)
                    .addPrimaryKey("id");
            // Incrementing here is what lets the oldVersion==1 test below pass in the same call;
            // without it a file at 0 would get only Settings.
            oldVersion++;
        }
        if(oldVersion==1){
            schema.get("Exercise")
                    .addField("deleted", boolean.class);
            oldVersion++;
        }

        if(oldVersion==2){
            // rpe and rir are added as Float here, and the version-5 backfill below reads rpe with
            // getFloat.
            schema.get("Set")
                    .addField("rpe", Float.TYPE)
                    .addField("rir", Float.TYPE)
                    .addField("withRpe", Boolean.TYPE)
                    .addField("withRir", Boolean.TYPE)
                    .addField("amrap", Boolean.TYPE)
                    .addField("rm", Integer.TYPE);


            schema.get("SetComplete")
                    .addField("rpe", Float.TYPE)
                    .addField("rir", Float.TYPE)
                        .addField("withRpe", Boolean.TYPE)
                            .addField("withRir", Boolean.TYPE)
                        .addField("amrap", Boolean.TYPE)
                        .addField("rm", Integer.TYPE);
            oldVersion++;
        }
        if(oldVersion==3){
            schema.get("SetComplete").addRealmObjectField("exercise", schema.get("Exercise"))
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The first pipe-delimited id picks the Exercise, by idExerciseUser
                            // when it carries U@ and by idExercise otherwise, among rows not
                            // marked deleted; no id or no match leaves the link null.
                            String [] ids = StringUtils.substringsBetween(obj.getString("idExercises"),"|","|");
                            if(ids!=null && ids.length>0) {
                                String id = ids[0];
                                obj.set("exercise", (id.contains("U@")) ? obj.getDynamicRealm().where("Exercise").equalTo("deleted", false).equalTo("idExerciseUser", IInteger.parseInteger(id.replace("U@", ""))).findFirst() : obj.getDynamicRealm().where("Exercise").equalTo("deleted", false).equalTo("idExercise", IInteger.parseInteger(id)).findFirst());
                            }
                        }
                    });

            oldVersion++;
        }


        if(oldVersion==4){
            schema.get("SetComplete").addIndex("idExercises");
            oldVersion++;
        }

        if(oldVersion==5){

            schema.get("SetComplete").addField("weightRm",Float.TYPE).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    float rpe = obj.getFloat("rpe");
                    int secs = obj.getInt("secs");
                    float weight = obj.getFloat("weight");
                    int reps =  obj.getInt("reps");
                    // The float rpe is cast to int before getRPEGlobal, so 8.5 is passed as 8;
                    // rows with rpe 0 or secs above -1 use the Epley formula instead.
                    float rm=(rpe>0 && secs<= -1)? weight/ (RPEExercise.getRPEGlobal((int) rpe, reps)/100f):new RulesRM.FormulaEpley().getRM(reps,weight) ;
                    obj.set("weightRm",rm);
                }
            });
            schema.get("SetComplete").addIndex("idExerciseWorkout");
            schema.get("SetComplete").addIndex("idDaily");
            oldVersion++;
        }
        if(oldVersion==6){
            // Two Exercise links, one Workout link and an int primary key.
            schema.create("ReplaceExercisePlan")
                    .addField("id", int.class)
                    .addRealmObjectField("exerciseOld", schema.get("Exercise"))
                    .addRealmObjectField("exerciseNew", schema.get("Exercise"))
                    .addRealmObjectField("workout", schema.get("Workout"))
                    .addField("active", boolean.class)
                    .addPrimaryKey("id");
            oldVersion++;
        }

        if(oldVersion==7){
            schema.get("Settings").addField("bytes", byte[].class);
            oldVersion++;
        }



    }

}
