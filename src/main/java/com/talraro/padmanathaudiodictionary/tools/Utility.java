/*
 * Loads the native library when the class is first used, then sets shared statics: an input-area
 * binding with all five fields empty, and the prefix for sound files.
 */
package com.talraro.padmanathaudiodictionary.tools;

import databinding.InputAreaBinding;

public class Utility {
    public static InputAreaBinding defaultInputArea;
    public static final String soundBaseUrl;
    static {
        System.loadLibrary("padmanathaudiodictionary");
        defaultInputArea = new InputAreaBinding("","","","","");
        soundBaseUrl = "https://audio-dictionary.example/audiodictionary/sounds/";
    }
    public native String stringFromJNI();

}
