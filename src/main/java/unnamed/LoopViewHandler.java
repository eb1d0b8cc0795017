/*
 * Dispatches LoopView messages by code: 1000 redraws the view, 2000 calls LoopView.b and 3000
 * calls loopView.a. Other codes only reach the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.jeesoft.widget.pickerview.LoopView;

public final class LoopViewHandler extends Handler {
	final LoopView loopView;
	
	public LoopViewHandler(LoopView loopView) {
		this.loopView = loopView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1000) {// 重绘视图
			this.loopView.invalidate();
		}
		
		if (msg.what == 2000) {
			LoopView.b(this.loopView);
		} else if (msg.what == 3000) {
			this.loopView.a();
		}
		super.handleMessage(msg);
	}
}
