/*
 * Request codes and matching string keys for picking an image from the gallery or from the camera.
 */
package com.example.a14409.countdownday.utils;

public class ConstantCode {

    /**
     * 相册图片请求码
     */
    public static int IMAGE_RESULE_CODE = 11;

    public static String IMAGE_RESULE_STRING = "image_resule_string";

    /**
     * 相机图片请求码
     */
    public static int CAMERA_RESULE_CODE = 12;

    public static String CAMERA_RESULE_STRING = "camera_resule_string";
}
