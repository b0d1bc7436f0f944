/*
 * Shows one exercise's detail screen inside a fragment: its title, an HTML description, an image
 * and video pager, muscle and tool labels, and its best and last results. onCreateView takes the
 * exercise from the field set by newInstance or, after recreation, reloads it from the ids written
 * by onSaveInstanceState. initComponents then binds the views, sets up an activity-scoped
 * DetailExerciseModel and observes its four LiveData holders. initActions wires the delete button
 * and the selection checkbox, and the checkbox reports to the InterfaceViewCreate.Main callback.
 * Leaving the screen by the back arrow, a delete or a selection change replaces the R.id.fragment
 * container with the find-exercise screen.
 */
package com.gartanix.Rules.Exercise.Detail.AsFragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.Adapter.DetailExercisePagerAdapter;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModel;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModelFactory;
import com.gartanix.Rules.Exercise.Detail.Interface.DetailExercise;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Rules.Workout.History.Adapter.AdapterKeyLifts;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Fulfils DetailExercise by handing out the shown exercise through getExercise().
 */
public class FragmentDetailExercise extends Fragment implements DetailExercise {

  private ViewPager viewPager;
  private TextView txtTitle;
  private TextView txtTitleMusclesInvolved;
  private TextView txtTitleAbout;
  private TextView txtTitleTools;
  private TextView btnEliminar;
  private RecyclerView recyclerViewWeight;
  private RecyclerView recyclerViewLastWeight;
  private DetailExercisePagerAdapter pagerAdapter;
  private LinearLayout viewTool;
  private LinearLayout viewMuscle;
  private LinearLayout viewBestResult;
  private LinearLayout viewLastResult;
  /**
   * The selection callback; when it is null, the checkbox is hidden and the delete button is
   * shown.
   */
  private InterfaceViewCreate.Main main = null;
  private CheckBox checkBox;
  private Exercise exercise;
  private boolean onlyDetail = false;
  private boolean isExerciseUser = false;
  private boolean usedImageUploaded = false;
  private boolean showVideo = false;

  private DetailExerciseModel detailExerciseModel;
  /**
   * Stays -1 until onCreateView resolves the id from the exercise or the saved bundle.
   */
  private int idExercise = -1;

  /**
   * When true the selection checkbox is hidden; this value is saved and restored across
   * recreation.
   */
  private boolean isReplace = false;

  public static FragmentDetailExercise newInstance(InterfaceViewCreate.Main main, Exercise exercise, boolean onlyDetail) {
    FragmentDetailExercise fragmentDetailExercise = new FragmentDetailExercise();
    fragmentDetailExercise.exercise = exercise;
    fragmentDetailExercise.onlyDetail = onlyDetail;
    fragmentDetailExercise.main = main;
    // The values go into fields and the argument bundle stays empty, so after the framework
    // recreates the fragment only what onSaveInstanceState stored comes back.
    fragmentDetailExercise.setArguments(new Bundle());
    return fragmentDetailExercise;
  }

  /**
   * Same as the three-argument form, plus the isReplace flag.
   */
  public static FragmentDetailExercise newInstance(InterfaceViewCreate.Main main, Exercise exercise, boolean onlyDetail, boolean isReplace) {
    FragmentDetailExercise fragmentDetailExercise = new FragmentDetailExercise();
    fragmentDetailExercise.exercise = exercise;
    fragmentDetailExercise.onlyDetail = onlyDetail;
    fragmentDetailExercise.main = main;
    fragmentDetailExercise.isReplace = isReplace;
    fragmentDetailExercise.setArguments(new Bundle());
    return fragmentDetailExercise;
  }

  /**
   * Gives no callback, so the checkbox is hidden and delete is offered.
   */
  public static FragmentDetailExercise newInstance(Exercise exercise, boolean onlyDetail) {
    FragmentDetailExercise fragmentDetailExercise = new FragmentDetailExercise();
    fragmentDetailExercise.exercise = exercise;
    fragmentDetailExercise.onlyDetail = onlyDetail;
    fragmentDetailExercise.main = null;
    fragmentDetailExercise.setArguments(new Bundle());
    return fragmentDetailExercise;
  }

  @Override
  public Exercise getExercise() {
    return exercise;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_detail_exercise, container, false);

    // A non-null exercise means the fragment came from newInstance; a recreated fragment starts
    // with this field null and restores from the saved bundle instead.
    if (exercise != null) {
      idExercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
      isExerciseUser = exercise.isUser();
      usedImageUploaded = exercise.usedImageUploaded();
      // The video page is wanted only when the exercise has a non-empty video URL.
      showVideo = !exercise.getUrlVideo().isEmpty();
    } else {
      idExercise = savedInstanceState.getInt("idExercise");
      isExerciseUser = savedInstanceState.getBoolean("isExerciseUser");
      isReplace = savedInstanceState.getBoolean("isReplace");
      usedImageUploaded = savedInstanceState.getBoolean("usedImageUploaded");
      showVideo = savedInstanceState.getBoolean("showVideo");
      // Reloads the exercise from storage with the saved id and user flag.
      exercise = isExerciseUser ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
    }

