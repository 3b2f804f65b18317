/*
 * Stand-in for the uCrop library's R class (com.github.yalantis:ucrop): the view ids of the crop
 * screen that UCropActivity (stand-in) builds in code. Like a library R, the fields are not
 * constants; the ids are assigned at class load and do not collide with the app's ids.
 */
package com.yalantis.ucrop;

import android.view.View;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /** The top bar with the title and the crop (done) button. */
        public static int toolbar = View.generateViewId();
        /** The done button: crops, saves and returns RESULT_OK. */
        public static int menu_crop = View.generateViewId();
        /** The preview of the picked image. */
        public static int image_view_crop = View.generateViewId();
        /** The bottom bar with the cancel button. */
        public static int controls_wrapper = View.generateViewId();
        /** The cancel button: returns RESULT_CANCELED. */
        public static int menu_cancel = View.generateViewId();
    }
}
