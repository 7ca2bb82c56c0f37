/*
 * Receives a composition kind request's outcome: the parsed kind data, or an error code and
 * message.
 */
package com.pridero.ae.https.listener;

import com.pridero.ae.entity.CompositionKind;

public interface OnCompositionKindListener {
    void onCompositionKindSuccess(CompositionKind compositionKind);

    void onCompositionKindFail(int code, String message);
}
