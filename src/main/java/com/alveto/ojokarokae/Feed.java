/*
 * The Send click is the only way off this screen: it reads the field that onCreate finds and stops
 * at an error on blank text. Any other text goes out as a plain-text ACTION_SEND with a fixed
 * subject, and the screen finishes.
 */
package com.alveto.ojokarokae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Feedback screen: Send refuses an empty message on the field, otherwise hands the message to a
 * chooser of senders and closes.
 */
public class Feed extends Activity {

	private EditText message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so that the views inflated from the layout
		// take this theme.
		setTheme(R.style.AppThemeSaw);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed);

		message = (EditText) findViewById(R.id.feed_message);
		findViewById(R.id.feed_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// trim makes input of only whitespace count as empty: "  " becomes "", which gets
				// the error and starts nothing.
				String text = message.getText().toString().trim();
				if (text.isEmpty()) {
					message.setError(getString(R.string.feedback_empty));
					return;
				}
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
				send.putExtra(Intent.EXTRA_TEXT, text);
				// createChooser wraps the send intent, which the chooser then carries under
				// EXTRA_INTENT.
				startActivity(Intent.createChooser(send, getString(R.string.share_via)));
				finish();
			}
		});
	}
}
