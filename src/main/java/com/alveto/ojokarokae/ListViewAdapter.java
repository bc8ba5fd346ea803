package com.alveto.ojokarokae;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each string in a row of the given layout, whose root is a TextView.
 */
public class ListViewAdapter extends ArrayAdapter<String> {

	public ListViewAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
	}
}