    // initComponents reads the exercise directly, so the exercise must be resolved before this
    // call.
    initComponents(view);
    initActions();

    return view;
  }

  private void initActions() {
    // Delete asks for confirmation first; on accept it deletes the exercise and goes back to the
    // find screen.
    btnEliminar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogCustom.showQuestion(
                getString(R.string.you_are_sure_to_delete_this_record),
                getActivity(),
                new DialogCustom.OnClickAccept() {
                  @Override
                  public void accept() {
                    exercise.deleted();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
                  }
                });
      }
    });

    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        // The box already shows its new state here: checked adds the exercise to the selection at
        // once, while unchecked asks before removing it.
        if (((CheckBox) view).isChecked()) {
          main.addExerciseSelected(exercise);
          // The box is checked in this branch, so the added message is shown.
          DialogCustom.showAddDone(
                  getString(checkBox.isChecked() ? R.string.exercise_added : R.string.exercise_removed),
                  getActivity(),
                  new DialogCustom.OnDismissListener() {
                    @Override
                    public void dismiss() {
                      // The screen returns to the find view only after the confirmation dialog is
                      // dismissed.
                      getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
                        }
                      });
                    }
                  });
        } else {
          DialogCustom.showQuestion(
                  view.getContext().getString(R.string.you_are_sure_to_delete_this_record),
                  view.getContext(),
                  new DialogCustom.OnClickAcceptTwo() {
                    @Override
                    public void accept() {
                      main.removeExerciseSelected(exercise);
                      // Removal happens only on accept; the box is unchecked by now, so the
                      // removal message is shown.
                      DialogCustom.showAddDone(
                              getString(checkBox.isChecked() ? R.string.exercise_added : R.string.exercise_removed),
                              getActivity(),
                              new DialogCustom.OnDismissListener() {
                                @Override
                                public void dismiss() {
                                  getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                      getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
                                    }
                                  });
                                }
                              });
                    }

                    // Cancel checks the box again, because the click already unchecked it but the
                    // exercise stays selected.
                    @Override
                    public void cancel() {
                      ((CheckBox) view).setChecked(true);
                    }
                  });
        }
      }
    });
  }

  private void initComponents(View view) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Asks for dark status-bar icons on the activity window.
      getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // The exercise counts as user-made when its user id is not -1, and this replaces the value set
    // in onCreateView.
    isExerciseUser = exercise.getIdExerciseUser() != -1;
    usedImageUploaded = exercise.usedImageUploaded();
    showVideo = !exercise.getUrlVideo().isEmpty();

    // withInit true means a model created by this factory skips its own loading and leaves the
    // work to init() below.
    DetailExerciseModelFactory factory = new DetailExerciseModelFactory(getActivity(), isExerciseUser ? exercise.getIdExerciseUser() : exercise.getIdExercise(), isExerciseUser, true);
    // The model is scoped to the activity, so the factory is used only when the activity holds no
    // such model yet; otherwise the existing one is returned.
    detailExerciseModel = ViewModelProviders.of(getActivity(), factory).get(DetailExerciseModel.class);
    // Whether new or reused, the model is reloaded here for this exercise and this activity before
    // the observers below attach.
    detailExerciseModel.init(getActivity(), exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.isUser());

    Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_back_k);
    // Both branches go back to the find-exercise screen.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isReplace) {
          getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
        } else {
          getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
        }
      }
    });

    txtTitle = ((RootActivity) getActivity()).initTextViewMedium(R.id.txtTitle, view);
    txtTitle.setText(exercise.getTitle().toUpperCase());

    txtTitleMusclesInvolved = ((RootActivity) getActivity()).initTextViewLight(R.id.txtTitleMusclesInvolved, view);

    txtTitleAbout = ((RootActivity) getActivity()).initTextViewLight(R.id.txtTitleAbout, view);

    // User exercises hide the about section, while built-in ones render their description as HTML.
    if (isExerciseUser) {
      view.findViewById(R.id.viewAbout).setVisibility(View.GONE);
    } else {
      final WebView webView = (WebView) view.findViewById(R.id.webView);
      // With this base URL, relative references in the HTML resolve to the app's resources under
      // android_res.
      webView.loadDataWithBaseURL("file:///android_res/", IString.getTextWeb(getContext(), exercise.getDescription()), "text/html", "UTF-8", "");
      webView.setBackgroundColor(Color.TRANSPARENT);
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.setMargins((int) IString.getDP(webView.getContext(), R.dimen.padding_5xlg),
                  (int) IString.getDP(webView.getContext(), R.dimen.padding_xlg),
                  (int) IString.getDP(webView.getContext(), R.dimen.padding_5xlg),
                  (int) IString.getDP(webView.getContext(), R.dimen.padding_xlg));
          webView.setLayoutParams(layoutParams);
        }
      });
    }

    txtTitleTools = ((RootActivity) getActivity()).initTextViewLight(R.id.txtTitleTools, view);

    btnEliminar = ((RootActivity) getActivity()).initTextViewMedium(R.id.btnEliminar, view);
    // Delete is offered only for user exercises, except that a missing callback shows it further
    // down.
    btnEliminar.setVisibility(isExerciseUser ? View.VISIBLE : View.GONE);

    viewBestResult = view.findViewById(R.id.viewBestResult);
    viewLastResult = view.findViewById(R.id.viewLastResult);

    recyclerViewWeight = view.findViewById(R.id.recyclerViewWeight);
    recyclerViewWeight.setHasFixedSize(true);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerViewWeight.setLayoutManager(layoutManager);

    recyclerViewLastWeight = view.findViewById(R.id.recyclerViewLastWeight);
    // findViewById returns null when the inflated layout has no such list, so every use of this
    // view is guarded.
    if (recyclerViewLastWeight != null) {
      recyclerViewLastWeight.setHasFixedSize(true);
      RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
      recyclerViewLastWeight.setLayoutManager(layoutManager2);
    }

    checkBox = view.findViewById(R.id.checkBox);
    if (main != null) {
      // The box starts checked when the callback already holds this exercise.
      checkBox.setChecked(main.existExerciseSelected(exercise));
    } else {
      checkBox.setVisibility(View.GONE);
      // With no callback, delete is shown even for built-in exercises.
      btnEliminar.setVisibility(View.VISIBLE);
    }

    // Replace mode hides the checkbox whatever the callback state.
    if (isReplace) {
      checkBox.setVisibility(View.GONE);
    }

    viewMuscle = view.findViewById(R.id.layoutGroupMuscle);

    viewTool = view.findViewById(R.id.layoutTools);

    pagerAdapter = new DetailExercisePagerAdapter(getChildFragmentManager(), usedImageUploaded, isExerciseUser, showVideo);
    viewPager = (ViewPager) view.findViewById(R.id.viewpager);
    // A negative page margin makes neighbouring pages overlap by that dimension.
    viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.detail_exercise_margin_page) * -1);
    viewPager.setAdapter(pagerAdapter);
    CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
    indicator.setViewPager(viewPager);
    // Keeps the indicator dots in step when the adapter's page count changes.
    pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());

    detailExerciseModel.getMuscle().observe(FragmentDetailExercise.this, new Observer<LinearLayout>() {
      @Override
      public void onChanged(@Nullable LinearLayout linearLayout) {
        // A View can have only one parent, and a layout held by the model may still sit in a
        // previous screen's container. That old container is emptied first, otherwise addView
        // would throw.
        if (linearLayout.getParent() != null) {
          ((ViewGroup) linearLayout.getParent()).removeAllViews();
        }
        viewMuscle.addView(linearLayout);
      }
    });

    detailExerciseModel.getTools().observe(FragmentDetailExercise.this, new Observer<LinearLayout>() {
      @Override
      public void onChanged(@Nullable LinearLayout linearLayout) {
        if (linearLayout.getParent() != null) {
          ((ViewGroup) linearLayout.getParent()).removeAllViews();
        }
        viewTool.addView(linearLayout);
      }
    });

    detailExerciseModel.getListMutableLiveData().observe(FragmentDetailExercise.this, new Observer<List<SetComplete>>() {
      @Override
      public void onChanged(@Nullable List<SetComplete> setCompleteList) {
        // An empty best list hides its section; otherwise the sets are shown in the current user's
        // weight unit.
        if (setCompleteList.isEmpty()) {
          viewBestResult.setVisibility(View.GONE);
        } else {
          // This uses the model's own exercise lookup, not this fragment's field.
          AdapterKeyLifts adapterKeyLifts = new AdapterKeyLifts(setCompleteList, recyclerViewWeight, User.getCurrent().getUnitWeight(), detailExerciseModel.exercise);
          recyclerViewWeight.setAdapter(adapterKeyLifts);
        }
      }
    });

    detailExerciseModel.getListMutableLiveDataLast().observe(FragmentDetailExercise.this, new Observer<List<SetComplete>>() {
      @Override
      public void onChanged(@Nullable List<SetComplete> setCompleteList) {
        // The section is also hidden when the layout has no list for last results.
        if (setCompleteList.isEmpty() || recyclerViewLastWeight == null) {
          viewLastResult.setVisibility(View.GONE);
        } else {
          AdapterKeyLifts adapterKeyLifts = new AdapterKeyLifts(setCompleteList, recyclerViewLastWeight, User.getCurrent().getUnitWeight(), detailExerciseModel.exercise, true);
          recyclerViewLastWeight.setVisibility(View.VISIBLE);
          recyclerViewLastWeight.setAdapter(adapterKeyLifts);
        }
      }
    });

    NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
    // Both calls put the content back at the top.
    nestedScrollView.fullScroll(View.FOCUS_UP);
    nestedScrollView.scrollTo(0, 0);

    initActions();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys must match the ones read in onCreateView's restore branch.
    outState.putInt("idExercise", idExercise);
    outState.putBoolean("isExerciseUser", isExerciseUser);
    outState.putBoolean("isReplace", isReplace);
    outState.putBoolean("usedImageUploaded", usedImageUploaded);
    outState.putBoolean("showVideo", showVideo);
  }
}
