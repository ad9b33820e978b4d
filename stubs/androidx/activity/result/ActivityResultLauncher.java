// Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity 1.2+, while the
// local repository has androidx.activity 1.1.0 only). PictureSelector's forResult is overloaded with
// a launcher parameter, so javac needs the type to pick forResult(int), which the app calls; the app
// never makes a launcher.
package androidx.activity.result;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher<I> {

    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, ActivityOptionsCompat options);

    public abstract void unregister();
}
