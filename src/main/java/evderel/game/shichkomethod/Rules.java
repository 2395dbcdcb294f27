/*
 * Displays one fixed web page with the system bars hidden; its back control starts
 * MainActivityBottomNavigation and finishes this activity.
 */
package evderel.game.shichkomethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Rules extends AppCompatActivity {
    WebView webView1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, so the bars are hidden again once the window regains focus;
        // sticky mode lets a swipe show them only briefly.
        super.onWindowFocusChanged(hasFocus);
        // immersive sticky fullscreen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        webView1 = findViewById(R.id.webView1);
        // Without a client, a tapped link would be handed to an external browser; with this one,
        // pages open in place.
        webView1.setWebViewClient(new WebViewClient());
        webView1.loadUrl("https://telegra.ph/PRAVILA-VEDENIYA-DNEVNIKOV-PO-METODU-SHICHKO-GA-08-22");

        View.OnClickListener oclBtnOk = view -> {
            startActivity(new Intent(getBaseContext(),MainActivityBottomNavigation.class));
            // finish removes this screen, so pressing Back on the main screen does not come back
            // here.
            finish();
        };

        findViewById(R.id.back).setOnClickListener(oclBtnOk);
    }

}
