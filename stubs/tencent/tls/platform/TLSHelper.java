// Stand-in for Tencent TLS sign-in (a sign-in service is not rebuilt): accounts and passwords kept in memory; a
// password login gives the account a user signature that the IM stand-in checks.
package tencent.tls.platform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TLSHelper {
    private static final TLSHelper INSTANCE = new TLSHelper();
    private final Map<String, byte[]> passwords = new HashMap<String, byte[]>();
    private final Map<String, String> signatures = new HashMap<String, String>();

    public static TLSHelper getInstance() {
        return INSTANCE;
    }

    public int TLSStrAccReg(String account, String password, TLSStrAccRegListener listener) {
        if (passwords.containsKey(account)) {
            listener.OnStrAccRegFail(new TLSErrInfo(2, "account " + account + " already exists"));
        } else {
            passwords.put(account, password.getBytes());
            listener.OnStrAccRegSuccess(new TLSUserInfo(account));
        }
        return 0;
    }

    public int TLSPwdLogin(String account, byte[] password, TLSPwdLoginListener listener) {
        if (!passwords.containsKey(account) || !Arrays.equals(passwords.get(account), password)) {
            listener.OnPwdLoginFail(new TLSErrInfo(1, "wrong account or password"));
        } else {
            signatures.put(account, UUID.randomUUID().toString());
            listener.OnPwdLoginSuccess(new TLSUserInfo(account));
        }
        return 0;
    }

    public String getUserSig(String account) {
        return signatures.get(account);
    }
}
