/*
 * Runs the forgot-password screen: the user enters an email, which can be prefilled from a
 * "username" intent extra, and the send button asks RequestUser.initForgot to start a reset for
 * it. Input is rejected on the device when it is empty or contains a space. Otherwise the inputs
 * are locked and the progress bar is shown until the callback arrives. Success shows a toast and
 * closes the screen; failure unlocks the inputs and turns the server's email error into a
 * localized message in labelError. Focus changes on the email field hide that message and animate
 * the width of layoutEmail.
 */
package com.gartanix.Rules.Access;

import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartanix.R;
import com.gartanix.Server.Request.RequestUser;
import com.gartanix.Utils.CustomAnimation;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;

public class ViewSignForgot extends RootActivity {

    private ConstraintLayout sceneRoot;
    private View layoutEmail;
    private EditText inputEmail;
    private TextInputLayout inputLayoutEmail;
    private TextView labelError;
    private Button btnSend;
    private ProgressBar progressBar;
    /**
     * -1 means the layout has not been measured yet; the posted runnable replaces it once with the
     * real width.
     */
    private int widthLayoutEmail = -1;

    /*
    Enables or disables the inputs and shows the progress bar while a request is running
     */
    private void disabledViews(boolean isEnabled) {

        // Passing true shrinks the progress bar from 1 to 0 over 500 ms, hides it and re-enables
        // input. Passing false grows it back and locks the field and button.
        if (isEnabled)
            CustomAnimation.scaleViewWidth(progressBar, 1, 0, 500);
        else
            CustomAnimation.scaleViewWidth(progressBar, 0, 1, 500);

        progressBar.setVisibility(isEnabled ? View.INVISIBLE : View.VISIBLE);
        inputEmail.setEnabled(isEnabled);
        btnSend.setEnabled(isEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_sign_forgot);
        init();

        // These views must be bound before initAction runs, because its listeners read them.
        btnSend = findViewById(R.id.btnSend);
        progressBar = findViewById(R.id.progress);
        sceneRoot = findViewById(R.id.sceneRoot);
        labelError = initTextViewLight(R.id.labelError);
        inputEmail = initEditTextLight(R.id.inputEmail);
        inputLayoutEmail = initTextInputLayoutLight(R.id.inputLayoutEmail);
        layoutEmail = findViewById(R.id.layoutEmail);

        // Stores the laid-out width once the view has been measured.
        layoutEmail.post(new Runnable() {
            @Override
            public void run() {
                if (widthLayoutEmail == -1)
                widthLayoutEmail = layoutEmail.getWidth();
            }
        });

        initTitle("");
        initStatusBarTransparent();
        initAction();

        // Without extras the field stays empty, and a missing "username" value is written as an
        // empty string.
        if (getIntent().getExtras() != null) {
            String email = getIntent().getExtras().getString("username");
            inputEmail.setText(email != null ? email : "");
        }

    }

    private void initAction() {

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (inputEmail.getText().toString().contains(" ") ||
                        inputEmail.getText().toString().isEmpty()) {
                    DialogCustom.Toast(ViewSignForgot.this, R.string.complete_data, Toast.LENGTH_SHORT);

                    if (inputEmail.getText().toString().isEmpty()) {
                        inputEmail.requestFocus();
                        labelError.setVisibility(View.VISIBLE);
                        labelError.setText(getString(R.string.obligatory_field));
                    } else if (inputEmail.getText().toString().contains(" ")) {
                        inputEmail.requestFocus();
                        labelError.setVisibility(View.VISIBLE);
                        labelError.setText(getString(R.string.can_not_contain_spaces));
                    }

                } else {

                    // Locking the button before the request starts keeps a second send from
                    // starting while one is pending.
                    disabledViews(false);

                    RequestUser requestUser = new RequestUser();

                    requestUser.initForgot(context, new RequestUser.CallbackRequest() {
                        @Override
                        public void onSucess() {
                            DialogCustom.Toast(activity, R.string.we_send_email, Toast.LENGTH_LONG);
                            ViewSignForgot.this.close();
                        }

                        @Override
                        public void onError(JsonObject jsonObject) {
                            Log.d("TEST-error", String.valueOf(jsonObject));
                            // The inputs are re-enabled before any message is chosen, so each
                            // error path leaves the form usable again.
                            disabledViews(true);

                            // The expected shape is {"error":{"email":[...]}}, and only the first
                            // message is compared, by its exact English text. An empty array or
                            // any other text shows error_unknown, as does a null body or one
                            // without "error". An error object without "email" leaves the label
                            // unchanged.
                            if (jsonObject != null && jsonObject.has("error")) {

                                JsonObject jsonObjectError = jsonObject.get("error").getAsJsonObject();
                                if (jsonObjectError.has("email")) {

                                    JsonArray jsonArrayUsername = jsonObjectError.get("email").getAsJsonArray();

                                    if (jsonArrayUsername.size() == 0) {
                                        labelError.setVisibility(View.VISIBLE);
                                        labelError.setText(getString(R.string.error_unknown));
                                    }else if (jsonArrayUsername.get(0).getAsString().equals("There is no user with this email address."))  {
                                        inputEmail.requestFocus();
                                        labelError.setVisibility(View.VISIBLE);
                                        labelError.setText(getString(R.string.there_is_no_user_with_this_email_address));
                                    }else if (jsonArrayUsername.get(0).getAsString().equals("Email is not a valid email address.")) {
                                        inputEmail.requestFocus();
                                        labelError.setVisibility(View.VISIBLE);
                                        labelError.setText(getString(R.string.invalid_email));
                                    }else {
                                        labelError.setVisibility(View.VISIBLE);
                                        labelError.setText(getString(R.string.error_unknown));
                                    }

                                }

                            } else {
                                labelError.setVisibility(View.VISIBLE);
                                labelError.setText(getString(R.string.error_unknown));
                            }

                        }
                    }, inputEmail.getText().toString());

                }

            }
        });

        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // The error message is hidden on both gaining and losing focus.
                labelError.setVisibility(View.INVISIBLE);
                // The delayed transition must start before the width change so that the change is
                // animated.
                TransitionManager.beginDelayedTransition(sceneRoot);
                // Gaining focus restores the measured width and losing focus collapses the view to
                // 0.
                CustomAnimation.setViewWidth(layoutEmail, hasFocus ? widthLayoutEmail : 0);
                layoutEmail.setBackgroundColor(ContextCompat.getColor(context, R.color.white_transparent));

            }
        });

    }

}
