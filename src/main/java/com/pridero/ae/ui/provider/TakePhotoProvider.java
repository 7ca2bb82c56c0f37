package com.pridero.ae.ui.provider;

import android.support.v4.content.FileProvider;

/** 用于照相时获取Uri
 */

public class TakePhotoProvider extends FileProvider {
}
