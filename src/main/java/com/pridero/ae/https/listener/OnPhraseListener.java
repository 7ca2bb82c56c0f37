/*
 * Receives a phrase request's outcome: the phrase plus a today string, or an error.
 */
package com.pridero.ae.https.listener;

import com.pridero.ae.entity.Phrase;

public interface OnPhraseListener {
    void onPhraseSuccess(Phrase phrase, String today);

    void onPhraseFail(int code, String message);
}
