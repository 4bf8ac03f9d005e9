/*
 * Shows a notice on jjlayout's list while it scrolls near the end, but only when the owner has
 * data and is not loading a page.
 */
package job853.verson2;

import android.widget.AbsListView;
import android.widget.Toast;

class JjLayoutScrollListener implements AbsListView.OnScrollListener {

		final jjlayout owner;

		JjLayoutScrollListener(jjlayout owner) {
			this.owner = owner;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//剩余不足30条记录时提示
			if(owner.noMoreData!=1&&owner.pageLoading==0){
				int itemsLastIndex = view.getCount() - 1;// 数据集最后一项的索引
			    int lastVisibleIndex = view.getLastVisiblePosition();
				// The notice needs a scroll in progress, the last item not yet visible, and at
				// most 30 rows past the last visible one. For example, 40 rows with row 15 last
				// visible leaves 25, so the notice shows.
				if (scrollState != SCROLL_STATE_IDLE&&itemsLastIndex != lastVisibleIndex&&view.getCount()-view.getLastVisiblePosition()<=30) { //还有30条才出现
					Toast.makeText(owner.getApplicationContext(), "此版本只顯示近30條拒絕信息", 1000).show();
				}
			}
		}

		@Override
	    public void onScroll(AbsListView view, int firstVisibleItem,
	        int visibleItemCount, int totalItemCount) {
		}
	}
