/*
 * Turns an xUtils string response into a dispatcher message for one Handler with code 1, 0 or -1.
 * Code 1 needs a JSON-object body with an errDesc field that also contains the text "ret":"0".
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class JsonDescCallback extends RequestCallBack<String> {
    /** The dispatcher. */
    final ZalriroApi dispatcher;
    /** The handler. */
    final Handler handler;


    JsonDescCallback(ZalriroApi dispatcher, Handler handler) {
        super();
        this.dispatcher = dispatcher;
        this.handler = handler;

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed request sends the exception's own text, not msg, with code -1.
        dispatcher.postMessage(handler,error.toString(), -1);

    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        String results = null;
        try {
            JSONObject jsonobject = new JSONObject(result);
            // A body that is not a JSON object, or that lacks errDesc, throws here, and the catch
            // sends the body with code 0.
            results = jsonobject.getString("errDesc");
            if(result.contains("\"ret\":\"0\""))
            {
                // An errDesc of exactly "[]" sends just "[]"; any other value sends the whole
                // body.
                if("[]".equals(results))
                {
                    results = "[]";
                    dispatcher.postMessage(handler,results, 1);
                }
                else
                    dispatcher.postMessage(handler,result, 1);
            }
            else
                dispatcher.postMessage(handler,result, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            dispatcher.postMessage(handler,result, 0);
        }
    }
}
