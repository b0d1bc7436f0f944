/*
 * Runs the registration screen with name, username, email and password fields. It checks them on
 * the device and then calls RequestUser.initSignup. On success it opens ViewSignIn with the new
 * username as an extra and closes itself. On failure it turns the server's error codes into inline
 * errors on the TextInputLayouts, or shows a toast when there is no error body. As in sign-in,
 * each field's bar grows to a width measured after layout when the field gains focus and shrinks
 * to zero when it loses focus. The terms text opens a web page in an external viewer.
 */
package com.gartanix.Rules.Access;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestUser;
import com.gartanix.Utils.CustomAnimation;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;

public class ViewSignUp extends RootActivity {

    //UI
    private ProgressBar progressBar;
    private TextInputEditText inputPassword;
    private TextInputLayout inputLayoutPassword;
    private TextInputEditText inputEmail;
    private TextInputLayout inputLayoutEmail;
    private TextInputEditText inputName;
    private TextInputLayout inputLayoutName;
    private Button btnSignUp;
    private TextInputEditText inputUsername;
    private TextInputLayout inputLayoutUsername;
    private View layoutPassword;
    private View layoutEmail;
    private View layoutName;
    private View layoutUsername;

    private ConstraintLayout sceneRoot;
    private TextView txtTerms;
    private TextView txtTitle;

