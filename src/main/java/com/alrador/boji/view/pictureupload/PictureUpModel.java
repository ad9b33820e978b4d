package com.alrador.boji.view.pictureupload;

/**
 * An item of a PictureUploadView: the picture's path or URL.
 */
public class PictureUpModel {

    private final String image;

    public PictureUpModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
