/*
 * Prints each IWebViewClient call that CustomWebViewClient makes while the WebView loads the URLs
 * in the comma-separated "urls" system property.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stands in for the Unity game, printing each call it gets. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void loadUrls() {
        // The dynamic proxy handles every interface method by printing its name and arguments and
        // returning null.
        IWebViewClient game = (IWebViewClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IWebViewClient.class}, (proxy, method, args) -> {
                    System.out.println(method.getName() + " " + Arrays.toString(args));
                    return null;
                });
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setWebViewClient(new CustomWebViewClient(game));
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        // An unset property makes getProperty return null, so the run needs urls supplied.
        for (String url : System.getProperty("urls").split(",")) {
            webView.loadUrl(url);
            // Idling after each load prints that URL's callbacks before the next load starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
