/*
 * Dispatches TrainingShow's layout messages. Code 0 runs the owner's content check, and code 1
 * posts the WebView resize onto owner.messageHandler; other codes are ignored.
 */
package job853.verson2;

import android.os.Handler;
import android.os.Message;

class TrainingShowHandler extends Handler {

		final TrainingShow owner;

		TrainingShowHandler(TrainingShow owner) {
			this.owner = owner;
		}

		/**
		 * 处理消息，安排布局以便正确显示
		 */
		@Override 
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					owner.scheduleContentCheck();
					break;
				case 1: //使布局容器大小适用网页内容
					owner.messageHandler.post(new TrainingLayoutRunnable(this));
					break;
				default:
					break;
			}
		}

	}
