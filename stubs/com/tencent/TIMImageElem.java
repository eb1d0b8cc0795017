// Stand-in for the Tencent IM SDK (an IM service is not rebuilt): an image sent from a local file.
package com.tencent;

import java.util.Arrays;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The thumbnail and the original. */
    public List<TIMImage> getImageList() {
        // Both sizes read the same file here; the SDK makes a smaller thumbnail.
        return Arrays.asList(new TIMImage(TIMImageType.Thumb, path), new TIMImage(TIMImageType.Original, path));
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
