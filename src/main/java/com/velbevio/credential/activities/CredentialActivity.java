/*
 * Shows a two-page screen where page 0 is sign-in and page 1 is sign-up, held in a ViewPager2
 * whose tabs a TabLayoutMediator creates and labels. The pager and the tab layout are stored in
 * static fields of ConstantsUtils, so other code can reach them, for example to switch pages,
 * while this screen exists.
 */
package com.velbevio.credential.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velbevio.R;
import com.velbevio.credential.fragment.SignInFragment;
import com.velbevio.credential.fragment.SignUpFragment;
import com.velbevio.utilities.ConstantsUtils;

public class CredentialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credential);

        // Both views are stored before setAdapter and the mediator run, because those steps read
        // them back from ConstantsUtils.
        ConstantsUtils.viewPagerSignInSignUp = findViewById(R.id.viewPager);
        ConstantsUtils.TabSignInSignUp = findViewById(R.id.tabLayout);

        ConstantsUtils.viewPagerSignInSignUp.setAdapter(new CredentialPagerAdapter(this));
        // The true argument makes the tabs rebuild when the adapter's data changes. attach() has
        // to come after setAdapter, because the mediator needs an adapter to create the tabs.
        new TabLayoutMediator(ConstantsUtils.TabSignInSignUp, ConstantsUtils.viewPagerSignInSignUp, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("Sign In");
                } else {
                    tab.setText("Sign Up");
                }
            }
        }).attach();
    }

    private static class CredentialPagerAdapter extends FragmentStateAdapter {

        CredentialPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every position other than 0 gets SignUpFragment, which matches the "Sign Up" label
            // the mediator gives those positions.
            if (position == 0) {
                return new SignInFragment();
            } else {
                return new SignUpFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Two pages, one for each tab label.
            return 2;
        }
    }
}
