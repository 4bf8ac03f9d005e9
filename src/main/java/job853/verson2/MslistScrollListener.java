/*
 * While mslist's list is scrolling near its end, shows a notice, provided the owner found records
 * and is not loading a page.
 */
package job853.verson2;

import android.widget.AbsListView;
import android.widget.Toast;

class MslistScrollListener implements AbsListView.OnScrollListener {

		final mslist owner;

		MslistScrollListener(mslist owner) {
			this.owner = owner;
		}
	     
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//剩余不足30条记录时提示
			if(owner.noMoreData != 1){//不是没找到记录
				if(owner.pageLoading==0){//是否继续加载分页
					int itemsLastIndex = view.getCount() - 1;// 数据集最后一项的索引
				    int lastVisibleIndex = view.getLastVisiblePosition();
					// Three conditions must all hold: the list is not idle, the last item is not
					// yet visible, and no more than 30 rows remain past the last visible one. With
					// 50 rows and row 30 visible, 20 remain, so the notice shows.
					if (scrollState != SCROLL_STATE_IDLE&&itemsLastIndex != lastVisibleIndex&&view.getCount()-view.getLastVisiblePosition()<=30) { //还有30条才出现
						Toast.makeText(owner.getApplicationContext(), "此版本只支持近30條面試信息", 1000).show();
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}
