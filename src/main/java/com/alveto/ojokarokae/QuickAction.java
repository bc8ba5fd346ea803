/*
 * Each addActionItem appends an entry to actionItems and a matching TextView to the popup's
 * LinearLayout, so one position names the same item in both. Listeners are kept in fields and read
 * only when a click or dismiss happens, so they can be set before or after items are added or the
 * menu is shown.
 */
package com.alveto.ojokarokae;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup menu of ActionItems, each an icon above its title, anchored to a view. A tap on an item
 * reports it and closes the menu; any close, by a tap or from outside, is reported too.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction quickAction, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	private final LinearLayout track;
	private final PopupWindow window;
	private final ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public QuickAction(Context context) {
		this.context = context;
		track = new LinearLayout(context);
		// The window is focusable and wraps its content; with the background and outside-touchable
		// settings below, a touch outside it closes the window.
		window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void addActionItem(final ActionItem action) {
		// Taken before the add, so it is this item's index: the third item added gets pos 2, and
		// getActionItem(2) returns it.
		final int pos = actionItems.size();
		actionItems.add(action);

		TextView item = new TextView(context);
		item.setText(action.getTitle());
		item.setTextColor(Color.BLACK);
		item.setGravity(Gravity.CENTER);
		item.setPadding(16, 16, 16, 16);
		item.setCompoundDrawablesWithIntrinsicBounds(null, action.getIcon(), null, null);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				}
				// Dismissing after the callback also fires the window's dismiss listener, so a tap
				// reports the item first and then the close.
				window.dismiss();
			}
		});
		track.addView(item);
	}

	/**
	 * Throws IndexOutOfBoundsException for a pos outside 0 to the item count minus one.
	 */
	public ActionItem getActionItem(int pos) {
		return actionItems.get(pos);
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}
}
