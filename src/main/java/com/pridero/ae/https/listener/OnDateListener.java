/*
 * Receives a date request's outcome: a Date entity, or an error code and message.
 */
package com.pridero.ae.https.listener;

import com.pridero.ae.entity.Date;

public interface OnDateListener {
    void onDateSuccess(Date date);

    void onDateFail(int code, String message);
}
