/*
 * Stand-in for SubsActivity, the subscription screen of the AppRock billing library
 * (com.mankirat.approck.lib), which no registry serves. Billing is not rebuilt: the screen offers
 * nothing to buy, and closing it runs the callback and finishes.
 */
package com.mankirat.approck.lib.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.image.photoimageconverter212.databinding.ActivitySubscriptionBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SubsActivity extends AppCompatActivity {

    /** The products to offer, as the billing manager lists them. */
    public static List<String> purchaseModel;
    /** The product picked in advance. */
    public static String selectedSubs;
    /** Runs when the screen is closed. */
    public static Function0<Unit> callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySubscriptionBinding binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnSubscribe.setEnabled(false);
        binding.btnSetting.setOnClickListener(v -> close());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close();
            }
        });
    }

    private void close() {
        if (callback != null) {
            callback.invoke();
        }
        finish();
    }
}
