/*
 * Smallest view contract: any screen a presenter drives must be able to show a text message.
 */
package com.alrador.boji.stay.pay;

public interface BaseView {
    void showMessage(String message);
}
