/*
 * Welcome screen with sign-up and sign-in buttons, each opening its screen with a shared-element
 * transition from the tapped button. Static helpers start it from any context, and one logs the
 * user out first. On every start it checks the global login flag. When the flag is set, it goes to
 * home if there is a current program or to onboarding if not, then clears the flag and closes
 * itself.
 */
package com.gartanix.Rules.Access;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gartanix.Globals;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Utils.RootActivity;

public class ViewWelcome extends RootActivity {

    private Button btnSignUp, btnSignIn;

    public static void show(Context context) {
        Intent intency = new Intent(context, ViewWelcome.class);
        context.startActivity(intency);
    }

    /**
     * Logout runs before the intent is built, so the session is already ended when the welcome
     * screen starts.
     */
    public static void showAfterLogout(Context context) {
        User.Logout(context);

        Intent intency = new Intent(context, ViewWelcome.class);
        context.startActivity(intency);
    }

    private void initAction() {
        this.btnSignUp.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToSignUp();
                    }
                });

        this.btnSignIn.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToSignIn();
                    }
                });
    }

    /**
     * Scene transitions pair views by name, so the shared view in the sign-up screen needs the
     * name given here for the button to animate into it.
     */
    private void goToSignUp() {
        Intent intency = new Intent(this, ViewSignUp.class);

        // Apply activity transition
        startActivity(intency, ActivityOptions.makeSceneTransitionAnimation(this, btnSignUp,"com.gartanix.register").toBundle());
    }

    private void goToSignIn() {
        Intent intency = new Intent(this, ViewSignIn.class);

        // Apply activity transition
        startActivity(intency, ActivityOptions.makeSceneTransitionAnimation(this, btnSignIn,"com.gartanix.login").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_welcome);
        init();

        this.btnSignUp = findViewById(R.id.btnSignUp);
        this.btnSignIn = findViewById(R.id.btnSignIn);
        initAction();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Globals g = Globals.getInstance();

        // Continue from Login
        if (g.login) {
            // A count above zero goes home; zero, the only other case, goes to onboarding.
            if (Program.getCountCurrent() > 0) { // Has Current program
                Intent i = new Intent(context, ViewHome.class);
                startActivity(i);
            }
            else { // Does Not Have Current Program
                Intent i = new Intent(context, ViewOnboarding.class);
                startActivity(i);
            }

            // Cleared so that later starts of this screen without a new login stay on the welcome
            // buttons instead of redirecting again.
            g.login = false; // Disable

            this.close(); // Close Activity
        }
    }
}
