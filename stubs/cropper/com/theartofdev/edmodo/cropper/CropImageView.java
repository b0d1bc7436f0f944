// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, which Maven
// Central does not serve): only its guideline setting is named by the app.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
