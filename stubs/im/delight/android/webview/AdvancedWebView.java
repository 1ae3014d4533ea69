// Stand-in for AdvancedWebView (im.delight.android:Android-AdvancedWebView), which no registry here serves.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Only a plain WebView in this stub; the library adds a listener and file upload handling.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
