/*
 * Shows one fixed web page full screen; the back control opens signActivity and closes this
 * screen.
 */
package evderel.game.shichkomethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import evderel.game.shichkomethod.ui.main.signActivity;

public class Method extends AppCompatActivity {
    WebView webView1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flags are set again on every focus change because the system can reset them when the
        // window loses and regains focus, for example around a dialog.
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
        setContentView(R.layout.activity_method);
        webView1 = findViewById(R.id.webView1);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to a browser app.
        webView1.setWebViewClient(new WebViewClient());
        webView1.loadUrl("https://telegra.ph/Sut-metoda-SHichko-07-04");

        View.OnClickListener oclBtnOk = view -> {
        startActivity(new Intent(getBaseContext(),signActivity.class));
        // finish drops this screen from the back stack, so Back from signActivity does not return
        // here.
        finish();
        };

        findViewById(R.id.back).setOnClickListener(oclBtnOk);
    }

}
