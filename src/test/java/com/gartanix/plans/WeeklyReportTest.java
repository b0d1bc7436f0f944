/*
 * Checks the weekly report's goal line, cardio and weight, and the macros it shows once a second
 * account is linked. The first test posts a goal, weights and cardio through the API client while
 * signed in, starts home with that account, and compares the report with a goal line interpolated
 * over the goal's dates. It then links another account from the settings dialog and waits for the
 * macro box and its cardio checkbox. The second test enters weights and a goal through the weight
 * screen instead, and checks that the line starts from the goal's first day's weight.
 */
package com.gartanix.plans;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.gartanix.Globals;
import com.gartanix.Steps;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Profile.ViewProfile;
import com.gartanix.Rules.Profile.ViewSetting;
import com.gartanix.Rules.weekly.ViewWeekly;
import com.gartanix.Rules.weight.ui.ViewAddWeight;
import com.gartanix.Rules.weight.ui.ViewModelWeight;
import com.gartanix.Utils.IDate;
import com.gartanix.body.SignedIn;
import com.gartanix.body.WeightTest;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

import static com.gartanix.Steps.open;
import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;

/** The weekly report, then with a linked Fitmacro account its macros from the API. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportTest {
    /**
     * One day in milliseconds, 86,400,000; the long factor keeps the product in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void weeklyReportShowsTheGoalLineTheWeeksCardioAndWeightThenTheLinkedMacros() throws Exception {
        // The account's records, as an earlier session sent them, come back with the sign-in:
        // a goal from 80 kg ten days ago to 70 kg in twenty days, today's 78 kg and 300 kcal of cardio.
        String username = PlanApp.account();
        // Taken once so that every posted date and the expected line share one instant.
        long now = System.currentTimeMillis();
        Steps.signIn(username);
        Service api = RestApiAdapter.getClientService(RuntimeEnvironment.getApplication());
        send(api.createGoalWeight(json("{\"id_goal_weight\":1,\"value\":70,\"date_goal_begin\":\"" + date(now - 10 * DAY)
                + "\",\"date_goal_end\":\"" + date(now + 20 * DAY) + "\",\"created\":\"" + date(now) + "\",\"deleted\":false}")));
        send(api.createWeight(json("{\"id_weight\":1,\"value\":80,\"notes\":\"\",\"created\":\"" + date(now - 10 * DAY) + "\",\"deleted\":false}")));
        send(api.createWeight(json("{\"id_weight\":2,\"value\":78,\"notes\":\"\",\"created\":\"" + date(now) + "\",\"deleted\":false}")));
        send(api.createCardio(json("{\"id_cardio\":1,\"id_weight\":-1,\"time\":30,\"met\":1,\"description\":\"Running\",\"calories\":300,\"created\":\""
                + date(now) + "\",\"deleted\":false}")));
        // Home starts only after the records have been sent, so that the sign-in brings them back.
        ViewHome home = PlanApp.start(username);

        home.findViewById(R.id.btnWeeklyReport).performClick();
        ViewWeekly weekly = open(home, ViewWeekly.class);
        View screen = weekly.getWindow().getDecorView();
        // Uses the app's current date, which the report reads, rather than the test's own now.
        long shown = Globals.getInstance().getDateCurrent().getTimeInMillis();
        // A straight line from 80 kg to 70 kg across the goal's 30 days, with the product worked
        // out as a long before the float division. If shown equals now, 10 of 30 days have passed:
        // 80 − 10 × 10/30 ≈ 76.67.
        float goal = 80 + (70 - 80) * (shown - (now - 10 * DAY)) / (30f * DAY);
        // The tolerance allows for the shown value being rounded.
        assertEquals(goal, Float.parseFloat(text(screen, R.id.textViewGoalWeightNumber)), 0.06);
        assertEquals("300", text(screen, R.id.textViewCardioWeekly));
        assertEquals("78", text(screen, R.id.textViewCurrentWeightNumber));
        // With no account linked, the macro box is hidden.
        assertEquals(View.GONE, weekly.findViewById(R.id.viewDatafitmacro).getVisibility());

        // Link a Fitmacro account in the settings: the report then shows the week's macros.
        String fitmacro = PlanApp.account();
        home.findViewById(R.id.imgUser).performClick();
        ViewProfile profile = open(home, ViewProfile.class);
        profile.findViewById(R.id.btnSetting).performClick();
        ViewSetting settings = open(profile, ViewSetting.class);
        settings.findViewById(R.id.viewConnectWithFitmacro).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEmail)).setText(fitmacro);
        ((EditText) dialog.findViewById(R.id.inputPassword)).setText(Steps.PASSWORD);
        dialog.findViewById(R.id.btnAccept).performClick();
        // Linking runs asynchronously; the user's linked id stays -1 until it succeeds.
        Steps.waitFor(() -> User.getCurrent().getIdUserFitmacro() != -1);

        // The stand-in's Fitmacro week: 923 g of protein against 7 × 140, 14624 kcal; the box
        // takes the week's cardio off the calories.
        home.findViewById(R.id.btnWeeklyReport).performClick();
        ViewWeekly linked = open(home, ViewWeekly.class);
        // The macros load asynchronously, so the box shows only once they have arrived.
        Steps.waitFor(() -> linked.findViewById(R.id.viewDatafitmacro).getVisibility() == View.VISIBLE);
        screen = linked.getWindow().getDecorView();
        assertEquals("923", text(screen, R.id.txtProtein));
        // 7 × 140 = 980.
        assertEquals("980", text(screen, R.id.txtProteinGoal));
        // 14624 kcal shown in thousands with two decimals.
        assertEquals("14.62k", text(screen, R.id.txtCalories));
        linked.findViewById(R.id.checkBox).performClick();
        // Ticking the box takes the week's 300 kcal of cardio off: 14624 − 300 = 14324, shown as
        // 14.32k.
        Steps.waitFor(() -> text(linked.getWindow().getDecorView(), R.id.txtCalories).equals("14.32k"));
    }

    @Test
    public void goalLineStartsFromTheWeightOfTheGoalsFirstDay() throws Exception {
        // Weights recorded on the weight screen: 72.3 nine days ago, 71.0 on Monday, 70.4 today;
        // then a goal of 66 kg from nine days ago, in 60 days.
        ViewHome home = PlanApp.start();
        home.findViewById(R.id.viewWeight).performClick();
        ViewModelWeight list = open(home, ViewModelWeight.class);
        Calendar first = Calendar.getInstance(), monday = Calendar.getInstance(), end = Calendar.getInstance();
        // Nine days before today, which the goal later starts from.
        first.add(Calendar.DAY_OF_MONTH, -9);
        // The Monday of the current week, from IDate.beginWeek.
        monday.setTime(IDate.beginWeek(new Date()));
        String[] weights = {"72.3", "71.0", "70.4"};
        Calendar[] days = {first, monday, Calendar.getInstance()};
        // Each weight is entered on its own add screen with its day picked, so the three records
        // get distinct dates.
        for (int i = 0; i < 3; i++) {
            ViewAddWeight add = WeightTest.openAdd(list);
            add.findViewById(R.id.viewDate).performClick();
            SignedIn.pickDay(days[i]);
            WeightTest.accept(list, add, weights[i], "");
        }
        list.findViewById(R.id.btnWeightGoal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.inputDateBegin).performClick();
        SignedIn.pickDay(first);
        // 51 days from today is 60 days from the goal's first day, nine days back.
        end.add(Calendar.DAY_OF_MONTH, 51);
        dialog.findViewById(R.id.inputDateEnd).performClick();
        SignedIn.pickDay(end);
        ((EditText) dialog.findViewById(R.id.valueWeight)).setText("66");
        dialog.findViewById(R.id.btnAccept).performClick();

        // The line starts from the first day's 72.3.
        home.findViewById(R.id.btnWeeklyReport).performClick();
        View screen = open(home, ViewWeekly.class).getWindow().getDecorView();
        // The goal dates are read back from the stored goal, so the expected value uses the same
        // instants the report does.
        long begin = GoalWeight.getLast().getDateGoalBegin().getTime();
        double part = (Globals.getInstance().getDateCurrent().getTimeInMillis() - begin) / (double) (GoalWeight.getLast().getDateGoalEnd().getTime() - begin);
        // The line goes from 72.3 toward 66 over the goal's span; for example, at part 0.15 it
        // gives 72.3 − 6.3 × 0.15 = 71.355.
        assertEquals(72.3 + (66 - 72.3) * part, Float.parseFloat(text(screen, R.id.textViewGoalWeightNumber)), 0.06);
    }

    private static String date(long millis) {
        // The pattern is applied in the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Sends a record through the app's API client, as signed in. */
    private static void send(Call<JsonObject> request) throws Exception {
        // execute runs the call synchronously; the reply's status field must read SUCCESS, and a
        // null body throws.
        assertEquals("SUCCESS", request.execute().body().get("status").getAsString());
    }
}