    /**
     * -1 means "not measured". widthLayoutName holds the width of layoutUsername, and
     * widthLayoutNameFull holds the width of layoutName. The username and name focus listeners
     * read them in that crossed way.
     */
    private int widthLayoutName = -1;
    private int widthLayoutNameFull = -1;
    private int widthLayoutEmail = -1;
    private int widthLayoutPassword = -1;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sign_up);
        init();

        progressBar = findViewById(R.id.progress);
        sceneRoot = findViewById(R.id.sceneRoot);
        inputName = initTextInputEditTextLight(R.id.inputName);
        inputName.setSelectAllOnFocus(true);
        inputLayoutName = initTextInputLayoutLight(R.id.inputLayoutName);
        inputUsername = initTextInputEditTextLight(R.id.inputUsername);
        inputLayoutUsername = initTextInputLayoutLight(R.id.inputLayoutUsername);
        inputPassword = initTextInputEditTextLight(R.id.inputPassword);
        inputPassword.setSelectAllOnFocus(true);
        inputLayoutPassword = initTextInputLayoutLight(R.id.inputLayoutPassword);
        inputEmail = initTextInputEditTextLight(R.id.inputEmail);
        inputEmail.setSelectAllOnFocus(true);
        inputLayoutEmail = initTextInputLayoutLight(R.id.inputLayoutEmail);
        layoutName = findViewById(R.id.layoutName);
        layoutUsername = findViewById(R.id.layoutUsername);
        layoutPassword = findViewById(R.id.layoutPassword);
        layoutEmail = findViewById(R.id.layoutEmail);
        txtTitle = initTextViewMedium(R.id.txtTitle);
        txtTerms = initTextViewLight(R.id.txtTerms);
        btnSignUp = initButtonMedium(R.id.btnSignUp);

        // Posted on inputLayoutName but reads layoutName. It runs after layout, so the width is
        // real rather than 0, and the guard keeps the first value.
        inputLayoutName.post(new Runnable() {
            @Override
            public void run() {
                if( widthLayoutNameFull == -1)
                    widthLayoutNameFull = layoutName.getWidth();
            }
        });
        layoutUsername.post(new Runnable() {
            @Override
            public void run() {
                if( widthLayoutName == -1)
                    widthLayoutName = layoutUsername.getWidth();
            }
        });

        layoutPassword.post(new Runnable() {
            @Override
            public void run() {
                if( widthLayoutPassword == -1)
                    widthLayoutPassword = layoutPassword.getWidth();
            }
        });
        layoutEmail.post(new Runnable() {
            @Override
            public void run() {
                if( widthLayoutEmail == -1)
                    widthLayoutEmail = layoutEmail.getWidth();
            }
        });

        initTitle("");
        initStatusBarTransparent();
        initAction();

        setupWindowTransitionAnimations();
    }

    /**
     * With enab true, the progress bar shrinks from scale 1 to 0 over 500 ms and is hidden. With
     * false, it grows from 0 to 1 and is shown, while all four inputs and the button are disabled.
     */
    private void disabledViews(boolean enab){
        if(enab) {
            CustomAnimation.scaleViewWidth(progressBar, 1f, 0.0f,500);
        } else {
            CustomAnimation.scaleViewWidth(progressBar, 0.0f,1f, 500);
        }

        progressBar.setVisibility((enab)?View.INVISIBLE:View.VISIBLE);
        inputName.setEnabled(enab);
        inputUsername.setEnabled(enab);
        inputEmail.setEnabled(enab);
        inputPassword.setEnabled(enab);
        btnSignUp.setEnabled(enab);
    }

    private void initAction(){
        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW passes the terms page to whichever app handles web links.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/politica/"));
                startActivity(browserIntent);
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSignup();
            }
        });

        // The inline error is cleared whenever focus changes, both when the field gains focus and
        // when it loses it. The bar then animates inside a delayed transition on sceneRoot.
        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputLayoutEmail.setErrorEnabled(false);
                inputLayoutEmail.setError("");
                TransitionManager.beginDelayedTransition(sceneRoot);
                CustomAnimation.setViewWidth(layoutEmail,(hasFocus)?widthLayoutEmail:0);
                layoutEmail.setBackgroundColor(ContextCompat.getColor(context,R.color.white_transparent));
            }
        });
        inputPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputLayoutPassword.setErrorEnabled(false);
                inputLayoutPassword.setError("");
                TransitionManager.beginDelayedTransition(sceneRoot);
                CustomAnimation.setViewWidth(layoutPassword,(hasFocus)?widthLayoutPassword:0);
                layoutPassword.setBackgroundColor(ContextCompat.getColor(context,R.color.white_transparent));
            }
        });
        inputUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputLayoutUsername.setErrorEnabled(false);
                inputLayoutUsername.setError("");
                TransitionManager.beginDelayedTransition(sceneRoot);
                // The username bar expands to widthLayoutName, which was measured from
                // layoutUsername.
                CustomAnimation.setViewWidth(layoutUsername,(hasFocus)?widthLayoutName:0);
                layoutUsername.setBackgroundColor(ContextCompat.getColor(context,R.color.white_transparent));
            }
        });
        inputName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputLayoutName.setErrorEnabled(false);
                inputLayoutName.setError("");
                TransitionManager.beginDelayedTransition(sceneRoot);
                CustomAnimation.setViewWidth(layoutName,(hasFocus)?widthLayoutNameFull:0);
                layoutName.setBackgroundColor(ContextCompat.getColor(context,R.color.white_transparent));
            }
        });
    }

    private void initSignup(){
        //Checking the data
        if(!inputEmail.getText().toString().contains(" ") && !inputUsername.getText().toString().contains(" ") && !inputUsername.getText().toString().isEmpty() && !inputEmail.getText().toString().isEmpty() && !inputPassword.getText().toString().isEmpty() && inputPassword.getText().toString().length() >= 6 && !inputName.getText().toString().isEmpty()){
            // The form is disabled for the whole request. Only onError enables it again; on
            // success the activity closes instead.
            disabledViews(false);
            new RequestUser().initSignup(context, new RequestUser.CallbackRequestSignup() {
                @Override
                public void onSucess(String username) {
                    Intent intent = new Intent(context, ViewSignIn.class);
                    intent.putExtra("username",username);
                    startActivity(intent);
                    close();
                }

                @Override
                public void onError(JsonObject error) {
                    // A null error is treated as a connection failure and shows only a toast. An
                    // error object without an "error" key shows nothing, but the form is still
                    // enabled again below.
                    if(error == null){
                        DialogCustom.Toast(activity, R.string.error_with_conection, Toast.LENGTH_SHORT);
                    } else if(error.has("error")) {
                        JsonObject errorJson = error.get("error").getAsJsonObject();
                        if(errorJson.has("email")) {
                            // The message is built by joining localized texts for each recognized
                            // code. The separator before a text is empty when the array has one
                            // entry, ", " when i equals the size, and R.string.and otherwise. For
                            // example, ["00F FORMAT","00U UNIQUE"] gives and + incorrect_format,
                            // then ", " + is_ready. Unrecognized codes add no text but still
                            // advance i.
                            JsonArray errorJsonDetail = errorJson.get("email").getAsJsonArray();
                            String allMessages = "";
                            int i = 1;
                            for (JsonElement frase: errorJsonDetail) {
                                if(frase.getAsString().equals("00F FORMAT")){
                                    allMessages += ((errorJsonDetail.size() == 1)?"":((errorJsonDetail.size() == i)?", ":getString(R.string.and)))+getString(R.string.incorrect_format);
                                }
                                if(frase.getAsString().equals("00U UNIQUE")) {
                                    allMessages += ((errorJsonDetail.size() == 1)?"":((errorJsonDetail.size() == i)?", ":getString(R.string.and)))+getString(R.string.is_ready);
                                }
                                i++;
                            }
                            (errorJson.has("username") ? inputUsername : inputEmail).requestFocus();
                            inputLayoutEmail.setErrorEnabled(true);
                            inputLayoutEmail.setError(allMessages);
                        }
                        if(errorJson.has("username")) {
                            // Only the unique code adds text for the username. The separator is
                            // chosen the same way as for email.
                            JsonArray errorJsonDetail = errorJson.get("username").getAsJsonArray();
                            String allMessages = "";
                            int i = 1;
                            for (JsonElement frase: errorJsonDetail) {
                                if(frase.getAsString().equals("00U UNIQUE")) {
                                    allMessages += ((errorJsonDetail.size() == 1)?"":((errorJsonDetail.size() == i)?", ":getString(R.string.and)))+getString(R.string.is_ready);
                                }
                                i++;
                            }
                            inputUsername.requestFocus();
                            inputLayoutUsername.setErrorEnabled(true);
                            inputLayoutUsername.setError(allMessages);
                        }
                    }
                    // Runs for every error outcome, null included, so the user can correct the
                    // fields and submit again.
                    disabledViews(true);
                }
            }, inputName.getText().toString(), inputUsername.getText().toString(), inputEmail.getText().toString(), inputPassword.getText().toString());
        } else {

            // A toast is shown, then each field is checked in the order password, email, username,
            // name. Each failing field sets its own inline error and requests focus, so focus ends
            // on the last failing field in that order. For example, an empty name together with a
            // short password leaves focus on the name field.
            DialogCustom.Toast(this, R.string.complete_data, Toast.LENGTH_SHORT);

            if(inputPassword.getText().toString().isEmpty()){
                inputPassword.requestFocus();
                inputLayoutPassword.setErrorEnabled(true);
                inputLayoutPassword.setError(getString(R.string.obligatory_field));
            } else {
                if(inputPassword.getText().toString().length() < 6){
                    inputPassword.requestFocus();
                    inputLayoutPassword.setErrorEnabled(true);
                    inputLayoutPassword.setError(getString(R.string.password_should_contain_at_least_six_characters));
                }
            }

            if(inputEmail.getText().toString().isEmpty()){
                inputEmail.requestFocus();
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getString(R.string.obligatory_field));
            } else {
                if(inputEmail.getText().toString().contains(" ")){
                    inputEmail.requestFocus();
                    inputLayoutEmail.setErrorEnabled(true);
                    inputLayoutEmail.setError(getString(R.string.can_not_contain_spaces));
                }
            }

            if(inputUsername.getText().toString().isEmpty()){
                inputUsername.requestFocus();
                inputLayoutUsername.setErrorEnabled(true);
                inputLayoutUsername.setError(getString(R.string.obligatory_field));
            } else {
                if(inputUsername.getText().toString().contains(" ")){
                    inputUsername.requestFocus();
                    inputLayoutUsername.setErrorEnabled(true);
                    inputLayoutUsername.setError(getString(R.string.can_not_contain_spaces));
                }
            }

            if(inputName.getText().toString().isEmpty()){
                inputName.requestFocus();
                inputLayoutName.setErrorEnabled(true);
                inputLayoutName.setError(getString(R.string.obligatory_field));
            }
        }
    }
}
