/*
 * Makes the hide display mode exclusive. When checked, it sets hideBox on, clears the other three
 * mode boxes and disables all six disclosure boxes. An uncheck is ignored here.
 */
package job853.verson2;

import android.widget.CompoundButton;

class ResumeHideModeListener implements CompoundButton.OnCheckedChangeListener {

		final ResumeStateManagement owner;

		ResumeHideModeListener(ResumeStateManagement owner) {
			this.owner = owner;
		}

		/**
		 * 简历显示模式：隐藏
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				// setChecked only notifies when a box's state actually changes, so boxes that were
				// already clear trigger no further listeners.
				owner.completelyOpenBox.setChecked(false);
				owner.semiOpenBox.setChecked(false);
				owner.hideBox.setChecked(true);
				owner.closeBox.setChecked(false);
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
