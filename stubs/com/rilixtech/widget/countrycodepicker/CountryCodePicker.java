/* Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker, not served by Maven
 * Central): a TextView showing the selected country's ISO and phone code; tapping it lists the
 * countries of a small table to choose from. The picker follows a registered phone number field
 * and reports when the typed national number becomes valid or invalid for the selected country
 * (its digit count is in the country's range). The first country is the device locale's country
 * if the table has it, else the table's first. */
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {
    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(CountryCodePicker picker, boolean isValidNumber);
    }

    /**
     * Only these countries can be shown, chosen or found by ISO code; the library's list covers
     * far more.
     */
    static final Country[] COUNTRIES = {
            new Country("AU", "61", "Australia", 9, 9),
            new Country("BH", "973", "Bahrain", 8, 8),
            new Country("BD", "880", "Bangladesh", 10, 10),
            new Country("BR", "55", "Brazil", 10, 11),
            new Country("CA", "1", "Canada", 10, 10),
            new Country("CN", "86", "China", 10, 11),
            new Country("EG", "20", "Egypt", 8, 10),
            new Country("FR", "33", "France", 9, 9),
            new Country("DE", "49", "Germany", 7, 11),
            new Country("IN", "91", "India", 10, 10),
            new Country("ID", "62", "Indonesia", 9, 12),
            new Country("IT", "39", "Italy", 6, 11),
            new Country("JP", "81", "Japan", 9, 10),
            new Country("KE", "254", "Kenya", 9, 9),
            new Country("KW", "965", "Kuwait", 8, 8),
            new Country("MY", "60", "Malaysia", 9, 10),
            new Country("MX", "52", "Mexico", 10, 10),
            new Country("NP", "977", "Nepal", 8, 10),
            new Country("NG", "234", "Nigeria", 8, 10),
            new Country("OM", "968", "Oman", 8, 8),
            new Country("PK", "92", "Pakistan", 9, 10),
            new Country("PH", "63", "Philippines", 10, 10),
            new Country("QA", "974", "Qatar", 8, 8),
            new Country("RU", "7", "Russia", 10, 10),
            new Country("SA", "966", "Saudi Arabia", 8, 9),
            new Country("SG", "65", "Singapore", 8, 8),
            new Country("ZA", "27", "South Africa", 9, 9),
            new Country("KR", "82", "South Korea", 9, 10),
            new Country("ES", "34", "Spain", 9, 9),
            new Country("LK", "94", "Sri Lanka", 9, 9),
            new Country("TH", "66", "Thailand", 8, 9),
            new Country("TR", "90", "Turkey", 10, 10),
            new Country("AE", "971", "United Arab Emirates", 8, 9),
            new Country("GB", "44", "United Kingdom", 10, 10),
            new Country("US", "1", "United States", 10, 10),
            new Country("VN", "84", "Vietnam", 9, 10),
    };

    private Country selected;
    private TextView numberView;
    private boolean valid;
    private OnCountryChangeListener countryChangeListener;
    private PhoneNumberValidityChangeListener validityListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's own XML attributes, such as a default country, are not read here; the
        // start country comes only from the device locale.
        Country first = find(Locale.getDefault().getCountry());
        selected = first != null ? first : COUNTRIES[0];
        showSelected();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryList();
            }
        });
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        countryChangeListener = listener;
    }

    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        validityListener = listener;
    }

    /** Follows the field's text to tell whether it holds a valid number for the country. */
    public void registerPhoneNumberTextView(TextView textView) {
        numberView = textView;
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateValidity();
            }
        });
        updateValidity();
    }

    public boolean isValid() {
        return valid;
    }

    public String getSelectedCountryCode() {
        return selected.getPhoneCode();
    }

    public String getSelectedCountryNameCode() {
        return selected.getIso();
    }

    public String getSelectedCountryName() {
        return selected.getName();
    }

    /** The phone code followed by the digits of the registered field, e.g. 919876543210. */
    public String getFullNumber() {
        return selected.getPhoneCode() + nationalDigits();
    }

    public String getFullNumberWithPlus() {
        return "+" + getFullNumber();
    }

    /** Selects the country with this ISO code; unknown codes leave the selection as it is. */
    public void setCountryForNameCode(String nameCode) {
        Country country = find(nameCode);
        if (country != null) {
            select(country);
        }
    }

    /**
     * A plain list with no search field or flags, unlike the library's picker dialog.
     */
    private void showCountryList() {
        String[] labels = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            labels[i] = COUNTRIES[i].getName() + " (+" + COUNTRIES[i].getPhoneCode() + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(COUNTRIES[which]);
                    }
                })
                .show();
    }

    private void select(Country country) {
        selected = country;
        showSelected();
        if (countryChangeListener != null) {
            countryChangeListener.onCountrySelected(country);
        }
        updateValidity();
    }

    private void showSelected() {
        setText(selected.getIso() + " +" + selected.getPhoneCode());
    }

    private void updateValidity() {
        if (numberView == null) {
            return;
        }
        int digits = nationalDigits().length();
        // Validity is only a digit-count range per country here, where the library checks the
        // number with libphonenumber.
        boolean nowValid = digits >= selected.minDigits && digits <= selected.maxDigits;
        if (nowValid != valid) {
            valid = nowValid;
            if (validityListener != null) {
                validityListener.onValidityChanged(this, nowValid);
            }
        }
    }

    private String nationalDigits() {
        if (numberView == null) {
            return "";
        }
        return numberView.getText().toString().replaceAll("[^0-9]", "");
    }

    private static Country find(String nameCode) {
        if (nameCode == null) {
            return null;
        }
        for (Country country : COUNTRIES) {
            if (country.getIso().equalsIgnoreCase(nameCode)) {
                return country;
            }
        }
        return null;
    }
}
