/*
 * Handles the semi-open display mode. Checking it makes semi-open the only checked mode and
 * enables the six disclosure boxes, while unchecking disables them again.
 */
package job853.verson2;

import android.widget.CompoundButton;

class ResumeEnableListener implements CompoundButton.OnCheckedChangeListener {

		final ResumeStateManagement owner;

		ResumeEnableListener(ResumeStateManagement owner) {
			this.owner = owner;
		}

		/**
		 * 简历显示模式：半公开，启用不公开部分
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				// When this listener is attached to semiOpenBox, another mode clearing that box
				// runs the else branch below. The disclosure boxes then end up disabled whichever
				// mode took over.
				owner.completelyOpenBox.setChecked(false);
				owner.semiOpenBox.setChecked(true);
				owner.hideBox.setChecked(false);
				owner.closeBox.setChecked(false);
				owner.discloseNameBox.setEnabled(true);
				owner.publicPhotoBox.setEnabled(true);
				owner.publicEduAndTrainingBox.setEnabled(true);
				owner.publicWorkExpBox.setEnabled(true);
				owner.publicContactBox.setEnabled(true);
				owner.publicSelfEvaluationBox.setEnabled(true);
			}
			else {
				//取消半公开时单选框不可用
				owner.discloseNameBox.setEnabled(false);
				owner.publicPhotoBox.setEnabled(false);
				owner.publicEduAndTrainingBox.setEnabled(false);
				owner.publicWorkExpBox.setEnabled(false);
				owner.publicContactBox.setEnabled(false);
				owner.publicSelfEvaluationBox.setEnabled(false);
			}
		}
	}
