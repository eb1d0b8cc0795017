// Stand-in for Tencent TLS sign-in (a sign-in service is not rebuilt).
package tencent.tls.platform;

public class TLSErrInfo {
    public int ErrCode;
    public String Msg;

    TLSErrInfo(int errCode, String msg) {
        ErrCode = errCode;
        Msg = msg;
    }
}
