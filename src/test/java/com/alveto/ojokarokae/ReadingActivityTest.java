/*
 * Robolectric tests open ReadingActivity with a "link" extra and check its rows, ad views,
 * quick-action menu, scrolling, back press and life cycle. The stub SDKs post their ad callbacks
 * to the main looper, so open and several tests idle the looper before they check anything. Ad
 * activity is counted through the log lines those stubs write, using the logged helper. setUp
 * loads the shared interstitial first so that the menu's feedback item has an ad to show.
 */
package com.alveto.ojokarokae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReadingActivityTest {

	/**
	 * Set by open together with activity; tests use it to drive pause, resume, stop and destroy.
	 */
	private ActivityController<ReadingActivity> controller;
	private ReadingActivity activity;

	@Before
	public void setUp() {
		// SplashAct creates the shared interstitial before this screen can open.
		InterstitialAds.setInters(RuntimeEnvironment.getApplication(), Config.INTERSTITIAL_AD_UNIT_ID);
		// This only posts the load callback; the callback runs at the first idle, which open
		// performs.
		InterstitialAds.load();
	}

	private void open(String link) {
		controller = Robolectric.buildActivity(ReadingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class).putExtra("link", link));
		activity = controller.setup().get();
		// Lets the posted ad callbacks run, so views that appear on load are visible before the
		// test checks them.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts a tag's entries by substring: logged("InterstitialAd", "shown") matches the stub's
	 * "blank interstitial shown for ..." line.
	 */
	private static int logged(String tag, String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				count++;
			}
		}
		return count;
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	@Test
	public void showsEachLineOfTheLinkAsARow() {
		open("Row, row, row your boat,|Gently down the stream.");
		ListView list = (ListView) view(R.id.list_view);
		assertEquals(2, list.getCount());
		// The "|" in the link splits it into rows; row 1 holds the second line.
		assertEquals("Gently down the stream.", ((TextView) list.getChildAt(1)).getText().toString());
	}

	@Test
	public void nativeAdShowsOnceLoadedAndCloseHidesTheAds() {
		open("a|b");
		View ad = view(R.id.idNativeExpressAdView);
		View close = view(R.id.button);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(View.VISIBLE, close.getVisibility());

		close.performClick();
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(View.GONE, close.getVisibility());
		assertEquals(View.GONE, view(R.id.frame_startapp).getVisibility());
		// Closing the ads also shows one StartApp ad, counted by the stub's "shown" log.
		assertEquals(1, logged("StartAppAd", "shown"));
	}

	@Test
	public void bannerIsCentredAtTheBottomOfItsFrame() {
		open("a");
		RelativeLayout frame = (RelativeLayout) view(R.id.frame_startapp);
		assertTrue(frame.getChildAt(0) instanceof Banner);
		int[] rules = ((RelativeLayout.LayoutParams) frame.getChildAt(0).getLayoutParams()).getRules();
		// getRules is indexed by rule verb; RelativeLayout.TRUE marks a rule that is set with no
		// anchor view.
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	private ViewGroup openMenu() {
		view(R.id.fabButton).performClick();
		// The latest popup window is the QuickAction menu that the button opened.
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (ViewGroup) popup.getContentView();
	}

	/** Taps a menu item, and checks that opening and closing the menu each reload the native ad. */
	private void tapMenuItem(int pos) {
		// Taken before the menu opens, as the baseline for the check that the count rises by two.
		int loads = logged("NativeExpressAdView", "loadAd");
		ViewGroup menu = openMenu();
		menu.getChildAt(pos).performClick();
		assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals(loads + 2, logged("NativeExpressAdView", "loadAd"));
	}

	@Test
	public void quickActionMenuRunsEachItem() {
		open("a|b");
		ViewGroup menu = openMenu();
		assertEquals(4, menu.getChildCount());
		assertEquals("Like", ((TextView) menu.getChildAt(0)).getText().toString());
		assertEquals("Share", ((TextView) menu.getChildAt(3)).getText().toString());

		tapMenuItem(0);
		assertEquals("market://details?id=com.alveto.ojokarokae",
				shadowOf(activity).getNextStartedActivity().getDataString());

		tapMenuItem(1);
		assertEquals(Feed.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Send Feedback", ShadowToast.getTextOfLatestToast());
		// The Feed item also shows the interstitial loaded in setUp; the stub logs one "shown"
		// line for it.
		assertEquals(1, logged("InterstitialAd", "shown"));

		tapMenuItem(2);
		assertEquals("market://search?q=pub:" + Config.GODEV,
				shadowOf(activity).getNextStartedActivity().getDataString());

		tapMenuItem(3);
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.message) + " http://play.google.com/store/apps/details?id="
				+ Config.PACKAGENAME, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void scrollingHidesTheAdsBetweenTopAndBottom() {
		// Forty rows make the list scroll, so row 20 is in the middle and row 39 is the last.
		open(String.join("|", Collections.nCopies(40, "line")));
		ListView list = (ListView) view(R.id.list_view);
		int[] ids = {R.id.frame_startapp, R.id.fabButton, R.id.idNativeExpressAdView, R.id.button};

		list.setSelection(20);
		// Idling lets any posted work from the scroll run before the visibilities are read.
		idle();
		for (int id : ids) {
			assertEquals(View.GONE, view(id).getVisibility());
		}
		list.setSelection(39);
		idle();
		for (int id : ids) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
		}
	}

	@Test
	public void backLoadsAndShowsARewardedVideoAndLeaves() {
		open("a");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Nothing is shown at the back press itself; the rewarded video's load callback runs only
		// at the idle below, and the show follows it.
		assertEquals(0, logged("StartAppAd", "shown"));
		idle();
		assertEquals(1, logged("StartAppAd", "shown"));
	}

	@Test
	public void freeAppViewsShowTheNativeAdAndSendItsClick() {
		open("a");
		ImageView image = (ImageView) view(R.id.imgFreeApp);
		TextView title = (TextView) view(R.id.txtFreeApp);
		assertTrue(image.isEnabled() && title.isEnabled());
		assertEquals("Free app", title.getText().toString());
		// open has already sent one impression for the free-app native ad, whose title reads "Free
		// app".
		assertEquals(1, logged("NativeAdDetails", "impression"));

		title.performClick();
		assertEquals(1, logged("NativeAdDetails", "click"));
	}

	@Test
	public void lifeCycleReachesTheAdViews() {
		open("a");
		controller.pause();
		assertEquals(1, logged("NativeExpressAdView", "pause"));
		assertEquals(1, logged("StartAppAd", "onPause"));
		controller.resume();
		// The count is two because setup resumed the activity once before this explicit resume.
		assertEquals(2, logged("NativeExpressAdView", "resume"));
		// pause is called again because the resume above left the activity running; destroy is
		// then logged once.
		controller.pause().stop().destroy();
		assertEquals(1, logged("NativeExpressAdView", "destroy"));
	}
}
