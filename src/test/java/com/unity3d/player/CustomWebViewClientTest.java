/*
 * Robolectric tests check that CustomWebViewClient passes WebView callbacks on to a mocked
 * IWebViewClient standing for the game. Field initializers and the constructor give each test a
 * new mock, WebView and client. The constructor also attaches the client and stubs the shared
 * request as a main-frame request for URL. Tests either call the client's callbacks directly or
 * run a load through the shadow and the main looper, then verify which game calls happened and
 * with what arguments.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewClientTest {

    private static final String URL = "https://example.com/a";
    private final IWebViewClient game = mock(IWebViewClient.class);
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());
    private final WebViewClient client = new CustomWebViewClient(game);
    private final WebResourceRequest request = mock(WebResourceRequest.class);

    public CustomWebViewClientTest() {
        webView.setWebViewClient(client);
        // The stubs hold for every test unless a test re-stubs the request.
        when(request.getUrl()).thenReturn(Uri.parse(URL));
        when(request.isForMainFrame()).thenReturn(true);
    }

    @Test
    public void pageLoadHandsGameStartThenFinish() {
        // The shadow fires the page-load callbacks only once this is set, so it must come before
        // loadUrl.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(URL);
        // The callbacks are posted to the main looper, and idling runs them before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // InOrder fails if the game saw onPageFinished before onPageStarted.
        InOrder order = inOrder(game);
        order.verify(game).onPageStarted(URL);
        order.verify(game).onPageFinished(URL);
    }

    @Test
    public void loadErrorHandsGameCodeDescriptionAndUrl() {
        WebResourceError error = mock(WebResourceError.class);
        when(error.getErrorCode()).thenReturn(WebViewClient.ERROR_HOST_LOOKUP);
        when(error.getDescription()).thenReturn("not resolved");
        client.onReceivedError(webView, request, error);
        verify(game).onReceivedError(WebViewClient.ERROR_HOST_LOOKUP, "not resolved", URL);
    }

    @Test
    public void httpErrorHandsGameUrlStatusAndReason() {
        client.onReceivedHttpError(webView, request, new WebResourceResponse(null, null, 404, "Not Found", null, null));
        verify(game).onReceivedHttpError(URL, 404, "Not Found");
    }

    @Test
    public void navigationHandsGameUrlAndLetsWebViewLoadIt() {
        // A false return lets the WebView load the URL itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request));
        verify(game).shouldOverrideUrlLoading(URL, true);
    }

    @Test
    public void onlyUnityUrlsBecomePageEvents() {
        // Through the String overload, a plain https URL reaches the game not at all.
        assertFalse(client.shouldOverrideUrlLoading(webView, URL));
        verifyNoInteractions(game);
        // With the unity scheme, the host "closed" and the data query value "level2" become the
        // page event's two arguments.
        when(request.getUrl()).thenReturn(Uri.parse("unity://closed?data=level2"));
        assertTrue(client.shouldOverrideUrlLoading(webView, request));
        verify(game).onPageEvent("closed", "level2");
    }

    @Test
    public void belowApi23GameGetsNoErrorOrNavigation() {
        // At API 22 an unstubbed error and the request-based navigation must both leave the game
        // untouched.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        client.onReceivedError(webView, request, mock(WebResourceError.class));
        assertFalse(client.shouldOverrideUrlLoading(webView, request));
        verifyNoInteractions(game);
    }
}
