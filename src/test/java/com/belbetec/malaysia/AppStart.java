package com.belbetec.malaysia;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belbetec.malaysia.ui.activities.MainActivity;
import com.belbetec.newsalbania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): MainActivity launched as the launcher does on a first start, with
 * the feed server from stubs/, then what the screen shows is printed. Not part of the test suite;
 * run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The feed must be running and ApiUrls.newsUrl set before the activity is built, since a
        // first start fetches the feed as it comes up.
        AppTestSupport.startFeed();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("com.belbetec.malaysia", MainActivity.class.getName()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        final RecyclerView list = activity.findViewById(R.id.main_recycleView);
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Without a layout pass the list has no child views, and the loop below would print no
        // rows.
        AppTestSupport.layOut(list);

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Only rows laid out on the 1920-pixel screen are children, so this prints what is
        // visible, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.newspaper_name);
            System.out.println("Row " + (i + 1) + ": " + name.getText());
        }
    }
}
