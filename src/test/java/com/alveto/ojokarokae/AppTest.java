/*
 * Robolectric tests drive three screens. They check the splash screen's look, its interstitial
 * load and its move to the song list; the song list's rows and the intent each row opens; and the
 * feedback screen's refusal of blank text and its send. Each getNextStartedActivity call takes the
 * oldest started intent off the shadow's queue, so the checks read intents in the order the code
 * started them.
 */
package com.alveto.ojokarokae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void splashLoadsTheInterstitialThenOpensTheSongList() throws InterruptedException {
		SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
		TextView name = (TextView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), name.getText().toString());
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("LOADED & SHOW", ShadowLog.getLogsForTag("INTERS").get(0).msg);
		// Runs the tasks posted to the main looper, including the stub interstitial's load
		// callback, so the show below finds a loaded ad and logs once.
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAds.show();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		assertNull(shadowOf(splash).getNextStartedActivity());
		// A second splash that backs out must start nothing, while the first, given real time,
		// finishes and opens MainActivity.
		SplashAct left = Robolectric.buildActivity(SplashAct.class).setup().get();
		left.onBackPressed();
		Thread.sleep(2000);
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(left).getNextStartedActivity());
	}

	@Test
	public void songListOpensEachSongWithItsLines() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] titles = main.getResources().getStringArray(R.array.song_titles);
		String[] texts = main.getResources().getStringArray(R.array.song_texts);
		ListView list = (ListView) main.findViewById(R.id.list_songs);
		assertEquals(titles.length, list.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], list.getItemAtPosition(i));
			// Each click starts one intent, and the next line takes it off the queue, so iteration
			// i checks only row i's extra.
			list.performItemClick(list.getChildAt(i), i, i);
			Intent reading = shadowOf(main).getNextStartedActivity();
			assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
			assertEquals(texts[i], reading.getStringExtra("link"));
		}
	}

	@Test
	public void feedRefusesAnEmptyMessageAndSendsAnother() {
		Feed feed = Robolectric.buildActivity(Feed.class).setup().get();
		EditText message = (EditText) feed.findViewById(R.id.feed_message);
		message.setText("  ");
		feed.findViewById(R.id.feed_send).performClick();
		assertNotNull(message.getError());
		assertNull(shadowOf(feed).getNextStartedActivity());

		message.setText("Nice songs");
		feed.findViewById(R.id.feed_send).performClick();
		Intent chooser = shadowOf(feed).getNextStartedActivity();
		// createChooser puts the ACTION_SEND intent under EXTRA_INTENT, so the text is checked
		// there.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Nice songs", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(feed.isFinishing());
	}
}
