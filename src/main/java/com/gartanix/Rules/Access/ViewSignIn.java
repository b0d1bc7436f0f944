/*
 * Runs the sign-in screen: it checks the typed username and password on the device, then sends
 * them to the server through RequestUser on an AsyncTask. On success it sets two flags on the
 * Globals singleton and closes the screen. On failure it enables the form again and shows a
 * message in labelError. When a field gains or loses focus, a bar under it grows to a width
 * measured after layout or shrinks to zero. A "username" extra in the launching intent fills in
 * the username field in advance.
 */
package com.gartanix.Rules.Access;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.gartanix.Globals;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestUser;
import com.gartanix.Utils.CustomAnimation;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;

public class ViewSignIn extends RootActivity {

    //UI
    private ProgressBar progressBar;
    private TextView labelError;
    private TextView txtTitle;
    private TextInputLayout inputLayoutPassword;
    private EditText inputPassword;
    private Button btnForgot;
    private EditText inputEmail;
    private TextInputLayout inputLayoutEmail;
    private Button btnSignIn;
    private View layoutPassword;
    private View layoutEmail;
    private ConstraintLayout sceneRoot;

    /**
     * -1 means "not measured yet". The post runnables in onCreate fill these in after the first
     * layout pass. The focus listeners then use them as the expanded bar width.
     */
    private int widthLayoutEmail = -1;
    private int widthLayoutPassword = -1;

    //DATA
    private class DataLogin{
        public String name = "";
        public String password = "";
        public DataLogin(String name, String password){
            this.name = name;
            this.password = password;
        }
    }

    //ASYNCTASK
    private class TaskData extends AsyncTask<DataLogin,Void, Void > {

        /**
         * Receives the application context from the click handler and passes it straight on to
         * initLogin.
         */
        private Context _context;

