/*
 * Receives the result of RequestManager.requestOFF: the data.off value on success, or a code and
 * message on failure.
 */
package com.pridero.ae.ad.listener;

public interface OnOFFListener {
    void onOffSuccess(int code);

    void onOffFail(int code, String code_msg);
}
