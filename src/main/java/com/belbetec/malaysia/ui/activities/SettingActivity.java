/*
 * Settings screen for notifications, automatic translation with a chosen country, and ad consent.
 * onCreate reads stored values through PreferenceHelper and ConsentPreferences into the switches
 * and fields, and only then attaches listeners, so restoring a switch state does not write it
 * back. On Lollipop and later, a tap on the notification switch opens the system notification
 * settings for this app; on older versions the switch saves the app's own flag. Picking a country
 * saves it, shows its name and sets translationEnabled.
 */
package com.belbetec.malaysia.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.consent.ConsentDialog;
import app.consent.ConsentPreferences;
import app.settings.PreferenceHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.hbb20.CountryCodePicker;
import com.belbetec.newsalbania.R;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity {

    public SwitchCompat notificationsSwitch, translationSwitch;
    public TextView changeLanguageView, currentLanguageView;
    public Button consentButton;
    public Context context;
    public boolean translationEnabled;
    public boolean consentRequired;
    public Toolbar toolbar;
    /**
     * Static so dismissLoadingDialog can be called without a reference to the activity; each
     * onCreate replaces it with a dialog bound to the new instance.
     */
    public static ProgressDialog progressDialog;
    public String savedLanguage;
    public String countryName, countryCode;

    /**
     * Both branches pass state through unchanged, so the call has the same effect as
     * setChecked(state).
     */
    public void setNotificationsChecked(boolean state) {
        if (state){
            notificationsSwitch.setChecked(state);
        }else{
            notificationsSwitch.setChecked(state);
        }
    }

    public final void setTranslationChecked(boolean state) {
        if (state){
            translationSwitch.setChecked(state);
        }else{
            translationSwitch.setChecked(state);
        }
    }

    /**
     * Opens the system's per-app notification screen. Android 5 to 7 read the "app_package" and
     * "app_uid" extras and Android 8 and later read the APP_PACKAGE extra; all three are added so
     * one intent serves both.
     */
    public void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        startActivity(intent);
    }

    /**
     * Attached only below Lollipop, where the app keeps its own notification flag; each change
     * writes the flag and shows a toast with the new state.
     */
    public void setupNotificationSwitch(){
        notificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    PreferenceHelper.setNotificationEnabled(context, true);
                    Toast.makeText(getApplicationContext(), "Notifications are ON", Toast.LENGTH_SHORT).show();
                }
                if (!isChecked){
                    PreferenceHelper.setNotificationEnabled(context, false);
                    Toast.makeText(getApplicationContext(), "Notifications are OFF", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void setupTranslationSwitch(){
        translationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // translationEnabled is read in onCreate and set once a country is picked.
                    // While it is off, turning the switch on opens the country picker instead of
                    // saving the setting.
                    if (!isTranslationEnabled(SettingActivity.this)){
                        openCountryPicker(SettingActivity.this);
                    }else{
                        PreferenceHelper.setTranslateStatus(context, true);
                    }
                }
                if (!isChecked){
                    PreferenceHelper.setTranslateStatus(context, false);
                }
            }
        });
    }

    /**
     * Returns the in-memory field of the given activity, not a fresh read from preferences.
     */
    public static boolean isTranslationEnabled(SettingActivity settingActivity) {
        return settingActivity.translationEnabled;
    }

    /**
     * The picker is never placed in a layout; only its selection dialog is launched. Phone code,
     * flag and name code are hidden, so the list shows country names alone.
     */
    public final void showCountryPicker(){
        final CountryCodePicker picker = new CountryCodePicker(context);
        picker.setCcpDialogShowPhoneCode(false);
        picker.setCcpDialogShowFlag(false);
        picker.setCcpDialogShowNameCode(false);

        picker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                countryName = picker.getSelectedCountryEnglishName();
                // For example, picking Malaysia gives the name "Malaysia" and the code "MY", which
                // the next line turns into "my".
                countryCode = picker.getSelectedCountryNameCode();
                // The country code is saved in lower case, whatever the device's locale.
                countryCode = countryCode.toLowerCase(Locale.ROOT);

                // Updates the label, stores the choice, then sets translationEnabled, so a later
                // switch-on saves the status instead of opening the picker again.
                SettingActivity.getCurrentLanguageView(SettingActivity.this).setText(countryName);
                PreferenceHelper.saveLanguage(context, countryName, countryCode, true);
                translationEnabled = true;
            }
        });
        picker.launchCountrySelectionDialog();
    }

    public static void openCountryPicker(SettingActivity activity) {
        activity.showCountryPicker();
    }

    /**
     * Needs the dialog created in onCreate. A touch outside does not close it, so it stays until
     * dismissLoadingDialog runs or back is pressed.
     */
    public final void showLoadingDialog(){
        progressDialog.setMessage("Loading");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void showLoadingDialog(SettingActivity activity) {
        activity.showLoadingDialog();
    }

    /**
     * Does nothing when no dialog has been created yet or when it is already hidden.
     */
    public static void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public static TextView getCurrentLanguageView(SettingActivity activity) {
        return activity.currentLanguageView;
    }

    public void setupToolbar(){
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;

        toolbar = (Toolbar)findViewById(R.id.setting_toolbar);
        setupToolbar();

        notificationsSwitch = (SwitchCompat) findViewById(R.id.notifications_toggleButton);
        translationSwitch = (SwitchCompat) findViewById(R.id.translation_toggleButton);
        consentButton = (Button) findViewById(R.id.btn_change_consent);
        changeLanguageView = (TextView) findViewById(R.id.change_language);
        currentLanguageView = (TextView) findViewById(R.id.tv_current_language);
        progressDialog = new ProgressDialog(context);

        // Read once here; after this only a country pick changes the field.
        translationEnabled = PreferenceHelper.getLanguageStatus(context);
        // The consent button is shown only when this is true; otherwise it is set INVISIBLE and
        // still keeps its space in the layout.
        consentRequired = ConsentPreferences.isUserFromEu(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //For Lollipop and higher
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
            // Here the switch only reflects the system setting; a tap sends the user to the system
            // screen to change it.
            setNotificationsChecked(notificationsEnabled);

            //For Android Lollipop and higher
            notificationsSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotificationSettings();
                }
            });
        }else{
            //notification for android below 21
            boolean notificationsEnabled = PreferenceHelper.getNotificationEnabled(context);
            setNotificationsChecked(notificationsEnabled);
            setupNotificationSwitch();
        }

        // translation switch state
        boolean autoTranslateEnabled = PreferenceHelper.getTranslateStatus(context);
        setTranslationChecked(autoTranslateEnabled);
        setupTranslationSwitch();

        savedLanguage = PreferenceHelper.getLanguageName(context);
        // Shows the country name saved earlier with saveLanguage.
        currentLanguageView.setText(savedLanguage);

        changeLanguageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCountryPicker(SettingActivity.this);
            }
        });

        if (consentRequired){
            consentButton.setVisibility(View.VISIBLE);
        }else {
            consentButton.setVisibility(View.INVISIBLE);
        }

        consentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading dialog shown here is not closed by this screen; it stays until
                // dismissLoadingDialog is called.
                showLoadingDialog(SettingActivity.this);
                new ConsentDialog(context).requestConsentUpdate();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
