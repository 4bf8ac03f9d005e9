/*
 * Makes the close display mode exclusive. When checked, it sets closeBox on, clears the other
 * three mode boxes and disables the six per-section disclosure boxes. Unchecking does nothing
 * here.
 */
package job853.verson2;

import android.widget.CompoundButton;

class ResumeCloseModeListener implements CompoundButton.OnCheckedChangeListener {

		final ResumeStateManagement owner;

		ResumeCloseModeListener(ResumeStateManagement owner) {
			this.owner = owner;
		}

		/**
		 * 简历显示模式：关闭
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				// Clearing a box fires that box's own change listener with isChecked false, if one
				// is attached.
				owner.completelyOpenBox.setChecked(false);
				owner.semiOpenBox.setChecked(false);
				owner.hideBox.setChecked(false);
				owner.closeBox.setChecked(true);
				//简历显示模式为隐藏或者关闭时单选框不可用
				owner.discloseNameBox.setEnabled(false);
				owner.publicPhotoBox.setEnabled(false);
				owner.publicEduAndTrainingBox.setEnabled(false);
				owner.publicWorkExpBox.setEnabled(false);
				owner.publicContactBox.setEnabled(false);
				owner.publicSelfEvaluationBox.setEnabled(false);
			}
		}

	}
