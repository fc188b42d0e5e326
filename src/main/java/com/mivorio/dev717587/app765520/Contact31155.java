/*
 * Builds a contact screen entirely from string resources. Each non-empty value reveals its row,
 * sets its text and wires a tap to dialling, email, a web page or a map. Separators appear only
 * between groups that are both shown, and the description comes last. Once the toolbar colour is
 * known, the row icons are tinted with it. The add-contact menu action packs the same resources
 * into a contacts insert intent. It places up to three phone numbers in successive slots through
 * the phoneKey and phoneTypeKey chains, with types from phoneLabelType.
 */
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

public class Contact31155 extends MivorioActivity {
    private MenuItem addContactItem;
    /**
     * Shared by all instances and used only to ask whether the material theme generation is
     * active.
     */
    private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();
    /**
     * -1 marks the colour as not yet resolved, and onCreate fills it from ThemeUtils only in that
     * case.
     */
    int themeColor = -1;
    private int secondaryThemeColor = -1;

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Inflates contact_us_main. onCreate looks up every row in it by id, and any of them may be
     * absent.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.contact_us_main);
    }

    /**
     * A colour of 0 counts as no swatch and leaves the icons as they are. SRC_IN keeps each icon's
     * shape and replaces its colour, and any icon missing from the layout is skipped.
     */
    @Override
    protected void onToolbarSwatchReady(int color, int secondaryColor) {
        if (color != 0) {
            ImageView imageView = (ImageView) findViewById(R.id.phone1Icon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.phone2Icon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.phone3Icon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.phone4Icon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.emailIcon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.websiteIcon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            imageView = (ImageView) findViewById(R.id.addressIcon);
            if (imageView != null) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * The parent counts as reachable only when the activity uses the material theme generation.
     */
    @Override
    protected boolean isParentReachable() {
        return themeHelper.usesThemeGeneration(this, "material");
    }

    /**
     * Returns the class names listed in the activity_000_classes array resource.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * The analytics title is the same string used for the toolbar title and the contact's name.
     */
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
        // label is reused by every phone row for its caption.
        String label;
        RelativeLayout relativeLayout;
        super.onCreate(savedInstanceState);
        // The colour is resolved once, and a colour already set before onCreate is kept.
        if (this.themeColor == -1) {
            this.themeColor = ThemeUtils.getThemeColor(this);
        }
        setToolbarTitle(R.string.Contact31155_activity_title);
        // An empty resource means the field is not set. The has* flags record which rows show.
        // Values used inside click listeners are final so the listeners can capture them.
        final String title = getString(R.string.Contact31155_title);
        // The title view is revealed only when a title is set. The same title later serves as the
        // map pin label.
        if (!title.equals("")) {
            TextView textView = (TextView) findViewById(R.id.title);
            if (textView != null) {
                textView.setText(title);
                textView.setVisibility(View.VISIBLE);
            }
        }
        final String phone1 = getString(R.string.Contact31155_phone1);
        boolean hasPhone1 = false;
        if (!phone1.equals("")) {
            hasPhone1 = true;
        }
        final String phone2 = getString(R.string.Contact31155_phone2);
        boolean hasPhone2 = false;
        if (!phone2.equals("")) {
            hasPhone2 = true;
        }
        final String phone3 = getString(R.string.Contact31155_phone3);
        boolean hasPhone3 = false;
        if (!phone3.equals("")) {
            hasPhone3 = true;
        }
        final String phone4 = getString(R.string.Contact31155_phone4);
        boolean hasPhone4 = false;
        if (!phone4.equals("")) {
            hasPhone4 = true;
        }
        final String email = getString(R.string.Contact31155_email);
        boolean hasEmail = false;
        if (!email.equals("")) {
            hasEmail = true;
        }
        final String website = getString(R.string.Contact31155_website_url);
        boolean hasWebsite = false;
        if (!website.equals("")) {
            hasWebsite = true;
        }
        final String address = getString(R.string.Contact31155_address_text);
        boolean hasAddress = false;
        if (!address.equals("")) {
            hasAddress = true;
        }
        String description = getString(R.string.Contact31155_description);
        boolean hasDescription = false;
        if (!description.equals("")) {
            hasDescription = true;
        }
        // Each phone row is shown only if its layout exists. The number and caption views are
        // optional, and a tap dials the number exactly as stored.
        if (hasPhone1) {
            RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.phone1Layout);
            TextView phone1View = (TextView) findViewById(R.id.phone1);
            TextView phone1LabelView = (TextView) findViewById(R.id.phone1Label);
            findViewById(R.id.phone1Icon);
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.VISIBLE);
                if (phone1View != null) {
                    phone1View.setText(phone1);
                }
                // The caption comes from its own resource and is set even when it is empty.
                label = getString(R.string.Contact31155_phone1_label);
                if (phone1LabelView != null) {
                    phone1LabelView.setText(label);
                }
                relativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, phone1);
                    }
                });
            }
        }
        if (hasPhone2) {
            relativeLayout = (RelativeLayout) findViewById(R.id.phone2Layout);
            TextView phone2View = (TextView) findViewById(R.id.phone2);
            TextView phone2LabelView = (TextView) findViewById(R.id.phone2Label);
            ImageView phone2Icon = (ImageView) findViewById(R.id.phone2Icon);
            // Every reveal is guarded by the layout lookup, so a layout without this row simply
            // shows nothing for it.
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                if (phone2View != null) {
                    phone2View.setText(phone2);
                }
                label = getString(R.string.Contact31155_phone2_label);
                if (phone2LabelView != null) {
                    phone2LabelView.setText(label);
                }
                // Row 2's icon is made visible only when phone1 is empty. Rows 3 and 4 apply the
                // same rule against all earlier phones, so at most one of rows 2 to 4 is given an
                // icon here. For example, with phone1 empty and phones 2 and 3 set, only
                // phone2Icon is revealed.
                if (!(phone2Icon == null || hasPhone1)) {
                    phone2Icon.setVisibility(View.VISIBLE);
                }
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, phone2);
                    }
                });
            }
        }
        if (hasPhone3) {
            relativeLayout = (RelativeLayout) findViewById(R.id.phone3Layout);
            TextView phone3View = (TextView) findViewById(R.id.phone3);
            TextView phone3LabelView = (TextView) findViewById(R.id.phone3Label);
            ImageView phone3Icon = (ImageView) findViewById(R.id.phone3Icon);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                if (phone3View != null) {
                    phone3View.setText(phone3);
                }
                label = getString(R.string.Contact31155_phone3_label);
                if (phone3LabelView != null) {
                    phone3LabelView.setText(label);
                }
                if (!(phone3Icon == null || hasPhone1 || hasPhone2)) {
                    phone3Icon.setVisibility(View.VISIBLE);
                }
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, phone3);
                    }
                });
            }
        }
        if (hasPhone4) {
            RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.phone4Layout);
            TextView phone4View = (TextView) findViewById(R.id.phone4);
            TextView phone4LabelView = (TextView) findViewById(R.id.phone4Label);
            ImageView phone4Icon = (ImageView) findViewById(R.id.phone4Icon);
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.VISIBLE);
                if (phone4View != null) {
                    phone4View.setText(phone4);
                }
                label = getString(R.string.Contact31155_phone4_label);
                if (phone4LabelView != null) {
                    phone4LabelView.setText(label);
                }
                if (!(phone4Icon == null || hasPhone1 || hasPhone2 || hasPhone3)) {
                    phone4Icon.setVisibility(View.VISIBLE);
                }
                relativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        IntentUtils.dialPhone(Contact31155.this, phone4);
                    }
                });
            }
        }
        // The phone separator needs a phone row above it and at least one email, website or
        // address row below. With only phones, or with no phones, it stays hidden.
        if ((hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4) && (hasEmail || hasWebsite || hasAddress)) {
            View separator = findViewById(R.id.phoneSeparator);
            if (separator != null) {
                separator.setVisibility(View.VISIBLE);
            }
        }
        if (hasEmail) {
            RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(R.id.emailLayout);
            TextView emailView = (TextView) findViewById(R.id.email);
            findViewById(R.id.emailIcon);
            if (relativeLayout4 != null) {
                relativeLayout4.setVisibility(View.VISIBLE);
                if (emailView != null) {
                    emailView.setText(email);
                }
                relativeLayout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Only the recipient is filled, and the subject and body are passed empty.
                        IntentUtils.sendEmail(Contact31155.this, email, "", "");
                    }
                });
                // The email separator appears only if a website or address row follows.
                if (hasWebsite || hasAddress) {
                    View separator = findViewById(R.id.emailSeparator);
                    if (separator != null) {
                        separator.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The website row follows the same pattern as the email row, and the URL string is opened
        // as stored.
        if (hasWebsite) {
            RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(R.id.websiteLayout);
            TextView websiteView = (TextView) findViewById(R.id.website);
            findViewById(R.id.websiteIcon);
            if (relativeLayout5 != null) {
                relativeLayout5.setVisibility(View.VISIBLE);
                if (websiteView != null) {
                    websiteView.setText(website);
                }
                relativeLayout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // openUrl throws when no app can handle the URL. The user then gets a
                        // short toast instead of a crash.
                        try {
                            IntentUtils.openUrl(Contact31155.this, website);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Contact31155.this, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The last separator is needed only when the address row follows the website row.
                if (hasAddress) {
                    View separator = findViewById(R.id.websiteSeparator);
                    if (separator != null) {
                        separator.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (hasAddress) {
            RelativeLayout relativeLayout6 = (RelativeLayout) findViewById(R.id.addressLayout);
            TextView addressView = (TextView) findViewById(R.id.addressText);
            findViewById(R.id.addressIcon);
            if (relativeLayout6 != null) {
                relativeLayout6.setVisibility(View.VISIBLE);
                if (addressView != null) {
                    // The address resource may hold HTML markup. It is rendered here and stripped
                    // to plain text for the map and contact intents.
                    addressView.setText(Html.fromHtml(address));
                }
                // Read once at creation. An empty value makes the tap fall back to a search by
                // address text.
                final String coordinates = getString(R.string.Contact31155_address_coordinates);
                relativeLayout6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The pin label is the title, or the plain-text address when the title is
                        // empty.
                        String mapLabel = title;
                        if (mapLabel.equals("")) {
                            // fromHtml runs again here because the listener captured only the raw
                            // markup string.
                            mapLabel = Html.fromHtml(address).toString();
                        }
                        // Coordinates take priority over the address text whenever both are set.
                        if (!coordinates.equals("")) {
                            IntentUtils.showMapAtCoordinates(Contact31155.this, coordinates, mapLabel);
                        } else {
                            IntentUtils.showMapForAddress(Contact31155.this, Html.fromHtml(address).toString(), mapLabel);
                        }
                    }
                });
            }
        }
        if (hasDescription) {
            TextView descriptionView = (TextView) findViewById(R.id.description);
            View separator = findViewById(R.id.descriptionSeparator);
            // The description separator is shown only when at least one contact row sits above it.
            if ((hasPhone1 || hasPhone2 || hasPhone3 || hasPhone4 || hasEmail || hasWebsite || hasAddress) && separator != null) {
                separator.setVisibility(View.VISIBLE);
            }
            if (descriptionView != null) {
                descriptionView.setVisibility(View.VISIBLE);
                // The description may contain markup and is rendered through fromHtml.
                descriptionView.setText(Html.fromHtml(description));
            }
        }
        AdBannerLoader.load(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the item lookup, because findItem only sees items that have
        // been inflated.
        getMenuInflater().inflate(R.menu.contact_us_options_menu, menu);
        this.addContactItem = menu.findItem(R.id.add_contact);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the add-contact item is handled here. Any other item goes to the superclass, and a
        // handled tap returns true.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.add_contact) {
            String value;
            int phoneLabelType;
            // phoneCount starts at 1 and drops to 0 when phone1 is empty.
            int phoneCount = 1;
            // ACTION_INSERT on the contacts URI opens a new-contact form, prefilled from the
            // extras set below.
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            String string = getString(R.string.Contact31155_activity_title);
            // Both keys start empty, so the first phoneKey and phoneTypeKey calls yield the
            // primary slot. Each later phone that is set moves both keys one slot on together.
            String typeKey = "";
            String phoneKey = "";
            // The activity title becomes both the contact's name and its company. After that,
            // string is reused for each phone caption.
            if (!string.equals("")) {
                intent.putExtra("name", string);
                intent.putExtra("company", string);
            }
            value = getString(R.string.Contact31155_phone1);
            if (!value.equals("")) {
                String label = getString(R.string.Contact31155_phone1_label);
                phoneKey = phoneKey(phoneKey);
                typeKey = phoneTypeKey(typeKey);
                intent.putExtra(phoneKey, value);
                // A recognised caption is sent as a Phone type constant. For any other caption
                // phoneLabelType returns 0, and the caption text itself is sent under the type
                // key.
                phoneLabelType = phoneLabelType(label);
                if (phoneLabelType != 0) {
                    intent.putExtra(typeKey, phoneLabelType);
                } else {
                    intent.putExtra(typeKey, label);
                }
            } else {
                phoneCount = 0;
            }
            // Phone2 takes the next free slot: the primary slot if phone1 is empty, otherwise the
            // secondary slot.
            value = getString(R.string.Contact31155_phone2);
            if (!value.equals("")) {
                string = getString(R.string.Contact31155_phone2_label);
                phoneKey = phoneKey(phoneKey);
                typeKey = phoneTypeKey(typeKey);
                intent.putExtra(phoneKey, value);
                phoneLabelType = phoneLabelType(string);
                if (phoneLabelType != 0) {
                    intent.putExtra(typeKey, phoneLabelType);
                } else {
                    intent.putExtra(typeKey, string);
                }
                phoneCount++;
            }
            String phone3 = getString(R.string.Contact31155_phone3);
            if (!phone3.equals("")) {
                string = getString(R.string.Contact31155_phone3_label);
                phoneKey = phoneKey(phoneKey);
                typeKey = phoneTypeKey(typeKey);
                intent.putExtra(phoneKey, phone3);
                phoneLabelType = phoneLabelType(string);
                if (phoneLabelType != 0) {
                    intent.putExtra(typeKey, phoneLabelType);
                } else {
                    intent.putExtra(typeKey, string);
                }
                phoneCount++;
            }
            // Phone4 is added only if a slot is free. With phones 1 to 3 set, phoneCount is 3 and
            // phone4 is dropped rather than overwrite tertiary_phone. With phone1 empty and phones
            // 2 and 3 set, phoneCount is 2 and phone4 becomes the tertiary phone.
            if (phoneCount < 3) {
                String phone4 = getString(R.string.Contact31155_phone4);
                if (!phone4.equals("")) {
                    string = getString(R.string.Contact31155_phone4_label);
                    // Phone4 continues the same key chain, so it lands in the first unused slot.
                    // With phones 1 and 3 set, phone3 takes secondary_phone and phone4 takes
                    // tertiary_phone.
                    phoneKey = phoneKey(phoneKey);
                    typeKey = phoneTypeKey(typeKey);
                    intent.putExtra(phoneKey, phone4);
                    phoneLabelType = phoneLabelType(string);
                    if (phoneLabelType != 0) {
                        intent.putExtra(typeKey, phoneLabelType);
                    } else {
                        intent.putExtra(typeKey, string);
                    }
                }
            }
            value = getString(R.string.Contact31155_email);
            if (!value.equals("")) {
                intent.putExtra("email", value);
                // Both the email and the postal address are sent as work addresses.
                intent.putExtra("email_type", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            }
            value = getString(R.string.Contact31155_address_text);
            if (!value.equals("")) {
                // The address is sent as plain text with its markup stripped.
                intent.putExtra("postal", Html.fromHtml(value).toString());
                intent.putExtra("postal_type", ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
            }
            try {
                // Without a contacts app the start fails, and a short toast is shown instead.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.contacts_app_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Returns the phone-type key that follows value. After the third slot it stays on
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
     * Walks the same chain as phoneTypeKey: empty leads to phone, then secondary_phone, then
     * tertiary_phone, which repeats for any later call. Example: with phone1 empty and phone2 set,
     * phone2 gets the key phone.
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
     * Matches the caption against the localised work, home, mobile and fax labels and returns the
     * matching Phone type. An empty caption counts as work, and any other text returns 0.
     */
    private int phoneLabelType(String str) {
        int i = 0;
        if (str.equals(getString(R.string.contact_us_phone_label_work))) {
            i = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        } else if (str.equals(getString(R.string.contact_us_phone_label_home))) {
            i = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        } else if (str.equals(getString(R.string.contact_us_phone_label_mobile))) {
            i = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        } else if (str.equals(getString(R.string.contact_us_phone_label_fax))) {
            // Fax maps to the work fax type, not home fax.
            i = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
        } else if (str.equals("")) {
            i = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        }
        return i;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
