// Stand-in for Tencent TLS sign-in (a sign-in service is not rebuilt).
package tencent.tls.platform;

public class TLSUserInfo {
    public final String identifier;

    TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
