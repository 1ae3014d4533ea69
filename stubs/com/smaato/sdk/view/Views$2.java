// Stand-in for a Smaato SDK view callback (the SDK is not served here): its dispose hook has nothing
// to do.
package com.smaato.sdk.view;

import android.view.View;

public class Views$2 {

    public void b(View view) {
    }
}
