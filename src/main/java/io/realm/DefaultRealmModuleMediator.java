/*
 * Routes Realm schema, object-creation, copy, insert, JSON and detached-copy operations to the
 * per-model proxy classes, for the 36 model classes registered in MODEL_CLASSES. Most methods
 * compare a Class object against those models with Class.equals, in one fixed order, and call the
 * same-named static method of the matching model's proxy. When nothing matches, they throw the
 * exception built by getMissingProxyClassException. Methods that take an object instead of a Class
 * read the class from the object and step up to the superclass for proxies. The only state is the
 * read-only MODEL_CLASSES set, plus the object context that newInstance fills before building a
 * proxy and clears afterwards. Each branch list has to stay in step with MODEL_CLASSES and with
 * the others when a model is added or removed.
 */
package io.realm;

import android.util.JsonReader;

import com.gartanix.Models.Badger;
import com.gartanix.Models.CacheImage;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.CategoryTip;
import com.gartanix.Models.Daily;
import com.gartanix.Models.DataDayFit;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Favorite;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Met;
import com.gartanix.Models.Pro.Autor;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Models.Pro.CatTypeProgram;
import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.Theory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Settings;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.Tips;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.Models.Workout;
import com.gartanix.cache.CacheViewCreateModel;
import com.gartanix.cache.CacheViews;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the class with Realm's RealmModule annotation; the class extends RealmProxyMediator and
 * overrides its routing operations. Each routing method keeps its own chain of 36 branches, so
 * adding a model means editing the registration set, the schema map and every chain below. A model
 * left out of only one chain would still work for the other operations but would reach that
 * chain's else branch and throw for that one operation.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the model classes this mediator handles; getModelClasses returns this exact
     * instance on every call. It is built once during class initialization and then wrapped
     * read-only, so add or remove on it throws UnsupportedOperationException from the unmodifiable
     * wrapper.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 36 passed here is only the HashSet's initial capacity; the contents come entirely
        // from the add calls that follow. A HashSet keeps no insertion order, so code iterating
        // MODEL_CLASSES cannot rely on the order in which the classes are listed here.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(36);
        // Each add registers one model class. A repeated add would be ignored by the set and would
        // not raise the count. A class left out here would be absent from getModelClasses even if
        // every routing chain below still handles it.
        modelClasses.add(CacheViewCreateModel.class);
        modelClasses.add(CacheViews.class);
        modelClasses.add(CategoryTip.class);
        modelClasses.add(Workout.class);
        modelClasses.add(DataDayFit.class);
        modelClasses.add(Badger.class);
        modelClasses.add(GoalWeight.class);
        modelClasses.add(SetComplete.class);
        modelClasses.add(Exercise.class);
        modelClasses.add(ExerciseRutineProgram.class);
        modelClasses.add(ReplaceDaysRutineProgram.class);
        modelClasses.add(RutineProgram.class);
        modelClasses.add(ReplaceExercisePlan.class);
        modelClasses.add(BoughtPrograms.class);
        modelClasses.add(Theory.class);
        modelClasses.add(Program.class);
        modelClasses.add(ProgramHistory.class);
        modelClasses.add(CatTypeProgram.class);
        modelClasses.add(TypeProgram.class);
        modelClasses.add(Goal.class);
        modelClasses.add(Autor.class);
        modelClasses.add(RMExercise.class);
        modelClasses.add(Favorite.class);
        modelClasses.add(ExerciseWorkout.class);
        modelClasses.add(Schedule.class);
        modelClasses.add(User.class);
        modelClasses.add(CacheImage.class);
        modelClasses.add(Met.class);
        modelClasses.add(Tips.class);
        modelClasses.add(Settings.class);
        modelClasses.add(Cardio.class);
        modelClasses.add(Daily.class);
        modelClasses.add(Weight.class);
        // The model named Set is written with its full package name everywhere in this class
        // because the simple name Set already means java.util.Set, which is imported for
        // MODEL_CLASSES and the method signatures. Plain Set.class here would have type Class of
        // java.util.Set, which is not a RealmModel, so the add would not compile.
        modelClasses.add(com.gartanix.Models.Set.class);
        modelClasses.add(Subscription.class);
        modelClasses.add(RPEExercise.class);
        // MODEL_CLASSES is assigned only after all 36 adds, and the mutable local set never leaves
        // the static block. As a result, the registry cannot be changed through any other
        // reference once class initialization ends.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on every call, keyed by the same 36 model classes as MODEL_CLASSES,
     * with each value taken from that model's proxy through its static
     * getExpectedObjectSchemaInfo. It takes no class argument, so it runs no checkClass and never
     * throws the exception from getMissingProxyClassException. Because the map is new on each
     * call, adding or removing entries in a returned map does not affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Will return a Map containing all expected OsObjectSchemaInfo
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(36);
        // Keys are the model classes, the same objects getModelClasses returns, while values come
        // from the paired proxy. A lookup with a model's Class object therefore finds its entry,
        // but a lookup with a proxy's Class object does not.
        infoMap.put(CacheViewCreateModel.class, com_gartanix_cache_CacheViewCreateModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CacheViews.class, com_gartanix_cache_CacheViewsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CategoryTip.class, com_gartanix_Models_CategoryTipRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Workout.class, com_gartanix_Models_WorkoutRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DataDayFit.class, com_gartanix_Models_DataDayFitRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Badger.class, com_gartanix_Models_BadgerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GoalWeight.class, com_gartanix_Models_GoalWeightRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SetComplete.class, com_gartanix_Models_SetCompleteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Exercise.class, com_gartanix_Models_ExerciseRealmProxy.getExpectedObjectSchemaInfo());
        // Models from the Pro subpackage and from the cache package are keyed the same way as the
        // rest; the package of a model plays no part in how it is registered in this map.
        infoMap.put(ExerciseRutineProgram.class, com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReplaceDaysRutineProgram.class, com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RutineProgram.class, com_gartanix_Models_Pro_RutineProgramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReplaceExercisePlan.class, com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BoughtPrograms.class, com_gartanix_Models_Pro_BoughtProgramsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Theory.class, com_gartanix_Models_Pro_TheoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Program.class, com_gartanix_Models_Pro_ProgramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProgramHistory.class, com_gartanix_Models_Pro_ProgramHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CatTypeProgram.class, com_gartanix_Models_Pro_CatTypeProgramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TypeProgram.class, com_gartanix_Models_Pro_TypeProgramRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Goal.class, com_gartanix_Models_Pro_GoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Autor.class, com_gartanix_Models_Pro_AutorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RMExercise.class, com_gartanix_Models_RMExerciseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Favorite.class, com_gartanix_Models_FavoriteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ExerciseWorkout.class, com_gartanix_Models_ExerciseWorkoutRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Schedule.class, com_gartanix_Models_ScheduleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, com_gartanix_Models_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CacheImage.class, com_gartanix_Models_CacheImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Met.class, com_gartanix_Models_MetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Tips.class, com_gartanix_Models_TipsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Settings.class, com_gartanix_Models_SettingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Cardio.class, com_gartanix_Models_CardioRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Daily.class, com_gartanix_Models_DailyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Weight.class, com_gartanix_Models_WeightRealmProxy.getExpectedObjectSchemaInfo());
        // As in the registration set, the model named Set appears with its full package name to
        // keep it apart from java.util.Set. Its proxy's name follows the same pattern as the
        // others: the package path joined by underscores, then the class name.
        infoMap.put(com.gartanix.Models.Set.class, com_gartanix_Models_SetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Subscription.class, com_gartanix_Models_SubscriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RPEExercise.class, com_gartanix_Models_RPEExerciseRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds 36 entries when returned, one per put above, since no key repeats. A model
        // registered in MODEL_CLASSES but left out here would have no expected schema entry even
        // though the other methods still route it.
        return infoMap;
    }

    /**
     * Returns the ColumnInfo for one model by handing the OsSchemaInfo to that model's proxy.
     * clazz must equal one of the 36 listed model classes exactly, because matching uses
     * Class.equals. Passing a proxy class or a subclass of a model therefore matches no branch and
     * ends in the thrown exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base class check on clazz runs first, before any branch is tried. The chain below
        // then only has to choose between the 36 listed models and the else branch.
        checkClass(clazz);

        // Branches are tried top to bottom, so a class near the end, such as RPEExercise, is
        // compared against all 35 earlier classes first. Since at most one Class object can equal
        // clazz, reordering the branches changes only how many comparisons are made, never which
        // branch is taken.
        if (clazz.equals(CacheViewCreateModel.class)) {
            return com_gartanix_cache_CacheViewCreateModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CacheViews.class)) {
            return com_gartanix_cache_CacheViewsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CategoryTip.class)) {
            return com_gartanix_Models_CategoryTipRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Workout.class)) {
            return com_gartanix_Models_WorkoutRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataDayFit.class)) {
            return com_gartanix_Models_DataDayFitRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Badger.class)) {
            return com_gartanix_Models_BadgerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GoalWeight.class)) {
            return com_gartanix_Models_GoalWeightRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SetComplete.class)) {
            return com_gartanix_Models_SetCompleteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Exercise.class)) {
            return com_gartanix_Models_ExerciseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            return com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            return com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RutineProgram.class)) {
            return com_gartanix_Models_Pro_RutineProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            return com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BoughtPrograms.class)) {
            return com_gartanix_Models_Pro_BoughtProgramsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Theory.class)) {
            return com_gartanix_Models_Pro_TheoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Program.class)) {
            return com_gartanix_Models_Pro_ProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProgramHistory.class)) {
            return com_gartanix_Models_Pro_ProgramHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CatTypeProgram.class)) {
            return com_gartanix_Models_Pro_CatTypeProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TypeProgram.class)) {
            return com_gartanix_Models_Pro_TypeProgramRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Goal.class)) {
            return com_gartanix_Models_Pro_GoalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Autor.class)) {
            return com_gartanix_Models_Pro_AutorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RMExercise.class)) {
            return com_gartanix_Models_RMExerciseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Favorite.class)) {
            return com_gartanix_Models_FavoriteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExerciseWorkout.class)) {
            return com_gartanix_Models_ExerciseWorkoutRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Schedule.class)) {
            return com_gartanix_Models_ScheduleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return com_gartanix_Models_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CacheImage.class)) {
            return com_gartanix_Models_CacheImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Met.class)) {
            return com_gartanix_Models_MetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Tips.class)) {
            return com_gartanix_Models_TipsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Settings.class)) {
            return com_gartanix_Models_SettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Cardio.class)) {
            return com_gartanix_Models_CardioRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Daily.class)) {
            return com_gartanix_Models_DailyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Weight.class)) {
            return com_gartanix_Models_WeightRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            return com_gartanix_Models_SetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Subscription.class)) {
            return com_gartanix_Models_SubscriptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RPEExercise.class)) {
            return com_gartanix_Models_RPEExerciseRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any clazz that passed the base check but equals none of the 36 models.
            // The exception is built by the inherited getMissingProxyClassException and thrown
            // here, so no ColumnInfo is returned for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed string literal equal to its simple class name, after the
     * same base check as createColumnInfo. The strings are literals, so renaming a model class in
     * code leaves the returned name unchanged until the literal here is edited too. Routing is by
     * Class identity, so two models with the same simple name in different packages would be told
     * apart by the comparison, though not by the string returned.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Example: a call with Workout.class fails the first three comparisons
        // (CacheViewCreateModel, CacheViews, CategoryTip), matches the fourth and returns
        // "Workout". A class outside the list that passed checkClass reaches the final else, and
        // the call ends with the thrown exception instead of a string.
        if (clazz.equals(CacheViewCreateModel.class)) {
            // The names returned are bare class names without packages. Models from the cache
            // package and from the Pro subpackage are named the same way as the others, so package
            // structure plays no part in the result.
            return "CacheViewCreateModel";
        } else if (clazz.equals(CacheViews.class)) {
            return "CacheViews";
        } else if (clazz.equals(CategoryTip.class)) {
            return "CategoryTip";
        } else if (clazz.equals(Workout.class)) {
            return "Workout";
        } else if (clazz.equals(DataDayFit.class)) {
            return "DataDayFit";
        } else if (clazz.equals(Badger.class)) {
            return "Badger";
        } else if (clazz.equals(GoalWeight.class)) {
            return "GoalWeight";
        } else if (clazz.equals(SetComplete.class)) {
            return "SetComplete";
        } else if (clazz.equals(Exercise.class)) {
            return "Exercise";
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            return "ExerciseRutineProgram";
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            return "ReplaceDaysRutineProgram";
        } else if (clazz.equals(RutineProgram.class)) {
            return "RutineProgram";
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            return "ReplaceExercisePlan";
        } else if (clazz.equals(BoughtPrograms.class)) {
            return "BoughtPrograms";
        } else if (clazz.equals(Theory.class)) {
            return "Theory";
        } else if (clazz.equals(Program.class)) {
            return "Program";
        } else if (clazz.equals(ProgramHistory.class)) {
            return "ProgramHistory";
        } else if (clazz.equals(CatTypeProgram.class)) {
            return "CatTypeProgram";
        } else if (clazz.equals(TypeProgram.class)) {
            return "TypeProgram";
        } else if (clazz.equals(Goal.class)) {
            return "Goal";
        } else if (clazz.equals(Autor.class)) {
            return "Autor";
        } else if (clazz.equals(RMExercise.class)) {
            return "RMExercise";
        } else if (clazz.equals(Favorite.class)) {
            return "Favorite";
        } else if (clazz.equals(ExerciseWorkout.class)) {
            return "ExerciseWorkout";
        } else if (clazz.equals(Schedule.class)) {
            return "Schedule";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(CacheImage.class)) {
            return "CacheImage";
        } else if (clazz.equals(Met.class)) {
            return "Met";
        } else if (clazz.equals(Tips.class)) {
            return "Tips";
        } else if (clazz.equals(Settings.class)) {
            return "Settings";
        } else if (clazz.equals(Cardio.class)) {
            return "Cardio";
        } else if (clazz.equals(Daily.class)) {
            return "Daily";
        } else if (clazz.equals(Weight.class)) {
            return "Weight";
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            // Like every other branch, this returns only the simple name; the package of
            // com.gartanix.Models.Set is not part of it.
            return "Set";
        } else if (clazz.equals(Subscription.class)) {
            return "Subscription";
        } else if (clazz.equals(RPEExercise.class)) {
            return "RPEExercise";
        } else {
            // Same fallback as in createColumnInfo: the inherited factory builds the exception for
            // clazz and it is thrown, so callers never get an empty or default name for an
            // unlisted class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance for clazz for use with the given realm, row and column info. These
     * arguments are not passed to the proxy constructor. Instead, they are placed in the object
     * context first, the no-argument proxy constructor runs, and the context is cleared in
     * finally. baseRealm arrives as Object and is cast to BaseRealm, so an argument of any other
     * type fails with ClassCastException before any proxy is created.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once, before the try, and the same reference is used for both set
        // and clear. The clear in finally therefore always acts on the very context that was
        // filled, even if routing throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // set happens inside the try and before checkClass. If checkClass or the else branch
            // throws, the finally still clears what was stored here. An exception therefore does
            // not leave this row, column info or excludeFields list in the context for a later
            // construction.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Each branch builds the proxy with its no-argument constructor and casts it with
            // clazz.cast. The cast succeeds because the proxy is an instance of the model class it
            // is paired with. Example: clazz Met.class builds the Met proxy and returns it typed
            // as Met, without any conversion of the object itself.
            if (clazz.equals(CacheViewCreateModel.class)) {
                return clazz.cast(new com_gartanix_cache_CacheViewCreateModelRealmProxy());
            } else if (clazz.equals(CacheViews.class)) {
                return clazz.cast(new com_gartanix_cache_CacheViewsRealmProxy());
            } else if (clazz.equals(CategoryTip.class)) {
                return clazz.cast(new com_gartanix_Models_CategoryTipRealmProxy());
            } else if (clazz.equals(Workout.class)) {
                return clazz.cast(new com_gartanix_Models_WorkoutRealmProxy());
            } else if (clazz.equals(DataDayFit.class)) {
                return clazz.cast(new com_gartanix_Models_DataDayFitRealmProxy());
            } else if (clazz.equals(Badger.class)) {
                return clazz.cast(new com_gartanix_Models_BadgerRealmProxy());
            } else if (clazz.equals(GoalWeight.class)) {
                return clazz.cast(new com_gartanix_Models_GoalWeightRealmProxy());
            } else if (clazz.equals(SetComplete.class)) {
                return clazz.cast(new com_gartanix_Models_SetCompleteRealmProxy());
            } else if (clazz.equals(Exercise.class)) {
                return clazz.cast(new com_gartanix_Models_ExerciseRealmProxy());
            } else if (clazz.equals(ExerciseRutineProgram.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy());
            } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy());
            } else if (clazz.equals(RutineProgram.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_RutineProgramRealmProxy());
            } else if (clazz.equals(ReplaceExercisePlan.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy());
            } else if (clazz.equals(BoughtPrograms.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_BoughtProgramsRealmProxy());
            } else if (clazz.equals(Theory.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_TheoryRealmProxy());
            } else if (clazz.equals(Program.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_ProgramRealmProxy());
            } else if (clazz.equals(ProgramHistory.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_ProgramHistoryRealmProxy());
            } else if (clazz.equals(CatTypeProgram.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_CatTypeProgramRealmProxy());
            } else if (clazz.equals(TypeProgram.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_TypeProgramRealmProxy());
            } else if (clazz.equals(Goal.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_GoalRealmProxy());
            } else if (clazz.equals(Autor.class)) {
                return clazz.cast(new com_gartanix_Models_Pro_AutorRealmProxy());
            } else if (clazz.equals(RMExercise.class)) {
                return clazz.cast(new com_gartanix_Models_RMExerciseRealmProxy());
            } else if (clazz.equals(Favorite.class)) {
                return clazz.cast(new com_gartanix_Models_FavoriteRealmProxy());
            } else if (clazz.equals(ExerciseWorkout.class)) {
                return clazz.cast(new com_gartanix_Models_ExerciseWorkoutRealmProxy());
            } else if (clazz.equals(Schedule.class)) {
                return clazz.cast(new com_gartanix_Models_ScheduleRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new com_gartanix_Models_UserRealmProxy());
            } else if (clazz.equals(CacheImage.class)) {
                return clazz.cast(new com_gartanix_Models_CacheImageRealmProxy());
            } else if (clazz.equals(Met.class)) {
                return clazz.cast(new com_gartanix_Models_MetRealmProxy());
            } else if (clazz.equals(Tips.class)) {
                return clazz.cast(new com_gartanix_Models_TipsRealmProxy());
            } else if (clazz.equals(Settings.class)) {
                return clazz.cast(new com_gartanix_Models_SettingsRealmProxy());
            } else if (clazz.equals(Cardio.class)) {
                return clazz.cast(new com_gartanix_Models_CardioRealmProxy());
            } else if (clazz.equals(Daily.class)) {
                return clazz.cast(new com_gartanix_Models_DailyRealmProxy());
            } else if (clazz.equals(Weight.class)) {
                return clazz.cast(new com_gartanix_Models_WeightRealmProxy());
            } else if (clazz.equals(com.gartanix.Models.Set.class)) {
                // The cast holds here because clazz is the fully qualified model Set, the type the
                // Set proxy is returned as. java.util.Set plays no part in this branch.
                return clazz.cast(new com_gartanix_Models_SetRealmProxy());
            } else if (clazz.equals(Subscription.class)) {
                return clazz.cast(new com_gartanix_Models_SubscriptionRealmProxy());
            } else if (clazz.equals(RPEExercise.class)) {
                return clazz.cast(new com_gartanix_Models_RPEExerciseRealmProxy());
            } else {
                // An unlisted clazz throws here. Because this is inside the try, the finally below
                // still clears the context before the exception reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing runs on every exit path, after the return value has been built. By the time
            // the caller holds the new proxy, the context no longer carries baseRealm, row,
            // columnInfo, acceptDefaultValue or excludeFields. Anything that reads these values
            // from the context has to do so while the proxy is being constructed.
            objectContext.clear();
        }
    }

    /**
     * Returns the same read-only set on every call instead of a copy, so repeated calls return
     * identical references. The set lists exactly the 36 classes added in the static block.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the field directly. A caller who tries to change it gets
        // UnsupportedOperationException from the wrapper, so the contents stay the 36 classes from
        // the static block.
        return MODEL_CLASSES;
    }

    /**
     * Hands obj to its model's proxy copyOrUpdate, together with that model's ColumnInfo from
     * realm.getSchema() and the caller's update flag, cache and flags. There is no checkClass here
     * because the class comes from obj. A null obj fails with NullPointerException at getClass,
     * and an object of an unlisted model reaches the else branch. cache is passed by reference, so
     * any entries the proxy adds remain in the caller's map afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Proxies extend the model class, so route on the model class itself
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: for a Workout proxy instance, getClass gives the proxy class and getSuperclass
        // gives Workout, so the Workout branch matches. For a Workout instance that is not a
        // RealmObjectProxy, the instanceof test fails and getClass already gives Workout, so both
        // kinds of object land on the same branch.
        if (clazz.equals(CacheViewCreateModel.class)) {
            // The ColumnInfo returned by the schema is cast down to this proxy's own ColumnInfo
            // subtype. The cast holds only if the schema supplies the subtype belonging to this
            // model, so the class passed to getColumnInfo has to be the same model this branch
            // matched.
            return clazz.cast(com_gartanix_cache_CacheViewCreateModelRealmProxy.copyOrUpdate(realm, (com_gartanix_cache_CacheViewCreateModelRealmProxy.CacheViewCreateModelColumnInfo) realm.getSchema().getColumnInfo(CacheViewCreateModel.class), (CacheViewCreateModel) obj, update, cache, flags));
        } else if (clazz.equals(CacheViews.class)) {
            return clazz.cast(com_gartanix_cache_CacheViewsRealmProxy.copyOrUpdate(realm, (com_gartanix_cache_CacheViewsRealmProxy.CacheViewsColumnInfo) realm.getSchema().getColumnInfo(CacheViews.class), (CacheViews) obj, update, cache, flags));
        } else if (clazz.equals(CategoryTip.class)) {
            return clazz.cast(com_gartanix_Models_CategoryTipRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_CategoryTipRealmProxy.CategoryTipColumnInfo) realm.getSchema().getColumnInfo(CategoryTip.class), (CategoryTip) obj, update, cache, flags));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(com_gartanix_Models_WorkoutRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_WorkoutRealmProxy.WorkoutColumnInfo) realm.getSchema().getColumnInfo(Workout.class), (Workout) obj, update, cache, flags));
        } else if (clazz.equals(DataDayFit.class)) {
            return clazz.cast(com_gartanix_Models_DataDayFitRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_DataDayFitRealmProxy.DataDayFitColumnInfo) realm.getSchema().getColumnInfo(DataDayFit.class), (DataDayFit) obj, update, cache, flags));
        } else if (clazz.equals(Badger.class)) {
            return clazz.cast(com_gartanix_Models_BadgerRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_BadgerRealmProxy.BadgerColumnInfo) realm.getSchema().getColumnInfo(Badger.class), (Badger) obj, update, cache, flags));
        } else if (clazz.equals(GoalWeight.class)) {
            return clazz.cast(com_gartanix_Models_GoalWeightRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_GoalWeightRealmProxy.GoalWeightColumnInfo) realm.getSchema().getColumnInfo(GoalWeight.class), (GoalWeight) obj, update, cache, flags));
        } else if (clazz.equals(SetComplete.class)) {
            return clazz.cast(com_gartanix_Models_SetCompleteRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_SetCompleteRealmProxy.SetCompleteColumnInfo) realm.getSchema().getColumnInfo(SetComplete.class), (SetComplete) obj, update, cache, flags));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class), (Exercise) obj, update, cache, flags));
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.ExerciseRutineProgramColumnInfo) realm.getSchema().getColumnInfo(ExerciseRutineProgram.class), (ExerciseRutineProgram) obj, update, cache, flags));
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.ReplaceDaysRutineProgramColumnInfo) realm.getSchema().getColumnInfo(ReplaceDaysRutineProgram.class), (ReplaceDaysRutineProgram) obj, update, cache, flags));
        } else if (clazz.equals(RutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_RutineProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_RutineProgramRealmProxy.RutineProgramColumnInfo) realm.getSchema().getColumnInfo(RutineProgram.class), (RutineProgram) obj, update, cache, flags));
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.ReplaceExercisePlanColumnInfo) realm.getSchema().getColumnInfo(ReplaceExercisePlan.class), (ReplaceExercisePlan) obj, update, cache, flags));
        } else if (clazz.equals(BoughtPrograms.class)) {
            return clazz.cast(com_gartanix_Models_Pro_BoughtProgramsRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_BoughtProgramsRealmProxy.BoughtProgramsColumnInfo) realm.getSchema().getColumnInfo(BoughtPrograms.class), (BoughtPrograms) obj, update, cache, flags));
        } else if (clazz.equals(Theory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TheoryRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_TheoryRealmProxy.TheoryColumnInfo) realm.getSchema().getColumnInfo(Theory.class), (Theory) obj, update, cache, flags));
        } else if (clazz.equals(Program.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_ProgramRealmProxy.ProgramColumnInfo) realm.getSchema().getColumnInfo(Program.class), (Program) obj, update, cache, flags));
        } else if (clazz.equals(ProgramHistory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramHistoryRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_ProgramHistoryRealmProxy.ProgramHistoryColumnInfo) realm.getSchema().getColumnInfo(ProgramHistory.class), (ProgramHistory) obj, update, cache, flags));
        } else if (clazz.equals(CatTypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_CatTypeProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_CatTypeProgramRealmProxy.CatTypeProgramColumnInfo) realm.getSchema().getColumnInfo(CatTypeProgram.class), (CatTypeProgram) obj, update, cache, flags));
        } else if (clazz.equals(TypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TypeProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_TypeProgramRealmProxy.TypeProgramColumnInfo) realm.getSchema().getColumnInfo(TypeProgram.class), (TypeProgram) obj, update, cache, flags));
        } else if (clazz.equals(Goal.class)) {
            return clazz.cast(com_gartanix_Models_Pro_GoalRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_GoalRealmProxy.GoalColumnInfo) realm.getSchema().getColumnInfo(Goal.class), (Goal) obj, update, cache, flags));
        } else if (clazz.equals(Autor.class)) {
            return clazz.cast(com_gartanix_Models_Pro_AutorRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_AutorRealmProxy.AutorColumnInfo) realm.getSchema().getColumnInfo(Autor.class), (Autor) obj, update, cache, flags));
        } else if (clazz.equals(RMExercise.class)) {
            return clazz.cast(com_gartanix_Models_RMExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_RMExerciseRealmProxy.RMExerciseColumnInfo) realm.getSchema().getColumnInfo(RMExercise.class), (RMExercise) obj, update, cache, flags));
        } else if (clazz.equals(Favorite.class)) {
            return clazz.cast(com_gartanix_Models_FavoriteRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_FavoriteRealmProxy.FavoriteColumnInfo) realm.getSchema().getColumnInfo(Favorite.class), (Favorite) obj, update, cache, flags));
        } else if (clazz.equals(ExerciseWorkout.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseWorkoutRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseWorkoutRealmProxy.ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(ExerciseWorkout.class), (ExerciseWorkout) obj, update, cache, flags));
        } else if (clazz.equals(Schedule.class)) {
            return clazz.cast(com_gartanix_Models_ScheduleRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ScheduleRealmProxy.ScheduleColumnInfo) realm.getSchema().getColumnInfo(Schedule.class), (Schedule) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(com_gartanix_Models_UserRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(CacheImage.class)) {
            return clazz.cast(com_gartanix_Models_CacheImageRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_CacheImageRealmProxy.CacheImageColumnInfo) realm.getSchema().getColumnInfo(CacheImage.class), (CacheImage) obj, update, cache, flags));
        } else if (clazz.equals(Met.class)) {
            return clazz.cast(com_gartanix_Models_MetRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_MetRealmProxy.MetColumnInfo) realm.getSchema().getColumnInfo(Met.class), (Met) obj, update, cache, flags));
        } else if (clazz.equals(Tips.class)) {
            return clazz.cast(com_gartanix_Models_TipsRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_TipsRealmProxy.TipsColumnInfo) realm.getSchema().getColumnInfo(Tips.class), (Tips) obj, update, cache, flags));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(com_gartanix_Models_SettingsRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_SettingsRealmProxy.SettingsColumnInfo) realm.getSchema().getColumnInfo(Settings.class), (Settings) obj, update, cache, flags));
        } else if (clazz.equals(Cardio.class)) {
            return clazz.cast(com_gartanix_Models_CardioRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_CardioRealmProxy.CardioColumnInfo) realm.getSchema().getColumnInfo(Cardio.class), (Cardio) obj, update, cache, flags));
        } else if (clazz.equals(Daily.class)) {
            return clazz.cast(com_gartanix_Models_DailyRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_DailyRealmProxy.DailyColumnInfo) realm.getSchema().getColumnInfo(Daily.class), (Daily) obj, update, cache, flags));
        } else if (clazz.equals(Weight.class)) {
            return clazz.cast(com_gartanix_Models_WeightRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_WeightRealmProxy.WeightColumnInfo) realm.getSchema().getColumnInfo(Weight.class), (Weight) obj, update, cache, flags));
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            // This branch looks up column info with the fully qualified model Set class and casts
            // obj to that model type. The full name is needed in the cast for the same import
            // reason, since plain Set here would mean java.util.Set.
            return clazz.cast(com_gartanix_Models_SetRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_SetRealmProxy.SetColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Set.class), (com.gartanix.Models.Set) obj, update, cache, flags));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_gartanix_Models_SubscriptionRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_SubscriptionRealmProxy.SubscriptionColumnInfo) realm.getSchema().getColumnInfo(Subscription.class), (Subscription) obj, update, cache, flags));
        } else if (clazz.equals(RPEExercise.class)) {
            return clazz.cast(com_gartanix_Models_RPEExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_RPEExerciseRealmProxy.RPEExerciseColumnInfo) realm.getSchema().getColumnInfo(RPEExercise.class), (RPEExercise) obj, update, cache, flags));
        } else {
            // Reached when the routing class taken from obj is none of the 36 models, for instance
            // an object of a RealmModel type not registered with this mediator. No proxy
            // copyOrUpdate is called before the exception is thrown.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object by routing it to its model proxy's insert, along with the caller's cache
     * map from model objects to long values. The map is passed by reference, so entries the proxy
     * records stay in the caller's map after the call. Like copyOrUpdate, it takes the class from
     * the object instead of a parameter and runs no checkClass. A null object throws
     * NullPointerException when getClass is called.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // The object is used twice: once for this class lookup, and again as the proxy argument
        // after being cast to the matched model type. clazz is either the object's own class or
        // the direct superclass of a proxy's class, so the object is always an instance of clazz.
        // The cast in a matching branch therefore cannot fail.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Example: a Daily object that is not a proxy gets clazz Daily, fails 31 comparisons and
        // is handed to the Daily proxy's insert on the 32nd. Any value that insert returns is not
        // used, so the caller learns nothing beyond what the cache map now holds.
        if (clazz.equals(CacheViewCreateModel.class)) {
            com_gartanix_cache_CacheViewCreateModelRealmProxy.insert(realm, (CacheViewCreateModel) object, cache);
        } else if (clazz.equals(CacheViews.class)) {
            com_gartanix_cache_CacheViewsRealmProxy.insert(realm, (CacheViews) object, cache);
        } else if (clazz.equals(CategoryTip.class)) {
            com_gartanix_Models_CategoryTipRealmProxy.insert(realm, (CategoryTip) object, cache);
        } else if (clazz.equals(Workout.class)) {
            com_gartanix_Models_WorkoutRealmProxy.insert(realm, (Workout) object, cache);
        } else if (clazz.equals(DataDayFit.class)) {
            com_gartanix_Models_DataDayFitRealmProxy.insert(realm, (DataDayFit) object, cache);
        } else if (clazz.equals(Badger.class)) {
            com_gartanix_Models_BadgerRealmProxy.insert(realm, (Badger) object, cache);
        } else if (clazz.equals(GoalWeight.class)) {
            com_gartanix_Models_GoalWeightRealmProxy.insert(realm, (GoalWeight) object, cache);
        } else if (clazz.equals(SetComplete.class)) {
            com_gartanix_Models_SetCompleteRealmProxy.insert(realm, (SetComplete) object, cache);
        } else if (clazz.equals(Exercise.class)) {
            com_gartanix_Models_ExerciseRealmProxy.insert(realm, (Exercise) object, cache);
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.insert(realm, (ExerciseRutineProgram) object, cache);
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.insert(realm, (ReplaceDaysRutineProgram) object, cache);
        } else if (clazz.equals(RutineProgram.class)) {
            com_gartanix_Models_Pro_RutineProgramRealmProxy.insert(realm, (RutineProgram) object, cache);
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.insert(realm, (ReplaceExercisePlan) object, cache);
        } else if (clazz.equals(BoughtPrograms.class)) {
            com_gartanix_Models_Pro_BoughtProgramsRealmProxy.insert(realm, (BoughtPrograms) object, cache);
        } else if (clazz.equals(Theory.class)) {
            com_gartanix_Models_Pro_TheoryRealmProxy.insert(realm, (Theory) object, cache);
        } else if (clazz.equals(Program.class)) {
            com_gartanix_Models_Pro_ProgramRealmProxy.insert(realm, (Program) object, cache);
        } else if (clazz.equals(ProgramHistory.class)) {
            com_gartanix_Models_Pro_ProgramHistoryRealmProxy.insert(realm, (ProgramHistory) object, cache);
        } else if (clazz.equals(CatTypeProgram.class)) {
            com_gartanix_Models_Pro_CatTypeProgramRealmProxy.insert(realm, (CatTypeProgram) object, cache);
        } else if (clazz.equals(TypeProgram.class)) {
            com_gartanix_Models_Pro_TypeProgramRealmProxy.insert(realm, (TypeProgram) object, cache);
        } else if (clazz.equals(Goal.class)) {
            com_gartanix_Models_Pro_GoalRealmProxy.insert(realm, (Goal) object, cache);
        } else if (clazz.equals(Autor.class)) {
            com_gartanix_Models_Pro_AutorRealmProxy.insert(realm, (Autor) object, cache);
        } else if (clazz.equals(RMExercise.class)) {
            com_gartanix_Models_RMExerciseRealmProxy.insert(realm, (RMExercise) object, cache);
        } else if (clazz.equals(Favorite.class)) {
            com_gartanix_Models_FavoriteRealmProxy.insert(realm, (Favorite) object, cache);
        } else if (clazz.equals(ExerciseWorkout.class)) {
            com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, (ExerciseWorkout) object, cache);
        } else if (clazz.equals(Schedule.class)) {
            com_gartanix_Models_ScheduleRealmProxy.insert(realm, (Schedule) object, cache);
        } else if (clazz.equals(User.class)) {
            com_gartanix_Models_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(CacheImage.class)) {
            com_gartanix_Models_CacheImageRealmProxy.insert(realm, (CacheImage) object, cache);
        } else if (clazz.equals(Met.class)) {
            com_gartanix_Models_MetRealmProxy.insert(realm, (Met) object, cache);
        } else if (clazz.equals(Tips.class)) {
            com_gartanix_Models_TipsRealmProxy.insert(realm, (Tips) object, cache);
        } else if (clazz.equals(Settings.class)) {
            com_gartanix_Models_SettingsRealmProxy.insert(realm, (Settings) object, cache);
        } else if (clazz.equals(Cardio.class)) {
            com_gartanix_Models_CardioRealmProxy.insert(realm, (Cardio) object, cache);
        } else if (clazz.equals(Daily.class)) {
            com_gartanix_Models_DailyRealmProxy.insert(realm, (Daily) object, cache);
        } else if (clazz.equals(Weight.class)) {
            com_gartanix_Models_WeightRealmProxy.insert(realm, (Weight) object, cache);
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            // The cast names the model Set with its full package; a cast to plain Set would mean
            // java.util.Set here and would not match the Set proxy's parameter type.
            com_gartanix_Models_SetRealmProxy.insert(realm, (com.gartanix.Models.Set) object, cache);
        } else if (clazz.equals(Subscription.class)) {
            com_gartanix_Models_SubscriptionRealmProxy.insert(realm, (Subscription) object, cache);
        } else if (clazz.equals(RPEExercise.class)) {
            com_gartanix_Models_RPEExerciseRealmProxy.insert(realm, (RPEExercise) object, cache);
        } else {
            // Same fallback as the other object-routed methods: after the proxy-to-model step, the
            // object's class matched none of the 36 models, and nothing was inserted by this
            // method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using the first element's model for all of them. The first
     * element goes through the single-object proxy insert. If more elements remain, the iterator,
     * now positioned after the first element, goes to that proxy's iterator-based insert. An empty
     * collection does nothing and throws nothing, while a null collection fails at iterator().
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both stages. The first stage consumes exactly
        // one element with next, so the second stage starts at the second element and does not see
        // the first again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache is created per call, sized from objects.size(), and shared by the
        // first-element insert and the iterator insert, so both stages write into the same map. It
        // is local to this call and dropped when the method returns, unlike the single-object
        // overload, where the caller supplies the map and keeps it.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // When the collection is empty, hasNext is false and the method returns at once. No proxy
        // is called, and no exception is raised even though no class could be determined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for a list of three Weight objects, clazz is Weight and the first Weight
            // goes to the Weight proxy's single insert. hasNext is then true, so the iterator
            // holding the second and third is handed to the Weight proxy's iterator insert. For a
            // list of one Weight, that second stage is skipped entirely.
            if (clazz.equals(CacheViewCreateModel.class)) {
                com_gartanix_cache_CacheViewCreateModelRealmProxy.insert(realm, (CacheViewCreateModel) object, cache);
            } else if (clazz.equals(CacheViews.class)) {
                com_gartanix_cache_CacheViewsRealmProxy.insert(realm, (CacheViews) object, cache);
            } else if (clazz.equals(CategoryTip.class)) {
                com_gartanix_Models_CategoryTipRealmProxy.insert(realm, (CategoryTip) object, cache);
            } else if (clazz.equals(Workout.class)) {
                com_gartanix_Models_WorkoutRealmProxy.insert(realm, (Workout) object, cache);
            } else if (clazz.equals(DataDayFit.class)) {
                com_gartanix_Models_DataDayFitRealmProxy.insert(realm, (DataDayFit) object, cache);
            } else if (clazz.equals(Badger.class)) {
                com_gartanix_Models_BadgerRealmProxy.insert(realm, (Badger) object, cache);
            } else if (clazz.equals(GoalWeight.class)) {
                com_gartanix_Models_GoalWeightRealmProxy.insert(realm, (GoalWeight) object, cache);
            } else if (clazz.equals(SetComplete.class)) {
                com_gartanix_Models_SetCompleteRealmProxy.insert(realm, (SetComplete) object, cache);
            } else if (clazz.equals(Exercise.class)) {
                com_gartanix_Models_ExerciseRealmProxy.insert(realm, (Exercise) object, cache);
            } else if (clazz.equals(ExerciseRutineProgram.class)) {
                com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.insert(realm, (ExerciseRutineProgram) object, cache);
            } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
                com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.insert(realm, (ReplaceDaysRutineProgram) object, cache);
            } else if (clazz.equals(RutineProgram.class)) {
                com_gartanix_Models_Pro_RutineProgramRealmProxy.insert(realm, (RutineProgram) object, cache);
            } else if (clazz.equals(ReplaceExercisePlan.class)) {
                com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.insert(realm, (ReplaceExercisePlan) object, cache);
            } else if (clazz.equals(BoughtPrograms.class)) {
                com_gartanix_Models_Pro_BoughtProgramsRealmProxy.insert(realm, (BoughtPrograms) object, cache);
            } else if (clazz.equals(Theory.class)) {
                com_gartanix_Models_Pro_TheoryRealmProxy.insert(realm, (Theory) object, cache);
            } else if (clazz.equals(Program.class)) {
                com_gartanix_Models_Pro_ProgramRealmProxy.insert(realm, (Program) object, cache);
            } else if (clazz.equals(ProgramHistory.class)) {
                com_gartanix_Models_Pro_ProgramHistoryRealmProxy.insert(realm, (ProgramHistory) object, cache);
            } else if (clazz.equals(CatTypeProgram.class)) {
                com_gartanix_Models_Pro_CatTypeProgramRealmProxy.insert(realm, (CatTypeProgram) object, cache);
            } else if (clazz.equals(TypeProgram.class)) {
                com_gartanix_Models_Pro_TypeProgramRealmProxy.insert(realm, (TypeProgram) object, cache);
            } else if (clazz.equals(Goal.class)) {
                com_gartanix_Models_Pro_GoalRealmProxy.insert(realm, (Goal) object, cache);
            } else if (clazz.equals(Autor.class)) {
                com_gartanix_Models_Pro_AutorRealmProxy.insert(realm, (Autor) object, cache);
            } else if (clazz.equals(RMExercise.class)) {
                com_gartanix_Models_RMExerciseRealmProxy.insert(realm, (RMExercise) object, cache);
            } else if (clazz.equals(Favorite.class)) {
                com_gartanix_Models_FavoriteRealmProxy.insert(realm, (Favorite) object, cache);
            } else if (clazz.equals(ExerciseWorkout.class)) {
                com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, (ExerciseWorkout) object, cache);
            } else if (clazz.equals(Schedule.class)) {
                com_gartanix_Models_ScheduleRealmProxy.insert(realm, (Schedule) object, cache);
            } else if (clazz.equals(User.class)) {
                com_gartanix_Models_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(CacheImage.class)) {
                com_gartanix_Models_CacheImageRealmProxy.insert(realm, (CacheImage) object, cache);
            } else if (clazz.equals(Met.class)) {
                com_gartanix_Models_MetRealmProxy.insert(realm, (Met) object, cache);
            } else if (clazz.equals(Tips.class)) {
                com_gartanix_Models_TipsRealmProxy.insert(realm, (Tips) object, cache);
            } else if (clazz.equals(Settings.class)) {
                com_gartanix_Models_SettingsRealmProxy.insert(realm, (Settings) object, cache);
            } else if (clazz.equals(Cardio.class)) {
                com_gartanix_Models_CardioRealmProxy.insert(realm, (Cardio) object, cache);
            } else if (clazz.equals(Daily.class)) {
                com_gartanix_Models_DailyRealmProxy.insert(realm, (Daily) object, cache);
            } else if (clazz.equals(Weight.class)) {
                com_gartanix_Models_WeightRealmProxy.insert(realm, (Weight) object, cache);
            } else if (clazz.equals(com.gartanix.Models.Set.class)) {
                com_gartanix_Models_SetRealmProxy.insert(realm, (com.gartanix.Models.Set) object, cache);
            } else if (clazz.equals(Subscription.class)) {
                com_gartanix_Models_SubscriptionRealmProxy.insert(realm, (Subscription) object, cache);
            } else if (clazz.equals(RPEExercise.class)) {
                com_gartanix_Models_RPEExerciseRealmProxy.insert(realm, (RPEExercise) object, cache);
            } else {
                // Thrown for an unlisted first element before any proxy insert is called, so a
                // collection starting with an unknown model is rejected before this method writes
                // anything.
                throw getMissingProxyClassException(clazz);
            }
            // The second stage runs only when elements remain, and it reuses the routing decision
            // from the first element instead of recomputing it. The remaining elements are not
            // checked against clazz here and are left to the chosen proxy's iterator insert.
            if (iterator.hasNext()) {
                // This chain repeats the same 36 comparisons in the same order as the first. A
                // model present in the first chain but not here would insert one-element
                // collections without error, yet throw from the else below for longer ones.
                if (clazz.equals(CacheViewCreateModel.class)) {
                    com_gartanix_cache_CacheViewCreateModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CacheViews.class)) {
                    com_gartanix_cache_CacheViewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CategoryTip.class)) {
                    com_gartanix_Models_CategoryTipRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Workout.class)) {
                    com_gartanix_Models_WorkoutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataDayFit.class)) {
                    com_gartanix_Models_DataDayFitRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Badger.class)) {
                    com_gartanix_Models_BadgerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GoalWeight.class)) {
                    com_gartanix_Models_GoalWeightRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SetComplete.class)) {
                    com_gartanix_Models_SetCompleteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Exercise.class)) {
                    com_gartanix_Models_ExerciseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ExerciseRutineProgram.class)) {
                    com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
                    com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RutineProgram.class)) {
                    com_gartanix_Models_Pro_RutineProgramRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReplaceExercisePlan.class)) {
                    com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BoughtPrograms.class)) {
                    com_gartanix_Models_Pro_BoughtProgramsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Theory.class)) {
                    com_gartanix_Models_Pro_TheoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Program.class)) {
                    com_gartanix_Models_Pro_ProgramRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProgramHistory.class)) {
                    com_gartanix_Models_Pro_ProgramHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CatTypeProgram.class)) {
                    com_gartanix_Models_Pro_CatTypeProgramRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypeProgram.class)) {
                    com_gartanix_Models_Pro_TypeProgramRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Goal.class)) {
                    com_gartanix_Models_Pro_GoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Autor.class)) {
                    com_gartanix_Models_Pro_AutorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RMExercise.class)) {
                    com_gartanix_Models_RMExerciseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Favorite.class)) {
                    com_gartanix_Models_FavoriteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ExerciseWorkout.class)) {
                    com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Schedule.class)) {
                    com_gartanix_Models_ScheduleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_gartanix_Models_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CacheImage.class)) {
                    com_gartanix_Models_CacheImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Met.class)) {
                    com_gartanix_Models_MetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Tips.class)) {
                    com_gartanix_Models_TipsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Settings.class)) {
                    com_gartanix_Models_SettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Cardio.class)) {
                    com_gartanix_Models_CardioRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Daily.class)) {
                    com_gartanix_Models_DailyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Weight.class)) {
                    com_gartanix_Models_WeightRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.gartanix.Models.Set.class)) {
                    com_gartanix_Models_SetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Subscription.class)) {
                    com_gartanix_Models_SubscriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RPEExercise.class)) {
                    com_gartanix_Models_RPEExerciseRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Reached only if clazz matched in the first chain but not here. With both
                    // chains listing the same 36 models, no clazz that got past the first chain
                    // reaches it.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but to each proxy's insertOrUpdate. The caller's
     * cache map is passed through by reference, and a null obj fails with NullPointerException at
     * getClass. No checkClass is done, so the accepted classes are exactly the 36 branches below.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // As in insert, clazz is either obj's own class or the direct superclass of a proxy's
        // class. The cast in a branch below therefore cannot fail once that branch has matched.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a Settings object reaches the Settings proxy's insertOrUpdate after 29 failed
        // comparisons. Whether that object is inserted or updated is decided inside the proxy, not
        // in this mediator.
        if (clazz.equals(CacheViewCreateModel.class)) {
            com_gartanix_cache_CacheViewCreateModelRealmProxy.insertOrUpdate(realm, (CacheViewCreateModel) obj, cache);
        } else if (clazz.equals(CacheViews.class)) {
            com_gartanix_cache_CacheViewsRealmProxy.insertOrUpdate(realm, (CacheViews) obj, cache);
        } else if (clazz.equals(CategoryTip.class)) {
            com_gartanix_Models_CategoryTipRealmProxy.insertOrUpdate(realm, (CategoryTip) obj, cache);
        } else if (clazz.equals(Workout.class)) {
            com_gartanix_Models_WorkoutRealmProxy.insertOrUpdate(realm, (Workout) obj, cache);
        } else if (clazz.equals(DataDayFit.class)) {
            com_gartanix_Models_DataDayFitRealmProxy.insertOrUpdate(realm, (DataDayFit) obj, cache);
        } else if (clazz.equals(Badger.class)) {
            com_gartanix_Models_BadgerRealmProxy.insertOrUpdate(realm, (Badger) obj, cache);
        } else if (clazz.equals(GoalWeight.class)) {
            com_gartanix_Models_GoalWeightRealmProxy.insertOrUpdate(realm, (GoalWeight) obj, cache);
        } else if (clazz.equals(SetComplete.class)) {
            com_gartanix_Models_SetCompleteRealmProxy.insertOrUpdate(realm, (SetComplete) obj, cache);
        } else if (clazz.equals(Exercise.class)) {
            com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, (Exercise) obj, cache);
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.insertOrUpdate(realm, (ExerciseRutineProgram) obj, cache);
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.insertOrUpdate(realm, (ReplaceDaysRutineProgram) obj, cache);
        } else if (clazz.equals(RutineProgram.class)) {
            com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, (RutineProgram) obj, cache);
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.insertOrUpdate(realm, (ReplaceExercisePlan) obj, cache);
        } else if (clazz.equals(BoughtPrograms.class)) {
            com_gartanix_Models_Pro_BoughtProgramsRealmProxy.insertOrUpdate(realm, (BoughtPrograms) obj, cache);
        } else if (clazz.equals(Theory.class)) {
            com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, (Theory) obj, cache);
        } else if (clazz.equals(Program.class)) {
            com_gartanix_Models_Pro_ProgramRealmProxy.insertOrUpdate(realm, (Program) obj, cache);
        } else if (clazz.equals(ProgramHistory.class)) {
            com_gartanix_Models_Pro_ProgramHistoryRealmProxy.insertOrUpdate(realm, (ProgramHistory) obj, cache);
        } else if (clazz.equals(CatTypeProgram.class)) {
            com_gartanix_Models_Pro_CatTypeProgramRealmProxy.insertOrUpdate(realm, (CatTypeProgram) obj, cache);
        } else if (clazz.equals(TypeProgram.class)) {
            com_gartanix_Models_Pro_TypeProgramRealmProxy.insertOrUpdate(realm, (TypeProgram) obj, cache);
        } else if (clazz.equals(Goal.class)) {
            com_gartanix_Models_Pro_GoalRealmProxy.insertOrUpdate(realm, (Goal) obj, cache);
        } else if (clazz.equals(Autor.class)) {
            com_gartanix_Models_Pro_AutorRealmProxy.insertOrUpdate(realm, (Autor) obj, cache);
        } else if (clazz.equals(RMExercise.class)) {
            com_gartanix_Models_RMExerciseRealmProxy.insertOrUpdate(realm, (RMExercise) obj, cache);
        } else if (clazz.equals(Favorite.class)) {
            com_gartanix_Models_FavoriteRealmProxy.insertOrUpdate(realm, (Favorite) obj, cache);
        } else if (clazz.equals(ExerciseWorkout.class)) {
            com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, (ExerciseWorkout) obj, cache);
        } else if (clazz.equals(Schedule.class)) {
            com_gartanix_Models_ScheduleRealmProxy.insertOrUpdate(realm, (Schedule) obj, cache);
        } else if (clazz.equals(User.class)) {
            com_gartanix_Models_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(CacheImage.class)) {
            com_gartanix_Models_CacheImageRealmProxy.insertOrUpdate(realm, (CacheImage) obj, cache);
        } else if (clazz.equals(Met.class)) {
            com_gartanix_Models_MetRealmProxy.insertOrUpdate(realm, (Met) obj, cache);
        } else if (clazz.equals(Tips.class)) {
            com_gartanix_Models_TipsRealmProxy.insertOrUpdate(realm, (Tips) obj, cache);
        } else if (clazz.equals(Settings.class)) {
            com_gartanix_Models_SettingsRealmProxy.insertOrUpdate(realm, (Settings) obj, cache);
        } else if (clazz.equals(Cardio.class)) {
            com_gartanix_Models_CardioRealmProxy.insertOrUpdate(realm, (Cardio) obj, cache);
        } else if (clazz.equals(Daily.class)) {
            com_gartanix_Models_DailyRealmProxy.insertOrUpdate(realm, (Daily) obj, cache);
        } else if (clazz.equals(Weight.class)) {
            com_gartanix_Models_WeightRealmProxy.insertOrUpdate(realm, (Weight) obj, cache);
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, (com.gartanix.Models.Set) obj, cache);
        } else if (clazz.equals(Subscription.class)) {
            com_gartanix_Models_SubscriptionRealmProxy.insertOrUpdate(realm, (Subscription) obj, cache);
        } else if (clazz.equals(RPEExercise.class)) {
            com_gartanix_Models_RPEExerciseRealmProxy.insertOrUpdate(realm, (RPEExercise) obj, cache);
        } else {
            // Same fallback as the other object-routed methods; the exception is thrown before any
            // proxy insertOrUpdate is called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection version of insertOrUpdate, with the same two-stage shape as the collection
     * insert. The first element fixes the model and goes through the single-object call, and any
     * remaining elements go to that model's proxy through the shared iterator.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache per call, shared by both stages, so anything recorded while handling the
        // first element is present when the iterator stage runs. The initial capacity
        // objects.size() only sizes the map and puts no limit on how many entries it takes.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // With no elements the whole routing is skipped, so an empty collection typed to an
        // unregistered model also returns quietly, without the exception from
        // getMissingProxyClassException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for [Tips a, Tips b], clazz is Tips and a is passed to the Tips proxy's
            // single insertOrUpdate. hasNext is then true, so the iterator, now at b, is given to
            // the Tips proxy's iterator insertOrUpdate, which receives only b.
            if (clazz.equals(CacheViewCreateModel.class)) {
                com_gartanix_cache_CacheViewCreateModelRealmProxy.insertOrUpdate(realm, (CacheViewCreateModel) object, cache);
            } else if (clazz.equals(CacheViews.class)) {
                com_gartanix_cache_CacheViewsRealmProxy.insertOrUpdate(realm, (CacheViews) object, cache);
            } else if (clazz.equals(CategoryTip.class)) {
                com_gartanix_Models_CategoryTipRealmProxy.insertOrUpdate(realm, (CategoryTip) object, cache);
            } else if (clazz.equals(Workout.class)) {
                com_gartanix_Models_WorkoutRealmProxy.insertOrUpdate(realm, (Workout) object, cache);
            } else if (clazz.equals(DataDayFit.class)) {
                com_gartanix_Models_DataDayFitRealmProxy.insertOrUpdate(realm, (DataDayFit) object, cache);
            } else if (clazz.equals(Badger.class)) {
                com_gartanix_Models_BadgerRealmProxy.insertOrUpdate(realm, (Badger) object, cache);
            } else if (clazz.equals(GoalWeight.class)) {
                com_gartanix_Models_GoalWeightRealmProxy.insertOrUpdate(realm, (GoalWeight) object, cache);
            } else if (clazz.equals(SetComplete.class)) {
                com_gartanix_Models_SetCompleteRealmProxy.insertOrUpdate(realm, (SetComplete) object, cache);
            } else if (clazz.equals(Exercise.class)) {
                com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, (Exercise) object, cache);
            } else if (clazz.equals(ExerciseRutineProgram.class)) {
                com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.insertOrUpdate(realm, (ExerciseRutineProgram) object, cache);
            } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
                com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.insertOrUpdate(realm, (ReplaceDaysRutineProgram) object, cache);
            } else if (clazz.equals(RutineProgram.class)) {
                com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, (RutineProgram) object, cache);
            } else if (clazz.equals(ReplaceExercisePlan.class)) {
                com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.insertOrUpdate(realm, (ReplaceExercisePlan) object, cache);
            } else if (clazz.equals(BoughtPrograms.class)) {
                com_gartanix_Models_Pro_BoughtProgramsRealmProxy.insertOrUpdate(realm, (BoughtPrograms) object, cache);
            } else if (clazz.equals(Theory.class)) {
                com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, (Theory) object, cache);
            } else if (clazz.equals(Program.class)) {
                com_gartanix_Models_Pro_ProgramRealmProxy.insertOrUpdate(realm, (Program) object, cache);
            } else if (clazz.equals(ProgramHistory.class)) {
                com_gartanix_Models_Pro_ProgramHistoryRealmProxy.insertOrUpdate(realm, (ProgramHistory) object, cache);
            } else if (clazz.equals(CatTypeProgram.class)) {
                com_gartanix_Models_Pro_CatTypeProgramRealmProxy.insertOrUpdate(realm, (CatTypeProgram) object, cache);
            } else if (clazz.equals(TypeProgram.class)) {
                com_gartanix_Models_Pro_TypeProgramRealmProxy.insertOrUpdate(realm, (TypeProgram) object, cache);
            } else if (clazz.equals(Goal.class)) {
                com_gartanix_Models_Pro_GoalRealmProxy.insertOrUpdate(realm, (Goal) object, cache);
            } else if (clazz.equals(Autor.class)) {
                com_gartanix_Models_Pro_AutorRealmProxy.insertOrUpdate(realm, (Autor) object, cache);
            } else if (clazz.equals(RMExercise.class)) {
                com_gartanix_Models_RMExerciseRealmProxy.insertOrUpdate(realm, (RMExercise) object, cache);
            } else if (clazz.equals(Favorite.class)) {
                com_gartanix_Models_FavoriteRealmProxy.insertOrUpdate(realm, (Favorite) object, cache);
            } else if (clazz.equals(ExerciseWorkout.class)) {
                com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, (ExerciseWorkout) object, cache);
            } else if (clazz.equals(Schedule.class)) {
                com_gartanix_Models_ScheduleRealmProxy.insertOrUpdate(realm, (Schedule) object, cache);
            } else if (clazz.equals(User.class)) {
                com_gartanix_Models_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(CacheImage.class)) {
                com_gartanix_Models_CacheImageRealmProxy.insertOrUpdate(realm, (CacheImage) object, cache);
            } else if (clazz.equals(Met.class)) {
                com_gartanix_Models_MetRealmProxy.insertOrUpdate(realm, (Met) object, cache);
            } else if (clazz.equals(Tips.class)) {
                com_gartanix_Models_TipsRealmProxy.insertOrUpdate(realm, (Tips) object, cache);
            } else if (clazz.equals(Settings.class)) {
                com_gartanix_Models_SettingsRealmProxy.insertOrUpdate(realm, (Settings) object, cache);
            } else if (clazz.equals(Cardio.class)) {
                com_gartanix_Models_CardioRealmProxy.insertOrUpdate(realm, (Cardio) object, cache);
            } else if (clazz.equals(Daily.class)) {
                com_gartanix_Models_DailyRealmProxy.insertOrUpdate(realm, (Daily) object, cache);
            } else if (clazz.equals(Weight.class)) {
                com_gartanix_Models_WeightRealmProxy.insertOrUpdate(realm, (Weight) object, cache);
            } else if (clazz.equals(com.gartanix.Models.Set.class)) {
                com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, (com.gartanix.Models.Set) object, cache);
            } else if (clazz.equals(Subscription.class)) {
                com_gartanix_Models_SubscriptionRealmProxy.insertOrUpdate(realm, (Subscription) object, cache);
            } else if (clazz.equals(RPEExercise.class)) {
                com_gartanix_Models_RPEExerciseRealmProxy.insertOrUpdate(realm, (RPEExercise) object, cache);
            } else {
                // Thrown for an unlisted first element. Routing is decided from the first element
                // alone, so this is where this method rejects an unknown model type.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for single-element collections; for those, only the single-object form of
            // the proxy method runs and the iterator form is never called.
            if (iterator.hasNext()) {
                // Must list the same 36 models as the chain above. The chosen proxy receives the
                // iterator as it is, so elements after the first are not re-routed and their types
                // are not checked by this mediator.
                if (clazz.equals(CacheViewCreateModel.class)) {
                    com_gartanix_cache_CacheViewCreateModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CacheViews.class)) {
                    com_gartanix_cache_CacheViewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CategoryTip.class)) {
                    com_gartanix_Models_CategoryTipRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Workout.class)) {
                    com_gartanix_Models_WorkoutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DataDayFit.class)) {
                    com_gartanix_Models_DataDayFitRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Badger.class)) {
                    com_gartanix_Models_BadgerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GoalWeight.class)) {
                    com_gartanix_Models_GoalWeightRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SetComplete.class)) {
                    com_gartanix_Models_SetCompleteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Exercise.class)) {
                    com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExerciseRutineProgram.class)) {
                    com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
                    com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RutineProgram.class)) {
                    com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReplaceExercisePlan.class)) {
                    com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BoughtPrograms.class)) {
                    com_gartanix_Models_Pro_BoughtProgramsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Theory.class)) {
                    com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Program.class)) {
                    com_gartanix_Models_Pro_ProgramRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProgramHistory.class)) {
                    com_gartanix_Models_Pro_ProgramHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CatTypeProgram.class)) {
                    com_gartanix_Models_Pro_CatTypeProgramRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TypeProgram.class)) {
                    com_gartanix_Models_Pro_TypeProgramRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Goal.class)) {
                    com_gartanix_Models_Pro_GoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Autor.class)) {
                    com_gartanix_Models_Pro_AutorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RMExercise.class)) {
                    com_gartanix_Models_RMExerciseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Favorite.class)) {
                    com_gartanix_Models_FavoriteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExerciseWorkout.class)) {
                    com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Schedule.class)) {
                    com_gartanix_Models_ScheduleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_gartanix_Models_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CacheImage.class)) {
                    com_gartanix_Models_CacheImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Met.class)) {
                    com_gartanix_Models_MetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Tips.class)) {
                    com_gartanix_Models_TipsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Settings.class)) {
                    com_gartanix_Models_SettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Cardio.class)) {
                    com_gartanix_Models_CardioRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Daily.class)) {
                    com_gartanix_Models_DailyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Weight.class)) {
                    com_gartanix_Models_WeightRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.gartanix.Models.Set.class)) {
                    com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Subscription.class)) {
                    com_gartanix_Models_SubscriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RPEExercise.class)) {
                    com_gartanix_Models_RPEExerciseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reached only if the two chains in this method disagree about a model. With
                    // both listing the same 36 models, a clazz that matched above also matches
                    // here.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of type clazz from a JSONObject, passing realm, json and
     * update unchanged to that proxy's createOrUpdateUsingJsonObject. Unlike the object-routed
     * methods, clazz comes from the caller, so the base checkClass runs first, and a proxy class
     * passed as clazz matches no branch. A JSONException from the proxy reaches the caller
     * unchanged, since this method catches nothing.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The check runs before json is touched, so a bad clazz is reported without this method
        // handing any JSON to a proxy.
        checkClass(clazz);

        // Example: with clazz Program.class the 16th branch matches, the Program proxy reads json,
        // and clazz.cast types the result as Program. A null result would pass through the cast as
        // null, while a result of another type would make the cast throw ClassCastException.
        if (clazz.equals(CacheViewCreateModel.class)) {
            return clazz.cast(com_gartanix_cache_CacheViewCreateModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CacheViews.class)) {
            return clazz.cast(com_gartanix_cache_CacheViewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CategoryTip.class)) {
            return clazz.cast(com_gartanix_Models_CategoryTipRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(com_gartanix_Models_WorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataDayFit.class)) {
            return clazz.cast(com_gartanix_Models_DataDayFitRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Badger.class)) {
            return clazz.cast(com_gartanix_Models_BadgerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GoalWeight.class)) {
            return clazz.cast(com_gartanix_Models_GoalWeightRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SetComplete.class)) {
            return clazz.cast(com_gartanix_Models_SetCompleteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_RutineProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BoughtPrograms.class)) {
            return clazz.cast(com_gartanix_Models_Pro_BoughtProgramsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Theory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TheoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Program.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProgramHistory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CatTypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_CatTypeProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TypeProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Goal.class)) {
            return clazz.cast(com_gartanix_Models_Pro_GoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Autor.class)) {
            return clazz.cast(com_gartanix_Models_Pro_AutorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RMExercise.class)) {
            return clazz.cast(com_gartanix_Models_RMExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Favorite.class)) {
            return clazz.cast(com_gartanix_Models_FavoriteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExerciseWorkout.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseWorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Schedule.class)) {
            return clazz.cast(com_gartanix_Models_ScheduleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(com_gartanix_Models_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CacheImage.class)) {
            return clazz.cast(com_gartanix_Models_CacheImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Met.class)) {
            return clazz.cast(com_gartanix_Models_MetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Tips.class)) {
            return clazz.cast(com_gartanix_Models_TipsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(com_gartanix_Models_SettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Cardio.class)) {
            return clazz.cast(com_gartanix_Models_CardioRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Daily.class)) {
            return clazz.cast(com_gartanix_Models_DailyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Weight.class)) {
            return clazz.cast(com_gartanix_Models_WeightRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            return clazz.cast(com_gartanix_Models_SetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_gartanix_Models_SubscriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RPEExercise.class)) {
            return clazz.cast(com_gartanix_Models_RPEExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // For a clazz that passed the base check but is none of the 36 models, the call ends
            // here before json is used.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of type clazz from an Android JsonReader by passing realm and reader to
     * that proxy's createUsingJsonStream. Unlike the JSONObject variant, there is no update flag
     * here. The reader is handed over as it is, so where it stands after the call depends on how
     * much the proxy consumed. An IOException from reading reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // As with the JSONObject variant, the class is checked before the reader goes anywhere, so
        // an invalid clazz leaves the reader untouched by this method.
        checkClass(clazz);

        // Example: with clazz CacheImage.class, 26 comparisons fail and the 27th matches. The
        // CacheImage proxy reads from reader, and its result is cast to CacheImage before being
        // returned.
        if (clazz.equals(CacheViewCreateModel.class)) {
            return clazz.cast(com_gartanix_cache_CacheViewCreateModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CacheViews.class)) {
            return clazz.cast(com_gartanix_cache_CacheViewsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CategoryTip.class)) {
            return clazz.cast(com_gartanix_Models_CategoryTipRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(com_gartanix_Models_WorkoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DataDayFit.class)) {
            return clazz.cast(com_gartanix_Models_DataDayFitRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Badger.class)) {
            return clazz.cast(com_gartanix_Models_BadgerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GoalWeight.class)) {
            return clazz.cast(com_gartanix_Models_GoalWeightRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SetComplete.class)) {
            return clazz.cast(com_gartanix_Models_SetCompleteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_RutineProgramRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BoughtPrograms.class)) {
            return clazz.cast(com_gartanix_Models_Pro_BoughtProgramsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Theory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TheoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Program.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProgramHistory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CatTypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_CatTypeProgramRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TypeProgramRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Goal.class)) {
            return clazz.cast(com_gartanix_Models_Pro_GoalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Autor.class)) {
            return clazz.cast(com_gartanix_Models_Pro_AutorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RMExercise.class)) {
            return clazz.cast(com_gartanix_Models_RMExerciseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Favorite.class)) {
            return clazz.cast(com_gartanix_Models_FavoriteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExerciseWorkout.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseWorkoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Schedule.class)) {
            return clazz.cast(com_gartanix_Models_ScheduleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(com_gartanix_Models_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CacheImage.class)) {
            return clazz.cast(com_gartanix_Models_CacheImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Met.class)) {
            return clazz.cast(com_gartanix_Models_MetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Tips.class)) {
            return clazz.cast(com_gartanix_Models_TipsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(com_gartanix_Models_SettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Cardio.class)) {
            return clazz.cast(com_gartanix_Models_CardioRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Daily.class)) {
            return clazz.cast(com_gartanix_Models_DailyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Weight.class)) {
            return clazz.cast(com_gartanix_Models_WeightRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            return clazz.cast(com_gartanix_Models_SetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_gartanix_Models_SubscriptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RPEExercise.class)) {
            return clazz.cast(com_gartanix_Models_RPEExerciseRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before reader is used, for a clazz that passed checkClass but is none of the
            // 36 models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of realmObject through its model proxy's createDetachedCopy, starting
     * at depth 0 and passing the caller's maxDepth and cache. The cache maps model objects to
     * CacheData entries and is passed by reference, so entries the proxy adds stay in the caller's
     * map. No checkClass is done, and a null realmObject fails with NullPointerException at
     * getClass.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-routed methods, this always takes the superclass and never tests
        // for RealmObjectProxy, so realmObject is expected to be a proxy instance. For an object
        // whose own class is a model class, getSuperclass gives that model's parent, which does
        // not match the model's branch.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: for a Goal proxy instance, getSuperclass gives Goal and the 20th branch
        // matches. The copy is made with starting depth 0 and the given maxDepth, then cast back
        // to Goal.
        if (clazz.equals(CacheViewCreateModel.class)) {
            // The literal 0 is the starting depth passed to every proxy here, so each copy counts
            // depth from the top-level object. maxDepth is never changed by this mediator, so a
            // maxDepth of 0 reaches the proxy as 0.
            return clazz.cast(com_gartanix_cache_CacheViewCreateModelRealmProxy.createDetachedCopy((CacheViewCreateModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CacheViews.class)) {
            return clazz.cast(com_gartanix_cache_CacheViewsRealmProxy.createDetachedCopy((CacheViews) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CategoryTip.class)) {
            return clazz.cast(com_gartanix_Models_CategoryTipRealmProxy.createDetachedCopy((CategoryTip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(com_gartanix_Models_WorkoutRealmProxy.createDetachedCopy((Workout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataDayFit.class)) {
            return clazz.cast(com_gartanix_Models_DataDayFitRealmProxy.createDetachedCopy((DataDayFit) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Badger.class)) {
            return clazz.cast(com_gartanix_Models_BadgerRealmProxy.createDetachedCopy((Badger) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GoalWeight.class)) {
            return clazz.cast(com_gartanix_Models_GoalWeightRealmProxy.createDetachedCopy((GoalWeight) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SetComplete.class)) {
            return clazz.cast(com_gartanix_Models_SetCompleteRealmProxy.createDetachedCopy((SetComplete) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Exercise.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseRealmProxy.createDetachedCopy((Exercise) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExerciseRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxy.createDetachedCopy((ExerciseRutineProgram) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReplaceDaysRutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceDaysRutineProgramRealmProxy.createDetachedCopy((ReplaceDaysRutineProgram) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RutineProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_RutineProgramRealmProxy.createDetachedCopy((RutineProgram) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReplaceExercisePlan.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxy.createDetachedCopy((ReplaceExercisePlan) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BoughtPrograms.class)) {
            return clazz.cast(com_gartanix_Models_Pro_BoughtProgramsRealmProxy.createDetachedCopy((BoughtPrograms) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Theory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TheoryRealmProxy.createDetachedCopy((Theory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Program.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramRealmProxy.createDetachedCopy((Program) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProgramHistory.class)) {
            return clazz.cast(com_gartanix_Models_Pro_ProgramHistoryRealmProxy.createDetachedCopy((ProgramHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CatTypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_CatTypeProgramRealmProxy.createDetachedCopy((CatTypeProgram) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TypeProgram.class)) {
            return clazz.cast(com_gartanix_Models_Pro_TypeProgramRealmProxy.createDetachedCopy((TypeProgram) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Goal.class)) {
            return clazz.cast(com_gartanix_Models_Pro_GoalRealmProxy.createDetachedCopy((Goal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Autor.class)) {
            return clazz.cast(com_gartanix_Models_Pro_AutorRealmProxy.createDetachedCopy((Autor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RMExercise.class)) {
            return clazz.cast(com_gartanix_Models_RMExerciseRealmProxy.createDetachedCopy((RMExercise) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Favorite.class)) {
            return clazz.cast(com_gartanix_Models_FavoriteRealmProxy.createDetachedCopy((Favorite) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExerciseWorkout.class)) {
            return clazz.cast(com_gartanix_Models_ExerciseWorkoutRealmProxy.createDetachedCopy((ExerciseWorkout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Schedule.class)) {
            return clazz.cast(com_gartanix_Models_ScheduleRealmProxy.createDetachedCopy((Schedule) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(com_gartanix_Models_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CacheImage.class)) {
            return clazz.cast(com_gartanix_Models_CacheImageRealmProxy.createDetachedCopy((CacheImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Met.class)) {
            return clazz.cast(com_gartanix_Models_MetRealmProxy.createDetachedCopy((Met) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Tips.class)) {
            return clazz.cast(com_gartanix_Models_TipsRealmProxy.createDetachedCopy((Tips) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Settings.class)) {
            return clazz.cast(com_gartanix_Models_SettingsRealmProxy.createDetachedCopy((Settings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Cardio.class)) {
            return clazz.cast(com_gartanix_Models_CardioRealmProxy.createDetachedCopy((Cardio) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Daily.class)) {
            return clazz.cast(com_gartanix_Models_DailyRealmProxy.createDetachedCopy((Daily) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Weight.class)) {
            return clazz.cast(com_gartanix_Models_WeightRealmProxy.createDetachedCopy((Weight) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.gartanix.Models.Set.class)) {
            // The model Set is matched and cast with its full package here too; the simple name
            // Set in this file means java.util.Set, which no realmObject class can have as its
            // superclass.
            return clazz.cast(com_gartanix_Models_SetRealmProxy.createDetachedCopy((com.gartanix.Models.Set) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_gartanix_Models_SubscriptionRealmProxy.createDetachedCopy((Subscription) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RPEExercise.class)) {
            return clazz.cast(com_gartanix_Models_RPEExerciseRealmProxy.createDetachedCopy((RPEExercise) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject's class is not one of the 36 models. This
            // includes an object whose own class is a model class rather than its proxy, because
            // its superclass is then the model's parent.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a constant true to the base class. The value does not depend on any argument, on
     * MODEL_CLASSES or on any state in this mediator, and nothing in this class reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
