package com.alveto.ojokarokae;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher would, under Robolectric: SplashAct, then the MainActivity that
 * it opens, whose song titles are printed. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Thread.sleep(2000); // the splash thread sleeps 1.5 s in real time
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView songs = (ListView) main.findViewById(R.id.list_songs);
        for (int i = 0; i < songs.getCount(); i++) {
            System.out.println(songs.getItemAtPosition(i));
        }
    }
}
