// Stand-in for the Android support library's ViewCompat (com.android.support:support-v4, not served
// where this builds), which the served hellocharts-library calls: the redraw it asks for is handed on
// to the framework's View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
