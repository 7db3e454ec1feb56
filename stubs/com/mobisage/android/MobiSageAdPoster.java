// Stand-in for the MobiSage ad SDK's poster: show() puts up a dialog holding a solid orange placeholder.
package com.mobisage.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

public class MobiSageAdPoster {
	private final Context context;
	private MobiSageAdPosterListener listener;

	public MobiSageAdPoster(Context context) {
		this.context = context;
	}

	public void setMobiSageAdPosterListener(MobiSageAdPosterListener listener) {
		this.listener = listener;
	}

	public void show() {
		TextView poster = new TextView(context);
		poster.setText("Ad");
		poster.setTextColor(Color.BLACK);
		poster.setBackgroundColor(Color.rgb(255, 165, 0));
		Dialog dialog = new Dialog(context);
		dialog.setContentView(poster);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onMobiSagePosterClose();
			}
		});
		listener.onMobiSagePosterPreShow();
		dialog.show();
	}
}
