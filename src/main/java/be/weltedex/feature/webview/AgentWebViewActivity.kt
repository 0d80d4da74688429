package be.weltedex.feature.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import be.weltedex.databinding.WebActivityBinding
import be.weltedex.databinding.WebContainerFragmentBinding

/**
 * Shows the web page of a home tile: the url in the extra "webview.url", under a toolbar titled
 * with the extra "webview.title". Links open in the same page; pulling down reloads it.
 */
class AgentWebViewActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { WebActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra("webview.title")
        val page = WebContainerFragmentBinding.inflate(layoutInflater, binding.container, true)
        page.webView.settings.javaScriptEnabled = true
        page.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                page.refreshLayout.isRefreshing = false
            }
        }
        page.refreshLayout.setOnRefreshListener { page.webView.reload() }
        intent.getStringExtra("webview.url")?.let { page.webView.loadUrl(it) }
    }
}
