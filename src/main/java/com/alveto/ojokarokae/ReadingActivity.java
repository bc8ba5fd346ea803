/*
 * Shows the parts of a "|"-separated link string from the starting intent as rows of a list, and
 * places several ad surfaces around it: an AdMob native express view with a close button, a
 * StartApp banner, a StartApp native "free app" view, StartApp full-screen and rewarded-video ads,
 * and the shared interstitial from InterstitialAds. onCreate wires views, ads and the floating
 * button in order, and later callbacks read the fields it sets. A scroll listener shows the ad
 * frames, the button and the close button at the top or bottom of the list and hides them in
 * between. The button opens a QuickAction popup whose four items are handled by action id.
 */
package com.alveto.ojokarokae;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.startapp.android.publish.video.VideoListener;

import java.util.ArrayList;

public class ReadingActivity extends Activity {

	private static final String TAG = ReadingActivity.class.getSimpleName();
	/**
	 * The IDs passed to ActionItem and compared in onItemClick; each selects one branch there.
	 */
	private static final int ID_LIKE = 1;
	private static final int ID_COMMENT = 2;
	private static final int ID_GOOGLE_PLAY = 3;
	private static final int ID_SHARE = 4;
	private ListView listView;
	private ListViewAdapter adapter;
	private AdView mAdview;
	private NativeExpressAdView mNativeExpressAdView;
	private Button closeBtn;
	private FrameLayout admob_nativ_layout;
	private RelativeLayout frame_startapp;
	private ImageButton mFabButton;
	/**
	 * One entry per list row, split from the "link" extra.
	 */
	public String[] linkTmp;

	private QuickAction mQuickAction;

