/*
 * Pairs a picked media item with the path-based upload model it extends, plus a list position that
 * defaults to 0.
 */
package com.alrador.boji.bean;

import com.luck.picture.lib.entity.LocalMedia;
import com.alrador.boji.view.pictureupload.PictureUpModel;

public class PictureModel extends PictureUpModel {
    private LocalMedia mLocalMedia;
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * localMedia must be non-null, since its path goes to the superclass first; setLocalMedia
     * later does not change that path.
     */
    public PictureModel(LocalMedia localMedia){
        super(localMedia.getPath());
        this.mLocalMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return mLocalMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        mLocalMedia = localMedia;
    }
}
