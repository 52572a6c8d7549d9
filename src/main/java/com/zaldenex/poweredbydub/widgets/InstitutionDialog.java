/*
 * A Dialog subclass whose nested Builder collects either a message or a custom view. Its create
 * method inflates the institution input layout and returns a dialog styled with R.style.Dialog.
 */
package com.zaldenex.poweredbydub.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;

public class InstitutionDialog extends Dialog {

	protected InstitutionDialog(Context context, int theme) {
		super(context, theme);

	}

	public InstitutionDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	public InstitutionDialog(Context context) {
		super(context);

	}

	/**
	 * The fields keep whatever was last set, and create reads them once, so later setter calls do
	 * not change a dialog already built.
	 */
	public static class Builder {

		Context context;
		String message;
		View contentView;

		public Builder(Context context) {

			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// getText returns a CharSequence that is cast to String, which holds only for plain,
			// unstyled string resources.
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setView(View view) {
			this.contentView = view;
			return this;
		}

		public InstitutionDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			InstitutionDialog dialog = new InstitutionDialog(context, R.style.Dialog);
			View v = inflater.inflate(R.layout.institution_input_dialog, null);
			dialog.addContentView(v, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) v.findViewById(R.id.message)).setText(message);

			// Only one of the two inputs is used: a non-null message wins. A view is placed only
			// when no message was set, after the content container is cleared.
			if (null != message) {
				((TextView) v.findViewById(R.id.message)).setText(message);
			} else if (null != contentView) {
				((LinearLayout) v.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) v.findViewById(R.id.content)).addView(
						contentView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			dialog.setContentView(v);
			return dialog;
		}

	}

}
