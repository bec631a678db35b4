/*
 * Collects four required feedback texts and, when the toolbar send action is chosen with all of
 * them non-blank, packs them with the app name into a JSON object and posts it in the background
 * through JSONParser.sendPostRequest. Blank fields get an inline error on their TextInputLayout
 * plus an alert, and a per-field text watcher clears that error on the next edit. The AsyncTask
 * shows a non-cancelable progress dialog, then reads the reply: status "SUCCESS" shows the
 * server's message in an alert whose OK closes the screen, while a null, other-status or
 * unparsable reply shows a retry toast. onDestroy dismisses the dialog and cancels the task.
 */
package com.belrarix.gpsconnect.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.parser.JSONParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedbackActivity extends AppCompatActivity{


    EditText etFeedback_good, etFeedback_bad, etFeedback_improvement, etFeedback_issues;
    TextInputLayout textInputLayout_feedback_good, textInputLayout_feedback_bad, textInputLayout_feedback_improvement, textInputLayout_feedback_issues;
    /**
     * Created in the task's onPreExecute and read again by onPostExecute and onDestroy, so it
     * stays null until the first send.
     */
    ProgressDialog mProgressDialog;
    /**
     * Each send replaces this reference, so onDestroy can cancel only the most recent task.
     */
    SendFeedbackReportAsyncTask sendFeedbackTask;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);


        textInputLayout_feedback_good = (TextInputLayout) findViewById(R.id.textInputLayout_feedback_good);
        textInputLayout_feedback_bad = (TextInputLayout) findViewById(R.id.textInputLayout_feedback_bad);
        textInputLayout_feedback_improvement = (TextInputLayout) findViewById(R.id.textInputLayout_feedback_improvement);
        textInputLayout_feedback_issues = (TextInputLayout) findViewById(R.id.textInputLayout_feedback_issues);

        etFeedback_good = (EditText) findViewById(R.id.etFeedback_good);
        etFeedback_bad = (EditText) findViewById(R.id.etFeedback_bad);
        etFeedback_improvement = (EditText) findViewById(R.id.etFeedback_improvement);
        etFeedback_issues = (EditText) findViewById(R.id.etFeedback_issues);


        // Each watcher is handed its own EditText so afterTextChanged can tell by view id which
        // layout's error to clear.
        etFeedback_good.addTextChangedListener(new MyTextWatcher(etFeedback_good));
        etFeedback_bad.addTextChangedListener(new MyTextWatcher(etFeedback_bad));
        etFeedback_improvement.addTextChangedListener(new MyTextWatcher(etFeedback_improvement));
        etFeedback_issues.addTextChangedListener(new MyTextWatcher(etFeedback_issues));

        // Must run after setContentView, because it looks up the toolbar in the inflated layout.
        setupToolbar();

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_feedback);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // With home-as-up enabled, the toolbar's navigation button reaches onOptionsItemSelected
        // as android.R.id.home, which finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.text_Feedback_title));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feedback_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home and send items are reported as consumed; only unknown items
        // defer to the superclass.
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_feedback_send:
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // fails the check below.
                String mAppGood = etFeedback_good.getText().toString().trim();
                String mAppBad = etFeedback_bad.getText().toString().trim();
                String mImprovements = etFeedback_improvement.getText().toString().trim();
                String mIssues = etFeedback_issues.getText().toString().trim();

                // All four fields are required; a request is started only when none of them is
                // empty.
                if (!mAppGood.isEmpty() && !mAppBad.isEmpty() && !mImprovements.isEmpty() && !mIssues.isEmpty()) {
                    JSONObject jObject_SendingValues = new JSONObject();
                    try {
                        // These keys name the fields inside the payload; doInBackground sends the
                        // whole object as one string under the form parameter "feedback".
                        jObject_SendingValues.put("goodthings", mAppGood);
                        jObject_SendingValues.put("badthings", mAppBad);
                        jObject_SendingValues.put("improvements", mImprovements);
                        jObject_SendingValues.put("issues", mIssues);
                        jObject_SendingValues.put("appname", getResources().getString(R.string.appName));
                        sendFeedbackTask = new SendFeedbackReportAsyncTask();
                        sendFeedbackTask.execute(jObject_SendingValues);
                    } catch (JSONException e1) {

                        // If building the object throws, the error is only logged and no task is
                        // started.
                        e1.printStackTrace();
                    }

                } else {

                    // Each field is checked on its own so every empty field shows its error, not
                    // just the first one found.
                    if(mAppGood.isEmpty()){
                        textInputLayout_feedback_good.setErrorEnabled(true);
                        textInputLayout_feedback_good.setError(getResources().getString(R.string.text_Feedback_good_things_error));
                    }
                    if(mAppBad.isEmpty()){
                        textInputLayout_feedback_bad.setErrorEnabled(true);
                        textInputLayout_feedback_bad.setError(getResources().getString(R.string.text_Feedback_bad_things_error));
                    }
                    if(mImprovements.isEmpty()){
                        textInputLayout_feedback_improvement.setErrorEnabled(true);
                        textInputLayout_feedback_improvement.setError(getResources().getString(R.string.text_Feedback_improvements_things_error));
                    }

                    if(mIssues.isEmpty()){
                        textInputLayout_feedback_issues.setErrorEnabled(true);
                        textInputLayout_feedback_issues.setError(getResources().getString(R.string.text_Feedback_issues_things_error));
                    }

                    // Shown on top of the inline errors; its OK button has no listener and simply
                    // closes the dialog.
                    AlertDialog.Builder alert = new AlertDialog.Builder(UserFeedbackActivity.this);
                    alert.setMessage(getResources().getString(R.string.text_Feedback_Alert_fields_missing));
                    alert.setNeutralButton(getResources().getString(R.string.text_AlertOption_Ok), null);
                    alert.show();
                }


                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss the dialog and cancel the result if the activity goes away while a send is
        // still running, so neither the dialog nor the result's alert outlives its window.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        // cancel(false) lets a request already under way run to its end; AsyncTask then calls
        // onCancelled instead of onPostExecute, so no result alert or toast is shown.
        if (sendFeedbackTask != null)
            sendFeedbackTask.cancel(false);
    }


    /**
     * Takes the payload as its first parameter and yields the raw response string, or null, for
     * onPostExecute on the UI thread.
     */
    public class SendFeedbackReportAsyncTask extends AsyncTask<JSONObject, Void, String> {

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the reply is examined, so it goes away on every
            // outcome, including a parse failure.
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            try {
                // A null result is treated as a failed send and only invites the user to press
                // send again.
                if (result == null) {
                    Toast.makeText(UserFeedbackActivity.this, "Failed to send feedback, click send again ", Toast.LENGTH_SHORT).show();
                } else {
                    final JSONObject jObject = new JSONObject(result.toString());
                    // getString throws JSONException when "status" is absent, which falls to the
                    // catch below and shows the same toast; a reply such as
                    // {"status":"SUCCESS","message":"Thanks"} shows "Thanks" in the alert.
                    if (jObject.getString("status").equals("SUCCESS")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(UserFeedbackActivity.this);
                        // Not cancelable, so the only way out is OK, which finishes the activity.
                        alert.setCancelable(false);
                        alert.setMessage(jObject.getString("message"));
                        alert.setNeutralButton(getResources().getString(R.string.text_AlertOption_Ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        alert.show();
                    } else {
                        Toast.makeText(UserFeedbackActivity.this, "Failed to send feedback, click send again", Toast.LENGTH_SHORT).show();
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(UserFeedbackActivity.this, "Failed to send feedback, click send again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; setCancelable(false) keeps back from
            // closing the dialog, so the user waits for the result.
            mProgressDialog = new ProgressDialog(UserFeedbackActivity.this);
            mProgressDialog.setMessage("Sending...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(JSONObject... params) {
            String urlFeedback = "http://api.example/feedback.php";
            HashMap<String, String> postdataparams = new HashMap<>();
            // Only the first payload passed to execute is sent.
            postdataparams.put("feedback", params[0].toString());
            JSONParser parser = new JSONParser();
            // Runs off the UI thread; whatever this returns, including null, is passed to
            // onPostExecute.
            return parser.sendPostRequest(urlFeedback, postdataparams);
        }

    }


    /**
     * Clears a field's error once its text changes, so an error stays visible only until the user
     * edits that field.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        /**
         * Fires on any edit, even one that leaves the field empty again; disabling the error also
         * drops the space reserved for it, and the error returns only on the next send attempt.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.etFeedback_good:
                    textInputLayout_feedback_good.setError(null);
                    textInputLayout_feedback_good.setErrorEnabled(false);
                    break;
                case R.id.etFeedback_bad:
                    textInputLayout_feedback_bad.setError(null);
                    textInputLayout_feedback_bad.setErrorEnabled(false);
                    break;

                case R.id.etFeedback_improvement:
                    textInputLayout_feedback_improvement.setError(null);
                    textInputLayout_feedback_improvement.setErrorEnabled(false);
                    break;
                case R.id.etFeedback_issues:
                    textInputLayout_feedback_issues.setError(null);
                    textInputLayout_feedback_issues.setErrorEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }
}
