/*
 * Stand-in for the Unity ads service. The ads SDK is not part of this build; BaseActivity only
 * keeps a reference of this type, and nothing creates one.
 */
package com.bramerel.image.photoimageconverter212.utils

class UnityAdsManager
