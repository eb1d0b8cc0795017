// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): an image sent from a local file.
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
