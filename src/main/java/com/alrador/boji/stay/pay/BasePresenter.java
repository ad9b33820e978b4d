/*
 * Presenter side of the view contract: detachView lets a screen drop its presenter's reference to
 * it.
 */
package com.alrador.boji.stay.pay;

public interface BasePresenter<T extends BaseView> {


    void detachView();
}