	/**
	 * Full-screen StartApp ad, shown from the close button and the share action.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Stays null until onReceiveAd picks the first native ad; freeAppClick checks for that.
	 */
	private NativeAdDetails nativeAd = null;
	/**
	 * Replaced with a new instance on every back press by initStappVideo.
	 */
	private StartAppAd rewardedVideo = new StartAppAd(this);
	private ImageView imgFreeApp = null;
	private TextView txtFreeApp = null;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that the inflated views use
		// it.
		setTheme(R.style.AppThemeSaw);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading);
		// The intent must carry a "link" extra, or this throws. The regex escapes the pipe. For
		// example "a|b|c" gives three rows, and "a|b|" gives two, because split drops trailing
		// empty strings.
		linkTmp = getIntent().getStringExtra("link").split("\\|");
		// Initialize ListView
		listView = (ListView) findViewById(R.id.list_view);
		imgFreeApp = (ImageView) findViewById(R.id.imgFreeApp);
		txtFreeApp = (TextView) findViewById(R.id.txtFreeApp);
		// locate the StartApp banner frame in the layout
		locateStartAppFrame();
		// set list adapter to fill the list
		setListViewAdapter();

		// local nativeexpress admob ads config
		initmNativeExpressAdView();

		// local banner ads config
		initStappBan();

		// local FAB button and QUIKC ACTION config
		initImageButton();
		// The close button starts hidden; the native ad's onAdLoaded is what reveals it.
		initClose();
		// Builds the popup that the floating button's click handler shows.
		initmQuickAction();
		// load the StartApp native ad for the free-app views
		startAppNativeAd.loadAd(nativeAdListener);

		// onScrollListener to show or hide the ads and FAB button
		listView.setOnScrollListener(onScrollListener());

	}

	private void initClose() {
		closeBtn = (Button) findViewById(R.id.button);
		// Kept hidden until the native express ad loads.
		closeBtn.setVisibility(View.GONE);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Hides both ad areas together and then shows the StartApp full-screen ad.
				mNativeExpressAdView.setVisibility(View.GONE);
				closeBtn.setVisibility(View.GONE);
				frame_startapp.setVisibility(View.GONE);
				startAppAd.showAd();
			}

		});
	}

	private void initmNativeExpressAdView() {
		// adding Nativexpresss ADS
		admob_nativ_layout = (FrameLayout) findViewById(R.id.idadmob_nativ_layout);
		// The view only becomes visible in onAdLoaded below.
		mNativeExpressAdView = (NativeExpressAdView) findViewById(R.id.idNativeExpressAdView);

		Log.d("Admob NativeExpress", "Status: Setup Listener");
		mNativeExpressAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d("Admob NativeExpress", "Status: NativeExpress onAdClosed");
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d("Admob NativeExpress", "Status: NativeExpress onAdFailedToLoad " + errorCode);
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				// Shows the ad and its close button together, only once an ad has actually loaded.
				mNativeExpressAdView.setVisibility(View.VISIBLE);
				closeBtn.setVisibility(View.VISIBLE);
				Log.d("Admob NativeExpress", "Status: NativeExpress onAdLoaded");
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				Log.d("Admob NativeExpress", "Status: NativeExpress onAdOpened");

				super.onAdOpened();
			}

			@Override
			public void onAdLeftApplication() {
				Log.d("Admob NativeExpress", "Status: NativeExpress onAdLeftApplication");
				super.onAdLeftApplication();
			}
		});

		// load admob native express ad
		mNativeExpressAdView.loadAd(new AdRequest.Builder().build());
	}

	private void initmQuickAction() {
		// Each item pairs an ID with a label and an icon; the ID is what onItemClick dispatches
		// on.
		ActionItem likeItem			= new ActionItem(ID_LIKE, "Like", getResources().getDrawable(R.drawable.ic_add));
		ActionItem commentItem		= new ActionItem(ID_COMMENT, "Comment", getResources().getDrawable(R.drawable.ic_accept));
		ActionItem googlePlayItem	= new ActionItem(ID_GOOGLE_PLAY, "GooglePlay", getResources().getDrawable(R.drawable.market));
		ActionItem shareItem		= new ActionItem(ID_SHARE, "Share", getResources().getDrawable(R.drawable.ic_up));

		//create QuickAction
		mQuickAction 	= new QuickAction(this);


		//add action items into QuickAction
		mQuickAction.addActionItem(likeItem);
		mQuickAction.addActionItem(commentItem);
		mQuickAction.addActionItem(googlePlayItem);
		mQuickAction.addActionItem(shareItem);

		//Set listener for action item clicked
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {     
			@Override
			public void onItemClick(QuickAction quickAction, int pos, int actionId) {      
				ActionItem actionItem = quickAction.getActionItem(pos);

				//here we can filter which action item was clicked with pos or actionId parameter
				if (actionId == ID_LIKE) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Config.PACKAGENAME)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Config.PACKAGENAME)));
					}

				}

				if (actionId == ID_COMMENT) {
					// Opens the Feed screen, then tries the interstitial, which is shown only if
					// one has loaded.
					Intent i = new Intent(getApplicationContext(), Feed.class);
					startActivity(i);
					Toast.makeText(getApplicationContext(), "Send Feedback", Toast.LENGTH_SHORT).show();

					showInter();

				}
				if (actionId == ID_GOOGLE_PLAY) {
					// Same fallback as above, but searches the store for the publisher named in
					// Config.GODEV.
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Config.GODEV)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + Config.GODEV)));
					}
					Toast.makeText(getApplicationContext(), "Visit Google Play", Toast.LENGTH_SHORT).show();
				}

				if (actionId == ID_SHARE) {
					// Shares a text message that ends with the app's web store link, through the
					// system chooser, then shows the StartApp ad.
					Intent iShare = new Intent(Intent.ACTION_SEND);
					iShare.setType("text/plain");
					iShare.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
					iShare.putExtra(Intent.EXTRA_TEXT, getString(R.string.message) + " http://play.google.com/store/apps/details?id=" + Config.PACKAGENAME);
					startActivity(Intent.createChooser(iShare, getString(R.string.share_via)));
					Toast.makeText(getApplicationContext(), "Share via action is selected!", Toast.LENGTH_SHORT).show();
					startAppAd.showAd();
				}
			}
		});

		//set listnener for on dismiss event
		mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {      
			@Override
			public void onDismiss() {
				// Closing the popup requests a new native express ad.
				mNativeExpressAdView.loadAd(new AdRequest.Builder().build());    
			}
		});

	}

	private void initImageButton() {
		mFabButton = (ImageButton) findViewById(R.id.fabButton);
		mFabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup is anchored to the tapped button, and a new native ad is requested at
				// the same time.
				mQuickAction.show(view);   
				mNativeExpressAdView.loadAd(new AdRequest.Builder().build());	
			}
		});

	}

	private void initStappBan() {
		// Adds a StartApp banner to the frame, centered horizontally and pinned to the bottom. It
		// looks the frame up again, so it does not depend on locateStartAppFrame.
		Banner startAppBanner = new Banner(this);
		frame_startapp = (RelativeLayout) findViewById(R.id.frame_startapp);
		RelativeLayout.LayoutParams bannerParameters =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		frame_startapp.addView(startAppBanner, bannerParameters);
	}

	private void locateStartAppFrame() {

		// Fills frame_startapp, which the close button and the scroll listener hide and show.
		frame_startapp = (RelativeLayout) findViewById(R.id.frame_startapp);
	}

	/**
	 * Handle listsView to view and hide FAB button and Quick Action
	 */
	public AbsListView.OnScrollListener onScrollListener() {
		return (new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Top: the first row is the first visible row and its top edge is at 0. An empty
				// list (null child) also counts as the top.
				if (firstVisibleItem == 0) {
					View v = listView.getChildAt(0);
					int offset = (v == null) ? 0 : v.getTop();
					if (offset == 0) {
						// when list view on top
						// this will be execute
						Log.i(TAG, "top reached");
						setViewStatus(frame_startapp, mFabButton, mNativeExpressAdView, closeBtn, View.VISIBLE);
					}
				}
				// do something when list view on bottom
				else if (totalItemCount - visibleItemCount == firstVisibleItem) {
					// getChildAt indexes only the visible children. A null result gives offset 0,
					// so the views are then shown.
					View v = listView.getChildAt(totalItemCount - 1);
					int offset = (v == null) ? 0 : v.getTop();
					if (offset == 0) {
						Log.i(TAG, "bottom reached!");
						setViewStatus(frame_startapp, mFabButton, mNativeExpressAdView, closeBtn, View.VISIBLE);

					}
				}
				// hide views while the list is scrolled between top and bottom
				else if ((totalItemCount - visibleItemCount) > firstVisibleItem) {
					// Hiding the close button and ad here is undone when the list reaches the top
					// or bottom again, even after the user closed the ad.
					setViewStatus(frame_startapp, mFabButton, mNativeExpressAdView, closeBtn, View.GONE);
					Log.i(TAG, "on scroll");
				}
			}
		});
	}

	/**
	 * Set ListViewAdapter.
	 */
	private void setListViewAdapter() {
		// The adapter gets the split link array, so each element becomes one row.
		adapter = new ListViewAdapter(this, R.layout.item_listview, linkTmp);
		listView.setAdapter(adapter);

	}

	private View.OnClickListener onButtonClick(final String buttonEventName) {
		// Returns a listener that shows the given name as a short toast.
		return (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ReadingActivity.this, buttonEventName,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Change visibillity of view
	 */
	private void setViewStatus(ViewGroup frame, ImageButton fab, ViewGroup adView, Button close, int status) {
		// All four views always receive the same visibility value.
		frame.setVisibility(status);
		fab.setVisibility(status);
		adView.setVisibility(status);
		close.setVisibility(status);

	}	

	/**
	 * Click free app banner
	 */
	public void freeAppClick(View view) {
		// Does nothing until a native ad has arrived.
		if (nativeAd != null) {
			nativeAd.sendClick(this);
		}
	}

	/*
	 * Native ads listener
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {

		@Override
		public void onReceiveAd(Ad ad) {
			// Takes the first ad from the list. If the list is empty, nativeAd keeps its previous
			// value.
			ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
			if (nativeAdsList.size() > 0) {
				nativeAd = nativeAdsList.get(0);
			}
			if (nativeAd != null) {
				// Reports an impression, then fills the free-app views with the ad's image and
				// title, if both views were found in the layout.
				nativeAd.sendImpression(ReadingActivity.this);
				if (imgFreeApp != null && txtFreeApp != null) {
					imgFreeApp.setEnabled(true);
					txtFreeApp.setEnabled(true);
					imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
					txtFreeApp.setText(nativeAd.getTitle());
				}
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			if (txtFreeApp != null) {
			}
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// Forwards resume to the StartApp ad and the AdMob views; each AdMob view is checked for
		// null before the call.
		startAppAd.onResume();

		if (mAdview != null) {
			mAdview.resume();
		}
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.resume();
		}

		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		// The AdMob views are paused before super.onPause; the StartApp ad is told afterwards.
		if (mAdview != null) {
			mAdview.pause();
		}
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.pause();
		}
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onDestroy() {
		// The AdMob views are released when the activity is destroyed.
		if (mAdview != null) {
			mAdview.destroy();
		}
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Starts a rewarded-video request and then lets the activity close; the video appears only
		// if it loads.
		initStappVideo();
		super.onBackPressed();
	}

	private void initStappVideo() {
		// A new instance on each back press replaces the previous one.
		rewardedVideo = new StartAppAd(this);
		rewardedVideo.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
			}

		});
		rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

			@Override
			public void onReceiveAd(Ad arg0) {
				// The video is shown as soon as it has loaded.
				rewardedVideo.showAd();
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0) {
				// The failure is only logged, using the ad's error message.
				Log.e("MainActivity", "Failed to load rewarded video with reason: " + arg0.getErrorMessage());
			}
		});
	}

	private void showInter() {
		// Delegates to the shared interstitial, which shows only when an ad is already loaded.
		InterstitialAds.show();
	}
}
