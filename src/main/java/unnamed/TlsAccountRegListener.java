/*
 * Handles the result of registering the string account. Success, or a failure with error code 2,
 * goes on to the password login. Timeouts and other failures are only logged with their code and
 * message.
 */
package unnamed;

import com.zalriro.skater.activity.MainActivity;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

public class TlsAccountRegListener implements TLSStrAccRegListener {

    private final MainActivity activity;

    public TlsAccountRegListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnStrAccRegTimeout(TLSErrInfo errInfo) {
        Logger.debug("IM", errInfo.ErrCode + "  " + errInfo.Msg);
    }

    @Override
    public void OnStrAccRegSuccess(TLSUserInfo userInfo) {
        MainActivity.doPwdLogin(this.activity);
    }

    @Override
    public void OnStrAccRegFail(TLSErrInfo errInfo) {
        Logger.debug("IM", errInfo.ErrCode + "  " + errInfo.Msg);
        // account already registered: log in anyway
        if (errInfo.ErrCode == 2) {
            MainActivity.doPwdLogin(this.activity);
        }
    }

}
