/*
 * Runs the main screen: it swaps four tab fragments in one container and opens other screens from
 * a drawer. onCreate reads the KEY_IS_LOGIN preference once to show either the logged-in drawer
 * items and user name or the login button, chooses the first fragment from the "order" intent
 * extra, and wires all click listeners. Tab changes go through MainHandler, which sets the header,
 * the four selected flags and activeFragment and then calls replaceFragment. onBackPressed reads
 * activeFragment to choose between an exit prompt and going home, and cartCount fills the badge
 * from the server while logged in.
 */
package com.velbevio.home.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbevio.R;
import com.velbevio.address.AddressActivity;
import com.velbevio.cart.CartActivity;
import com.velbevio.credential.activities.CredentialActivity;
import com.velbevio.databinding.ActivityMainBinding;
import com.velbevio.home.fragments.CategoryFragment;
import com.velbevio.home.fragments.HomeFragment;
import com.velbevio.home.fragments.MyOrderFragment;
import com.velbevio.home.fragments.MyProfileFragment;
import com.velbevio.home.model.CommonResponse;
import com.velbevio.network.ApiClient;
import com.velbevio.network.ApiService;
import com.velbevio.utilities.ConstantsUtils;
import com.velbevio.utilities.Loading;
import com.velbevio.utilities.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity
{
    /**
     * Generated binding for activity_main; every view, the MainHandler and the four selected flags
     * are reached through it, so it must be assigned before anything else in onCreate.
     */
    ActivityMainBinding mainBinding;

    /**
     * These four instances are created in onCreate and only compared by identity against
     * activeFragment; replaceFragment is always handed a new instance instead.
     */
    private HomeFragment homeFragment;
    private MyProfileFragment myProfileFragment;
    private MyOrderFragment myOrderFragment;
    private CategoryFragment productFragment;

    /**
     * Loading indicator shown only while getSharingMSG waits for the server.
     */
    Loading loading;


    /**
     * Marks which tab is current; onBackPressed compares it by identity with homeFragment. It
     * stays null if onCreate gets an "order" extra with any other value, so the first Back then
     * goes to home rather than prompting to exit.
     */
    Fragment activeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // DataBindingUtil.setContentView already installs the layout; the following
        // setContentView sets the same root view again.
        mainBinding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
        setContentView(mainBinding.getRoot());
        // The drawer listeners for orders and profile call getMainHandler(), so this handler must
        // be set for them to work; the layout can also reach its methods through this variable.
        mainBinding.setMainHandler(new MainHandler());

        loading = new Loading(MainActivity.this);
        mainBinding.circularTextView.setStrokeWidth(1);
        mainBinding.circularTextView.setStrokeColor("#E82533");
        mainBinding.circularTextView.setSolidColor("#ffffff");

        // The count request sends the stored KEY_ID, so it is made only when KEY_IS_LOGIN is true;
        // onResume repeats it, so the first start sends two requests.
        if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {cartCount();}

        // Publishes the badge view in a static field of ConstantsUtils so code outside this
        // activity can update the count; each new MainActivity replaces the reference.
        ConstantsUtils.cartCount = mainBinding.circularTextView;

        // The login state is read only here; the drawer does not change while this instance lives,
        // and logout below restarts the activity so this branch runs again.
        if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN"))
        {
            mainBinding.layoutLogout.setVisibility(View.VISIBLE);
            mainBinding.username.setVisibility(View.VISIBLE);
            mainBinding.username.setText(Preferences.getStringPreference(getApplicationContext(), "FULL_NAME"));

            mainBinding.btnLogin.setVisibility(View.GONE);
            mainBinding.layoutMyCart.setVisibility(View.VISIBLE);
            mainBinding.layoutMyAddress.setVisibility(View.VISIBLE);
            mainBinding.layoutNotification.setVisibility(View.VISIBLE);
        }
        else
        {
            mainBinding.layoutLogout.setVisibility(View.GONE);
            mainBinding.username.setVisibility(View.GONE);
            mainBinding.btnLogin.setVisibility(View.VISIBLE);
            mainBinding.layoutMyCart.setVisibility(View.GONE);
            mainBinding.layoutMyAddress.setVisibility(View.GONE);
            mainBinding.layoutNotification.setVisibility(View.GONE);
        }




        mainBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), CredentialActivity.class);
                startActivity(intent);
            }
        });



        // Starts with Home selected; every path that changes tab sets all four flags so exactly
        // one is true.
        mainBinding.setHomeSelected(true);
        mainBinding.setCategorySelected(false);
        mainBinding.setOrdersSelected(false);
        mainBinding.setProfileSelected(false);

        homeFragment = new HomeFragment();
        myProfileFragment = new MyProfileFragment();
        myOrderFragment = new MyOrderFragment();
        productFragment = new CategoryFragment();


        // Only an "order" extra with the value "order" opens the orders tab directly; any other
        // non-null value loads no fragment, sets no header text and leaves activeFragment null.
        if(getIntent().getStringExtra("order") != null)
        {
            if(getIntent().getStringExtra("order").equals("order"))
            {
                mainBinding.setHomeSelected(false);
                mainBinding.setCategorySelected(false);
                mainBinding.setOrdersSelected(true);
                mainBinding.setProfileSelected(false);

                mainBinding.textHeaderSwitcher.setCurrentText(getResources().getString(R.string.my_orders));
                activeFragment = myOrderFragment;
                replaceFragment(new MyOrderFragment(), ConstantsUtils.FRAGMENT_TAG_ORDER);

            }
        }
        else
        {
            mainBinding.textHeaderSwitcher.setCurrentText(getResources().getString(R.string.app_name));
            activeFragment = homeFragment;
            replaceFragment(new HomeFragment(), ConstantsUtils.FRAGMENT_TAG_HOME);
        }



        // Guests are sent to CredentialActivity instead of the cart.
        mainBinding.frameCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN"))
                {
                    Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), CredentialActivity.class);
                    startActivity(intent);
                }
            }
        });


        mainBinding.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
            }
        });



        //For sidebar menu---------------------------------------


        mainBinding.menuSidebar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Toggles the left drawer from the menu icon.
                if (mainBinding.drawerLayout.isDrawerOpen(Gravity.LEFT))
                {
                    mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                } else
                {
                    mainBinding.drawerLayout.openDrawer(Gravity.LEFT);
                }

            }
        });


        mainBinding.layoutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts MainActivity again through an intent instead of calling
                // onHomeButtonPressed, and does not close the drawer first.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });




        mainBinding.layoutCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Category in the drawer opens CategoryActivity as a separate screen, unlike the
                // tab handler, which shows CategoryFragment in the container.
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(getApplicationContext(), CategoryActivity.class);
                startActivity(intent);

            }
        });


        // This item is visible only when logged in, so no login check is made before opening the
        // cart.
        mainBinding.layoutMyCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent=new Intent(getApplicationContext(), CartActivity.class);
                startActivity(intent);
            }
        });

        mainBinding.layoutMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                // Reuses the tab handler, which itself redirects guests to CredentialActivity.
                mainBinding.getMainHandler().onOrdersButtonPressed();

            }
        });

        mainBinding.layoutMyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent=new Intent(getApplicationContext(), AddressActivity.class);
                startActivity(intent);
            }
        });

        mainBinding.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                mainBinding.getMainHandler().onProfileButtonPressed();
            }
        });

        mainBinding.layoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);

                Intent intent=new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);

            }
        });





        // Looked up with findViewById; it is the same view as mainBinding.layoutLogout, which is
        // shown only when logged in.
        View sign = findViewById(R.id.layout_logout);
        sign.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Sign Out")
                        .setMessage("Are you sure you want to sign out?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Preferences.clear(MainActivity.this);
                                // CLEAR_TASK, which holds only together with NEW_TASK, and a
                                // new start of this activity discard the whole task, so screens
                                // opened with the old session cannot be reached by Back.
                                // Preferences are cleared first so the new instance starts
                                // logged out.
                                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });



        View share = findViewById(R.id.layout_share_app);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                // The drawer closes at once while the share text is fetched asynchronously; the
                // chooser appears only after the server replies.
                getSharingMSG();
            }
        });

        View rate = findViewById(R.id.layout_rate_us);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                // Tries the store app's market scheme first; if no app handles it,
                // ActivityNotFoundException falls back to the store web page for the same package
                // name. NO_HISTORY keeps the store screen out of history once it is left.
                Uri uri = Uri.parse("market://details?id="+MainActivity.this.getPackageName ());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+MainActivity.this.getPackageName ())));

                }
            }
        });

        View about = findViewById(R.id.layout_about_us);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent=new Intent(getApplicationContext(), AboutUsActivity.class);
                startActivity(intent);
            }
        });

        View contact = findViewById(R.id.layout_contact_us);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(getApplicationContext(), ContactUsActivity.class);
                startActivity(intent);
            }
        });


    }


    /**
     * Shows the fragment for a tag, reusing an existing back-stack entry when there is one.
     * popBackStackImmediate(tag, 0) pops every entry above the one named tag and returns true if
     * anything was popped; findFragmentByTag covers the case where that fragment is already on
     * top. Only otherwise is the given fragment committed, with the tag as both fragment tag and
     * back-stack name. Example: stack HOME, ORDER; pressing home pops ORDER and returns true, so
     * the new HomeFragment argument is discarded and the old one shows. Back never pops this
     * stack, since onBackPressed does not call super.
     */
    private void replaceFragment(Fragment fragment, final String fragmentTag)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if ((fragmentManager.popBackStackImmediate(fragmentTag, 0)) || (fragmentManager.findFragmentByTag(fragmentTag) != null))
        {
            //Fragment is in back stack
            //Nothing to do
        }
        else
        {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment, fragmentTag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        }
    }



    /**
     * Fetches the share text from the server, then opens a share chooser. Logged-in users get the
     * REFER preference appended after "Use this Code : "; guests get the bare message with a
     * subject. A null body, as Retrofit gives for an error status, does nothing beyond hiding the
     * loader; exceptions from building or starting the chooser are only logged.
     */
    private void getSharingMSG()
    {
        loading.show();

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.getSharingMessage();
        call.enqueue(new Callback<CommonResponse>() {
                         @Override
                         public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
                         {
                             // Hidden before the body is checked so it also goes away when the
                             // body is null.
                             loading.hide();
                             CommonResponse commonResponse = response.body();
                             if (commonResponse != null)
                             {
                                 String msg = commonResponse.getMessage();
                                 try
                                 {
                                     // Login state is read when the reply arrives, not when the
                                     // share item was tapped.
                                     if(Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN"))
                                     {

                                         Intent sendIntent = new Intent();
                                         sendIntent.setAction(Intent.ACTION_SEND);
                                         sendIntent.putExtra(Intent.EXTRA_TEXT, msg+"\n\n"+"Use this Code : "+Preferences.getStringPreference(getApplicationContext(), "REFER"));
                                         sendIntent.setType("text/plain");
                                         startActivity(Intent.createChooser(sendIntent, "choose one"));
                                     }
                                     else
                                    {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "VEGCLUB");
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                                        startActivity(Intent.createChooser(sendIntent, "choose one"));
                                    }


                                 }
                                 catch(Exception e) {
                                     Log.d("exception",e.toString());
                                 }

                             }

                         }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // No message is shown on failure; the loader is simply hidden.
                    loading.hide();
                }
            });

        }




    /**
     * Exposed to the layout through setMainHandler and called by the drawer listeners. Each method
     * sets the header, activeFragment and all four selected flags and calls replaceFragment;
     * orders and profile first require KEY_IS_LOGIN and otherwise open CredentialActivity without
     * changing tab.
     */
    public class MainHandler {
        public void onHomeButtonPressed() {
            mainBinding.textHeaderSwitcher.setCurrentText(getResources().getString(R.string.app_name));
            activeFragment = homeFragment;
            replaceFragment(new HomeFragment(), ConstantsUtils.FRAGMENT_TAG_HOME);
            mainBinding.setHomeSelected(true);
            mainBinding.setCategorySelected(false);
            mainBinding.setOrdersSelected(false);
            mainBinding.setProfileSelected(false);
        }

        /**
         * Uses the products header text with CategoryFragment and the PRODUCT tag, and marks the
         * category flag.
         */
        public void onProductsButtonPressed() {
            mainBinding.textHeaderSwitcher.setCurrentText(getResources().getString(R.string.products));
            activeFragment = productFragment;
            replaceFragment(new CategoryFragment(), ConstantsUtils.FRAGMENT_TAG_PRODUCT);
            mainBinding.setHomeSelected(false);
            mainBinding.setCategorySelected(true);
            mainBinding.setOrdersSelected(false);
            mainBinding.setProfileSelected(false);
        }

        public void onOrdersButtonPressed() {
            if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {
                mainBinding.textHeaderSwitcher.setCurrentText(getResources().getString(R.string.my_orders));
                activeFragment = myOrderFragment;
                replaceFragment(new MyOrderFragment(), ConstantsUtils.FRAGMENT_TAG_ORDER);
                mainBinding.setHomeSelected(false);
                mainBinding.setCategorySelected(false);
                mainBinding.setOrdersSelected(true);
                mainBinding.setProfileSelected(false);
            } else
            {
                Intent intent = new Intent(getApplicationContext(), CredentialActivity.class);
                startActivity(intent);
            }
        }

        public void onProfileButtonPressed() {
            if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN")) {
                mainBinding.textHeaderSwitcher.setCurrentText(getResources().getString(R.string.profile));
                activeFragment = myProfileFragment;
                replaceFragment(new MyProfileFragment(), ConstantsUtils.FRAGMENT_TAG_PROFILE);
                mainBinding.setHomeSelected(false);
                mainBinding.setCategorySelected(false);
                mainBinding.setOrdersSelected(false);
                mainBinding.setProfileSelected(true);
            } else {
                Intent intent = new Intent(getApplicationContext(), CredentialActivity.class);
                startActivity(intent);
            }
        }
    }




    /**
     * Replaces the default Back behaviour entirely: super is never called, so Back does not pop
     * the fragment back stack. On the home tab a dialog confirms exit; on any other tab the app
     * returns to home and refreshes the badge.
     */
    @Override
    public void onBackPressed() {
        if (activeFragment == homeFragment) {

            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            MainActivity.this.finish();
                            // finish() closes this screen and System.exit(0) then ends the process
                            // as well.
                            System.exit(0);
                        }
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            mainBinding.getMainHandler().onHomeButtonPressed();
            // Refreshed here without the login check used in onCreate and onResume.
            cartCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back to the foreground.
        if (Preferences.getBooleanPreference(getApplicationContext(), "KEY_IS_LOGIN"))
        {
            cartCount();
        }
    }


    //---------- for cart counting -----------

    private void cartCount()
    {
        // Asks the server for the cart item count of the stored KEY_ID and writes the returned
        // count string straight into the badge. The badge keeps its old text when the body is
        // null, isSuccess() is false, or the request fails, since onFailure does nothing.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommonResponse> call = apiService.getCartItemCount(Preferences.getStringPreference(getApplicationContext(), "KEY_ID"));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
            {
                CommonResponse commonResponse = response.body();
                if (commonResponse != null && commonResponse.isSuccess()) {
                    String count = commonResponse.getCount();
                    mainBinding.circularTextView.setText(count);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

}
