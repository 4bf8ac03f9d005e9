/*
 * A dialog button handler for ResumeStateManagement that only dismisses the dialog it was clicked
 * in; no resume state is touched.
 */
package job853.verson2;

import android.content.DialogInterface;

class ResumeStateDismissListener implements DialogInterface.OnClickListener {

			final ResumeStateManagement owner;

			ResumeStateDismissListener(ResumeStateManagement owner) {
				this.owner = owner;
			}

			/**
			 * 关闭提示弹窗
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}
