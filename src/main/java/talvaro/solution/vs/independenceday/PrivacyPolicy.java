/*
 * Shows the privacy policy page in a WebView with JavaScript enabled and covers page loads with a
 * progress dialog. The toolbar's up arrow, the accept button and the back key all end in
 * onBackPressed.
 */
package talvaro.solution.vs.independenceday;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class PrivacyPolicy extends AppCompatActivity {

    /**
     * webView must already be bound, and onCreate assigns it just before calling this method. The
     * client is attached before the first loadUrl so that this load's events reach it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadPolicyUrl(String url) {
        webView.setWebViewClient(new WebViewClient() {

            // One dialog per page: the first resource load creates it, and the page's completion
            // dismisses it.
            ProgressDialog progressDialog;

            @Override
            public void onLoadResource(WebView view, String url) {
                // Resource loads fire many times for a page, and the null check keeps them to a
                // single dialog.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(PrivacyPolicy.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The catch covers a page that finishes before any resource load has created the
                // dialog. The dismissed dialog stays, so resources loaded after the page don't
                // show a new one.
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps followed links inside this
                // WebView. Dropping a dismissed dialog lets the new page show a new one.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog = null;
                }
                view.loadUrl(url);
                return true;
            }

        });

        webView.getSettings().setJavaScriptEnabled(true);
        //Load URL
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    Button acceptButton;

    private Toolbar toolbar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy2);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.action_privacy_policy));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        acceptButton = (Button) findViewById(R.id.btn_accept);
        // Assigned before loadPolicyUrl, which reads this field.
        webView = (WebView) findViewById(R.id.web_view);


        loadPolicyUrl("https://app.example/policy.html");

        // Accepting closes the screen the same way as going back.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    WebView webView;
}
