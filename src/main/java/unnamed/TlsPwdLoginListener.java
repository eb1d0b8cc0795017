/*
 * Handles the password login result. Success calls the activity's doTimLogin, and failure logs the
 * error code and message. The timeout and both image-code callbacks are empty, so those outcomes
 * end without any action or log.
 */
package unnamed;

import com.zalriro.skater.activity.MainActivity;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSUserInfo;

public class TlsPwdLoginListener implements TLSPwdLoginListener {

    private final MainActivity activity;

    public TlsPwdLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnPwdLoginTimeout(TLSErrInfo errInfo) {
    }

    @Override
    public void OnPwdLoginSuccess(TLSUserInfo info) {
        MainActivity.doTimLogin(this.activity);
    }

    @Override
    public void OnPwdLoginReaskImgcodeSuccess(byte[] imgCode) {
    }

    @Override
    public void OnPwdLoginNeedImgcode(byte[] imgCode, TLSErrInfo errInfo) {
    }

    @Override
    public void OnPwdLoginFail(TLSErrInfo info) {
        Logger.debug("IM", info.ErrCode + "  "
                + info.Msg);
    }
}