        TaskData(Context context){
            _context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(DataLogin... data) {
            // UI changes in these callbacks are wrapped in runOnUiThread, so the views are touched
            // on the main thread whichever thread the callback arrives on.
            new RequestUser().initLogin(_context,
                    new RequestUser.CallbackRequest() {
                        @Override
                        public void onSucess() {
                            // Both flags are set before close(), so they are already in place when
                            // the activity finishes.
                            Globals.getInstance().login = true;
                            Globals.getInstance().initGetData = true;
                            close();
                        }
                        @Override
                        public void onError(final JsonObject error) {
                            // Hides the progress bar and enables the inputs again before the
                            // message is chosen, so the user can retry whichever branch runs.
                            disabledViews(true);
                            // The error is expected as {"error": {"username": ...}} or {"error":
                            // {"password": ...}}. Username is checked first, so if both keys are
                            // present only username is looked at. A value that is not the exact
                            // expected string shows no message. A null error, or one without an
                            // "error" key, shows the unknown-error text.
                            if(error != null && error.has("error")){
                                JsonObject errorJson = error.get("error").getAsJsonObject();
                                if(errorJson.has("username")) {
                                    if(errorJson.get("username").getAsString().equals("0IU INVALID USERNAME")){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                inputEmail.requestFocus();
                                                labelError.setVisibility(View.VISIBLE);
                                                labelError.setText(getString(R.string.incorrect_user_or_password));
                                            }
                                        });
                                    }
                                } else if(errorJson.has("password")) {
                                    if(errorJson.get("password").getAsString().equals("0IP INVALID PASSWORD")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                inputPassword.requestFocus();
                                                labelError.setVisibility(View.VISIBLE);
                                                labelError.setText(getString(R.string.incorrect_user_or_password));
                                            }
                                        });
                                    }
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        labelError.setVisibility(View.VISIBLE);
                                        labelError.setText(getString(R.string.error_unknown));
                                    }
                                });
                            }
                        }
                    }, data[0].name, data[0].password);
            return null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppEventsLogger.activateApp(getApplication());
        setContentView(R.layout.view_sign_in);
        // The layout must be set before init() and the findViewById calls below. Otherwise they
        // would find no views.
        init();

        progressBar = findViewById(R.id.progress);
        sceneRoot = findViewById(R.id.sceneRoot);
        labelError = initTextViewLight(R.id.labelError);
        inputPassword = initEditTextLight(R.id.inputPassword);
        inputLayoutPassword = initTextInputLayoutLight(R.id.inputLayoutPassword);
        inputEmail = initEditTextLight(R.id.inputEmail);
        inputLayoutEmail = initTextInputLayoutLight(R.id.inputLayoutEmail);
        layoutPassword = findViewById(R.id.layoutPassword);
        layoutEmail = findViewById(R.id.layoutEmail);
        txtTitle = initTextViewMedium(R.id.txtTitle);
        btnSignIn = initButtonMedium(R.id.btnSignIn);
        btnForgot = findViewById(R.id.btnForgot);
        // post runs after the view has been laid out, so getWidth returns the real width instead
        // of 0. The -1 guard keeps the first measurement.
        layoutEmail.post(new Runnable() {
            @Override
            public void run() {
                if( widthLayoutEmail == -1)
                    widthLayoutEmail = layoutEmail.getWidth();
            }
        });
        layoutPassword.post(new Runnable() {
            @Override
            public void run() {
                if( widthLayoutPassword == -1)
                    widthLayoutPassword = layoutPassword.getWidth();
            }
        });

        initTitle("");
        initStatusBarTransparent();
        initAction();
        // ViewSignUp sends the registered username under this key, so a new user arrives with the
        // username already filled in. A missing value leaves the field empty.
        if(getIntent().getExtras() != null){
            String username = getIntent().getExtras().getString("username");
            inputEmail.setText(( username != null )?username:"");
        }
    }

    private void initAction(){
        btnForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToForgot();
            }
        });
        // Submission is blocked if the username is empty or contains a space, or if the password
        // is empty or shorter than 6 characters. For example, "ana" with "12345" fails on length.
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Checking the data
                if(inputEmail.getText().toString().contains(" ") || inputEmail.getText().toString().isEmpty() || inputPassword.getText().toString().isEmpty() || inputPassword.getText().toString().length() < 6){
                    DialogCustom.Toast(ViewSignIn.this, R.string.complete_data, Toast.LENGTH_SHORT);

                    // The password is checked before the username. A username problem therefore
                    // overwrites labelError and takes focus. For example, an empty username with a
                    // 5-character password ends with "obligatory field" shown and focus on the
                    // username field.
                    if(inputPassword.getText().toString().isEmpty()){
                        inputPassword.requestFocus();
                        labelError.setVisibility(View.VISIBLE);
                        labelError.setText(getString(R.string.obligatory_field));
                    } else {
                        if(inputPassword.getText().toString().length() < 6){
                            inputPassword.requestFocus();
                            labelError.setVisibility(View.VISIBLE);
                            labelError.setText(getString(R.string.password_should_contain_at_least_six_characters));
                        }
                    }

                    if(inputEmail.getText().toString().isEmpty()){
                        inputEmail.requestFocus();
                        labelError.setVisibility(View.VISIBLE);
                        labelError.setText(getString(R.string.obligatory_field));
                    } else {
                        if(inputEmail.getText().toString().contains(" ")){
                            inputEmail.requestFocus();
                            labelError.setVisibility(View.VISIBLE);
                            labelError.setText(getString(R.string.can_not_contain_spaces));
                        }
                    }

                } else {
                    // The form is disabled before the task starts, so a second tap cannot send
                    // another request while one is running.
                    disabledViews(false);
                    new TaskData(getApplicationContext()).execute(new DataLogin(inputEmail.getText().toString(), inputPassword.getText().toString()));
                }
            }
        });

        // Any focus change hides the old error. Inside a delayed transition on sceneRoot, the bar
        // animates to its measured width when the field gains focus and to 0 when it loses focus.
        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                labelError.setVisibility(View.INVISIBLE);
                TransitionManager.beginDelayedTransition(sceneRoot);
                CustomAnimation.setViewWidth(layoutEmail, (hasFocus) ? widthLayoutEmail : 0);
                layoutEmail.setBackgroundColor(ContextCompat.getColor(context,R.color.white_transparent));
            }
        });
        inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                labelError.setVisibility(View.INVISIBLE);
                TransitionManager.beginDelayedTransition(sceneRoot);
                CustomAnimation.setViewWidth(layoutPassword,(hasFocus)?widthLayoutPassword:0);
                layoutPassword.setBackgroundColor(ContextCompat.getColor(context,R.color.white_transparent));
            }
        });
    }
    private void goToForgot(){
        startActivity(new Intent(ViewSignIn.this, ViewSignForgot.class));
    }

    /**
     * With enab true, the progress bar shrinks from scale 1 to 0 over 500 ms and is hidden. With
     * false, it grows from 0 to 1 and is shown, while the inputs and the button are disabled.
     */
    private void disabledViews(boolean enab){
        if(enab) {
            CustomAnimation.scaleViewWidth(progressBar, 1f, 0.0f,500);
        } else {
            CustomAnimation.scaleViewWidth(progressBar, 0.0f,1f, 500);
        }

        progressBar.setVisibility((enab)?View.INVISIBLE:View.VISIBLE);
        inputEmail.setEnabled(enab);
        inputPassword.setEnabled(enab);
        btnSignIn.setEnabled(enab);
    }

}
