/*
 * Receives a composition detail request's outcome: the parsed detail, or an error code and
 * message.
 */
package com.pridero.ae.https.listener;

import com.pridero.ae.entity.CompositionDetail;

public interface OnCompositionDetailListener {
    void onCompositionDetailSuccess(CompositionDetail compositionDetail);

    void onCompositionDetailFail(int code, String message);
}
