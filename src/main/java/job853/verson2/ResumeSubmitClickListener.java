/*
 * Submits resume display settings in order: it stops if there is no network, stops if the
 * selection fails validation, and otherwise saves. An encoding failure while saving is only
 * printed.
 */
package job853.verson2;

import android.view.View;

import java.io.UnsupportedEncodingException;

class ResumeSubmitClickListener implements View.OnClickListener {

		final ResumeStateManagement owner;

		ResumeSubmitClickListener(ResumeStateManagement owner) {
			this.owner = owner;
		}

		/**
		 * 监听提交简历修改
		 */
		@Override
		public void onClick(View v) {
			if (!owner.isNetworkAvailable()) {
				return;
			}
			
			if (!owner.validateSelection()) {
				return;
			}
			
			try {
				owner.saveResumeState();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
