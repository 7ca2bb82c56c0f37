/*
 * Receives one page of a composition list request; success and failure both carry the requested
 * page number.
 */
package com.pridero.ae.https.listener;

import com.pridero.ae.entity.CompostionList;

public interface OnCompositionListListener {
    void onCompositionListSuccess(int page, CompostionList compostionList);

    void onCompositionListFail(int errCode, String msg, int page);
}
