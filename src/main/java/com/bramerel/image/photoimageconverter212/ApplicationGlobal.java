package com.bramerel.image.photoimageconverter212;

import android.app.Application;

import com.bramerel.image.photoimageconverter212.utils.PermissionManager;
import com.bramerel.image.photoimageconverter212.utils.SharedPrefManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's Application. It holds the process-wide services that screens read through
 * ApplicationGlobal.instance; they are created in onCreate, before any activity is built.
 * Written in Java so Kotlin callers can use both the static field and getInstance().
 */
public class ApplicationGlobal extends Application {

    public static ApplicationGlobal instance;

    private FirebaseRemoteConfig firebaseRemoteConfig;
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseCrashlytics firebaseCrashlytics;
    private SharedPrefManager sharedPrefManager;
    private PermissionManager permissionManager;

    public static ApplicationGlobal getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        sharedPrefManager = new SharedPrefManager(this);
        permissionManager = PermissionManager.getInstance();
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public FirebaseCrashlytics getFirebaseCrashlytics() {
        return firebaseCrashlytics;
    }

    public SharedPrefManager getSharedPrefManager() {
        return sharedPrefManager;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }
}
