package com.selvalia.android_dress_fashiongirl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name tied to the package for receiving cloud messages.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.selvalia.android_dress_fashiongirl.permission.C2D_MESSAGE";
    }
}
