/*
 * Reports the three user actions, add, item click and remove, each with the position and the
 * current picture list.
 */
package com.alrador.boji.view.pictureupload;

import java.util.List;

public interface PictureUploadCallback<T extends PictureUpModel> {
    /**
     * 添加照片
     */
    void onAddPic(int pos, List<T> pics);

    /**
     * 点击item
     */
    void click(int pos, T item, List<T> pics);

    /**
     * 删除
     */
    void remove(int pos, List<T> pics);

}
