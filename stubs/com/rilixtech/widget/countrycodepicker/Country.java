/* Stand-in for CountryCodePicker's Country (com.rilixtech.widget.countrycodepicker, not served by
 * Maven Central): a country's ISO code, phone code, name, and how many digits its national
 * numbers have. */
package com.rilixtech.widget.countrycodepicker;

public class Country {
    private final String iso;
    private final String phoneCode;
    private final String name;
    final int minDigits;
    final int maxDigits;

    Country(String iso, String phoneCode, String name, int minDigits, int maxDigits) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
    }

    public String getIso() {
        return iso;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}
