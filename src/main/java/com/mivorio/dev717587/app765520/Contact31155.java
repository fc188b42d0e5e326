package com.mivorio.dev717587.app765520;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Contact screen built from string resources. Each row shows only when its resource is non-empty,
 * and the options menu hands the same details to the contacts app.
 */
public class Contact31155 extends MivorioActivity {
    private MenuItem addContactItem;
    private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();
    /**
     * -1 means not yet resolved; onCreate fills it from the theme once.
     */
    int themeColor = -1;
    private int secondaryThemeColor = -1;

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.contact_us_main);
    }

    @Override
    protected void onToolbarSwatchReady(int i, int i2) {
        // 0 means no swatch colour, so the icons keep their own tint. SRC_IN keeps each icon's
        // shape and replaces its colour. Icons absent from the layout are skipped.
        if (i != 0) {
            ImageView imageView = (ImageView) findViewById(R.id.phone1Icon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.phone2Icon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.phone3Icon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.phone4Icon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.emailIcon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.websiteIcon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.addressIcon);
            if (imageView != null) {
                imageView.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Up navigation is offered only under the material theme.
        return themeHelper.usesThemeGeneration(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Contact31155_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Contact";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean z = false;
        String string2;
        RelativeLayout relativeLayout;
        // Rows are only ever made visible here, never hidden, so for empty fields the layout's own
        // visibility applies.
        super.onCreate(savedInstanceState);
        if (this.themeColor == -1) {
            this.themeColor = ThemeUtils.getThemeColor(this);
        }
        setToolbarTitle(R.string.Contact31155_activity_title);
        // An empty resource means the field is not set. The booleans record which rows will be
        // shown: z is phone1, z3 to z5 are phones 2 to 4, z6 is email, z7 is website, z8 is
        // address and z2 is description.
        String str = "";
        // Values used inside click listeners are final so the listeners can capture them.
        final String string3 = getString(R.string.Contact31155_title);
        if (!string3.equals(str)) {
            TextView textView = (TextView) findViewById(R.id.title);
            if (textView != null) {
                textView.setText(string3);
                textView.setVisibility(View.VISIBLE);
            }
        }
        boolean z2 = false;
        final String string4 = getString(R.string.Contact31155_phone1);
        if (!string4.equals(str)) {
            z = true;
        }
        final String string5 = getString(R.string.Contact31155_phone2);
        boolean z3 = false;
        if (!string5.equals(str)) {
            z3 = true;
        }
        final String string6 = getString(R.string.Contact31155_phone3);
        boolean z4 = false;
        if (!string6.equals(str)) {
            z4 = true;
        }
        final String string7 = getString(R.string.Contact31155_phone4);
        boolean z5 = false;
        if (!string7.equals(str)) {
            z5 = true;
        }
        final String string8 = getString(R.string.Contact31155_email);
        boolean z6 = false;
        if (!string8.equals(str)) {
            z6 = true;
        }
        final String string9 = getString(R.string.Contact31155_website_url);
        boolean z7 = false;
        if (!string9.equals(str)) {
            z7 = true;
        }
        final String string10 = getString(R.string.Contact31155_address_text);
        boolean z8 = false;
        if (!string10.equals(str)) {
            z8 = true;
        }
        String string11 = getString(R.string.Contact31155_description);
        if (!string11.equals(str)) {
            z2 = true;
        }
        if (z) {
            RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.phone1Layout);
            TextView textView2 = (TextView) findViewById(R.id.phone1);
            TextView textView3 = (TextView) findViewById(R.id.phone1Label);
            findViewById(R.id.phone1Icon);
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.VISIBLE);
                if (textView2 != null) {
                    textView2.setText(string4);
                }
                string2 = getString(R.string.Contact31155_phone1_label);
                if (textView3 != null) {
                    textView3.setText(string2);
                }
                relativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, string4);
                    }
                });
            }
        }
        if (z3) {
            relativeLayout = (RelativeLayout) findViewById(R.id.phone2Layout);
            TextView textView4 = (TextView) findViewById(R.id.phone2);
            TextView textView5 = (TextView) findViewById(R.id.phone2Label);
            ImageView imageView = (ImageView) findViewById(R.id.phone2Icon);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                if (textView4 != null) {
                    textView4.setText(string5);
                }
                string2 = getString(R.string.Contact31155_phone2_label);
                if (textView5 != null) {
                    textView5.setText(string2);
                }
                // Only the first non-empty phone row gets its icon turned on. Phone2's icon shows
                // when phone1 is empty, phone3's when phones 1 and 2 are empty, and so on.
                if (!(imageView == null || z)) {
                    imageView.setVisibility(View.VISIBLE);
                }
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, string5);
                    }
                });
            }
        }
        if (z4) {
            relativeLayout = (RelativeLayout) findViewById(R.id.phone3Layout);
            TextView textView6 = (TextView) findViewById(R.id.phone3);
            TextView textView7 = (TextView) findViewById(R.id.phone3Label);
            ImageView imageView2 = (ImageView) findViewById(R.id.phone3Icon);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                if (textView6 != null) {
                    textView6.setText(string6);
                }
                string2 = getString(R.string.Contact31155_phone3_label);
                if (textView7 != null) {
                    textView7.setText(string2);
                }
                if (!(imageView2 == null || z || z3)) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, string6);
                    }
                });
            }
        }
        if (z5) {
            RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.phone4Layout);
            TextView textView8 = (TextView) findViewById(R.id.phone4);
            TextView textView9 = (TextView) findViewById(R.id.phone4Label);
            ImageView imageView3 = (ImageView) findViewById(R.id.phone4Icon);
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.VISIBLE);
                if (textView8 != null) {
                    textView8.setText(string7);
                }
                string2 = getString(R.string.Contact31155_phone4_label);
                if (textView9 != null) {
                    textView9.setText(string2);
                }
                if (!(imageView3 == null || z || z3 || z4)) {
                    imageView3.setVisibility(View.VISIBLE);
                }
                relativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, string7);
                    }
                });
            }
        }
        // The separator under the phones appears only when some phone row and some row below it
        // are both shown.
        if ((z || z3 || z4 || z5) && (z6 || z7 || z8)) {
            View findViewById2 = findViewById(R.id.phoneSeparator);
            if (findViewById2 != null) {
                findViewById2.setVisibility(View.VISIBLE);
            }
        }
        if (z6) {
            RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(R.id.emailLayout);
            TextView textView10 = (TextView) findViewById(R.id.email);
            findViewById(R.id.emailIcon);
            if (relativeLayout4 != null) {
                relativeLayout4.setVisibility(View.VISIBLE);
                if (textView10 != null) {
                    textView10.setText(string8);
                }
                relativeLayout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Email opens with an empty subject and body.
                        IntentUtils.sendEmail(Contact31155.this, string8, "", "");
                    }
                });
                // Each separator shows only if a later row follows it, so none trails the last
                // row.
                if (z7 || z8) {
                    View findViewById2 = findViewById(R.id.emailSeparator);
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (z7) {
            RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(R.id.websiteLayout);
            TextView textView11 = (TextView) findViewById(R.id.website);
            findViewById(R.id.websiteIcon);
            if (relativeLayout5 != null) {
                relativeLayout5.setVisibility(View.VISIBLE);
                if (textView11 != null) {
                    textView11.setText(string9);
                }
                relativeLayout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // openUrl throws when no app can handle the URL. The user then gets a
                        // short toast (length 0 is LENGTH_SHORT) instead of a crash.
                        try {
                            IntentUtils.openUrl(Contact31155.this, string9);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Contact31155.this, R.string.no_app_found_to_open_url, 0).show();
                        }
                    }
                });
                if (z8) {
                    View findViewById2 = findViewById(R.id.websiteSeparator);
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (z8) {
            RelativeLayout relativeLayout6 = (RelativeLayout) findViewById(R.id.addressLayout);
            TextView textView12 = (TextView) findViewById(R.id.addressText);
            findViewById(R.id.addressIcon);
            if (relativeLayout6 != null) {
                relativeLayout6.setVisibility(View.VISIBLE);
                if (textView12 != null) {
                    // The address is rendered as HTML here, while the map intents below receive
                    // its plain text.
                    textView12.setText(Html.fromHtml(string10));
                }
                final String string12 = getString(R.string.Contact31155_address_coordinates);
                relativeLayout6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The map label is the screen title, or the address itself when the title
                        // is empty.
                        String string = string3;
                        if (string.equals("")) {
                            string = Html.fromHtml(string10).toString();
                        }
                        // Coordinates, when set, take precedence over the address text.
                        if (!string12.equals("")) {
                            IntentUtils.showMapAtCoordinates(Contact31155.this, string12, string);
                        } else {
                            IntentUtils.showMapForAddress(Contact31155.this, Html.fromHtml(string10).toString(), string);
                        }
                    }
                });
            }
        }
        if (z2) {
            TextView textView13 = (TextView) findViewById(R.id.description);
            View findViewById6 = findViewById(R.id.descriptionSeparator);
            // The description separator shows only when some contact row sits above it.
            if ((z || z3 || z4 || z5 || z6 || z7 || z8) && findViewById6 != null) {
                findViewById6.setVisibility(View.VISIBLE);
            }
            if (textView13 != null) {
                textView13.setVisibility(View.VISIBLE);
                textView13.setText(Html.fromHtml(string11));
            }
        }
        AdBannerLoader.load(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_us_options_menu, menu);
        this.addContactItem = menu.findItem(R.id.add_contact);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.add_contact) {
            String str;
            int phoneLabelType;
            // i counts phones added so far. It starts at 1 and drops to 0 when phone1 is empty.
            int i = 1;
            // Extras use the ContactsContract.Intents.Insert keys. The insert form has three phone
            // slots: phone, secondary_phone and tertiary_phone.
            Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
            String string = getString(R.string.Contact31155_activity_title);
            String str2 = "";
            String phoneKey = "";
            if (!string.equals(str2)) {
                // The title fills both the name and the company field.
                intent.putExtra("name", string);
                intent.putExtra("company", string);
            }
            str = getString(R.string.Contact31155_phone1);
            if (!str.equals(str2)) {
                String string2 = getString(R.string.Contact31155_phone1_label);
                // phoneKey and phoneTypeKey each advance one slot from the previous key, so empty
                // phones leave no gap. With phone1 empty, phone2 takes "phone".
                phoneKey = phoneKey(str2);
                str2 = phoneTypeKey(str2);
                intent.putExtra(phoneKey, str);
                phoneLabelType = phoneLabelType(string2);
                if (phoneLabelType != 0) {
                    intent.putExtra(str2, phoneLabelType);
                } else {
                    intent.putExtra(str2, string2);
                }
            } else {
                i = 0;
            }
            str = getString(R.string.Contact31155_phone2);
            if (!str.equals("")) {
                string = getString(R.string.Contact31155_phone2_label);
                phoneKey = phoneKey(phoneKey);
                str2 = phoneTypeKey(str2);
                intent.putExtra(phoneKey, str);
                phoneLabelType = phoneLabelType(string);
                if (phoneLabelType != 0) {
                    intent.putExtra(str2, phoneLabelType);
                } else {
                    intent.putExtra(str2, string);
                }
                i++;
            }
            String str3 = getString(R.string.Contact31155_phone3);
            if (!str3.equals("")) {
                string = getString(R.string.Contact31155_phone3_label);
                phoneKey = phoneKey(phoneKey);
                str2 = phoneTypeKey(str2);
                intent.putExtra(phoneKey, str3);
                phoneLabelType = phoneLabelType(string);
                if (phoneLabelType != 0) {
                    intent.putExtra(str2, phoneLabelType);
                } else {
                    intent.putExtra(str2, string);
                }
                i++;
            }
            // Phone4 is added only while a slot is free. With phones 1 to 3 all set, i is 3 and
            // phone4 is dropped rather than overwrite tertiary_phone. With phone1 empty and phones
            // 2 and 3 set, i is 2 and phone4 becomes the tertiary phone.
            if (i < 3) {
                String str4 = getString(R.string.Contact31155_phone4);
                if (!str4.equals("")) {
                    string = getString(R.string.Contact31155_phone4_label);
                    phoneKey = phoneKey(phoneKey);
                    str2 = phoneTypeKey(str2);
                    intent.putExtra(phoneKey, str4);
                    phoneLabelType = phoneLabelType(string);
                    if (phoneLabelType != 0) {
                        intent.putExtra(str2, phoneLabelType);
                    } else {
                        intent.putExtra(str2, string);
                    }
                }
            }
            str = getString(R.string.Contact31155_email);
            if (!str.equals("")) {
                intent.putExtra("email", str);
                // 2 is the work type for both the email and the postal address.
                intent.putExtra("email_type", 2);
            }
            str = getString(R.string.Contact31155_address_text);
            if (!str.equals("")) {
                // The postal address is sent as plain text with its HTML markup stripped.
                intent.putExtra("postal", Html.fromHtml(str).toString());
                intent.putExtra("postal_type", 2);
            }
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app accepted the insert intent, so a short toast is shown instead.
                Toast.makeText(this, R.string.contacts_app_not_available, 0).show();
            }
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Returns the phone-type key that follows str. After the third slot it stays on
     * tertiary_phone_type. It must advance in step with phoneKey so each number and its type share
     * a slot.
     */
    private static String phoneTypeKey(String str) {
        if (str.equals("")) {
            return "phone_type";
        }
        if (str.equals("phone_type")) {
            return "secondary_phone_type";
        }
        if (str.equals("secondary_phone_type")) {
            return "tertiary_phone_type";
        }
        return "tertiary_phone_type";
    }

    /**
     * Same chain for numbers: "" leads to phone, then secondary_phone, then tertiary_phone, which
     * then repeats.
     */
    private static String phoneKey(String str) {
        if (str.equals("")) {
            return "phone";
        }
        if (str.equals("phone")) {
            return "secondary_phone";
        }
        if (str.equals("secondary_phone")) {
            return "tertiary_phone";
        }
        return "tertiary_phone";
    }

    /**
     * Maps the app's own label strings to ContactsContract phone types: 1 is home, 2 mobile, 3
     * work and 4 work fax. Matching is exact. An empty label counts as work, and any other label
     * returns 0 so the caller sends it as custom text.
     */
    private int phoneLabelType(String str) {
        int i = 0;
        if (str.equals(getString(R.string.contact_us_phone_label_work))) {
            i = 3;
        } else if (str.equals(getString(R.string.contact_us_phone_label_home))) {
            i = 1;
        } else if (str.equals(getString(R.string.contact_us_phone_label_mobile))) {
            i = 2;
        } else if (str.equals(getString(R.string.contact_us_phone_label_fax))) {
            i = 4;
        } else if (str.equals("")) {
            i = 3;
        }
        return i;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
