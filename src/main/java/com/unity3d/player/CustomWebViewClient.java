package com.unity3d.player;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {

    private IWebViewClient webViewClient;

    public CustomWebViewClient(IWebViewClient client){
        this.webViewClient = client;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.webViewClient.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        this.webViewClient.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // WebResourceError's getErrorCode and getDescription exist only from API 23, so older
        // devices report nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.webViewClient.onReceivedError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webViewClient.onReceivedHttpError(request.getUrl().toString(), error.getStatusCode(), error.getReasonPhrase());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The listener is only told on API 24 and above; the return value is not taken from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean forMainFrame = request.isForMainFrame();
            this.webViewClient.shouldOverrideUrlLoading(request.getUrl().toString(), forMainFrame);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("unity://")) {
            Uri uri = Uri.parse(url);
            String title = uri.getHost();
            String message = uri.getQueryParameter("data");

            IWebViewClient client = this.webViewClient;
            if (client != null) {
                client.onPageEvent(title, message);
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
