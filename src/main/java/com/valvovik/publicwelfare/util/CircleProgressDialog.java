/*
 * Non-cancelable dialog that inflates a layout holding a circular progress bar and a message text.
 * The setProgress overloads update the bar's value and its percentage label, and setShowLoading
 * hides the bar.
 */
package com.valvovik.publicwelfare.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class CircleProgressDialog extends Dialog {

	private Context context;
	private CircleProgressBar bar;

	private TextView tvMsg;

	public CircleProgressDialog(Context context) {

		super(context, R.style.common_dialog);

		this.context = context;

		initDialog(context);

	}

	private void initDialog(Context context) {

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_progress, null, true);

		bar = view.findViewById(R.id.pb_circle);
		tvMsg = view.findViewById(R.id.tv_msg);

		// Neither the back key nor a touch outside closes the dialog, so callers have to call
		// dismiss themselves.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(view);
	}

	public void setMessage(String msg) {
		tvMsg.setText(msg);
	}

	public CircleProgressBar getBar() {
		return bar;
	}

	public void setBar(CircleProgressBar bar) {
		this.bar = bar;
	}

	public void setProgress(int progress, int max) {
		bar.setMax(max);
		// The percentage is computed from the max that was just set. For example, progress 30 with
		// max 120 gives 30*100/120 = 25, shown as "25%".
		bar.setText(progress * 100 / bar.getMax() + "%");
		bar.setProgress(progress);
	}


	public void setProgress(long currentLength, long totalLength, int percent) {
		// Both lengths are cast to int for the bar, and the caller supplies the percentage text
		// directly.
		bar.setMax((int) totalLength);
		bar.setText(percent + "%");
		bar.setProgress((int) currentLength);
	}

	public void setShowLoading() {

		bar.setVisibility(View.GONE);

	}
}
