/*
 * Sends the response body on the dispatcher's Handler, code 1 if it contains "ret":"0" and code 0
 * if not. Request failures send msg with code -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RetMessageCallback extends RequestCallBack<String> {

    final ZalriroApi dispatcher;

    final Handler handler;

    RetMessageCallback(ZalriroApi dispatcher, Handler handler) {
        super();
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.postMessage(handler,msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        // A substring test: an unquoted zero or a space after the colon makes the body count as
        // code 0.
        if(response.result.contains("\"ret\":\"0\""))
            dispatcher.postMessage(handler,result, 1);
        else
            dispatcher.postMessage(handler,result, 0);
    }
}
