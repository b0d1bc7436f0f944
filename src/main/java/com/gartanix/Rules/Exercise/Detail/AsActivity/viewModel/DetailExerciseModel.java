/*
 * Holds the data for an exercise detail screen. It looks up the exercise, either user-made or
 * built-in as chosen by a flag, and its favorite record, then fills four LiveData holders. Two
 * worker threads build horizontal layouts of muscle-group and tool labels, and two direct queries
 * load the best and the most recent completed sets. Every holder is filled with postValue, so
 * observers get their values on the main thread after the filling call returns. The context, id
 * and flag fields must be set before the init steps run, because each step reads them rather than
 * taking arguments.
 */
package com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.Favorite;
import com.gartanix.Models.SetComplete;

import java.util.List;

public class DetailExerciseModel extends ViewModel {

  /**
   * The activity used to create the label views; the worker threads read this field when they run,
   * not when they are started.
   */
  private Activity context;
  private int idExercise;
  private boolean isUser;

  private MutableLiveData<LinearLayout> tools;
  private MutableLiveData<LinearLayout> muscle;
  /**
   * MediatorLiveData instances are stored here, but no sources are ever added, so they act as
   * plain MutableLiveData.
   */
  private MutableLiveData<List<SetComplete>> listMutableLiveData;
  private MutableLiveData<List<SetComplete>> listMutableLiveDataLast;

  private List<SetComplete> listSetComplete;
  private List<SetComplete> listSetCompleteLast;
  public Exercise exercise;
  public Favorite favorite;

  /**
   * True when a favorite record was found at construction; neither init() nor setFavorite
   * refreshes the favorite field.
   */
  public boolean isFavorite() {
    return favorite != null;
  }

  /**
   * Writes the flag onto the loaded exercise only; when no exercise was found the call does
   * nothing.
   */
  public void setFavorite(boolean favorite) {
    if (exercise != null) {
      exercise.setFavorite(favorite);
    }
  }

  /**
   * Leaves every LiveData holder null, so init() must run before any getter's result is observed.
   */
  public DetailExerciseModel() {

  }

  public DetailExerciseModel(final Activity context, int idExercise, boolean isUser, boolean savedInstanceState) {
    this.context = context;
    this.idExercise = idExercise;
    exercise = isUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
    this.isUser = isUser;
    favorite = Favorite.getByExercise(idExercise, isUser);

    // When the flag is true the holders stay null here, and the caller must call init() to create
    // and fill them; the factory passes its withInit value in as this flag.
    if (!savedInstanceState) {
      tools = new MutableLiveData<>();
      muscle = new MutableLiveData<>();
      listMutableLiveData = new MediatorLiveData<>();
      listMutableLiveDataLast = new MediatorLiveData<>();

      initMuscle();
      initTools();
      initBest();
      initLast();
    }
  }

  /**
   * Replaces all four LiveData instances. Observers must be registered after this call, because
   * earlier instances never receive values again. The views are built with the given activity,
   * so a recreated screen passes itself and the destroyed one is let go.
   */
  public void init(Activity context, int idExercise, boolean isUser) {
    this.context = context;
    this.idExercise = idExercise;
    exercise = isUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
    this.isUser = isUser;
    tools = new MutableLiveData<>();
    muscle = new MutableLiveData<>();
    listMutableLiveData = new MediatorLiveData<>();
    listMutableLiveDataLast = new MediatorLiveData<>();

    initMuscle();
    initTools();
    initBest();
    initLast();
  }

  public LiveData<LinearLayout> getTools() {
    return tools;
  }

  public LiveData<LinearLayout> getMuscle() {
    return muscle;
  }

  public MutableLiveData<List<SetComplete>> getListMutableLiveData() {
    return listMutableLiveData;
  }

  public MutableLiveData<List<SetComplete>> getListMutableLiveDataLast() {
    return listMutableLiveDataLast;
  }

  private void initTools() {
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        // Looks the exercise up again on this thread instead of reading the exercise field.
        Exercise exercise = isUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView[] textViewTools = exercise != null ? exercise.getTextViewTools(context) : null;

        if (textViewTools != null) {
          for (TextView textView : textViewTools) {
            linearLayout.addView(textView);
          }
        }

        // An empty layout is still posted when there is no exercise or no tools, so the observer
        // always receives a value.
        tools.postValue(linearLayout);
      }
    });
    thread.start();
  }

  private void initMuscle() {
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        Exercise exercise = isUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView[] textViewGroupMusclePrimary = exercise != null ? exercise.getTextViewGroupMusclePrimary(context) : null;

        if (textViewGroupMusclePrimary != null) {
          // Null entries are skipped, and primary groups are added before secondary ones, which
          // fixes their order on screen.
          for (TextView textView : textViewGroupMusclePrimary) {
            if (textView != null) {
              linearLayout.addView(textView);
            }
          }
        }

        TextView[] textViewGroupMuscleSecundary = exercise != null ? exercise.getTextViewGroupMuscleSecundary(context) : null;

        if (textViewGroupMuscleSecundary != null) {
          for (TextView textView : textViewGroupMuscleSecundary) {
            if (textView != null) {
              linearLayout.addView(textView);
            }
          }
        }

        muscle.postValue(linearLayout);
      }
    });
    thread.start();
  }

  private void initBest() {
    Exercise exercise;
    if (isUser) {
      exercise = Exercise.getExerciseUser(idExercise);
    } else {
      exercise = Exercise.getExerciseApp(idExercise);
    }
    if (exercise != null) {
      // The id comes from the exercise's own isUser(), not from the isUser field: user exercises
      // are keyed by their user id, built-in ones by their app id.
      int idex = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
      listSetComplete = SetComplete.getKeyLiftsByExercise(idex, exercise.isUser());
      // This runs on the calling thread but still posts, so the value arrives after the caller
      // returns; if no exercise is found, nothing is posted and observers never fire.
      listMutableLiveData.postValue(listSetComplete);
    }
  }

  private void initLast() {
    Exercise exercise;
    if (isUser) {
      exercise = Exercise.getExerciseUser(idExercise);
    } else {
      exercise = Exercise.getExerciseApp(idExercise);
    }
    if (exercise != null) {
      int idex = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
      // Uses the same lookup as initBest, but asks for the most recent sets instead of the key
      // lifts.
      listSetCompleteLast = SetComplete.getLastByExercise(idex, exercise.isUser());
      listMutableLiveDataLast.postValue(listSetCompleteLast);
    }
  }
}
