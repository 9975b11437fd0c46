package com.evmetro.znj.photo.choose;

/**
 * The two picture sources a user can choose: the camera or the gallery.
 */
public interface SelectPicListener {
    /**
     * The picture dialog calls these after it has dismissed itself.
     */
    void takePicture();

    void choosePicture();
}
