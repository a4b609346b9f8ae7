package dk.taltatix.beboerapp.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import dk.taltatix.beboerapp.R

/**
 * Shows the NemID sign-in page for the parameters it is given (extras keyed by the nemid_login_*
 * strings) in a WebView. The page hands its response (base64; "Q0FOMDAy" is a cancel) to
 * [NemIdJavascriptInterface.onResponse], which leaves it in LoginActivity.flowResponse for the
 * screen that opened the sign-in, and this activity finishes.
 */
class NemIDActivity : AppCompatActivity() {

    lateinit var nemIdInterface: NemIdJavascriptInterface

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nemid)

        val baseUrl = intent.getStringExtra(getString(R.string.nemid_login_baseurl)) ?: ""
        val url = intent.getStringExtra(getString(R.string.nemid_login_url)) ?: ""
        val parameters = intent.getStringExtra(getString(R.string.nemid_login_parameters)) ?: "{}"
        val width = intent.getStringExtra(getString(R.string.nemid_login_width)) ?: "320"
        val height = intent.getStringExtra(getString(R.string.nemid_login_height)) ?: "460"

        nemIdInterface = NemIdJavascriptInterface()
        val webView = findViewById<WebView>(R.id.nemid_webview)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(nemIdInterface, "NemIDApp")
        webView.loadDataWithBaseURL(baseUrl, page(url, parameters, width, height), "text/html", "utf-8", null)
    }

    /**
     * The client page: the sign-in in an iframe, which asks for the parameters and answers with
     * its response through postMessage.
     */
    private fun page(url: String, parameters: String, width: String, height: String): String {
        return """<!DOCTYPE html><html><body style="margin:0">
            <iframe id="nemid_iframe" src="$url" style="border:0;width:${width}px;height:${height}px"></iframe>
            <script>
            window.addEventListener("message", function (e) {
              var message = JSON.parse(e.data);
              if (message.command === "SendParameters") {
                document.getElementById("nemid_iframe").contentWindow.postMessage(
                  JSON.stringify({ command: "parameters", content: JSON.stringify($parameters) }), "$url");
              } else if (message.command === "changeResponseAndSubmit") {
                NemIDApp.onResponse(message.content);
              }
            });
            </script></body></html>"""
    }

    inner class NemIdJavascriptInterface {
        @JavascriptInterface
        fun onResponse(response: String) {
            LoginActivity.flowResponse = response
            runOnUiThread { finish() }
        }
    }
}
