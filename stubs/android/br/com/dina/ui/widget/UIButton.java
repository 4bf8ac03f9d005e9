/*
 * Stand-in for the UITableView library's UIButton, which no package registry serves: a plain
 * button, inflatable from a layout, with only the members the app calls.
 */
package br.com.dina.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class UIButton extends Button {

	/** Told of a tap on the button. */
	public interface ClickListener {
		void onClick(View v);
	}

	public UIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Makes a tap on the button call the listener. */
	public void addClickListener(final ClickListener listener) {
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
	}
}
