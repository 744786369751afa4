package com.evmetro.activity;

public final class Permissions
{

    public static final class JPushPermission
    {
        /**
         * Prefixed with the application id com.evmetro.activity, as in BuildConfig.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = "com.evmetro.activity.permission.JPUSH_MESSAGE";
    }
}
