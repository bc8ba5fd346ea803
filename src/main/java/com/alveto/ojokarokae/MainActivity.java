/*
 * onCreate reads two string arrays and pairs them by index into Movie objects. It then shows the
 * titles in a ListView whose click listener looks up the tapped position in that array.
 */
package com.alveto.ojokarokae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the songs of res/values/songs.xml by title; a tap opens ReadingActivity with the song's
 * lines joined by "|" in the "link" extra.
 */
public class MainActivity extends Activity {

	private static boolean first;

	/**
	 * Index i matches row i of the list, because the adapter gets titles in the same order.
	 */
	private Movie[] songs;

	public static void setFirst(boolean value) {
		first = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppThemeSaw);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		String[] titles = getResources().getStringArray(R.array.song_titles);
		String[] texts = getResources().getStringArray(R.array.song_texts);
		// The array is sized by titles, so song_texts needs at least as many entries or texts[i]
		// throws ArrayIndexOutOfBoundsException; any extra texts are ignored.
		songs = new Movie[titles.length];
		for (int i = 0; i < titles.length; i++) {
			songs[i] = new Movie();
			songs[i].name = titles[i];
			songs[i].link = texts[i];
		}

		ListView listView = (ListView) findViewById(R.id.list_songs);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, ReadingActivity.class);
				intent.putExtra("link", songs[position].link);
				startActivity(intent);
			}
		});
	}
}
