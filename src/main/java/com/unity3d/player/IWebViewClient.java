/*
 * Callback contract for WebView page start and finish, errors, link navigation and named events,
 * all given as plain strings, ints and booleans.
 */
package com.unity3d.player;

public interface IWebViewClient {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String errorDescription, String requestUrl);

    void onReceivedHttpError(String requestUrl, int statusCode, String reasonPhrase);

    void shouldOverrideUrlLoading(String url, boolean forMainFrame);

    void shouldOverrideUrlLoading(String url);

    void onPageEvent(String event, String data);
}
