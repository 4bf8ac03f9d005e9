package job853.verson2;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

			final ResumeStateManagement owner;

			DismissDialogListener2(ResumeStateManagement owner) {
				this.owner = owner;
			}

			/**
			 * 关闭提示弹窗
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closes the dialog whichever button was pressed; which is ignored.
				dialog.dismiss();
			}
		}
