// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): one size of an image sent in a
// message; its bytes are read from the file the sender gave.
package com.tencent;

import java.io.File;
import java.nio.file.Files;

public class TIMImage {
    private final TIMImageType type;
    private final String path;

    TIMImage(TIMImageType type, String path) {
        this.type = type;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return type + "_" + Integer.toHexString(path.hashCode()) + "_" + new File(path).getName();
    }

    public void getImage(TIMValueCallBack<byte[]> callback) {
        try {
            callback.onSuccess(Files.readAllBytes(new File(path).toPath()));
        } catch (Exception e) {
            callback.onError(6004, "image not found: " + path);
        }
    }
}
